/*
 * Stand-in for the HTTP API server of this game-centre app, whose real server is not available.
 * It keeps its data in memory (SeedData, fresh for each start) and really does the work:
 * paging, ordering, filters, per-user favourites/played, one-time gift codes, login, search.
 *
 * Wire protocol (what the app's HttpModel sends; base url http://127.0.0.1:<port>/):
 *  - Request: POST api.php?ac=<action>[&more=query] with an application/x-www-form-urlencoded
 *    UTF-8 body. Params are also read from the query string (GET); body params win.
 *    A missing param is "". page (1-based) defaults to 1, perPage to 20.
 *  - Reply: application/json; charset=utf-8, {"code":1,"msg":"...","data":<value>} on success,
 *    {"code":0,"msg":"<Chinese message>"} on failure (no data). Unknown action: "未知请求".
 *    Lists are {"list":[...]} holding one page; a page past the end gives {"list":[]}.
 *  - Actions: version, ads, gamelist, game, news, subject, gift (type list|detail|gift),
 *    service (type list|info), login, forget (change password), my (type gift|favorite|played
 *    lists; favorite with op add|delete changes it), search, sitehelp.
 *  - Pages: GET index.php?ac=wallet&uid=, play.php?id=&uid= (records the game as played),
 *    apk/<x>.apk (a tiny zip), img/<x>.png (a solid-colour png).
 *  - Urls in replies start with http://<request Host header>/ so they point back here.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import stubserver.SeedData.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";

    /** The in-memory store. Lock it (synchronized (server.data)) while reading or changing it. */
    public final SeedData data = new SeedData();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);

    /** Failure reply: code 0 with this message. */
    private static final class Fail extends RuntimeException {
        Fail(String msg) { super(msg, null, false, false); }
    }

    /** One request's params plus the base url for replies. */
    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        String base;

        String s(String k) { return p.getOrDefault(k, ""); }

        int num(String k, int def) {
            try {
                int v = Integer.parseInt(s(k).trim());
                return v > 0 ? v : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Binds 127.0.0.1:port (0 = any free port, see {@link #port()}) with fresh seed data. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ApiServer s = start(port);
        System.out.println("Stub API server listening on " + s.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            parse(ex.getRequestURI().getRawQuery(), r.p);
            parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), r.p);
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = host == null || host.isEmpty() ? baseUrl() : "http://" + host + "/";
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api.php")) {
                send(ex, 200, JSON, api(r).getBytes(UTF_8));
            } else if (path.equals("/index.php") && r.s("ac").equals("wallet")) {
                send(ex, 200, HTML, wallet(r).getBytes(UTF_8));
            } else if (path.equals("/play.php")) {
                send(ex, 200, HTML, play(r).getBytes(UTF_8));
            } else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
                sendFile(ex, "application/vnd.android.package-archive", apk(path.substring(5)));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", ("Server error: " + e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A file; a "Range: bytes=a-[b]" request gets 206 with Content-Range, as from a web server (downloaders read the size there). */
    private static void sendFile(HttpExchange ex, String type, byte[] body) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
        if (!m.matches() || Long.parseLong(m.group(1)) >= body.length) {
            send(ex, 200, type, body);
            return;
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? body.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), body.length - 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        send(ex, 206, type, Arrays.copyOfRange(body, from, to + 1));
    }

    // ---- JSON helpers ----

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = obj("code", 1, "msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(Object data) { return ok("成功", data); }

    /** {"list":[...]} holding page r.page of all (perPage items each), each item mapped by f. */
    private static <T> Map<String, Object> paged(List<T> all, Req r, Function<T, Object> f) {
        int page = r.num("page", 1), per = r.num("perPage", 20);
        List<Object> out = new ArrayList<>();
        long from = (long) (page - 1) * per;
        for (long i = from; i < all.size() && i < from + per; i++) out.add(f.apply(all.get((int) i)));
        return obj("list", out);
    }

    private static <T> List<T> filter(List<T> all, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (keep.test(t)) out.add(t);
        return out;
    }

    /** An empty filter value matches everything. */
    private static boolean match(String want, String have) { return want.isEmpty() || want.equals(have); }

    private static String sec(long t) { return String.valueOf(t); }

    // ---- API ----

    private String api(Req r) {
        synchronized (data) {
            Map<String, Object> reply;
            try {
                reply = dispatch(r);
            } catch (Fail f) {
                reply = obj("code", 0, "msg", f.getMessage());
            } catch (RuntimeException e) {
                reply = obj("code", 0, "msg", "服务器内部错误");
            }
            return GSON.toJson(reply);
        }
    }

    private Map<String, Object> dispatch(Req r) {
        switch (r.s("ac")) {
            case "version": return version(r);
            case "ads": return ok(obj("list", mapAll(data.banners, b -> banner(b, r))));
            case "gamelist": return gameList(r);
            case "game": return ok(gameJson(findGame(r.s("gameId")), r, r.s("uid")));
            case "news": return news(r);
            case "subject": return subjects(r);
            case "gift": return gift(r);
            case "service": return service(r);
            case "login": return login(r);
            case "forget": return changePassword(r);
            case "my": return my(r);
            case "search": return search(r);
            case "sitehelp": return siteHelp(r);
            default: throw new Fail("未知请求");
        }
    }

    private static <T> List<Object> mapAll(List<T> all, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : all) out.add(f.apply(t));
        return out;
    }

    private Map<String, Object> version(Req r) {
        boolean update;
        try {
            update = Integer.parseInt(r.s("versionCode").trim()) < data.latestVersionCode;
        } catch (NumberFormatException e) {
            update = false;
        }
        return ok(obj("isUpdate", update ? "yes" : "no", "updateUrl", r.base + "apk/update.apk",
            "baseInfo", obj("download_qr", r.base + "img/qr.png", "authentication", data.authentication,
                "pic", r.base + "img/splash.png")));
    }

    private Object banner(Banner b, Req r) {
        return obj("id", b.id, "pic", r.base + "img/banner" + b.id + ".png", "gameId", b.gameId);
    }

    private Game findGame(String id) {
        Game g = data.game(id);
        if (g == null) throw new Fail("游戏不存在");
        return g;
    }

    private Object gameJson(Game g, Req r, String uid) {
        User u = data.user(uid);
        boolean fav = u != null && u.favorites.contains(g.id);
        boolean app = "gameapp".equals(g.type);
        List<String> shots = new ArrayList<>();
        for (int n = 1; n <= g.shots; n++) shots.add(r.base + "img/shot" + g.id + "_" + n + ".png");
        return obj("id", g.id, "name", g.name, "icon", r.base + "img/icon" + g.id + ".png", "score", g.score,
            "playNum", String.valueOf(g.playNum), "type", g.type, "androidSize", app ? g.androidSize : "",
            "androidPackage", app ? g.androidPackage : "",
            "download", app ? r.base + "apk/" + g.id + ".apk" : r.base + "play.php?id=" + g.id,
            "favorite", fav ? "yes" : "no", "catagoryName", data.categories.getOrDefault(g.catagoryId, ""),
            "shortDesc", g.shortDesc, "description", g.description, "gamePic", shots);
    }

    /** Numeric-looking ids in numeric order. */
    private static final Comparator<String> BY_ID = Comparator.comparingInt(String::length).thenComparing(s -> s);

    private Map<String, Object> gameList(Req r) {
        String type = r.s("type"), order = r.s("orderType");
        List<Game> l = filter(data.games, g -> (type.equals("all") || type.equals(g.type))
            && match(r.s("operation"), g.operation) && (!order.equals("recommend") || g.recommend > 0));
        switch (order) {
            case "new": l.sort(Comparator.comparingLong((Game g) -> -g.dateline)); break;
            case "recommend": l.sort(Comparator.comparingInt((Game g) -> g.recommend)); break;
            default: l.sort(Comparator.comparingInt((Game g) -> -g.playNum)); // "hot"
        }
        return ok(paged(l, r, g -> gameJson(g, r, "")));
    }

    private Object newsJson(News n, Req r) {
        return obj("id", n.id, "title", n.title, "subTitle", n.subTitle, "pic", r.base + "img/news" + n.id + ".png",
            "gameId", n.gameId, "dateline", sec(n.dateline), "viewNum", String.valueOf(n.viewNum));
    }

    private Map<String, Object> news(Req r) {
        String cat = r.s("catagoryId"), gid = r.s("gameId");
        Comparator<News> order = Comparator.comparingLong((News n) -> -n.dateline);
        if (!cat.isEmpty() || !gid.isEmpty()) {
            List<News> l = filter(data.news, n -> match(cat, n.catagoryId) && match(gid, n.gameId));
            l.sort(order);
            return ok(paged(l, r, n -> newsJson(n, r)));
        }
        return ok(paged(data.newsCategories, r, c -> {
            List<News> l = filter(data.news, n -> n.catagoryId.equals(c.id));
            l.sort(order);
            return obj("id", c.id, "name", c.name, "news", mapAll(l.subList(0, Math.min(3, l.size())), n -> newsJson(n, r)));
        }));
    }

    private Map<String, Object> subjects(Req r) {
        List<Subject> l = new ArrayList<>(data.subjects);
        l.sort(Comparator.comparingLong((Subject s) -> -s.dateline));
        return ok(paged(l, r, s -> obj("id", s.id, "title", s.title, "pic", r.base + "img/subject" + s.id + ".png",
            "shortDesc", s.shortDesc, "dateline", sec(s.dateline))));
    }

    private Object giftJson(Gift g, Req r, String uid) {
        Game game = data.game(g.gameId);
        return obj("id", g.id, "gameId", g.gameId, "name", g.name, "gameName", game == null ? "" : game.name,
            "icon", r.base + "img/gift" + g.id + ".png", "gameIcon", r.base + "img/icon" + g.gameId + ".png",
            "content", g.content, "howToUser", g.howToUse, "startTime", sec(g.startTime), "endTime", sec(g.endTime),
            "percent", String.valueOf(g.percent()),
            "dateline", Instant.ofEpochSecond(g.dateline).atOffset(ZoneOffset.ofHours(8)).toLocalDate().toString(),
            "code", g.claimed.getOrDefault(uid, ""));
    }

    private Map<String, Object> gift(Req r) {
        String uid = r.s("uid");
        switch (r.s("type")) {
            case "detail": {
                Gift g = data.gift(r.s("id"));
                if (g == null) throw new Fail("礼包不存在");
                return ok(giftJson(g, r, uid));
            }
            case "gift": {
                if (data.user(uid) == null) throw new Fail("请先登录");
                Gift g = data.gift(r.s("id"));
                if (g == null) throw new Fail("礼包不存在");
                if (g.claimed.containsKey(uid)) throw new Fail("您已领取过该礼包");
                if (g.codes.isEmpty()) throw new Fail("礼包已领完");
                String code = g.codes.remove(0);
                g.claimed.put(uid, code);
                return ok("领取成功", code);
            }
            default: {
                List<Gift> l = filter(data.gifts, g -> match(r.s("gameId"), g.gameId));
                if (r.s("orderType").equals("new")) l.sort(Comparator.comparingLong((Gift g) -> -g.dateline));
                else l.sort(Comparator.comparing((Gift g) -> g.id, BY_ID));
                return ok(paged(l, r, g -> giftJson(g, r, uid)));
            }
        }
    }

    private Map<String, Object> service(Req r) {
        if (!r.s("type").equals("list")) return ok(new LinkedHashMap<>(data.service));
        String status = r.s("status"), gid = r.s("gameId").equals("0") ? "" : r.s("gameId");
        List<OpenServer> l = filter(data.openServers, o -> match(status, o.status) && match(gid, o.gameId));
        // opening soon: soonest first; already open: latest first
        l.sort(Comparator.comparingLong((OpenServer o) -> o.status.equals("ready") ? o.time : -o.time));
        return ok(paged(l, r, o -> {
            Game g = data.game(o.gameId);
            return obj("id", o.id, "gameId", o.gameId, "name", g == null ? "" : g.name,
                "icon", r.base + "img/icon" + o.gameId + ".png", "server", o.server, "time", sec(o.time), "status", o.status);
        }));
    }

    private Map<String, Object> login(Req r) {
        for (User u : data.users)
            if (u.userName.equals(r.s("userName")) && u.password.equals(r.s("password")))
                return ok("登录成功", obj("uid", u.uid, "userName", u.userName));
        throw new Fail("用户名或密码错误");
    }

    private Map<String, Object> changePassword(Req r) {
        User u = loggedIn(r);
        if (!u.password.equals(r.s("oldPassword"))) throw new Fail("原密码错误");
        u.password = r.s("newPassword");
        return ok("修改成功", null);
    }

    private User loggedIn(Req r) {
        User u = data.user(r.s("uid"));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    private Map<String, Object> my(Req r) {
        User u = loggedIn(r);
        String type = r.s("type"), op = r.s("op");
        if (type.equals("gift"))
            return ok(paged(filter(data.gifts, g -> g.claimed.containsKey(u.uid)), r, g -> giftJson(g, r, u.uid)));
        if (type.equals("favorite") && !op.equals("list")) { // add or delete
            Game g = findGame(r.s("gameId"));
            u.favorites.remove(g.id);
            if (op.equals("add")) u.favorites.add(0, g.id);
            return ok(null);
        }
        List<String> ids = type.equals("favorite") ? u.favorites : type.equals("played") ? u.played : null;
        if (ids == null) throw new Fail("未知请求");
        List<Game> l = new ArrayList<>();
        for (String id : ids) if (data.game(id) != null) l.add(data.game(id));
        return ok(paged(l, r, g -> gameJson(g, r, "")));
    }

    private Map<String, Object> search(Req r) {
        String key = r.s("name").trim().toLowerCase(Locale.ROOT);
        List<Game> l = key.isEmpty() ? new ArrayList<>()
            : filter(data.games, g -> g.name.toLowerCase(Locale.ROOT).contains(key));
        l.sort(Comparator.comparing((Game g) -> g.id, BY_ID));
        return ok(paged(l, r, g -> gameJson(g, r, "")));
    }

    private Map<String, Object> siteHelp(Req r) {
        String[] h = data.siteHelp.get(r.s("type"));
        if (h == null) throw new Fail("内容不存在");
        return ok(obj("title", h[0], "content", h[1]));
    }

    // ---- HTML pages and files ----

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
            + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body>"
            + body + "</body></html>";
    }

    private String wallet(Req r) {
        synchronized (data) {
            User u = data.user(r.s("uid"));
            return page("我的钱包", "<h1>我的钱包</h1><p>用户：" + esc(u.nickName) + "</p><p>余额：<b>"
                + esc(u.balance) + "</b> 元</p>");
        }
    }

    /** The game's page; a known uid gets the game put on top of its played list. */
    private String play(Req r) {
        synchronized (data) {
            Game g = data.game(r.s("id"));
            User u = data.user(r.s("uid"));
            if (u != null) {
                u.played.remove(g.id);
                u.played.add(0, g.id);
            }
            return page(g.name, "<h1>" + esc(g.name) + "</h1><p>" + esc(g.shortDesc) + "，游戏加载中……</p>");
        }
    }

    /**
     * The entries hold placeholder text instead of a compiled manifest and dex, so Android's
     * package installer cannot install the downloaded file.
     */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<!-- placeholder manifest of stub package " + name + " -->\n").getBytes(UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("placeholder".getBytes(UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static byte[] png(String name) throws IOException {
        int w = 96, h = 96;
        if (name.startsWith("banner")) { w = 320; h = 140; }
        else if (name.startsWith("shot")) { w = 180; h = 320; }
        if (name.startsWith("shot") && name.endsWith("_2")) { w = 320; h = 180; } // each game's second shot is landscape
        int[] px = new int[w * h];
        Arrays.fill(px, (name.hashCode() * 0x9E3779B1) & 0xFFFFFF | 0x404040);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
