/*
 * BlastServer: a stand-in for the app's backend, used by the tests (and to run the app by hand).
 * It serves every path the app calls, computing each answer from its seed data
 * (stubs/server/seed.json) and the request; tokens, reset codes, passwords, reviews, inspections,
 * alarm handling and blast-task reviews are kept in memory until it stops. Other GET paths serve
 * files from the folder files/ beside the seed.
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.*;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every request reaches serve, which is synchronized, so handlers run one at a time over the
 * shared in-memory db; serve sends a known path to answer, which checks the token, runs the
 * Handler that routes() registered and adds STATUS and INFO to what it returns.
 */
public class BlastServer {

    /**
     * A Handler returns the extra fields of a successful answer, or null for none; throwing Fail
     * answers with its code, and any other exception answers INFO 99.
     */
    interface Handler { JsonObject run(Req r) throws Exception; }

    /** A failure answered as {"STATUS":false,"INFO":code}. */
    static class Fail extends RuntimeException {
        /**
         * The INFO number the client gets: for example 6 for a missing parameter, 7 for an unknown
         * token and 8 for an expired one.
         */
        final int code;
        Fail(int code) { super("INFO " + code); this.code = code; }
    }

    /** A user id or reset code with the time it runs out. */
    static class Ticket {
        /**
         * until is in ms, compared with now(); it is not final so that expireTokens can set it to
         * 0.
         */
        final String key; long until;
        Ticket(String key, long until) { this.key = key; this.until = until; }
    }

    /** One request: its query and form parameters merged, and the user its token belongs to. */
    class Req {
        /**
         * p holds the raw values from params; user stays null on OPEN paths and is set by answer
         * on every other path.
         */
        final Map<String, String> p; JsonObject user;
        Req(Map<String, String> p) { this.p = p; }
        /**
         * An empty value counts as absent, so "name=" reads as null here and in need and num.
         */
        String get(String k) { String v = p.get(k); return v == null || v.isEmpty() ? null : v; }
        /**
         * A missing or empty parameter makes the whole answer INFO 6.
         */
        String need(String k) { String v = get(k); if (v == null) throw new Fail(6); return v; }
        /**
         * Text that is not a number throws NumberFormatException, which answer turns into INFO 99.
         */
        long num(String k, long dflt) { String v = get(k); return v == null ? dflt : Long.parseLong(v); }
        /** The area asked for (areaId or areaid), else the user's own. */
        String area() { return get("areaId") != null ? get("areaId") : get("areaid") != null ? get("areaid") : s(user, "areaId"); }
        /**
         * On OPEN paths user is null, so without an areaId parameter the area is "" and the scope
         * holds only that.
         */
        Set<String> scope() { return subtree(area()); }
    }

