// Stand-in for the app's backend: its records, one list of JSON objects per family ("users",
// "staff", "shops", ...). Reads give the stored objects themselves, newest first; change them in
// place to update.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    private final Map<String, List<ObjectNode>> families = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();

    private static final Pattern TODAY = Pattern.compile("today([+-]\\d+)?(.*)");

    /**
     * Every array in the seed object is a family of records, oldest first. A text value "today",
     * "today-3" or "today+30", with anything after it (" 09:00:00"), stands for that day, so that a
     * seed's rows fall in the ranges the screens ask for.
     */
    synchronized void load(ObjectNode seed) {
        Iterator<Map.Entry<String, JsonNode>> it = seed.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getValue().isArray()) {
                for (JsonNode rec : e.getValue()) {
                    Iterator<Map.Entry<String, JsonNode>> fields = rec.fields();
                    while (fields.hasNext()) {
                        Map.Entry<String, JsonNode> f = fields.next();
                        Matcher m = TODAY.matcher(f.getValue().asText());
                        if (f.getValue().isTextual() && m.matches()) {
                            int days = m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""));
                            f.setValue(new TextNode(LocalDate.now().plusDays(days) + m.group(2)));
                        }
                    }
                    rows(e.getKey()).add((ObjectNode) rec);
                }
            }
        }
    }

    private List<ObjectNode> rows(String family) {
        return families.computeIfAbsent(family, k -> new ArrayList<>());
    }

    /** Stores rec as the newest of its family: gives it the next idKey and a createTime if missing. */
    public synchronized ObjectNode add(String family, String idKey, ObjectNode rec) {
        if (!rec.hasNonNull(idKey)) {
            long id = lastIds.getOrDefault(family, 0L);
            for (ObjectNode r : rows(family)) {
                id = Math.max(id, r.path(idKey).asLong());
            }
            rec.put(idKey, id + 1);
            lastIds.put(family, id + 1);
        }
        if (!rec.has("createTime")) {
            rec.put("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        rows(family).add(rec);
        return rec;
    }

    /** The records whose fields equal the given values (key, value, key, value...), newest first. */
    public synchronized List<ObjectNode> find(String family, Object... keyValues) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode r : rows(family)) {
            if (matches(r, keyValues)) {
                found.add(r);
            }
        }
        Collections.reverse(found);
        return found;
    }

    /** As find, matching each of keys the call sends with a value (Call.has). */
    public List<ObjectNode> filter(String family, Call c, String... keys) {
        List<Object> keyValues = new ArrayList<>();
        for (String key : keys) {
            if (c.has(key)) {
                keyValues.add(key);
                keyValues.add(c.param(key));
            }
        }
        return find(family, keyValues.toArray());
    }

    /** The newest matching record, or null. */
    public ObjectNode one(String family, Object... keyValues) {
        List<ObjectNode> found = find(family, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Removes the matching records; answers how many. */
    public synchronized int remove(String family, Object... keyValues) {
        int before = rows(family).size();
        rows(family).removeIf(r -> matches(r, keyValues));
        return before - rows(family).size();
    }

    private static boolean matches(ObjectNode r, Object[] keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            JsonNode v = r.get((String) keyValues[i]);
            if (v == null || !v.asText().equals(String.valueOf(keyValues[i + 1]))) {
                return false;
            }
        }
        return true;
    }

    /** The rows of page currentPage (from 1) of pageSize (10 when not sent). */
    public static List<ObjectNode> slice(List<ObjectNode> rows, Call c) {
        int size = c.intParam("pageSize", 10);
        int from = Math.max(0, (c.intParam("currentPage", 1) - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    /** {count: all rows, list: the page's rows}. */
    public static ObjectNode page(List<ObjectNode> rows, Call c) {
        ObjectNode page = GymBackend.JSON.createObjectNode();
        page.put("count", rows.size());
        page.set("list", GymBackend.JSON.createArrayNode().addAll(slice(rows, c)));
        return page;
    }
}
