// A replacement of the app's two JSON servers (anime and manga), for running and testing the app here.
// It answers "api.php?<query>" as the app reads it, computing every answer from data.json, and answers
// every picture address (under images/ or userimages/) with picture.png, a plain one-colour placeholder.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    private final HttpServer server;
    private final JSONObject data;
    private final byte[] picture;

    private ApiServer(HttpServer server, JSONObject data, byte[] picture) {
        this.server = server;
        this.data = data;
        this.picture = picture;
    }

    public static ApiServer start() throws IOException {
        byte[] bytes = Files.readAllBytes(Paths.get("stubs/stubserver/data.json"));
        JSONObject data;
        try {
            data = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final ApiServer api = new ApiServer(http, data, Files.readAllBytes(Paths.get("stubs/stubserver/picture.png")));
        http.createContext("/", exchange -> api.handle(exchange));
        http.start();
        return api;
    }

    public String animeUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/anime/";
    }

    public String mangaUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/manga/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.matches("/(anime|manga)/(images|userimages)/.*")) {
            send(exchange, "image/png", picture);
            return;
        }
        if (!path.equals("/anime/api.php") && !path.equals("/manga/api.php")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> q = parse(exchange.getRequestURI().getRawQuery());
        byte[] body;
        try {
            Object payload = path.startsWith("/anime/") ? anime(q) : manga(q);
            body = new JSONObject().put("BENKKSTUDIO", payload).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, "application/json; charset=UTF-8", body);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    private Object anime(Map<String, String> q) throws JSONException {
        List<JSONObject> all = list(data.getJSONArray("anime"));
        JSONArray out = new JSONArray();
        if (q.containsKey("home_splash")) {
            return new JSONObject().put("banner", slides(data.getJSONArray("banners")))
                    .put("pemberitahuan", data.getJSONArray("announcements"))
                    .put("anime", rows(filter(all, "anime_status", "Ongoing"), false))
                    .put("manga", rows(filter(list(data.getJSONArray("manga")), "anime_status", "Ongoing"), true))
                    .put("cbox", rows(all, false));
        } else if (q.containsKey("slide_image")) {
            JSONObject s = data.getJSONObject("slides");
            return new JSONObject().put("anime", slides(s.getJSONArray("anime")))
                    .put("komik", slides(s.getJSONArray("komik"))).put("chatbox", slides(s.getJSONArray("chatbox")));
        } else if (q.containsKey("user_profile")) {
            JSONObject u = find(data.getJSONArray("users"), "id", q.get("user_profile"));
            if (u != null) out.put(new JSONObject().put("user_images", userImage(u)));
        } else if (q.containsKey("cat_id")) {
            JSONObject a = find(data.getJSONArray("anime"), "cid", q.get("cat_id"));
            if (a != null) {
                JSONObject o = animeRow(a);
                o.remove("rating");
                o.put("category_description", a.optString("category_description"));
                JSONArray related = new JSONArray();
                for (JSONObject ep : list(a.getJSONArray("episodes"))) {
                    related.put(new JSONObject().put("id", ep.getInt("id"))
                            .put("video_title", ep.optString("video_title"))
                            .put("video_url", animeUrl() + "videos/" + ep.optString("video")));
                }
                o.put("related", related);
                o.put("user_comments", comments(a.getJSONArray("comments"), a.optString("cid")));
                out.put(o);
            }
        } else if (q.containsKey("home_anime")) {
            List<JSONObject> best = new ArrayList<>(all);
            best.sort(Comparator.comparingDouble((JSONObject a) -> a.optDouble("rating")).reversed());
            return new JSONObject().put("action", rows(filter(all, "gen_names", "Action"), false))
                    .put("best", rows(best, false));
        } else if (q.containsKey("users_login")) {
            for (JSONObject u : list(data.getJSONArray("users"))) {
                if (u.optString("email").equals(q.get("email")) && u.optString("password").equals(q.get("password"))) {
                    return out.put(new JSONObject().put("success", "1").put("user_id", u.optString("id"))
                            .put("name", u.optString("name")));
                }
            }
            out.put(new JSONObject().put("success", "0").put("msg", "Wrong email or password"));
        } else if (q.containsKey("chatbox")) {
            return comments(data.getJSONArray("chatbox"), "0");
        }
        return out;
    }

    private Object manga(Map<String, String> q) throws JSONException {
        JSONArray out = new JSONArray();
        if (q.containsKey("home")) {
            return new JSONObject().put("home_best_rate", rows(mangaOrder("BEST"), true))
                    .put("home_latest", rows(mangaOrder("LATEST"), true))
                    .put("home_popular", rows(mangaOrder("POPULAR"), true))
                    .put("home_terbaru", rows(mangaOrder("TERBARU"), true))
                    .put("jadwal", data.getJSONArray("jadwal"));
        } else if (q.containsKey("mang_id")) {
            JSONObject m = find(data.getJSONArray("manga"), "mid", q.get("mang_id"));
            if (m != null) {
                JSONObject o = mangaRow(m);
                o.remove("anime_status");
                o.put("manga_description", m.optString("manga_description"));
                o.put("user_comments", comments(m.getJSONArray("comments"), m.optString("mid")));
                out.put(o);
            }
        } else if (q.containsKey("related_chapter")) {
            JSONObject m = find(data.getJSONArray("manga"), "mid", q.get("related_chapter"));
            if (m != null) {
                for (JSONObject c : list(m.getJSONArray("chapters"))) {
                    out.put(new JSONObject().put("mang_id", m.optString("mid")).put("id", c.optString("id"))
                            .put("chapter_name", c.optString("chapter_name"))
                            .put("chapter_image", mangaUrl() + "images/" + c.optString("chapter_image")));
                }
            }
        } else if (q.containsKey("manga_list")) {
            List<JSONObject> order = mangaOrder(q.get("manga_list"));
            if (order != null) return rows(order, true);
        }
        return out;
    }

    private List<JSONObject> mangaOrder(String from) throws JSONException {
        List<JSONObject> all = list(data.getJSONArray("manga"));
        Comparator<JSONObject> by;
        if (from.equals("BEST")) {
            by = Comparator.comparingDouble((JSONObject m) -> m.optDouble("rating")).reversed();
        } else if (from.equals("LATEST")) {
            by = Comparator.comparing(ApiServer::newestChapter).reversed();
        } else if (from.equals("POPULAR")) {
            by = Comparator.comparingLong((JSONObject m) -> m.optLong("total_views")).reversed();
        } else if (from.equals("TERBARU")) {
            by = Comparator.comparing((JSONObject m) -> m.optString("date")).reversed();
        } else if (from.equals("DAFTAR_LIST")) {
            by = Comparator.comparing((JSONObject m) -> m.optString("manga_name"), String.CASE_INSENSITIVE_ORDER);
        } else {
            return null;
        }
        all.sort(by);
        return all;
    }

    private static String newestChapter(JSONObject m) {
        String newest = "";
        JSONArray chapters = m.optJSONArray("chapters");
        for (int i = 0; chapters != null && i < chapters.length(); i++) {
            String date = chapters.optJSONObject(i).optString("date");
            if (date.compareTo(newest) > 0) newest = date;
        }
        return newest;
    }

    private JSONObject animeRow(JSONObject a) throws JSONException {
        return pick(a, "category_name", "anime_status", "gen_names", "total_views", "rating")
                .put("cid", a.getInt("cid"))
                .put("category_image", animeUrl() + "images/" + a.optString("category_image"));
    }

    private JSONObject mangaRow(JSONObject m) throws JSONException {
        return pick(m, "manga_name", "gen_names", "total_views", "rating", "anime_status")
                .put("mid", m.getInt("mid"))
                .put("manga_image", mangaUrl() + "images/" + m.optString("manga_image"));
    }

    private JSONArray rows(List<JSONObject> items, boolean manga) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject o : items) out.put(manga ? mangaRow(o) : animeRow(o));
        return out;
    }

    private JSONArray slides(JSONArray raw) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject s : list(raw)) {
            out.put(pick(s, "banner_name", "banner_url")
                    .put("banner_image", animeUrl() + "images/" + s.optString("banner_image")));
        }
        return out;
    }

    // Comments of one anime or manga (or of the chatbox), newest first, joined with their users.
    private JSONArray comments(JSONArray raw, String videoId) throws JSONException {
        List<JSONObject> sorted = list(raw);
        sorted.sort(Comparator.comparing((JSONObject c) -> c.optString("date")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject c : sorted) {
            JSONObject u = find(data.getJSONArray("users"), "id", c.optString("user"));
            out.put(new JSONObject().put("video_id", videoId)
                    .put("user_name", u == null ? "" : u.optString("name"))
                    .put("comment_text", c.optString("text"))
                    .put("dt_rate", c.optString("date"))
                    .put("user_images", u == null ? animeUrl() + "userimages/" : userImage(u)));
        }
        return out;
    }

    private String userImage(JSONObject u) {
        return animeUrl() + "userimages/" + u.optString("image");
    }

    private static JSONObject pick(JSONObject src, String... keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, src.optString(k));
        return o;
    }

    // The items whose value at key holds the given text.
    private static List<JSONObject> filter(List<JSONObject> items, String key, String text) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : items) if (o.optString(key).contains(text)) out.add(o);
        return out;
    }

    private static JSONObject find(JSONArray items, String key, String value) throws JSONException {
        for (JSONObject o : list(items)) if (o.optString(key).equals(value)) return o;
        return null;
    }

    private static List<JSONObject> list(JSONArray items) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) out.add(items.getJSONObject(i));
        return out;
    }
}
