/*
 * Stands in for the web hosts the app calls, which can't be had here: Instagram's web host
 * (www.instagram.com: a post by shortcode, the login page) and API host (i.instagram.com: reels tray,
 * timeline, user search, a user's full detail info), Facebook's video pages (www./m.facebook.com),
 * the media hosts (scontent.cdninstagram.com, video.xx.fbcdn.net) and the ad-settings host
 * (ads.example.com). One small HTTPS server; every answer is computed from a data folder:
 *
 *   users/<username>.json    {"pk": 1001, "full_name": "Ann Lee", "password": "pw"}
 *                            (optional "profile_pic_url"; default https://scontent.cdninstagram.com/<username>.jpg)
 *   posts/<shortcode>.json   {"id": 3001, "user": "ann", "taken_at": 1700000000,
 *                             "media": [{"image": "https://...jpg"}, {"image": "https://...jpg", "video": "https://...mp4"}]}
 *   stories/<shortcode>.json the same shape, one media each
 *   facebook/<videoId>.json  {"video": "https://video.xx.fbcdn.net/<videoId>.mp4"}
 *   files/<host>/<path>      served as they are (media files, https://ads.example.com/adsettings.json)
 *
 * Answers, newest first (taken_at, then id), pages of PAGE items, the cursor (max_id, next_max_id) being the
 * last item's "id", which is the entry's id (a sidecar's child i: id * 100 + i + 1):
 *   www.instagram.com/p/<code>/?__a=1 (also /reel/, /tv/, without the slash) graphql.shortcode_media of a post or story
 *   www.instagram.com/accounts/login/  GET: the form and a csrftoken cookie; POST username, password of a
 *                                      user: sessionid, csrftoken and ds_user_id cookies
 *   i.instagram.com/api/v1/feed/reels_tray/               tray: a reel per user with stories
 *   i.instagram.com/api/v1/feed/timeline/?max_id=         every post, paged
 *   i.instagram.com/api/v1/users/search?q=                users whose username or full name holds q
 *   i.instagram.com/api/v1/users/<pk>/full_detail_info?max_id=  user_detail, the user's posts paged (feed), reel_feed
 *   www./m.facebook.com/...videos/<id>, /watch/?v=<id>, /reel/<id>   a page with <meta property="og:video">
 * Anything else, or a name, cursor or file not in the folder: 404.
 *
 * Start by hand: java -cp target/classes:<gson jar> stubserver.ReplacementServer <data folder> [key store] [port]
 * (key store: PKCS12, password "changeit", default target/stubserver/server.p12; port default 443).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ReplacementServer {
    public static final int PAGE = 5;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Pattern POST = Pattern.compile("/(?:p|reel|tv)/([^/]+)/?");
    private static final Pattern DETAIL = Pattern.compile("/api/v1/users/(\\d+)/full_detail_info/?");
    private static final Pattern FB_VIDEO = Pattern.compile("(?:videos/|v=|reel/)(\\d+)");

    private final File data;
    private HttpsServer server;

    public ReplacementServer(File data) {
        this.data = data;
    }

    public static void main(String[] args) throws Exception {
        new ReplacementServer(new File(args[0])).start(new File(args.length > 1 ? args[1] : "target/stubserver/server.p12"),
                "changeit".toCharArray(), args.length > 2 ? Integer.parseInt(args[2]) : 443);
    }

    /** Listens on the loopback address; throws java.net.BindException while the port is taken. */
    public void start(File keyStore, char[] password, int port) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "replacement-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            Object answer = answer(exchange, host, exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
            if (answer instanceof JsonElement) {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof String) {
                send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof File) {
                sendFile(exchange, (File) answer);
            } else {
                send(exchange, 404, "application/json; charset=utf-8", "{\n  \"message\": \"not found\",\n  \"status\": \"fail\"\n}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** A JsonElement, an HTML String, a File, or null for 404. */
    private Object answer(HttpExchange exchange, String host, String path, Map<String, String> query) throws IOException {
        Matcher m;
        // No request here checks the sessionid or csrftoken cookie, or any header but Host, so
        // feed, tray, search and detail answers all come without a login, while the real API host
        // needs a logged-in session for them.
        if (host.equals("i.instagram.com")) {
            if (path.equals("/api/v1/feed/reels_tray/")) return tray();
            if (path.equals("/api/v1/feed/timeline/")) return page(entries("posts", null), query.get("max_id"));
            if (path.equals("/api/v1/users/search")) return search(query.getOrDefault("q", ""));
            if ((m = DETAIL.matcher(path)).matches()) return fullDetail(Long.parseLong(m.group(1)), query.get("max_id"));
        } else if (host.equals("www.instagram.com") || host.equals("instagram.com")) {
            if (path.equals("/accounts/login/")) return login(exchange);
            if ((m = POST.matcher(path)).matches()) return shortcodeMedia(m.group(1));
        } else if (host.endsWith("facebook.com") && (m = FB_VIDEO.matcher(exchange.getRequestURI().toString())).find()) {
            JsonObject video = read(new File(data, "facebook/" + m.group(1) + ".json"));
            if (video != null) {
                return "<html><head><meta property=\"og:video\" content=\"" + video.get("video").getAsString() + "\"></head><body></body></html>";
            }
        }
        File file = new File(data, "files/" + host + path);
        return !path.contains("..") && file.isFile() ? file : null;
    }

    private JsonElement tray() throws IOException {
        Map<String, JsonArray> reels = new LinkedHashMap<>();
        for (JsonObject story : entries("stories", null)) {
            reels.computeIfAbsent(story.get("user").getAsString(), k -> new JsonArray()).add(item(story));
        }
        JsonArray tray = new JsonArray();
        for (Map.Entry<String, JsonArray> reel : reels.entrySet()) {
            JsonObject entry = new JsonObject();
            JsonObject user = user(reel.getKey());
            entry.add("id", user.get("pk"));
            entry.add("latest_reel_media", reel.getValue().get(0).getAsJsonObject().get("taken_at"));
            entry.add("user", user);
            entry.add("items", reel.getValue());
            tray.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("tray", tray);
        answer.addProperty("status", "ok");
        return answer;
    }

    private JsonElement search(String q) throws IOException {
        JsonArray users = new JsonArray();
        for (File file : list("users")) {
            JsonObject user = user(file.getName().replaceFirst("\\.json$", ""));
            String text = (user.get("username").getAsString() + " " + user.get("full_name").getAsString()).toLowerCase(Locale.ROOT);
            if (text.contains(q.toLowerCase(Locale.ROOT))) {
                JsonObject friendship = new JsonObject();
                // The friendship status is always following false, whoever asks, where the real
                // search reports whether the logged-in user follows each result.
                friendship.addProperty("following", false);
                user.add("friendship_status", friendship);
                users.add(user);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("num_results", users.size());
        answer.add("users", users);
        answer.addProperty("status", "ok");
        return answer;
    }

    private JsonElement fullDetail(long pk, String maxId) throws IOException {
        for (File file : list("users")) {
            String username = file.getName().replaceFirst("\\.json$", "");
            JsonObject user = user(username);
            if (user.get("pk").getAsLong() != pk) continue;
            JsonObject feed = page(entries("posts", username), maxId);
            if (feed == null) return null;
            JsonObject reel = new JsonObject();
            reel.addProperty("id", pk);
            reel.add("user", user(username));
            JsonArray stories = new JsonArray();
            for (JsonObject story : entries("stories", username)) stories.add(item(story));
            reel.add("items", stories);
            // The HD picture is the same URL as profile_pic_url here, while the real detail gives
            // a separate, larger picture with its own width and height.
            JsonObject hd = new JsonObject();
            hd.add("url", user.get("profile_pic_url"));
            user.add("hd_profile_pic_url_info", hd);
            JsonObject detail = new JsonObject();
            detail.add("user", user);
            JsonObject answer = new JsonObject();
            answer.add("user_detail", detail);
            answer.add("feed", feed);
            answer.add("reel_feed", reel);
            answer.addProperty("status", "ok");
            return answer;
        }
        return null;
    }

    /** The page after the item whose id is maxId (the first page when it is empty); null for an unknown cursor. */
    private JsonObject page(List<JsonObject> entries, String maxId) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject entry : entries) items.add(item(entry));
        int start = 0;
        if (maxId != null && !maxId.isEmpty()) {
            while (start < items.size() && !items.get(start).get("id").getAsString().equals(maxId)) start++;
            if (start++ == items.size()) return null;
        }
        int end = Math.min(start + PAGE, items.size());
        JsonArray page = new JsonArray();
        for (JsonObject item : items.subList(start, end)) page.add(item);
        JsonObject answer = new JsonObject();
        answer.add("items", page);
        answer.addProperty("num_results", page.size());
        answer.addProperty("more_available", end < items.size());
        if (end < items.size()) answer.add("next_max_id", items.get(end - 1).get("id"));
        answer.addProperty("status", "ok");
        return answer;
    }

    /** A post or story as the API host gives it: pk, id, code, media_type, image_versions2, video_versions, carousel_media, user. */
    private JsonObject item(JsonObject entry) throws IOException {
        JsonArray media = entry.getAsJsonArray("media");
        JsonObject user = user(entry.get("user").getAsString());
        JsonObject item = version(media.get(0).getAsJsonObject());
        long pk = entry.get("id").getAsLong();
        item.addProperty("pk", pk);
        item.addProperty("id", String.valueOf(pk));
        item.addProperty("code", entry.get("code").getAsString());
        item.add("taken_at", entry.get("taken_at"));
        item.add("user", user);
        if (media.size() > 1) {
            item.addProperty("media_type", 8);
            JsonArray carousel = new JsonArray();
            for (JsonElement each : media) carousel.add(version(each.getAsJsonObject()));
            item.add("carousel_media", carousel);
        }
        return item;
    }

    private static JsonObject version(JsonObject media) {
        JsonObject item = new JsonObject();
        item.addProperty("media_type", media.has("video") ? 2 : 1);
        item.add("image_versions2", candidates(media.get("image")));
        if (media.has("video")) item.add("video_versions", candidates(media.get("video")).get("candidates"));
        return item;
    }

    private static JsonObject candidates(JsonElement url) {
        // Each list holds one candidate with only a url, while the real API gives several sizes,
        // each with its width and height.
        JsonObject candidate = new JsonObject();
        candidate.add("url", url);
        JsonArray list = new JsonArray();
        list.add(candidate);
        JsonObject versions = new JsonObject();
        versions.add("candidates", list);
        return versions;
    }

    private JsonElement shortcodeMedia(String code) throws IOException {
        JsonObject entry = read(new File(data, "posts/" + code + ".json"));
        if (entry == null) entry = read(new File(data, "stories/" + code + ".json"));
        if (entry == null) return null;
        JsonArray media = entry.getAsJsonArray("media");
        long pk = entry.get("id").getAsLong();
        JsonObject node = node(media.get(0).getAsJsonObject(), pk);
        node.addProperty("shortcode", code);
        node.addProperty("__typename", media.size() > 1 ? "GraphSidecar" : node.get("is_video").getAsBoolean() ? "GraphVideo" : "GraphImage");
        JsonObject owner = new JsonObject();
        JsonObject user = user(entry.get("user").getAsString());
        owner.addProperty("id", user.get("pk").getAsString());
        owner.add("username", user.get("username"));
        node.add("owner", owner);
        if (media.size() > 1) {
            JsonArray edges = new JsonArray();
            for (int i = 0; i < media.size(); i++) {
                JsonObject edge = new JsonObject();
                edge.add("node", node(media.get(i).getAsJsonObject(), pk * 100 + i + 1));
                edges.add(edge);
            }
            JsonObject children = new JsonObject();
            children.add("edges", edges);
            node.add("edge_sidecar_to_children", children);
        }
        JsonObject graphql = new JsonObject();
        graphql.add("shortcode_media", node);
        JsonObject answer = new JsonObject();
        answer.add("graphql", graphql);
        return answer;
    }

    private static JsonObject node(JsonObject media, long id) {
        JsonObject node = new JsonObject();
        node.addProperty("id", String.valueOf(id));
        node.addProperty("is_video", media.has("video"));
        if (media.has("video")) node.add("video_url", media.get("video"));
        node.add("display_url", media.get("image"));
        JsonObject resource = new JsonObject();
        resource.add("src", media.get("image"));
        JsonArray resources = new JsonArray();
        resources.add(resource);
        node.add("display_resources", resources);
        return node;
    }

    private String login(HttpExchange exchange) throws IOException {
        // A POST is taken without the X-CSRFToken header or a matching csrftoken cookie that the
        // real login asks for, and the token made here is never checked on any later request.
        String csrf = UUID.randomUUID().toString().replace("-", "");
        String cookie = "; Domain=.instagram.com; Path=/; Secure";
        exchange.getResponseHeaders().add("Set-Cookie", "csrftoken=" + csrf + cookie);
        String failed = "";
        if (exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String username = form.getOrDefault("username", "");
            JsonObject user = username.matches("[\\w.]+") ? read(new File(data, "users/" + username + ".json")) : null;
            if (user != null && user.has("password") && user.get("password").getAsString().equals(form.get("password"))) {
                long pk = user.get("pk").getAsLong();
                exchange.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + pk + cookie);
                exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + pk + "%3A" + csrf + cookie + "; HttpOnly");
                return "<html><body>Logged in as " + username + "</body></html>";
            }
            failed = "<p>Sorry, your password was incorrect.</p>";
        }
        return "<html><body>" + failed + "<form method=\"post\" action=\"/accounts/login/\">"
                + "<input name=\"username\"><input name=\"password\" type=\"password\"><button type=\"submit\">Log in</button></form></body></html>";
    }

    /** The user in the shape the API gives (pk, username, full_name, profile_pic_url, is_private); null if not there. */
    private JsonObject user(String username) throws IOException {
        JsonObject stored = username.matches("[\\w.]+") ? read(new File(data, "users/" + username + ".json")) : null;
        if (stored == null) return null;
        JsonObject user = new JsonObject();
        user.add("pk", stored.get("pk"));
        user.addProperty("username", username);
        user.add("full_name", stored.has("full_name") ? stored.get("full_name") : user.get("username"));
        user.addProperty("profile_pic_url", stored.has("profile_pic_url") ? stored.get("profile_pic_url").getAsString()
                : "https://scontent.cdninstagram.com/" + username + ".jpg");
        // is_private is always false, so every user in the folder reads as public, while the real
        // API gives each account's own setting.
        user.addProperty("is_private", false);
        return user;
    }

    /** The posts or stories (of one user, or all when username is null), newest first; each gets its "code". */
    private List<JsonObject> entries(String folder, String username) throws IOException {
        List<JsonObject> entries = new ArrayList<>();
        for (File file : list(folder)) {
            JsonObject entry = read(file);
            entry.addProperty("code", file.getName().replaceFirst("\\.json$", ""));
            if (username == null || username.equals(entry.get("user").getAsString())) entries.add(entry);
        }
        entries.sort(Comparator.comparingLong((JsonObject e) -> e.get("taken_at").getAsLong())
                .thenComparingLong(e -> e.get("id").getAsLong()).reversed());
        return entries;
    }

    private List<File> list(String folder) {
        File[] files = new File(data, folder).listFiles((dir, name) -> name.endsWith(".json"));
        return files == null ? new ArrayList<>() : List.of(files);
    }

    private static JsonObject read(File file) throws IOException {
        return file.isFile() ? JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject() : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The whole file, or from byte N on for "Range: bytes=N-" (206). */
    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        String name = file.getName().toLowerCase(Locale.ROOT);
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g")
                ? "image/jpeg" : name.endsWith(".json") ? "application/json" : name.endsWith(".html") ? "text/html" : "application/octet-stream";
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only the open-ended form bytes=N- is honoured, e.g. bytes=100- sends byte 100 onward
        // with 206. A closed range such as bytes=0-99, a suffix range or several ranges gets the
        // whole file with 200, which HTTP allows a server to do.
        long from = range != null && range.matches("bytes=\\d+-") ? Long.parseLong(range.substring(6, range.length() - 1)) : 0;
        long length = file.length();
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, length - from);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(from);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }
}