    /**
     * Its US-ASCII bytes are the DESede key for cipher, used both to read passwords and to encode
     * tokens.
     */
    static final String KEY = "REPLACE-WITH-24-BYTE-KEY"; // the same string as the app's DesCipher.getKey()
    /**
     * DAY turns the seed's day offsets into ms; a token lasts 12 hours and a reset code 5 minutes.
     */
    static final long DAY = 86400000L, TOKEN_LIFE = 12 * 3600000L, CODE_LIFE = 5 * 60000L;
    /**
     * Only numbers under these keys are read as day offsets by times(); a number under any other
     * key stays as it is.
     */
    static final Set<String> TIMES = new HashSet<>(Arrays.asList("start_time", "end_time", "gmt_create", "gmt_start",
            "blasting_time", "returnTime", "time", "actual_time", "createTime", "blasting_qualification_timeout",
            "task_time", "expectedArrivaledTime", "startTime", "endTime"));
    /**
     * These paths are answered without strToken and userID; every other route goes through auth
     * first.
     */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("/v1/MobileLogin.app", "/v1/SendCodeForNewPsw.app",
            "/v1/MobileNewPwd.app", "/v1/Version.app"));
    /**
     * The fields each storehouse inspection must carry: InsertStorehouseRecord needs each one and
     * storeInspection returns each one, and failed() counts a record as NG when any of them is
     * "1".
     */
    static final String STORE_RECORD_KEYS = "record1,record2,record3,record4,record5,record6,record7,record8,record9";
    /**
     * Like STORE_RECORD_KEYS but for projects: record4 is absent and record10 added.
     */
    static final String PROJECT_RECORD_KEYS = "record1,record2,record3,record5,record6,record7,record8,record9,record10";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * The base of every seeded time, so seeded times move with each start: an offset of -1.5
     * becomes startup minus 129600000 ms.
     */
    final long startup = System.currentTimeMillis();
    /**
     * The whole seed, each top-level key a table (array) apart from the object "app"; handlers
     * change it in place, so changes last only until the process ends.
     */
    final JsonObject db;
    /**
     * Served only for GET paths that no route claims.
     */
    final File files;
    final Map<String, Handler> routes = new HashMap<>();
    /**
     * Keyed by the raw token; the login answer hands out encodeToken(token), so the app must send
     * the raw form back as strToken.
     */
    final Map<String, Ticket> tokens = new HashMap<>(); // token -> user id
    /**
     * One code per phone: a new request replaces the earlier code.
     */
    final Map<String, Ticket> codes = new HashMap<>();  // phone -> reset code
    final SecureRandom random = new SecureRandom();
    /**
     * Set only by start, so getPort and stop need a server made by start.
     */
    HttpServer http;

    /**
     * Reads the seed as UTF-8; the files folder is looked for beside the seed file.
     */
    BlastServer(String seedPath) throws IOException {
        File seed = new File(seedPath).getAbsoluteFile();
        db = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Runs before any route is registered, so handlers only ever see times as ms strings.
        times(db);
        files = new File(seed.getParentFile(), "files");
        routes();
    }

    /**
     * Port 0 lets the system choose a free port; getPort then tells which.
     */
    public static BlastServer start(String host, int port, String seedPath) throws IOException {
        BlastServer server = new BlastServer(seedPath);
        // A backlog of 0 leaves the queue length to the system default.
        server.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        // One context for "/" catches every path, routed or file, in serve.
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public int getPort() { return http.getAddress().getPort(); }

    /**
     * Stops at once, without waiting for exchanges in progress.
     */
    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        // args[0] is the port and is required; the seed path is optional.
        BlastServer server = start("127.0.0.1", Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/seed.json");
        // Prints the bound port, which matters when args[0] is 0.
        System.out.println("BlastServer listening on http://127.0.0.1:" + server.getPort());
    }

    // ---- test hooks ----

    /** Sets what /v1/Version.app offers (the app asks to update when its versionCode is lower). */
    public synchronized void setAppVersion(int version, String name, String url) {
        // Changes the stored app object in place, so both Version.app and the versionCode of the
        // login answer see the new values.
        JsonObject app = db.getAsJsonObject("app");
        app.addProperty("versionCode", version);
        app.addProperty("versionName", name);
        app.addProperty("url", url);
    }

    /** The reset code last sent for a phone, or null. */
    public synchronized String resetCodeFor(String phone) { Ticket t = codes.get(phone); return t == null ? null : t.key; }

    /** Lets every token issued so far run out (the next call with one gets INFO 8). */
    public synchronized void expireTokens() { for (Ticket t : tokens.values()) t.until = 0; }

    /** A copy of the stored record of a table of the seed (e.g. "alarms", "alarm_id", "a1"), or null. */
    public synchronized JsonObject record(String table, String key, String value) {
        // find returns the live row; the deep copy keeps a test's changes out of the server's
        // data.
        JsonObject o = find(table, key, value);
        return o == null ? null : o.deepCopy();
    }

    /** Appends a row (JSON text, times as day offsets like the seed's) to a table of the seed. */
    public synchronized void insert(String table, String json) {
        // Times in the row are converted as the seed's were, so {"time": -2} becomes two days
        // before start-up.
        JsonElement row = JsonParser.parseString(json);
        times(row);
        // A table name absent from the seed gives null here, and add then throws
        // NullPointerException.
        db.getAsJsonArray(table).add(row);
    }

    // ---- wire ----

    synchronized void serve(HttpExchange ex) throws IOException {
        // The decoded path, used both as a route key and as a file path under files.
        String path = ex.getRequestURI().getPath();
        byte[] body = new byte[0];
        String type = "application/json; charset=utf-8";
        int status = 200;
        // Canonical form resolves ".." and links, so the prefix test below sees where the file
        // really lies.
        File f = new File(files, path).getCanonicalFile();
        // Routes take every method and win over a file of the same path.
        if (routes.containsKey(path)) {
            body = GSON.toJson(answer(path, params(ex))).getBytes(StandardCharsets.UTF_8);
        } else if ("GET".equals(ex.getRequestMethod()) && f.isFile() && f.getPath().startsWith(files.getCanonicalPath() + File.separator)) {
            // Any GET path that is a file under files, and not the folder itself, is sent as
            // bytes.
            body = Files.readAllBytes(f.toPath());
            // The type is guessed from the file extension, with application/octet-stream when
            // there is no guess.
            type = URLConnection.guessContentTypeFromName(f.getName());
            if (type == null) type = "application/octet-stream";
        } else {
            // Neither a route nor a file inside files: 404 with an empty body.
            status = 404;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // Length -1 tells HttpExchange there is no body; otherwise the exact length is sent.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        // Closing ends the exchange; without it the client would wait for the rest of the
        // response.
        ex.close();
    }

    /**
     * Reads the whole body whatever the method and merges it with the query: the body comes after
     * the query, so a key in both takes the body's value, e.g. query "b=2" and body "b=3" give
     * b=3.
     */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[4096];
        // Stops when read returns -1 at the end of the body.
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> p = new HashMap<>();
        for (String part : ((query == null ? "" : query) + "&" + buf.toString("UTF-8")).split("&")) {
            // A part with no "=", or one that starts with "=", is skipped; URLDecoder also turns
            // "+" into a space.
            int i = part.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(part.substring(0, i), "UTF-8"), URLDecoder.decode(part.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    /**
     * The only place that adds STATUS and INFO, so handlers never build them.
     */
    JsonObject answer(String path, Map<String, String> params) {
        try {
            Req r = new Req(params);
            // auth runs before the handler, so a bad token answers INFO 7 or 8 and the handler
            // never runs.
            if (!OPEN.contains(path)) r.user = auth(r);
            JsonObject out = routes.get(path).run(r);
            // STATUS and INFO are added after the handler, replacing any keys of those names it
            // put.
            if (out == null) out = new JsonObject();
            out.addProperty("STATUS", true);
            out.addProperty("INFO", "0");
            return out;
        } catch (Fail f) {
            // row stores the code as text, so a failure's INFO is "6" just as success gives "0".
            return row("STATUS", new JsonPrimitive(false), "INFO", f.code);
        } catch (Exception e) {
            // Any other exception, such as a bad number or a missing JSON field, is printed and
            // answered as INFO 99.
            e.printStackTrace();
            return row("STATUS", new JsonPrimitive(false), "INFO", 99);
        }
    }

    /**
     * The token must exist and belong to the userID parameter; the user row comes from the users
     * table and can be null if that table lacks the id.
     */
    JsonObject auth(Req r) {
        String token = r.get("strToken");
        Ticket t = token == null ? null : tokens.get(token);
        // userID is read raw, so it must equal the ticket's user id exactly; an unknown token and
        // a token of another user both give 7.
        if (t == null || !t.key.equals(r.p.get("userID"))) throw new Fail(7);
        // An expired token is removed, so its first use after expiry gives 8 and any later use 7.
        if (t.until < now()) { tokens.remove(token); throw new Fail(8); }
        return find("users", "UserId", t.key);
    }

    // ---- password and token encoding (the app's DesCipher + StringCodec, mirrored) ----

    static Cipher cipher(int mode) throws Exception {
        // With no mode or padding named, the standard provider uses ECB with PKCS5 padding.
        Cipher c = Cipher.getInstance("DESede");
        c.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "DESede"));
        return c;
    }

    /** "0RS" + hex of each Base64 char, in order -> Base64 -> DESede -> GBK text; null when it isn't one. */
    static String decodePassword(String s) {
        try {
            // The "0RS" prefix is optional: text without it is read as hex from the start.
            String hex = s.startsWith("0RS") ? s.substring(3) : s;
            StringBuilder b64 = new StringBuilder();
            // Each two hex digits become one character, e.g. "4d41" becomes "MA"; a last odd digit
            // is dropped.
            for (int i = 0; i + 2 <= hex.length(); i += 2) b64.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
            // The MIME decoder skips characters outside Base64 such as line breaks; any failure
            // gives null, and login then answers INFO 5 because a stored password never equals
            // null.
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(b64.toString())), "GBK");
        } catch (Exception e) {
            return null;
        }
    }

    /** DESede -> Base64 -> hex of each char, reversed -> "0RS" prefix (what StringCodec.decode undoes). */
    static String encodeToken(String token) throws Exception {
        // The token's UTF-8 bytes are encrypted and then written with the basic Base64 alphabet.
        String b64 = Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(token.getBytes(StandardCharsets.UTF_8)));
        StringBuilder hex = new StringBuilder();
        // Every Base64 character lies between 0x2b and 0x7a, so each gives exactly two hex digits.
        for (char c : b64.toCharArray()) hex.append(Integer.toHexString(c));
        // The whole hex text is reversed, digit order within pairs included: "MA" gives "4d41",
        // sent as "0RS14d4"; decodePassword reads pairs in order and does not reverse.
        return "0RS" + hex.reverse();
    }

    // ---- data helpers ----

    static long now() { return System.currentTimeMillis(); }

    /** Turns the seed's day offsets from start-up into ms strings. */
    void times(JsonElement e) {
        // Walks arrays and objects to any depth, so times inside nested lists such as a task's
        // rows are converted too.
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) times(x);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        // Goes over a copy of the keys, as values are replaced during the walk.
        for (String k : new ArrayList<>(o.keySet())) {
            JsonElement v = o.get(k);
            // Only numbers are converted; a value that is already a ms string stays, so a second
            // pass changes nothing.
            if (TIMES.contains(k) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                // Offsets may be fractional and are rounded to whole ms: 0.5 becomes startup plus
                // 43200000.
                o.addProperty(k, String.valueOf(startup + Math.round(v.getAsDouble() * DAY)));
            } else {
                times(v);
            }
        }
    }

    /**
     * A null object, missing key or JSON null gives ""; numbers and booleans come back as text.
     */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * "" counts as 0, so a row with no time sorts as the oldest in newest.
     */
    static long ms(String v) { return v.isEmpty() ? 0 : Long.parseLong(v); }

    /**
     * Formats in the JVM's default time zone; an empty value gives the epoch's date in that zone.
     */
    static String day(String ms) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms(ms))); }

    /**
     * Whole numbers drop the fraction: 3.0 gives "3", while 2.5 stays "2.5".
     */
    static String fmt(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); }

    /**
     * A missing key gives a new empty array that is not attached to o.
     */
    static JsonArray list(JsonObject o, String k) { return o != null && o.has(k) ? o.getAsJsonArray(k) : new JsonArray(); }

    /** Adds key/value pairs to o (JsonElements as they are, anything else as text). */
    static JsonObject put(JsonObject o, Object... kv) {
        // Keys and values alternate; values are stored as text unless they are JsonElements, so
        // numbers such as counts reach the app as strings, e.g. 3 as "3".
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return o;
    }

    /** The listed keys of src as strings, plus the given key/value pairs. */
    static JsonObject obj(JsonObject src, String keys, Object... kv) {
        JsonObject o = new JsonObject();
        // Every listed key is present in the result, as "" when src lacks it.
        if (keys != null) for (String k : keys.split(",")) o.addProperty(k, s(src, k));
        return put(o, kv);
    }

    static JsonObject row(Object... kv) { return obj(null, null, kv); }

    /** Adds the ids and names that have a value; one the seed lacks is left out, as the app tests for null. */
    static JsonObject given(JsonObject o, String... kv) {
        // Empty values are dropped, so a company or storehouse that cannot be found leaves its
        // keys out rather than sending "".
        for (int i = 0; i < kv.length; i += 2) if (!kv[i + 1].isEmpty()) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static JsonArray arr(List<JsonObject> rows) { JsonArray a = new JsonArray(); for (JsonObject o : rows) a.add(o); return a; }

    static List<JsonObject> map(List<JsonObject> rows, Function<JsonObject, JsonObject> f) {
        return rows.stream().map(f).collect(Collectors.toList());
    }

    /**
     * A JSON number rather than text; "" gives 0 and text that is not a number throws.
     */
    static JsonPrimitive integer(String v) { return new JsonPrimitive(v.isEmpty() ? 0 : Long.parseLong(v)); }

    /**
     * Returns the stored rows themselves, so a handler that changes one changes db; a missing
     * table gives an empty list.
     */
    List<JsonObject> where(String table, Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(db, table)) if (f.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * The first row whose value, as text, equals value; a null value never matches, so it gives
     * null.
     */
    JsonObject find(String table, String key, String value) {
        List<JsonObject> l = where(table, o -> s(o, key).equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject need(JsonObject o, int code) { if (o == null) throw new Fail(code); return o; }

    /**
     * Sorts the given list in place, latest first; rows with no time count as 0 and go last.
     */
    static List<JsonObject> newest(List<JsonObject> l, String key) {
        l.sort((a, b) -> Long.compare(ms(s(b, key)), ms(s(a, key))));
        return l;
    }

    /**
     * A case-sensitive substring match; a null part keeps every row.
     */
    static List<JsonObject> named(List<JsonObject> l, String key, String part) {
        return part == null ? l : l.stream().filter(o -> s(o, key).contains(part)).collect(Collectors.toList());
    }

    /** {"total": n, listKey: [one page]}; pages count from 1, or from 0 where zeroBased. */
    static JsonObject page(Req r, String pageKey, boolean zeroBased, String listKey, List<JsonObject> rows) {
        // Without rows the page holds every row; e.g. rows=10 and page 3 (from 1) start at index
        // 20 and take 20 to 29, while page 0 clamps to index 0.
        long size = r.num("rows", Integer.MAX_VALUE), p = r.num(pageKey, zeroBased ? 0 : 1);
        long from = Math.max(0, (zeroBased ? p : p - 1) * size);
        JsonArray a = new JsonArray();
        for (long i = from; i < rows.size() && i < from + size; i++) a.add(rows.get((int) i));
        // total counts all rows, not just the page, and goes out as text.
        return row("total", rows.size(), listKey, a);
    }

    /**
     * The area and all its descendants through the parent links, found depth-first; it assumes
     * those links form a tree, as a cycle would recurse without end.
     */
    Set<String> subtree(String area) {
        Set<String> set = new HashSet<>(Collections.singleton(area));
        for (JsonObject a : where("areas", a -> s(a, "parent").equals(area))) set.addAll(subtree(s(a, "id")));
        return set;
    }

    /**
     * Matches rows by their own areaId field.
     */
    static Predicate<JsonObject> in(Set<String> areas) { return o -> areas.contains(s(o, "areaId")); }

    /** Rows of a table (with areaId and org_id) in the request's scope and, if given, of companyId. */
    List<JsonObject> scoped(String table, Req r) {
        Set<String> scope = r.scope();
        String company = r.get("companyId");
        // companyId is compared with org_id, so it narrows rows that carry an org_id; in the
        // companies table that is the company itself.
        return where(table, o -> scope.contains(s(o, "areaId")) && (company == null || company.equals(s(o, "org_id"))));
    }

    /** One row per child area of the asked area (or the area itself if it has none), counted over its subtree. */
    JsonObject areaRows(Req r, String listKey, BiConsumer<JsonObject, Set<String>> counts) {
        // For area A with children B and C, the rows are B (counted over B's subtree) and C; for a
        // leaf A the single row is A itself.
        String area = r.area();
        List<JsonObject> kids = where("areas", a -> s(a, "parent").equals(area));
        // A leaf area that is not in the areas table answers INFO 6.
        if (kids.isEmpty()) kids.add(need(find("areas", "id", area), 6));
        JsonArray out = new JsonArray();
        for (JsonObject a : kids) {
            JsonObject row = row("area", s(a, "name"), "areaid", s(a, "id"), "type", s(a, "type"));
            // counts adds its fields to row in place; its return value is not used.
            counts.accept(row, subtree(s(a, "id")));
            out.add(row);
        }
        return row(listKey, out);
    }

    /** The project or storehouse an alarm is about (it gives the alarm's county and company). */
    JsonObject owner(JsonObject alarm) {
        // An alarm with a storehouse_id belongs to that storehouse, any other to its project; null
        // when neither is found, and s then reads "" from it.
        return s(alarm, "storehouse_id").isEmpty() ? find("projects", "project_id", s(alarm, "project_id"))
                : find("storehouses", "storehouse_id", s(alarm, "storehouse_id"));
    }

    /**
     * "1" means not handled yet and "0" handled; every alarm row must have a boolean handled, or
     * this throws.
     */
    static String state(JsonObject alarm) { return alarm.get("handled").getAsBoolean() ? "0" : "1"; }

    /**
     * "" for an unknown company.
     */
    String companyName(String orgId) { return s(find("companies", "org_id", orgId), "company_name"); }

    /**
     * Login and the reset routes pass the phone number here, so they match a user whose UserId
     * equals it.
     */
    JsonObject user(String userId) { return find("users", "UserId", userId); }

    /** Names of the persons of a persons list [{user_id, role}] with that role. */
    List<String> names(JsonArray persons, String role) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : persons) {
            // Role codes as used elsewhere: "1" engineer, "3" blaster, "4" safety officer, "5"
            // keeper, "6" supervisor; an unknown person gives "".
            if (role.equals(s(e.getAsJsonObject(), "role"))) out.add(s(find("persons", "user_id", s(e.getAsJsonObject(), "user_id")), "user_name"));
        }
        return out;
    }

    /**
     * Names are joined with the ideographic comma "、".
     */
    static String join(List<String> l) { return String.join("、", l); }

    static double sum(JsonArray mats, String key, String value) {
        double total = 0;
        // Adds amount over the rows whose key equals value; a matching row without amount throws.
        for (JsonElement e : mats) if (s(e.getAsJsonObject(), key).equals(value)) total += e.getAsJsonObject().get("amount").getAsDouble();
        return total;
    }

    /**
     * Converts a material list as stored (id, name, type, amount) to the field names the app
     * reads, amount as text.
     */
    static JsonArray materials(JsonArray mats) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mats) {
            JsonObject m = e.getAsJsonObject();
            out.add(row("blasting_material_id", s(m, "id"), "blasting_material_name", s(m, "name"),
                    "blasting_material_type", s(m, "type"), "explosiveAmount", s(m, "amount")));
        }
        return out;
    }

    String stationNames(String unitIds) {
        List<String> out = new ArrayList<>();
        // Empty ids are skipped, but an unknown id still adds "", so "u1,u9" with u9 unknown gives
        // the first name followed by a trailing comma.
        for (String id : unitIds.split(",")) if (!id.isEmpty()) out.add(s(find("policeStations", "unitId", id), "unitName"));
        return String.join(",", out);
    }

    /** The stored review of a request: message, user, time, location. */
    JsonObject review(Req r) {
        // Missing parameters are stored as "" by put; the time is ms as text.
        return row("handleMessage", r.p.get("handleMessage"), "user", s(r.user, "UserId"), "time", now(),
                "location_x", r.p.get("location_x"), "location_y", r.p.get("location_y"));
    }

    static boolean failed(JsonObject inspection) {
        // Any recordN field equal to "1" makes the whole inspection NG.
        for (String k : inspection.keySet()) if (k.startsWith("record") && "1".equals(s(inspection, k))) return true;
        return false;
    }

    boolean checkedThisMonth(String table, String key, String id) {
        // This month as "yyyy-MM" in the JVM's time zone, matched against each record's
        // gmt_create.
        String month = day(String.valueOf(now())).substring(0, 7);
        return !where(table, i -> s(i, key).equals(id) && day(s(i, "gmt_create")).startsWith(month)).isEmpty();
    }

    /** Storehouses and projects inspected this month and not, under the four given keys. */
    JsonObject checkCounts(JsonObject row, List<JsonObject> stores, List<JsonObject> projects, String keys) {
        // keys name, in order, storehouses checked, storehouses unchecked, projects checked and
        // projects unchecked; each item counts once however many records it has.
        String[] k = keys.split(",");
        long sc = stores.stream().filter(o -> checkedThisMonth("storeInspections", "storehouse_id", s(o, "storehouse_id"))).count();
        long pc = projects.stream().filter(o -> checkedThisMonth("projectInspections", "project_id", s(o, "project_id"))).count();
        // Counts are added to row in place, and the same row is returned.
        return put(row, k[0], sc, k[1], stores.size() - sc, k[2], pc, k[3], projects.size() - pc);
    }

    /** Practitioners of the companies by role, engineers by skill level. */
    JsonObject personCounts(JsonObject row, List<JsonObject> companies) {
        // Only practitioners of the given companies count.
        Set<String> orgs = companies.stream().map(c -> s(c, "org_id")).collect(Collectors.toSet());
        List<JsonObject> ps = where("persons", p -> orgs.contains(s(p, "org_id")));
        Function<String, Long> role = x -> ps.stream().filter(p -> s(p, "role").equals(x)).count();
        // Skill levels are counted among engineers (role "1") only, so engineerAllSum can exceed
        // the four level counts summed if an engineer has another level.
        Function<String, Long> level = x -> ps.stream().filter(p -> s(p, "role").equals("1") && s(p, "skill_level").equals(x)).count();
        // Role "3" counts blasters, "5" keepers and "4" safety officers.
        return put(row, "basblastingPersonSum", role.apply("3"), "storehousePersonSum", role.apply("5"),
                "securityOfficerPsersonSum", role.apply("4"), "engineer1Sum", level.apply("1"), "engineer2Sum", level.apply("2"),
                "engineer3Sum", level.apply("3"), "engineer4Sum", level.apply("4"), "engineerAllSum", role.apply("1"));
    }

    /** Handled (alarmCount) and unhandled alarms. */
    JsonObject alarmCounts(JsonObject row, List<JsonObject> alarms) {
        // alarmCount is the handled count, the total less the open ones.
        long open = alarms.stream().filter(a -> state(a).equals("1")).count();
        return put(row, "alarmCount", alarms.size() - open, "untreatedalarmCount", open);
    }

    // ---- rows of the app's beans ----

    JsonObject company(JsonObject c) {
        // storehouseCount and projectCount are counted over all storehouses and projects, not only
        // those in the request's scope.
        String id = s(c, "org_id");
        return obj(c, "org_id,company_name,org_address,company_owner,company_owner_tel,company_business_license_no,company_type,"
                        + "company_level,company_blasting_qualification_no,blasting_qualification_timeout,status",
                "company_tel", s(c, "company_owner_tel"),
                "storehouseCount", where("storehouses", o -> s(o, "org_id").equals(id)).size(),
                "projectCount", where("projects", o -> s(o, "org_id").equals(id)).size());
    }

    /**
     * roleType is sent as a number, taken from the stored role text.
     */
    JsonObject person(JsonObject p) {
        return obj(p, "user_id,user_name,user_phonenumber,user_idcard,skill_level,workpermitNO,end_time,userStatus",
                "company_name", companyName(s(p, "org_id")), "roleType", integer(s(p, "role")));
    }

    JsonObject store(JsonObject st) {
        // Stock rows of type "0" add to the dynamite amount and "1" to the detonator amount.
        JsonArray stock = list(st, "stock");
        return given(obj(st, "storehouse_id,storehouse_name,storehouse_add,storehouse_type,status,evaluationcorporation,"
                        + "assessmentfilenumber,explosive_capacity,detonator_capacity,start_time,end_time",
                "dyanmiteAmount", fmt(sum(stock, "type", "0")), "detonatorAmount", fmt(sum(stock, "type", "1"))),
                "company_id", s(st, "org_id"), "company_name", companyName(s(st, "org_id")));
    }

    /** A project as ProjectInfo, ProjectDetail, ProjectListItem and ProjectExamine read it. */
    JsonObject project(JsonObject pj) {
        // Every task of the project, in any state.
        String id = s(pj, "project_id");
        List<JsonObject> tasks = where("tasks", t -> s(t, "project_id").equals(id));
        long done = tasks.stream().filter(t -> s(t, "state").equals("5")).count();
        // The share of tasks in state "5", rounded: 2 of 3 gives "67%", and no tasks gives "0%".
        String percentage = (tasks.isEmpty() ? 0 : Math.round(100.0 * done / tasks.size())) + "%";
        // May be null, which leaves the storehouse keys out through given.
        JsonObject st = find("storehouses", "storehouse_id", s(pj, "storehouse_id"));
        String stations = stationNames(s(pj, "unitIds"));
        JsonArray persons = new JsonArray(), planAndActual = new JsonArray();
        for (JsonElement e : list(pj, "persons")) {
            JsonObject pr = e.getAsJsonObject();
            persons.add(row("user_id", s(pr, "user_id"), "user_name", s(find("persons", "user_id", s(pr, "user_id")), "user_name"),
                    "userType", integer(s(pr, "role"))));
        }
        for (JsonElement e : list(pj, "plan")) {
            JsonObject m = e.getAsJsonObject();
            double used = 0;
            // Use of each planned material is summed over all tasks' usage rows with the same id,
            // e.g. 2 and 1.5 give "3.5".
            for (JsonObject t : tasks) used += sum(list(t, "usage"), "id", s(m, "id"));
            planAndActual.add(row("blasting_material_name", s(m, "name"), "blasting_material_type", s(m, "type"),
                    "explosiveAmount", s(m, "amount"), "userAmount", fmt(used)));
        }
        JsonArray ps = list(pj, "persons");
        String alarms = String.valueOf(where("alarms", a -> s(a, "project_id").equals(id)).size());
        // Several values go out under more than one key because each bean named in the comment
        // above reads its own names.
        return given(obj(pj, "project_id,project_name,project_add,project_level,project_status,contractNO,start_time,end_time,"
                        + "gmt_create,entrust_company,status",
                "stationNames", stations, "unit_name", stations, "percentage", percentage, "schedule", percentage,
                "alarmCount", alarms, "blastingTaskCount", tasks.size(), "isHaveblastingTask", tasks.isEmpty() ? "0" : "1",
                "projectId", id, "projectName", s(pj, "project_name"), "engineers", join(names(ps, "1")),
                "engineer", join(names(ps, "1")), "blaster", join(names(ps, "3")), "safer", join(names(ps, "4")),
                "keeper", join(names(ps, "5")), "supervision", join(names(ps, "6")),
                "projectPersonList", persons, "planAndActualList", planAndActual, "blastingMaterialList", materials(list(pj, "plan"))),
                "company_id", s(pj, "org_id"), "company_name", companyName(s(pj, "org_id")),
                "management_company_id", s(pj, "management_company_id"), "management_company", companyName(s(pj, "management_company_id")),
                "evaluation_company_id", s(pj, "evaluation_company_id"), "evaluation_company", companyName(s(pj, "evaluation_company_id")),
                "storehouse_id", s(st, "storehouse_id"), "storehouseName", s(st, "storehouse_name"), "storehouseNames", s(st, "storehouse_name"));
    }

    /** A blasting task as Task, TaskDetail and BlastingTaskInfo read it. */
    JsonObject task(JsonObject t) {
        // The project is looked up through the task's project_id; when it is missing its fields
        // come out as "".
        String id = s(t, "blasting_task_id");
        JsonObject pj = find("projects", "project_id", s(t, "project_id"));
        JsonArray ps = list(t, "persons"), plan = list(t, "plan");
        // The first blaster goes out as blastingMemberName and the rest as
        // otherblastingMemberName: [A, B, C] gives "A" and "B、C"; subList from min(1, size) keeps
        // an empty list from throwing.
        List<String> blasters = names(ps, "3");
        JsonObject o = obj(t, "blasting_task_id,gmt_start,blasting_time,hole_amount",
                "blasting_task_state", s(t, "state"), "project_name", s(pj, "project_name"), "project_add", s(pj, "project_add"),
                "storehouse_name", s(find("storehouses", "storehouse_id", s(pj, "storehouse_id")), "storehouse_name"),
                "engineerName", join(names(ps, "1")), "blastingMemberName", blasters.isEmpty() ? "" : blasters.get(0),
                "otherblastingMemberName", join(blasters.subList(Math.min(1, blasters.size()), blasters.size())),
                "storehouseManagerName", join(names(ps, "5")), "securityOfficerName", join(names(ps, "4")),
                "jianliEngineerName", join(names(ps, "6")),
                "planBlastingMaterialList", materials(plan), "usageAmountList", materials(list(t, "usage")),
                "returnWarehouseList", materials(list(t, "return")),
                "dynamiteAmount", fmt(sum(plan, "type", "0")), "detonatorAmount", fmt(sum(plan, "type", "1")),
                "alarmCount", where("alarms", a -> s(a, "blasting_task_id").equals(id)).size());
        // The remark is copied as stored, not turned into text.
        if (t.has("remark")) o.add("blastingtaskRemark", t.get("remark"));
        return o;
    }

    static JsonObject alarm(JsonObject a) {
        // alarm_type is sent as a number, the other fields as text.
        return obj(a, "alarm_id,title,content", "alarm_type", integer(s(a, "alarm_type")));
    }

    JsonObject news(JsonObject n) {
        // The alarm's own project_name wins; only when it is empty is the name read from the
        // project.
        String name = s(n, "project_name").isEmpty() ? s(find("projects", "project_id", s(n, "project_id")), "project_name") : s(n, "project_name");
        return obj(n, "type,operating_type,actual_time,project_id,blasting_task_id", "project_name", name);
    }

    JsonObject storeInspection(JsonObject i) {
        // The recorder is looked up in users by user_id, giving "" fields when absent.
        JsonObject u = user(s(i, "user_id"));
        return obj(i, "storehouse_id,gmt_create,otherrecord," + STORE_RECORD_KEYS, "user_name", s(u, "UserName"), "unit_name", s(u, "unitName"));
    }

    JsonObject projectInspection(JsonObject i) {
        JsonObject u = user(s(i, "user_id"));
        // The recorder's name goes out under both recorder and user_name.
        return obj(i, "projectRecord_id,project_id,gmt_create,otherrecord," + PROJECT_RECORD_KEYS,
                "recorder", s(u, "UserName"), "user_name", s(u, "UserName"), "unit_name", s(u, "unitName"));
    }

    /** Inspection records: (A) of one item between two days, or (B) of a month with pass/NG/noCheck counts. */
    JsonObject inspections(Req r, String table, String items, String idKey, String idParam, Function<JsonObject, JsonObject> toRow) {
        // Without year, a missing id matches no record, as s never returns null.
        String id = r.get(idParam);
        JsonObject out = new JsonObject();
        List<JsonObject> found;
        if (r.get("year") == null) {
            // Days are compared as "yyyy-MM-dd" text, both bounds inclusive; either may be left
            // out.
            String from = r.get("startInspectTime"), to = r.get("endInspectTime");
            found = where(table, i -> s(i, idKey).equals(id) && (from == null || day(s(i, "gmt_create")).compareTo(from) >= 0)
                    && (to == null || day(s(i, "gmt_create")).compareTo(to) <= 0));
        } else {
            // month is zero-padded, so month "3" gives "<year>-03"; without month, need answers
            // INFO 6.
            String month = String.format("%s-%02d", r.need("year"), Integer.parseInt(r.need("month")));
            // record is read raw: "0" lists passed records and "1" NG ones; any other value lists
            // none, while the counts are still given.
            String company = r.get("company_id"), record = r.p.get("record");
            Set<String> scope = r.scope();
            // With an id only that item is counted; otherwise every item of the table items in
            // scope and, if given, of company_id.
            Set<String> ids = id != null ? Collections.singleton(id) : where(items, o -> scope.contains(s(o, "areaId"))
                    && (company == null || company.equals(s(o, "org_id")))).stream().map(o -> s(o, idKey)).collect(Collectors.toSet());
            List<JsonObject> m = where(table, i -> ids.contains(s(i, idKey)) && day(s(i, "gmt_create")).startsWith(month));
            long ng = m.stream().filter(BlastServer::failed).count();
            // noCheck counts items with no record in the month, whatever the record filter.
            out = row("pass", m.size() - ng, "NG", ng, "noCheck", ids.stream().filter(x -> m.stream().noneMatch(i -> s(i, idKey).equals(x))).count());
            found = m.stream().filter(i -> "0".equals(record) && !failed(i) || "1".equals(record) && failed(i)).collect(Collectors.toList());
        }
        // Records go out latest first, in both forms.
        out.add("inspections", arr(map(newest(found, "gmt_create"), toRow)));
        return out;
    }

    /** Review lists: status "1" = waiting, otherwise the handled ones ("0" passed, "2" rejected). */
    JsonObject reviewList(Req r, String table, String listKey, Function<JsonObject, JsonObject> toRow) {
        // status "1" lists waiting items; any other value lists every item not waiting.
        boolean waiting = "1".equals(r.need("status"));
        List<JsonObject> l = scoped(table, r).stream().filter(o -> waiting == "1".equals(s(o, "status"))).collect(Collectors.toList());
        return page(r, "page", false, listKey, map(l, toRow));
    }

    /** Stores a review of a waiting project or storehouse; status "0" also binds the police station(s). */
    JsonObject verify(Req r, JsonObject item, int done, String unitKey) {
        // Only a waiting item can be reviewed; otherwise the answer is the given done code, e.g.
        // 19 for a project.
        if (!"1".equals(s(item, "status"))) throw new Fail(done);
        String status = r.need("status");
        item.addProperty("status", status);
        // Passing ("0") stores the police station parameter, "" if it is absent; other statuses
        // leave it as it was.
        if ("0".equals(status)) item.addProperty(unitKey, r.p.getOrDefault(unitKey, ""));
        item.add("review", review(r));
        // null makes answer send only STATUS and INFO.
        return null;
    }

    // ---- endpoints ----

    void routes() {
        // account and app
        routes.put("/v1/MobileLogin.app", r -> {
            // The user is found before the password is read, so an unknown phone gives 1 even when
            // the password is missing too.
            JsonObject u = need(user(r.need("userPhonenumber")), 1);
            String password = r.need("password");
            // A blocked state is checked before the password: "2" answers INFO 2 and "3" INFO 3.
            if ("2".equals(s(u, "state"))) throw new Fail(2);
            if ("3".equals(s(u, "state"))) throw new Fail(3);
            // The stored password is plain text; the sent one must decode to it exactly.
            if (!s(u, "password").equals(decodePassword(password))) throw new Fail(5);
            // 32 hex digits; it is stored raw and sent out encoded.
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, new Ticket(s(u, "UserId"), now() + TOKEN_LIFE));
            JsonObject area = find("areas", "id", s(u, "areaId"));
            // versionCode is sent as a number so the app can compare it with its own.
            return row("infolist", obj(u, "UserId,UserName,userType,OrgID,OrgName,unitName,userIdcard,fileUrl,createTime",
                    "UserToken", encodeToken(token), "UserState", s(u, "state"), "areaName", s(area, "name"),
                    "fatherAreaName", s(find("areas", "id", s(area, "parent")), "name"),
                    "versionCode", integer(s(db.getAsJsonObject("app"), "versionCode"))));
        });
        routes.put("/v1/SendCodeForNewPsw.app", r -> {
            String phone = r.need("userPhonenumber");
            need(user(phone), 1);
            // Six digits, zero-padded: 42 gives "000042".
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, new Ticket(code, now() + CODE_LIFE));
            // Printed so that the code can be read by hand; tests can use resetCodeFor.
            System.out.println("BlastServer: reset code for " + phone + " is " + code);
            return null;
        });
        routes.put("/v1/MobileNewPwd.app", r -> {
            // newPwd is decoded first, but a failure only shows after the code checks, as INFO 6.
            String phone = r.need("userPhonenumber"), code = r.need("securityCode"), password = decodePassword(r.need("newPwd"));
            JsonObject u = need(user(phone), 1);
            Ticket t = codes.get(phone);
            // Checks run in this order: no code 13, expired 10 (and the code is dropped), wrong
            // code 14, empty password 6.
            if (t == null) throw new Fail(13);
            if (t.until < now()) { codes.remove(phone); throw new Fail(10); }
            // A wrong code leaves the stored one in place, so another try is possible until it
            // expires.
            if (!t.key.equals(code)) throw new Fail(14);
            if (password == null || password.isEmpty()) throw new Fail(6);
            u.addProperty("password", password);
            // A code works once; a second reset needs a new one.
            codes.remove(phone);
            return null;
        });
        routes.put("/v1/Version.app", r -> {
            JsonObject app = db.getAsJsonObject("app");
            return row("version", integer(s(app, "versionCode")), "name", s(app, "versionName"), "url", s(app, "url"));
        });

        // practitioners
        routes.put("/v1/user/UserAmount.app", r -> {
            // Companies in scope and, if given, of companyId; compnayCount is their number.
            List<JsonObject> companies = scoped("companies", r);
            return row("resourceBaseInfo", personCounts(row("compnayCount", companies.size()), companies));
        });
        routes.put("/v1/user/UserList.app", r -> {
            Set<String> orgs = scoped("companies", r).stream().map(c -> s(c, "org_id")).collect(Collectors.toSet());
            String role = r.get("userType"), skill = r.get("skillLevel"), name = r.get("userName");
            // Every filter is optional; skillLevel "3" also matches level "4".
            List<JsonObject> l = where("persons", p -> orgs.contains(s(p, "org_id")) && (role == null || role.equals(s(p, "role")))
                    && (skill == null || skill.equals(s(p, "skill_level")) || "3".equals(skill) && "4".equals(s(p, "skill_level")))
                    && (name == null || s(p, "user_name").contains(name)));
            return page(r, "pageNo", false, "returnList", map(l, this::person));
        });
        // One row per child area, counting practitioners of the companies in its subtree.
        routes.put("/v1/user/UserCountList.app", r -> areaRows(r, "returnList", (row, set) -> personCounts(row, where("companies", in(set)))));
        // One row per company, its own fields plus its practitioner counts.
        routes.put("/v1/user/UserCountByCompany.app", r -> page(r, "page", false, "returnList",
                map(scoped("companies", r), c -> personCounts(company(c), Collections.singletonList(c)))));
        // Looked up by user_id from searchuserId; an unknown one answers INFO 1.
        routes.put("/v1/user/UserInfo.app", r -> row("userInfo", person(need(find("persons", "user_id", r.need("searchuserId")), 1))));

        // storehouses
        routes.put("/v1/storehouse/StorehouseCountList.app", r -> areaRows(r, "returnList",
                (row, set) -> put(row, "storehouseCount", where("storehouses", in(set)).size())));
        // Pages here count from 0, unlike most other lists, which count from 1.
        routes.put("/v1/storehouse/StorehouseCountByCompany.app", r ->
                page(r, "page", true, "returnList", map(scoped("companies", r), this::company)));
        // storehouseName, if given, narrows by substring.
        routes.put("/v1/storehouse/StorehouseList.app", r -> page(r, "pageNo", false, "returnList",
                map(named(scoped("storehouses", r), "storehouse_name", r.get("storehouseName")), this::store)));
        // Found by exact name, not by id; an unknown name answers INFO 20.
        routes.put("/v1/storehouse/InfoStorehouse.app", r -> row("storehouseInfo",
                store(need(find("storehouses", "storehouse_name", r.need("storehouseName")), 20))));

        // projects and blasting tasks
        routes.put("/v1/project/ProjectCountList.app", r -> areaRows(r, "returnList",
                (row, set) -> put(row, "projectCount", where("projects", in(set)).size())));
        // Pages count from 0 here as well, and rows are plain company rows.
        routes.put("/v1/project/ProjectCountByCompany.app", r -> page(r, "page", true, "returnList", map(scoped("companies", r), this::company)));
        routes.put("/v1/project/InfoBaseProjectList.app", r -> page(r, "pageNo", false, "returnList",
                map(named(scoped("projects", r), "project_name", r.get("projectName")), this::project)));
        // An unknown project answers INFO 18.
        routes.put("/v1/project/ProjectInfo.app", r -> row("projectInfo", project(need(find("projects", "project_id", r.need("projectId")), 18))));
        routes.put("/v1/project/BlastingTaskBaseInfoList.app", r -> {
            String id = r.need("projectId");
            // The project's tasks, by latest gmt_start first.
            return page(r, "pageNo", false, "returnList", map(newest(where("tasks", t -> s(t, "project_id").equals(id)), "gmt_start"), this::task));
        });
        routes.put("/v1/project/BlastingTaskInfo.app", r -> {
            JsonObject t = need(find("tasks", "blasting_task_id", r.need("blastingTaskId")), 6);
            // images are sent as stored.
            JsonObject out = row("balsetingTaskInfo", task(t), "imageList", list(t, "images"));
            // The remark goes out both inside the task and at the top level.
            if (t.has("remark")) out.add("blastingtaskRemark", t.get("remark"));
            return out;
        });

        // companies
        routes.put("/v1/compnay/CompnayCountList.app", r -> areaRows(r, "returnList",
                (row, set) -> put(row, "companyCount", where("companies", in(set)).size())));
        routes.put("/v1/compnay/InfoCompanyList.app", r -> page(r, "pageNo", false, "returnList",
                map(named(scoped("companies", r), "company_name", r.get("companyName")), this::company)));
        routes.put("/v1/compnay/InfoCompany.app", r -> {
            JsonObject c = need(find("companies", "org_id", r.need("orgId")), 4), out = company(c);
            // These four fields are sent as numbers in place of text, so a stored value that is
            // not a number answers INFO 99.
            for (String k : "org_id,company_type,company_level,blasting_qualification_timeout".split(",")) out.add(k, integer(s(c, k)));
            return row("infoCompany", out);
        });

        // operations feed and blast-task review
        routes.put("/v1/police/OperatingCountList.app", r -> areaRows(r, "returnList",
                (row, set) -> put(row, "operatingCount", where("news", in(set)).size())));
        routes.put("/v1/police/GetInfoOperatingList.app", r -> {
            Set<String> scope = r.scope();
            String type = r.get("searchType");
            // searchType, if given, keeps only feed rows of that type.
            return page(r, "page", false, "rows",
                    map(newest(where("news", n -> scope.contains(s(n, "areaId")) && (type == null || type.equals(s(n, "type")))),
                            "actual_time"), this::news));
        });
        routes.put("/v1/police/GetProjectAndTaskDetailsList.app", r -> {
            JsonObject pj = need(find("projects", "project_id", r.need("project_id")), 18);
            JsonObject t = need(find("tasks", "blasting_task_id", r.need("blasting_task_id")), 6);
            // The two ids are looked up on their own; the task need not belong to the project.
            return row("projectInfo", project(pj), "balsetingTaskInfo", task(t), "returnWarehouseTime", s(t, "returnTime"));
        });
        routes.put("/v1/police/GetTransportTaskDetial.app", r -> row("transportTaskInfo",
                need(find("transportTasks", "transport_task_id", r.need("blastingTaskId")), 6)));
        routes.put("/v1/police/HandleBlastTask.app", r -> {
            JsonObject t = need(find("tasks", "blasting_task_id", r.need("blastingTaskId")), 6);
            String pass = r.need("handel_type");
            // Only a task in state "7" can be reviewed; any other answers INFO 23.
            if (!"7".equals(s(t, "state"))) throw new Fail(23);
            // handel_type "0" moves the task to state "1"; any other value to "8".
            t.addProperty("state", "0".equals(pass) ? "1" : "8");
            t.add("review", review(r));
            return null;
        });

        // alarms
        routes.put("/v1/police/GetAlarmList.app", r -> {
            String project = r.get("projectId"), task = r.get("blastingTaskId"), state = r.get("handleState");
            Set<String> scope = r.scope();
            // projectId wins over blastingTaskId, and either one makes the scope and handleState
            // filters unused; only without both do the alarm's owner area and state count.
            List<JsonObject> l = where("alarms", a -> project != null ? project.equals(s(a, "project_id"))
                    : task != null ? task.equals(s(a, "blasting_task_id"))
                    : scope.contains(s(owner(a), "areaId")) && (state == null || state.equals(state(a))));
            return page(r, "page", false, "returnList", map(newest(l, "time"), BlastServer::alarm));
        });
        routes.put("/v1/police/NewGetAlarmList.app", r -> {
            String company = r.get("companyId"), state = r.get("state");
            Set<String> scope = r.scope();
            // Both filters go through the alarm's owner, and the state filter reads the parameter
            // state rather than handleState.
            List<JsonObject> l = where("alarms", a -> scope.contains(s(owner(a), "areaId"))
                    && (company == null || company.equals(s(owner(a), "org_id"))) && (state == null || state.equals(state(a))));
            return page(r, "page", false, "returnList", map(newest(l, "time"), BlastServer::alarm));
        });
        routes.put("/v1/police/HandleAlarm.app", r -> {
            JsonObject a = need(find("alarms", "alarm_id", r.need("alarmId")), 16);
            // An alarm already handled answers INFO 17; an unknown one 16.
            if ("0".equals(state(a))) throw new Fail(17);
            a.addProperty("handled", true);
            // Both the handled flag and the message are stored, so GetAlarmDetailsById returns
            // this message as alarmMes.
            a.addProperty("handleMessage", r.p.getOrDefault("handleMessage", ""));
            a.add("review", review(r));
            return null;
        });
        routes.put("/v1/alarm/AlarmCountList.app", r -> areaRows(r, "alarmList",
                (row, set) -> alarmCounts(row, where("alarms", a -> set.contains(s(owner(a), "areaId"))))));
        routes.put("/v1/alarm/AlarmCountListByCompany.app", r -> page(r, "page", false, "alarmList", map(scoped("companies", r),
                c -> alarmCounts(company(c), where("alarms", a -> s(owner(a), "org_id").equals(s(c, "org_id")))))));
        routes.put("/v1/alarm/GetAlarmDetailsById.app", r -> {
            JsonObject a = need(find("alarms", "alarm_id", r.need("alarmId")), 16);
            JsonObject out = row("alarmMes", s(a, "handleMessage"));
            // Types "2" and "4" are answered with storehouse details, all others with project and
            // task; the owner is still chosen by storehouse_id, not by type.
            if ("2".equals(s(a, "alarm_type")) || "4".equals(s(a, "alarm_type"))) {
                JsonObject st = owner(a);
                out.add("storehouseDetails", store(st));
                // zyList holds the stock of type "0", lgList that of type "1", each as name and
                // amount.
                for (String[] k : new String[][]{{"zyList", "0"}, {"lgList", "1"}}) {
                    JsonArray l = new JsonArray();
                    for (JsonElement e : list(st, "stock")) {
                        JsonObject m = e.getAsJsonObject();
                        if (k[1].equals(s(m, "type"))) l.add(row("bName", s(m, "name"), "bAmount", s(m, "amount")));
                    }
                    out.add(k[0], l);
                }
            } else {
                JsonObject t = find("tasks", "blasting_task_id", s(a, "blasting_task_id"));
                out.add("projectInfo", project(owner(a)));
                out.add("balsetingTaskInfo", task(t));
                // "-1" when the task has no return time.
                out.addProperty("returnBackTime", s(t, "returnTime").isEmpty() ? "-1" : s(t, "returnTime"));
            }
            return out;
        });

        // inspections
        routes.put("/v1/inspection/GetCompanysForSelect.app", r -> row("companys", arr(map(scoped("companies", r), this::company))));
        routes.put("/v1/inspection/GetStorehousesForSelect.app", r -> row("storehouses",
                arr(map(scoped("storehouses", r), o -> obj(o, "storehouse_id,storehouse_name")))));
        routes.put("/v1/inspection/GetProjectsForSelect.app", r -> row("projects",
                arr(map(scoped("projects", r), o -> obj(o, "project_id,project_name")))));
        routes.put("/v1/inspection/InsertStorehouseRecord.app", r -> {
            JsonObject st = need(find("storehouses", "storehouse_id", r.need("storehouse_id")), 20);
            JsonObject rec = row("storehouse_id", s(st, "storehouse_id"), "otherrecord", r.p.get("otherrecord"),
                    "user_id", s(r.user, "UserId"), "gmt_create", now());
            // Every storehouse record key is required, so a missing one answers INFO 6 before
            // anything is stored.
            for (String k : STORE_RECORD_KEYS.split(",")) rec.addProperty(k, r.need(k));
            db.getAsJsonArray("storeInspections").add(rec);
            return null;
        });
        routes.put("/v1/inspection/InsertProjectRecord.app", r -> {
            JsonObject pj = need(find("projects", "project_id", r.need("projectId")), 18);
            JsonArray all = db.getAsJsonArray("projectInspections");
            // Ids count from the table's size: with three records the new id is "pi4".
            JsonObject rec = row("projectRecord_id", "pi" + (all.size() + 1), "project_id", s(pj, "project_id"),
                    "otherrecord", r.p.get("otherrecord"), "user_id", s(r.user, "UserId"), "gmt_create", now());
            // As for storehouses, every project record key is required before the record is added.
            for (String k : PROJECT_RECORD_KEYS.split(",")) rec.addProperty(k, r.need(k));
            all.add(rec);
            return null;
        });
        routes.put("/v1/inspection/GetInspectionCount.app", r -> areaRows(r, "inspectionCount",
                (row, set) -> checkCounts(row, where("storehouses", in(set)), where("projects", in(set)),
                        "sCheckNum,sUncheckNum,pCheckNum,pUncheckNum")));
        routes.put("/v1/inspection/GetInspectionCountOfCompany.app", r -> row("inspectionCountOfCompany", arr(map(scoped("companies", r),
                c -> checkCounts(company(c), where("storehouses", o -> s(o, "org_id").equals(s(c, "org_id"))),
                        where("projects", o -> s(o, "org_id").equals(s(c, "org_id"))), "scheckNum,sUnCheckNum,pcheckNum,pUnCheckNum")))));
        routes.put("/v1/inspection/GetStorehouseInspectionDetails.app", r ->
                inspections(r, "storeInspections", "storehouses", "storehouse_id", "storehouseId", this::storeInspection));
        routes.put("/v1/inspection/GetProjectInspectionDetails.app", r ->
                inspections(r, "projectInspections", "projects", "project_id", "projectId", this::projectInspection));

        // reviews and police stations
        routes.put("/v1/review/ReviewCountList.app", r -> areaRows(r, "alarmList", (row, set) -> {
            // Projects, storehouses and companies of the subtree are pooled, each with status "1"
            // counting as waiting and every other as reviewed.
            List<JsonObject> l = where("projects", in(set));
            l.addAll(where("storehouses", in(set)));
            l.addAll(where("companies", in(set)));
            long waiting = l.stream().filter(o -> "1".equals(s(o, "status"))).count();
            put(row, "reviewCount", l.size() - waiting, "untreatedreviewCount", waiting);
        }));
        // Waiting or reviewed projects, shown as full project rows.
        routes.put("/v1/review/GetReviewProjectList.app", r -> reviewList(r, "projects", "projects", this::project));
        routes.put("/v1/review/GetReviewStorehouseList.app", r -> reviewList(r, "storehouses", "storehouses", this::store));
        routes.put("/v1/review/GetReviewCompanyList.app", r -> reviewList(r, "companies", "companyList", this::company));
        routes.put("/v1/review/VerifyProject.app", r ->
                verify(r, need(find("projects", "project_id", r.need("projectId")), 18), 19, "unitIds"));
        routes.put("/v1/review/VerifyStorehouse.app", r ->
                verify(r, need(find("storehouses", "storehouse_id", r.need("storehouseId")), 20), 21, "unitId"));
        routes.put("/v1/review/VerifyCompany.app", r -> {
            JsonObject c = need(find("companies", "org_id", r.need("orgId")), 4);
            // Unlike projects and storehouses, a company takes any status at any time, waiting or
            // not.
            c.addProperty("status", r.need("status"));
            c.add("review", review(r));
            return null;
        });
        routes.put("/v1/policestation/PolicestationList.app", r -> row("returnList",
                arr(map(where("policeStations", in(r.scope())), o -> obj(o, "unitId,unitName")))));
    }
}
