// Stand-in for the app's backend: one request as a handler sees it (form fields, kept files, the
// caller's session).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.Map;

public class Call {

    public final String path;
    final Map<String, String> params = new HashMap<>();
    /** Part name to the key of the kept file. */
    final Map<String, String> files = new HashMap<>();
    /** The live session of the token sent: token, uid, staffId, shopId, deptType, staffLevel. */
    ObjectNode session;

    Call(String path) {
        this.path = path;
    }

    /** A form field as sent, or null. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** True when the field is sent with a value that filters: not empty and not "-1". */
    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty() && !v.equals("-1");
    }

    /**
     * True when the row's time field (yyyy-MM-dd HH:mm:ss) falls on the days beginTime..endTime sent
     * (screens send the days, some with the time of asking); either end may be missing.
     */
    public boolean inRange(ObjectNode row, String timeKey) {
        String time = row.path(timeKey).asText("");
        String begin = param("beginTime", ""), end = param("endTime", "");
        return time.compareTo(begin.substring(0, Math.min(10, begin.length()))) >= 0
                && (end.isEmpty() || time.compareTo(end.substring(0, Math.min(10, end.length())) + " 23:59:59") <= 0);
    }

    /** The key of the file sent under this part name, or null. */
    public String fileKey(String part) {
        return files.get(part);
    }

    public ObjectNode session() {
        return session;
    }

    public long uid() {
        return session.path("uid").asLong();
    }

    public long staffId() {
        return session.path("staffId").asLong();
    }

    public long shopId() {
        return session.path("shopId").asLong();
    }

    /** deptType: 1 front desk, 2 adviser, 3 coach, 6 operator. */
    public int role() {
        return session.path("deptType").asInt();
    }

    public int staffLevel() {
        return session.path("staffLevel").asInt();
    }

    /** A reply with code 400 and this message; throw it. */
    public GymBackend.Refused refuse(String message) {
        return new GymBackend.Refused(400, message);
    }
}
