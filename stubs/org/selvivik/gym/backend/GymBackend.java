// Stand-in for the app's backend (not to be had): a local HTTP server on a free loopback port that
// answers the paths after /gym/ with {code, message, data}, from records kept in a Store.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GymBackend {

    public static final ObjectMapper JSON = new ObjectMapper();

    /** What a path answers: the data of the reply, or throws Call.refuse(...). */
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** A reply with another code than 200; the app shows its message. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> openRoutes = new HashMap<>();
    private final Store store = new Store();
    private final Random random = new Random();
    private File uploads;
    private int fileCount;
    private HttpServer server;

    public static GymBackend start(File seed) throws IOException {
        try (InputStream in = new FileInputStream(seed)) {
            return start(in);
        }
    }

    public static GymBackend start(InputStream seed) throws IOException {
        GymBackend b = new GymBackend();
        b.store.load((ObjectNode) JSON.readTree(seed));
        // One line per family of endpoints.
        SessionRoutes.register(b);
        StaffRoutes.register(b);
        LabelRoutes.register(b);
        MemberRoutes.register(b);
        VisitRoutes.register(b);
        ReserveRoutes.register(b);
        ScheduleRoutes.register(b);
        CourseRoutes.register(b);
        CardRoutes.register(b);
        BillRoutes.register(b);
        SignRoutes.register(b);
        LeaveRoutes.register(b);
        GiftRoutes.register(b);
        TargetRoutes.register(b);
        PosRoutes.register(b);
        MessageRoutes.register(b);
        GoodsRoutes.register(b);
        ShopRoutes.register(b);
        MealRoutes.register(b);
        IndexRoutes.register(b);
        b.uploads = Files.createTempDirectory("gym-backend").toFile();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public Store store() {
        return store;
    }

    /** The newest SMS code made for this mobile (any purpose), or null. */
    public String lastCode(String mobile) {
        ObjectNode code = store.one("codes", "mobile", mobile);
        return code == null ? null : code.path("code").asText();
    }

    /** Adds a newer version record for login/auto_update. */
    public void setVersion(int code, int upISGN, String url, String note) {
        ObjectNode v = JSON.createObjectNode();
        v.put("code", code);
        v.put("upISGN", upISGN);
        v.put("url", url);
        v.put("note", note);
        store.add("versions", "versionId", v);
    }

    /** The payment service's notice that an order is paid (tests only: no payment can be made here). */
    public void settleOrder(long orderId) {
        MealRoutes.settle(store, orderId);
    }

    /** An uploaded file by the key its upload answered. */
    public File file(String key) {
        return new File(uploads, key);
    }

    /** A path that needs a live session (token). */
    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** The same file under each role segment given ("cusService", "advister", "coach", "operate", "chain"). */
    public void on(String file, Handler h, String... segments) {
        for (String segment : segments) {
            on(segment + "/" + file, h);
        }
    }

    /** A path used before login: no token needed. */
    public void open(String path, Handler h) {
        routes.put(path, h);
        openRoutes.put(path, true);
    }

    /** Makes a 4-digit code for (purpose, mobile), keeps it and prints it, as the SMS would. */
    public String sendCode(String purpose, String mobile) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        ObjectNode rec = JSON.createObjectNode();
        rec.put("purpose", purpose);
        rec.put("mobile", mobile);
        rec.put("code", code);
        store.add("codes", "codeId", rec);
        System.out.println("[backend] SMS " + purpose + " code for " + mobile + ": " + code);
        return code;
    }

    /** True when code is the newest unchecked code for (purpose, mobile); marks it checked. */
    public boolean checkCode(String purpose, String mobile, String code) {
        ObjectNode rec = store.one("codes", "purpose", purpose, "mobile", mobile);
        if (rec == null || rec.path("checked").asBoolean() || !rec.path("code").asText().equals(code)) {
            return false;
        }
        rec.put("checked", true);
        return true;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int i = path.indexOf("/gym/");
        path = (i < 0 ? path.substring(1) : path.substring(i + 5)).trim();
        ObjectNode reply = JSON.createObjectNode();
        try {
            Call c = readCall(path, ex);
            Handler h = routes.get(path);
            if (h == null) {
                throw new Refused(404, "接口不存在");
            }
            if (!openRoutes.containsKey(path)) {
                c.session = store.one("sessions", "token", c.param("token", ""));
                if (c.session == null) {
                    throw new Refused(107, "登录已失效,请重新登录");
                }
            }
            JsonNode data = JSON.valueToTree(h.handle(c));
            reply.put("code", 200);
            reply.put("message", "");
            reply.set("data", data);
        } catch (Refused e) {
            reply.put("code", e.code);
            reply.put("message", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.put("code", 500);
            reply.put("message", "服务器出错");
        }
        System.out.println("[backend] " + path + " -> " + reply.get("code"));
        byte[] bytes = JSON.writeValueAsBytes(reply);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Form fields and file parts of a POST body, urlencoded or multipart. */
    private Call readCall(String path, HttpExchange ex) throws IOException {
        Call c = new Call(path);
        // ISO-8859-1 maps each byte to one char, so the body can be cut as text and turned back.
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "\r\n--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            body = "\r\n" + body;
            int at = body.indexOf(boundary);
            while (at >= 0 && !body.startsWith("--", at + boundary.length())) {
                int head = at + boundary.length() + 2;
                int content = body.indexOf("\r\n\r\n", head) + 4;
                int next = body.indexOf(boundary, content);
                String headers = body.substring(head, content);
                byte[] bytes = body.substring(content, next).getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = NAME.matcher(headers);
                Matcher fileName = FILE_NAME.matcher(headers);
                if (name.find()) {
                    if (fileName.find()) {
                        c.files.put(name.group(1), keep(fileName.group(1), bytes));
                    } else {
                        c.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                    }
                }
                at = next;
            }
        } else {
            body = new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                c.params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private synchronized String keep(String fileName, byte[] bytes) throws IOException {
        int dot = fileName.lastIndexOf('.');
        String key = "f" + (++fileCount) + (dot < 0 ? "" : fileName.substring(dot));
        Files.write(file(key).toPath(), bytes);
        System.out.println("[backend] kept " + fileName + " (" + bytes.length + " bytes) as " + key);
        return key;
    }

    /** Starts with the seed file given and prints the URL; runs until the process is ended. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(new File(args[0])).url());
    }
}
