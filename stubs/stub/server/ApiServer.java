/*
 * Stand-in for every server the app talks to, in one local HTTP server (JDK com.sun.net.httpserver
 * + Gson). It loads a JSON data file (see sample-data.json) and keeps what the app sends in memory.
 *
 * All hosts the app names are pointed at this server, so it routes by path alone:
 *   /api/v1/{app}/android/version/{v}/updaterule  version service (api.example / dev-api.example)
 *   POST /user                       feedback collector (feedback.example and feedback-collector.example:
 *                                    one service, one path)
 *   /register /unregister /subscribe/{ch} /unsubscribe/{ch}   push server (service.example)
 *   /sign, /sign/done, /fauth/verify web sign-in page (my.autoportal.example / my.portal.example)
 *   /store/apps/details              store page with the app's rating (play.google.com)
 *   /comments/{threadId}             comments page of a review or update thread
 *   /review/{id}                     the review's web page (the url field of a review)
 *   /photos/{id}                     photos: uploaded ones, else a plain placeholder image
 *   anything else                    the reviews API (ReviewsApi), after an optional prefix such as /v1.2/ or
 *                                    /api/v1.1/ is dropped: GET /v1.2/user/ (api.portal), /v1.2/bulls/dictionary
 *                                    (api.classifieds), reviews/... (the API base of the app's methods).
 * The user info call (GET /v1.2/user/) and the feedback call (POST /user) differ by the version prefix.
 *
 * Data file (one JSON object; every key optional): firm [{id,title,slug?,foreign?}], model [{id,firmId,title}],
 * region [{id,title}], city [{id,title,titlePP,regionId,isRegionCapital}] (the bulls dictionary, as served),
 * dictionaryVersion (its Last-Modified), constants (the reviews/constants object: wheel_types, fuel_types, ...
 * of {id,title_ru,ru_short,ru_full}), users [{id,norlaviaId,username,login,password,email,phones,token,ring}],
 * reviews [Review as the app parses it, with firmId/modelId instead of firm/model allowed, regionId, cityId,
 * rating.details [{mark,count}] and updates [Update]], shortReviews [ShortReview], generations
 * [{id,modelId,number,restylingNumber,frameType,wheel,yearStart,yearEnd,title}], adverts [{modelId,firmId?,year,
 * regionId}], comments {threadId: [{author,date,text}]}, versions {appName: {latest,mode,text}},
 * store {ratingValue,ratingCount}, subscriptionLimit.
 *
 * Start in-process: ApiServer s = ApiServer.start(0, json); s.url(); s.stop();
 * or from a shell: java stub.server.ApiServer <data.json> [port].
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ApiServer {

    private final HttpServer http;
    private final ReviewsApi api;
    /** Push registrations by device token: the user token they were made with and their channels. */
    private final Map<String, String> pushUsers = new HashMap<>();
    private final Map<String, Set<String>> pushChannels = new HashMap<>();
    /** Feedback messages received, each as its form fields (images counted in "images"). */
    public final List<Map<String, String>> feedback = new ArrayList<>();

    private ApiServer(int port, String json) throws IOException {
        api = new ReviewsApi(JsonParser.parseString(json).getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port, String json) throws IOException {
        return new ApiServer(port, json);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL without a trailing slash, e.g. http://127.0.0.1:8080. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: ApiServer <data.json> [port]");
            System.exit(2);
        }
        String json = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        ApiServer server = start(args.length > 1 ? Integer.parseInt(args[1]) : 8080, json);
        System.out.println("API stand-in listening on " + server.url());
    }

    // ---------------------------------------------------------------- request plumbing

    /** One parsed request: query and form fields merged (names without "[]"), headers, uploaded files. */
    static final class Req {
        String method, path;
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        HttpExchange ex;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        List<String> list(String name) {
            List<String> l = params.get(name);
            return l == null ? Collections.emptyList() : l;
        }

        String str(String name) {
            List<String> l = list(name);
            return l.isEmpty() ? null : l.get(0);
        }

        void add(String name, String value) {
            if (name.endsWith("[]")) {
                name = name.substring(0, name.length() - 2);
            }
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** A reply: status, content type, body and extra headers. */
    static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Resp(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        Resp header(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            return this;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = parse(ex);
            synchronized (api) {
                resp = route(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp = new Resp(500, "application/json", "{\"success\":false,\"code\":500,\"message\":\"" + e + "\"}");
        }
        byte[] body = resp.body;
        if (resp.type.startsWith("application/json")) {
            // Photo and review URLs are kept relative ("/photos/...", "/review/..."); this host serves them.
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "\"http://" + (host != null ? host : "127.0.0.1:" + port());
            body = new String(body, StandardCharsets.UTF_8).replace("\"/photos/", base + "/photos/")
                    .replace("\"/review/", base + "/review/").getBytes(StandardCharsets.UTF_8);
        }
        resp.headers.forEach((k, v) -> ex.getResponseHeaders().put(k, v));
        ex.getResponseHeaders().set("Content-Type", resp.type);
        boolean empty = body.length == 0 || resp.status == 304 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        parseForm(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(r, body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0) {
            parseForm(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(Req r, String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            r.add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Splits a multipart/form-data body; ISO-8859-1 keeps one char per byte, so files stay intact. */
    private static void parseMultipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name.group(1), bytes);
            } else {
                r.add(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static Resp json(int status, JsonElement body) {
        return new Resp(status, "application/json; charset=utf-8", body.toString());
    }

    static Resp html(int status, String title, String body) {
        return new Resp(status, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- routing

    private Resp route(Req r) {
        String p = r.path;
        Matcher m;
        if ((m = Pattern.compile("/api/v1/([^/]+)/android/version/([^/]+)/updaterule/?").matcher(p)).matches()) {
            return version(m.group(1), decode(m.group(2)));
        }
        if (p.equals("/user") && r.method.equals("POST")) {
            return feedback(r);
        }
        if ((m = Pattern.compile("/(register|unregister|subscribe|unsubscribe)(?:/([^/]*))?/?").matcher(p)).matches()) {
            return push(r, m.group(1), m.group(2) == null ? r.str("channel") : decode(m.group(2)));
        }
        if (p.equals("/sign") || p.equals("/fauth/verify")) {
            return r.method.equals("POST") ? signIn(r) : signInForm(r, null);
        }
        if (p.equals("/sign/done")) {
            return new Resp(302, "text/plain", "").header("Location", returnUrl(r));
        }
        if (p.equals("/store/apps/details")) {
            return storePage(r);
        }
        if ((m = Pattern.compile("/comments/(\\d+)/?").matcher(p)).matches()) {
            return comments(Integer.parseInt(m.group(1)));
        }
        if ((m = Pattern.compile("/review/(\\d+)/?").matcher(p)).matches()) {
            JsonObject rv;
            try {
                rv = api.review(Integer.parseInt(m.group(1)));
            } catch (ReviewsApi.Fail e) {
                return html(404, "Review", "<p>Review not found.</p>");
            }
            return html(200, "Review", "<h1>" + esc(ReviewsApi.str(rv.getAsJsonObject("firm"), "name")) + " "
                    + esc(ReviewsApi.str(rv.getAsJsonObject("model"), "name")) + "</h1><p>" + esc(ReviewsApi.str(rv, "text")) + "</p>");
        }
        if ((m = Pattern.compile("/photos/(\\d+)(?:\\.\\w+)?").matcher(p)).matches()) {
            return photo(Integer.parseInt(m.group(1)));
        }
        String path = p.replaceFirst("^/+(api/)?(v\\d+(\\.\\d+)*/)?", "").replaceAll("/+$", "");
        return api.handle(r, path);
    }

    // ---------------------------------------------------------------- version service

    private Resp version(String app, String version) {
        JsonObject v = ReviewsApi.obj(ReviewsApi.obj(api.data, "versions"), app);
        JsonObject res = new JsonObject();
        if (v == null) {
            res.addProperty("status", "error");
            res.addProperty("message", "Unknown application");
            return json(404, res);
        }
        JsonObject data = new JsonObject();
        boolean update = compareVersions(version, v.get("latest").getAsString()) < 0;
        data.addProperty("update_available", update);
        if (update) {
            JsonObject rule = new JsonObject();
            JsonObject last = new JsonObject();
            rule.addProperty("update_mode", v.has("mode") ? v.get("mode").getAsString() : "U");
            last.addProperty("update_text", v.has("text") ? v.get("text").getAsString() : "");
            last.addProperty("version", v.get("latest").getAsString());
            rule.add("last_version", last);
            data.add("rule", rule);
        }
        res.addProperty("status", "success");
        res.add("data", data);
        return json(200, res);
    }

    /** Compares dotted versions by their numbers: "1.10" is above "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- feedback collector

    private Resp feedback(Req r) {
        JsonObject res = new JsonObject();
        if (r.str("message") == null || r.str("message").trim().isEmpty()) {
            res.addProperty("result", "error");
            res.addProperty("message", "message is required");
            return json(400, res);
        }
        Map<String, String> entry = new LinkedHashMap<>();
        r.params.forEach((k, v) -> entry.put(k, String.join(",", v)));
        entry.put("images", String.valueOf(r.files.size()));
        feedback.add(entry);
        res.addProperty("result", "ok");
        res.addProperty("id", feedback.size());
        return json(200, res);
    }

    // ---------------------------------------------------------------- push server

    private Resp push(Req r, String call, String channel) {
        String token = r.str("device_token");
        JsonObject res = new JsonObject();
        if (token == null || token.isEmpty()) {
            res.addProperty("result", "error");
            res.addProperty("message", "device_token is required");
            return json(400, res);
        }
        String userToken = r.str("user_auth");
        if (userToken != null && api.userByToken(userToken) == null) {
            res.addProperty("result", "error");
            res.addProperty("message", "Unauthorized");
            return json(401, res);
        }
        Set<String> given = new LinkedHashSet<>();
        if (channel != null) {
            for (String c : channel.split(",")) {
                if (!c.trim().isEmpty()) {
                    given.add(c.trim());
                }
            }
        }
        boolean purge = "1".equals(r.str("purge_channels"));
        if (call.equals("register")) {
            pushUsers.put(token, userToken);
            Set<String> channels = pushChannels.computeIfAbsent(token, k -> new LinkedHashSet<>());
            if (purge) {
                channels.clear();
            }
            channels.addAll(given);
        } else if (!pushChannels.containsKey(token)) {
            res.addProperty("result", "error");
            res.addProperty("message", "Device is not registered");
            return json(404, res);
        } else if (call.equals("unregister")) {
            pushChannels.remove(token);
            pushUsers.remove(token);
        } else if (call.equals("subscribe")) {
            if (purge) {
                pushChannels.get(token).clear();
            }
            pushChannels.get(token).addAll(given);
        } else {
            pushChannels.get(token).removeAll(given);
        }
        res.addProperty("result", "ok");
        JsonArray channels = new JsonArray();
        pushChannels.getOrDefault(token, Collections.emptySet()).forEach(channels::add);
        res.add("channels", channels);
        return json(200, res);
    }

    /** The push token saved with PUT reviews/token for a device id (null when none). */
    public String savedPushToken(String deviceId) {
        synchronized (api) {
            return api.pushTokens.get(deviceId);
        }
    }

    /** Channels a device token is registered for (empty when not registered). */
    public Set<String> pushChannels(String deviceToken) {
        synchronized (api) {
            return new LinkedHashSet<>(pushChannels.getOrDefault(deviceToken, Collections.emptySet()));
        }
    }

    // ---------------------------------------------------------------- web sign-in

    private static String returnUrl(Req r) {
        String ret = r.str("return");
        return ret == null || ret.isEmpty() ? "app://autoportal-auto/auth_result" : ret;
    }

    private Resp signInForm(Req r, String error) {
        return html(200, "Sign in", "<h1>Sign in</h1>"
                + (error == null ? "" : "<p class=\"error\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"/sign\">"
                + "<input type=\"hidden\" name=\"return\" value=\"" + esc(returnUrl(r)) + "\">"
                + "<p><label>Login or e-mail <input name=\"login\"></label></p>"
                + "<p><label>Password <input type=\"password\" name=\"password\"></label></p>"
                + "<p><button type=\"submit\">Sign in</button></p></form>");
    }

    /**
     * Checks login (or e-mail) and password against the data's users. On success it sets the cookies the
     * app's web sign-in collects (boobs = the user's token, ring = the user's secret, pony = a session id)
     * and redirects through /sign/done to the return URL.
     */
    private Resp signIn(Req r) {
        String login = r.str("login"), password = r.str("password");
        for (JsonObject u : api.users) {
            boolean match = login != null && (login.equals(ReviewsApi.str(u, "login")) || login.equals(ReviewsApi.str(u, "email")));
            if (match && password != null && password.equals(ReviewsApi.str(u, "password"))) {
                String cookie = "; Path=/";
                return new Resp(302, "text/plain", "")
                        .header("Set-Cookie", "boobs=" + ReviewsApi.str(u, "token") + cookie)
                        .header("Set-Cookie", "ring=" + ReviewsApi.str(u, "ring") + cookie)
                        .header("Set-Cookie", "pony=" + UUID.randomUUID().toString().replace("-", "") + cookie)
                        .header("Location", "/sign/done?return=" + enc(returnUrl(r)));
            }
        }
        return signInForm(r, "Wrong login or password");
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- store page, comments, photos

    /** The store's app page, reduced to the two meta tags the settings screen reads. */
    private Resp storePage(Req r) {
        JsonObject store = ReviewsApi.obj(api.data, "store");
        if (r.str("id") == null || store == null) {
            return html(404, "Not found", "<p>We're sorry, the requested URL was not found on this server.</p>");
        }
        return html(200, "App details", "<div itemscope>"
                + "<meta itemprop=\"ratingValue\" content=\"" + store.get("ratingValue").getAsString() + "\">"
                + "<meta itemprop=\"ratingCount\" content=\"" + store.get("ratingCount").getAsString() + "\">"
                + "<h1>" + esc(r.str("id")) + "</h1><p>Rating " + store.get("ratingValue").getAsString()
                + " from " + store.get("ratingCount").getAsString() + " ratings</p></div>");
    }

    private Resp comments(int threadId) {
        JsonObject all = ReviewsApi.obj(api.data, "comments");
        if (threadId == 0) {
            return html(404, "Comments", "<p>No such thread.</p>");
        }
        StringBuilder b = new StringBuilder("<h1>Comments</h1>");
        JsonArray list = all != null && all.has(String.valueOf(threadId)) ? all.getAsJsonArray(String.valueOf(threadId)) : new JsonArray();
        if (list.size() == 0) {
            b.append("<p>No comments yet.</p>");
        }
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            b.append("<div class=\"comment\"><b>").append(esc(ReviewsApi.str(c, "author"))).append("</b> <i>")
                    .append(esc(ReviewsApi.str(c, "date"))).append("</i><p>").append(esc(ReviewsApi.str(c, "text")))
                    .append("</p></div>");
        }
        return html(200, "Comments", b.toString());
    }

    private Resp photo(int id) {
        byte[] bytes = api.media.get(id);
        if (bytes != null) {
            return new Resp(200, "image/jpeg", bytes);
        }
        // A photo named by the data file: a plain grey-blue placeholder, its shade taken from the id.
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int shade = 80 + (id * 37) % 120;
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(shade, shade + 20, 200));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Resp(200, "image/png", out.toByteArray());
    }
}
