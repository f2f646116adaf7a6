/*
 * Stand-in for the app's backend: an in-memory API server on the JDK HTTP server, fed from
 * seed.json. It routes by path alone and answers in the app's envelope {succ, msg, resCode, data}.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in API server: HTTP, envelope, accounts and tokens. The endpoint groups live in
 * Account, Learning, Search, Videos, Orders and Messages.
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<StubServer> LIVE = new CopyOnWriteArrayList<>();

    final JsonObject seed;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    /** Files served by path: uploads (under "uploads/") and the seed's videos. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    int nextId = 10000;
    /** Milliseconds the server's clock runs ahead of the machine's (moved by tests only). */
    private long clockShift;
    final Account account;
    final Orders orders;
    final Messages messages;
    private HttpServer http;
    private ExecutorService pool;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One account; per-area state is kept by the area classes, keyed by the user id. */
    static class User {
        final int id;
        final String phone;
        String pwd = "";
        String sealPwd = "";
        final JsonObject info = new JsonObject();

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** A reply: the envelope, or raw bytes when raw is set. */
    static class Res {
        final boolean succ;
        final String code;
        final String msg;
        final Object data;
        byte[] raw;
        String type;

        Res(boolean succ, String code, String msg, Object data) {
            this.succ = succ;
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** Thrown by a handler to answer with a failure. */
    static class Fail extends RuntimeException {
        final Res res;

        Fail(Res res) {
            super(res.msg);
            this.res = res;
        }
    }

    /** A parsed request: query, form and multipart fields in one map, uploaded files apart. */
    static class Req {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String token = "";

        Req(String path) {
            this.path = path;
        }

        /** The first non-empty value among the names, trimmed, or "". */
        String s(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return "";
        }

        int i(String name, int def) {
            try {
                return (int) Double.parseDouble(s(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String need(String label, String... names) {
            String v = s(names);
            if (v.isEmpty()) throw error(label + "不能为空");
            return v;
        }
    }

    private StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json missing", e);
        }
        account = new Account(this);
        new Learning(this);
        new Search(this);
        new Videos(this);
        orders = new Orders(this);
        messages = new Messages(this);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            register(str(u, "phone")).pwd = md5(str(u, "password"));
        }
    }

    /** Starts a server on 127.0.0.1 at the port (0 picks a free one). */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (Exception e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
        s.http.createContext("/", s::serve);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.start();
        LIVE.add(s);
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        LIVE.remove(this);
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("StubServer on http://127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }

    /** The last SMS code sent to the phone by any running server, or null. */
    public static String lastSmsCode(String phone) {
        for (int i = LIVE.size() - 1; i >= 0; i--) {
            StubServer s = LIVE.get(i);
            synchronized (s) {
                if (s.smsCodes.containsKey(phone)) return s.smsCodes.get(phone);
            }
        }
        return null;
    }

    /** The text of the image challenge issued for the serial number, or null. */
    public static String lastCaptcha(String serialNum) {
        for (int i = LIVE.size() - 1; i >= 0; i--) {
            StubServer s = LIVE.get(i);
            synchronized (s) {
                if (s.captchas.containsKey(serialNum)) return s.captchas.get(serialNum);
            }
        }
        return null;
    }

    /** Moves the clock of every running server on by the seconds (tests only; no HTTP route does this). */
    public static void passTime(long seconds) {
        for (StubServer s : LIVE) {
            synchronized (s) {
                s.clockShift += seconds * 1000;
            }
        }
    }

    long now() {
        return System.currentTimeMillis() + clockShift;
    }

    /** Marks an order paid (tests only; no HTTP route does this). False when no such order. */
    public static boolean markPaid(String orderNo) {
        for (StubServer s : LIVE) {
            synchronized (s) {
                if (s.orders.markPaid(orderNo)) return true;
            }
        }
        return false;
    }

    /** Sets the review status of the user's seal (1 rejected, 9 approved; tests only). */
    public static boolean reviewSeal(String phone, int status) {
        for (StubServer s : LIVE) {
            synchronized (s) {
                if (s.users.containsKey(phone)) return s.orders.reviewSeal(s.users.get(phone), status);
            }
        }
        return false;
    }

    void route(Handler h, String... paths) {
        for (String p : paths) routes.put(p, h);
    }

    private void serve(HttpExchange ex) {
        int status = 200;
        Res res;
        try {
            Req r = parse(ex);
            synchronized (this) {
                Handler h = routes.get(r.path);
                byte[] file = files.get(r.path.startsWith("uploads/") ? r.path.substring(8) : r.path);
                if (h == null && file != null) {
                    res = new Res(true, "200", "", null);
                    res.raw = file;
                    res.type = r.path.endsWith(".mp4") ? "video/mp4" : r.path.endsWith(".jpg") ? "image/jpeg" : "image/png";
                } else if (h == null) {
                    status = 404;
                    res = fail("404", "接口不存在：" + r.path);
                } else {
                    try {
                        Object o = h.handle(r);
                        res = o instanceof Res ? (Res) o : ok(o);
                    } catch (Fail f) {
                        res = f.res;
                    } catch (NumberFormatException e) {
                        res = fail("参数格式不正确");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            res = fail("500", "服务器错误：" + e);
        }
        try {
            byte[] body = res.raw;
            if (body == null) {
                JsonObject env = new JsonObject();
                env.addProperty("succ", res.succ);
                env.addProperty("msg", res.msg);
                env.addProperty("resCode", res.code);
                env.add("data", res.data == null ? JsonNull.INSTANCE : GSON.toJsonTree(res.data));
                body = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
                res.type = "application/json;charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", res.type);
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Req r = new Req(path);
        form(r, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(r, body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0) {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        String header = ex.getRequestHeaders().getFirst("token");
        r.token = r.s("token").isEmpty() && header != null ? header.trim() : r.s("token");
        return r;
    }

    private static void form(Req r, String s) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
            if (!k.isEmpty()) r.params.put(k, v);
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                r.files.put(name, value);
                r.fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                r.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- accounts ----

    User user(Req r) {
        return r.token.isEmpty() ? null : tokens.get(r.token);
    }

    User need(Req r) {
        User u = user(r);
        if (u == null) throw new Fail(fail("401", "登录已失效，请重新登录"));
        return u;
    }

    User register(String phone) {
        User u = users.get(phone);
        if (u != null) return u;
        u = new User(++nextId, phone);
        u.info.addProperty("id", u.id);
        u.info.addProperty("consumername", phone);
        u.info.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.info.addProperty("cellphone", phone);
        u.info.addProperty("address", "");
        u.info.addProperty("headimage", "");
        u.info.addProperty("companyName", "");
        u.info.addProperty("inviteConsumer", "");
        u.info.addProperty("inviteConsumerCode", Integer.toString(u.id * 7 + 100000, 36).toUpperCase());
        users.put(phone, u);
        messages.welcome(u);
        return u;
    }

    String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    /** Stores an uploaded file and returns its path relative to the image base (".../uploads/"). */
    String store(byte[] data, String name) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "u/" + (++nextId) + ext;
        files.put(path, data);
        return path;
    }

    // ---- replies and JSON ----

    static Res ok(Object data) {
        return new Res(true, "200", "操作成功", data);
    }

    static Res ok(Object data, String msg) {
        return new Res(true, "200", msg, data);
    }

    static Res fail(String msg) {
        return new Res(false, "500", msg, null);
    }

    static Res fail(String code, String msg) {
        return new Res(false, code, msg, null);
    }

    static Fail error(String msg) {
        return new Fail(fail(msg));
    }

    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : v instanceof String ? new JsonPrimitive((String) v) : GSON.toJsonTree(v));
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
        } catch (Exception x) {
            return 0;
        }
    }

    static List<JsonObject> list(JsonElement a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    /** Deep copy, so replies never expose the stored objects. */
    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** One page of the list as {page, totalRecord}; page from 1, rows from the request. */
    static JsonObject paged(List<JsonObject> all, Req r, int defRows) {
        return o("page", arr(slice(all, r, defRows)), "totalRecord", all.size());
    }

    static List<JsonObject> slice(List<JsonObject> all, Req r, int defRows) {
        int rows = r.i("rows", defRows);
        if (rows <= 0) rows = defRows;
        int from = (Math.max(1, r.i("page", 1)) - 1) * rows;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the sent password (MD5 or plain) matches the stored MD5. */
    static boolean pwdMatches(String stored, String sent) {
        return !stored.isEmpty() && (stored.equalsIgnoreCase(sent) || stored.equals(md5(sent)));
    }

    static String fmt(String pattern, long ms) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static long parseDate(String pattern, String s, long def) {
        try {
            return new SimpleDateFormat(pattern).parse(s).getTime();
        } catch (Exception e) {
            return def;
        }
    }

    static boolean contains(String haystack, String needle) {
        return needle.isEmpty() || haystack.toLowerCase().contains(needle.toLowerCase());
    }
}
