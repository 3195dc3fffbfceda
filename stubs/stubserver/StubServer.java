// Stand-in for the app's backend server (not available), for runs and tests on this machine only.
// It listens on 127.0.0.1, answers the route keys that the SDK stand-in (stubs/clientgosdk) sends as
// {method} /route/{key}?query, from its own data files (stubs/stubserver/data, or the folder named by
// the system property `stub.server.data`), in the envelope {"code":200,"msg":"success","data":...}.
// It keeps accounts, tokens, watchers, favourites, history, dislikes and the parental lock per user,
// in memory. It also serves the play/live/download URL look-ups (/sdk/...) and the media they point
// at (/media/...: a short WAV made here, and an SRT). Match replays are https addresses: beside the
// HTTP listener an HTTPS one (also on 127.0.0.1) serves /media/ with the self-signed certificate in
// stubs/stubserver/stub-tls.p12 (password "stubserver"), which the test JVM trusts through
// javax.net.ssl.trustStore (pom.xml). The plan check answers unpaid; only a test's
// own call to setPlan changes that. Start: java -cp <classes>:<gson> stubserver.StubServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    static final String TOKEN_HEADER = "X-Sdk-Token";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static HttpServer server;
    private static HttpsServer secureServer;
    private static String url;
    private static volatile JsonObject plan;
    private static volatile StubServer current;

    /** Route key (as the app's RemoteApiHelper table names it) to API path. */
    static final Map<String, String> ROUTES = new HashMap<>();

    private final JsonObject catalog;
    private final JsonObject live;
    private final JsonObject sports;
    private final JsonObject app;
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final Map<String, User> byEmail = new ConcurrentHashMap<>();
    private final Map<String, User> byDevice = new ConcurrentHashMap<>();
    private final Map<String, String> emailCodes = new ConcurrentHashMap<>();
    private final Map<String, String> loginCodes = new ConcurrentHashMap<>();
    private final List<Map<String, String>> audioAnswers = new ArrayList<>();
    private int nextUser = 1000;

    static {
        String[][] table = {
                {"email/reg", "psk_app_nf_reg"}, {"email/reset_password", "psk_app_nf_rstpw"}, {"app/check", "psk_app_nf_check"},
                {"app/code", "psk_app_nf_code"}, {"app/active", "psk_app_nf_active"}, {"search", "psk_app_nf_search"},
                {"live/channels/play", "psk_app_nf_c_play"}, {"play", "psk_app_nf_play"}, {"user/device/login", "psk_app_nf_login"},
                {"user/device/uuid", "psk_app_nf_uuid"}, {"user/login/sn", "psk_app_nf_sn"}, {"app/device/token", "psk_app_nf_token"},
                {"email/login", "psk_app_nf_e_login"}, {"email/send", "psk_app_nf_e_send"}, {"live/channels/hot", "psk_app_nf_c_hot"},
                {"translation/subtitle", "psk_app_nf_subtitle"}, {"media/audio", "psk_app_nf_m_audio"},
                {"translation/task/progress", "psk_app_nf_progress"}, {"user/password/lost", "psk_app_nf_lost"},
                {"live/categories/list", "psk_app_nf_list"}, {"live/channels/list", "psk_app_nf_c_list"},
                {"live/channels/epgs", "psk_app_nf_c_epgs"}, {"cms/subtitle", "psk_app_nf_cms_stt"},
                {"subtitle/search", "psk_app_nf_s_search"}, {"subtitle/download", "psk_app_nf_s_download"},
                {"live/channels/properties", "psk_app_nf_prop"}, {"video/search", "psk_app_nf_v_search"},
                {"video/list", "psk_app_nf_v_list"}, {"video/info", "psk_app_nf_v_info"}, {"video/random", "psk_app_nf_v_random"},
                {"video/top", "psk_app_nf_v_top"}, {"config/key", "psk_app_nf_v_key"}, {"video/tags", "psk_app_nf_v_tags"},
                {"support/config", "psk_app_nf_s_config"}, {"video/episodes", "psk_app_nf_v_episodes"},
                {"video/episodes/detail", "psk_app_nf_ve_detail"}, {"video/episodes/list", "psk_app_nf_ve_list"},
                {"video/episodes/sources", "psk_app_nf_ve_sources"}, {"app/info", "psk_app_nf_info"},
                {"collection/list", "psk_app_nf_l_list"}, {"collection/media/list", "psk_app_nf_l_mlist"},
                {"user/order/status", "psk_app_nf_u_status"}, {"order/user/create", "psk_app_nf_ou_create"},
                {"order/user/state", "psk_app_nf_ou_state"}, {"user/referral/code", "psk_app_nf_ur_code"},
                {"user/referral/history", "psk_app_nf_ur_history"}, {"people/search", "psk_app_nf_p_search"},
                {"live-collection/banner", "psk_app_nf_live_c_banner"}, {"live/category", "psk_app_nf_live_category"},
                {"live/channels", "psk_app_nf_live_channels"}, {"live-collection/list", "psk_app_nf_live_c_list"},
                {"live-collection/channel/list", "psk_app_nf_live_c_c_list"}, {"collection/live/list", "psk_app_nf_c_live_list"},
                {"user/lock", "psk_app_nf_u_lock"}, {"user/lock/set", "psk_app_nf_u_lock_set"},
                {"user/send/email", "psk_app_nf_u_send_email"}, {"live/channels/adult", "psk_app_nf_live_c_adult"},
                {"users/url", "psk_app_nf_u_url"}, {"sports/football/leagues/matchs", "psk_app_nf_fo_leagues_matchs"},
                {"sports/football/leagues", "psk_app_nf_fo_leagues"}, {"app/latest", "psk_app_nf_latest"},
                {"user/watchers", "psk_app_nf_watchers"}, {"user/watcher", "psk_app_nf_watcher"},
                {"user/play/history", "psk_app_nf_p_history"}, {"user/play/history/detail", "psk_app_nf_p_history_detail"},
                {"user/play/history/del", "psk_app_nf_p_history_del"}, {"user/dislike", "psk_app_nf_dislike"},
                {"user/live_channel/history", "psk_app_nf_lc_history"}, {"user/live_channel/history/del", "psk_app_nf_lc_history_del"},
                {"user/live_channel/favorite", "psk_app_nf_lc_favorite"}, {"user/live_channel/favorite/del", "psk_app_nf_lc_favorite_del"},
                {"user/favorite", "psk_app_nf_favorite"}, {"user/favorite/del", "psk_app_nf_favorite_del"},
                {"user/qr/status", "psk_app_rg_user_qr_status"}, {"notification/list", "psk_app_nf_ntf_list"}};
        for (String[] row : table) {
            ROUTES.put(row[1], row[0]);
        }
    }

    /** One account: a device account until an e-mail login binds it. */
    static final class User {
        final String unid;
        String email;
        String password;
        String username;
        String lockPassword;
        String pushToken;
        boolean lockEnabled;
        final List<JsonObject> watchers = new ArrayList<>();
        final List<JsonObject> favorites = new ArrayList<>();
        final List<JsonObject> history = new ArrayList<>();
        final List<Integer> liveHistory = new ArrayList<>();
        final List<Integer> liveFavorites = new ArrayList<>();
        final List<Integer> dislikes = new ArrayList<>();
        final List<JsonObject> urls = new ArrayList<>();

        User(String unid) {
            this.unid = unid;
        }
    }

    /** The answer of one route: the JSON text, and a token to hand to the SDK when one is issued. */
    static final class Reply {
        final JsonObject body = new JsonObject();
        String token;

        Reply(int code, String msg, JsonElement data) {
            body.addProperty("code", code);
            body.addProperty("msg", msg);
            if (data != null) {
                body.add("data", data);
            }
        }
    }

    StubServer(File dataDir) throws IOException {
        catalog = read(new File(dataDir, "catalog.json"));
        live = read(new File(dataDir, "live.json"));
        sports = read(new File(dataDir, "sports.json"));
        app = read(new File(dataDir, "app.json"));
    }

    private static JsonObject read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- start / stop ------------------------------------------------------------------------

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : portFromSetting();
        System.out.println("stub server at " + start(port));
    }

    private static int portFromSetting() {
        String setting = System.getProperty("stub.server.url");
        if (setting == null || setting.isEmpty()) {
            setting = System.getenv("STUB_SERVER_URL");
        }
        if (setting != null && setting.matches("https?://[^/]+:\\d+/?")) {
            return Integer.parseInt(setting.replaceAll(".*:(\\d+)/?$", "$1"));
        }
        return 8765;
    }

    /** Starts on 127.0.0.1 (port 0 picks a free port) and returns the base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return url;
        }
        String data = System.getProperty("stub.server.data", "stubs/stubserver/data");
        StubServer stub = new StubServer(new File(data));
        current = stub;
        plan = null;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::handle);
        server.setExecutor(daemonPool(4, "stub-server"));
        server.start();
        secureServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        secureServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
        secureServer.createContext("/media/", stub::handle);
        secureServer.setExecutor(daemonPool(2, "stub-server-tls"));
        secureServer.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        return url;
    }

    /** A pool of daemon threads, so that a listener never keeps the JVM alive. */
    private static ExecutorService daemonPool(int threads, String name) {
        return Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    /** TLS with the stand-in's self-signed certificate, read from the project root as the data are. */
    private static SSLContext tls() throws IOException {
        char[] password = "stubserver".toCharArray();
        try (InputStream in = Files.newInputStream(new File("stubs/stubserver/stub-tls.p12").toPath())) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            secureServer.stop(0);
            server = null;
            secureServer = null;
            url = null;
        }
    }

    /**
     * Test hook, not reachable over HTTP: the plan every account gets from app/check until the next
     * call. null (the start state) means unpaid.
     */
    public static void setPlan(boolean premium, long expiredAt, String productName) {
        JsonObject p = new JsonObject();
        p.addProperty("is_premium", premium ? 1 : 0);
        p.addProperty("expired_at", expiredAt);
        p.addProperty("product_name", productName);
        plan = p;
    }

    public static void clearPlan() {
        plan = null;
    }

    /**
     * Test hook, not reachable over HTTP: the code that the last email/send mailed to this address
     * (the mailbox a user would read), or null when none is pending.
     */
    public static String sentCode(String email) {
        StubServer stub = current;
        return stub == null || email == null ? null : stub.emailCodes.get(email.toLowerCase(Locale.ROOT));
    }

    /**
     * Test hook, not reachable over HTTP: the fields of each audio survey answer (media/audio) received
     * since the start, oldest first.
     */
    public static List<Map<String, String>> audioAnswers() {
        StubServer stub = current;
        if (stub == null) {
            return new ArrayList<>();
        }
        synchronized (stub) {
            return new ArrayList<>(stub.audioAnswers);
        }
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/route/")) {
                String route = ROUTES.get(path.substring(7));
                JsonObject body = readBody(exchange);
                Reply reply;
                if (route == null) {
                    reply = new Reply(404, "unknown route", null);
                } else {
                    synchronized (this) {
                        reply = route(route, query, body, exchange);
                    }
                }
                if (reply.token != null) {
                    exchange.getResponseHeaders().add(TOKEN_HEADER, reply.token);
                }
                send(exchange, 200, "application/json", GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/sdk/")) {
                String found = mediaUrl(path.substring(5), query, exchange);
                send(exchange, found.isEmpty() ? 404 : 200, "text/plain", found.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/")) {
                if (path.endsWith(".srt")) {
                    send(exchange, 200, "application/x-subrip", subtitle(query.get("lang")));
                } else {
                    send(exchange, 200, "audio/wav", wav());
                }
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        String text = out.toString("UTF-8").trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq < 0) {
                    map.put(URLDecoder.decode(pair, "UTF-8"), "");
                } else {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (IOException ignored) {
                // skip a malformed pair
            }
        }
        return map;
    }

    // ---- routes --------------------------------------------------------------------------------

    private Reply route(String route, Map<String, String> query, JsonObject body, HttpExchange exchange) {
        Map<String, String> in = new HashMap<>(query);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            in.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        User user = auth != null && auth.startsWith("Bearer ") ? byToken.get(auth.substring(7)) : null;
        String device = exchange.getRequestHeaders().getFirst("device-id");
        String family = route.contains("/") ? route.substring(0, route.indexOf('/')) : route;
        switch (family) {
            case "email":
            case "app":
                return route.startsWith("app/") && !route.equals("app/device/token") ? appRoute(route, in, user, exchange)
                        : account(route, in, user, device);
            case "user":
                if (route.equals("user/device/login") || route.equals("user/device/uuid") || route.equals("user/login/sn")
                        || route.equals("user/password/lost") || route.equals("user/qr/status") || route.equals("user/send/email")) {
                    return account(route, in, user, device);
                }
                if (route.startsWith("user/order") || route.startsWith("user/referral")) {
                    return order(route, user);
                }
                return userData(route, in, body, user);
            case "users":
                return userData(route, in, body, user);
            case "order":
                return order(route, user);
            case "video":
            case "people":
            case "collection":
            case "search":
            case "play":
                return route.equals("collection/live/list") ? liveRoute(route, in) : catalogRoute(route, in, user);
            case "live":
            case "live-collection":
                return liveRoute(route, in);
            case "sports":
                return sportsRoute(route, in);
            case "config":
            case "support":
            case "notification":
                return appRoute(route, in, user, exchange);
            default:
                return subtitleRoute(route, in, exchange);
        }
    }

    private static Reply ok(JsonElement data) {
        return new Reply(200, "success", data);
    }

    private static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    private static JsonObject page(List<? extends JsonElement> all, Map<String, String> in) {
        int page = Math.max(1, intOf(in.get("page"), 1));
        int size = Math.max(1, intOf(in.get("page_size"), 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        data.addProperty("count", all.size());
        data.addProperty("page", page);
        data.addProperty("page_size", size);
        return data;
    }

    private static int intOf(String value, int fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private User deviceUser(String device) {
        String key = device == null ? "" : device;
        return byDevice.computeIfAbsent(key, k -> new User("D" + (nextUser++)));
    }

    private Reply issue(User user) {
        String token = newToken();
        byToken.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("unid", user.unid);
        data.addProperty("account", user.email != null ? user.email : user.unid);
        data.addProperty("token", token);
        Reply reply = ok(data);
        reply.token = token;
        return reply;
    }

    private Reply account(String route, Map<String, String> in, User user, String device) {
        switch (route) {
            case "email/send":
            case "user/send/email": {
                String email = in.getOrDefault("email", user != null && user.email != null ? user.email : "");
                if (email.isEmpty()) {
                    return fail(400, "email required");
                }
                emailCodes.put(email.toLowerCase(Locale.ROOT), String.format("%06d", RANDOM.nextInt(1000000)));
                return ok(null);
            }
            case "email/reg": {
                String email = in.getOrDefault("email", "").toLowerCase(Locale.ROOT);
                if (email.isEmpty() || in.getOrDefault("password", "").isEmpty()) {
                    return fail(400, "email and password required");
                }
                if (byEmail.containsKey(email)) {
                    return fail(409, "account exists");
                }
                if (!in.getOrDefault("code", "").equals(emailCodes.get(email))) {
                    return fail(400, "wrong code");
                }
                emailCodes.remove(email);
                User created = new User("U" + (nextUser++));
                created.email = email;
                created.username = email;
                created.password = in.get("password");
                byEmail.put(email, created);
                return issue(created);
            }
            case "email/login": {
                User found = byEmail.get(in.getOrDefault("email", "").toLowerCase(Locale.ROOT));
                if (found == null) {
                    return fail(404, "no account for this email");
                }
                if (!found.password.equals(in.get("password"))) {
                    return fail(400, "wrong email or password");
                }
                return issue(found);
            }
            case "email/reset_password":
            case "user/password/lost": {
                String email = in.getOrDefault("email", "").toLowerCase(Locale.ROOT);
                User found = byEmail.get(email);
                String code = in.containsKey("vcode") ? in.get("vcode") : in.getOrDefault("code", "");
                if (found == null || !code.equals(emailCodes.get(email))) {
                    return fail(400, "wrong code");
                }
                emailCodes.remove(email);
                found.password = in.containsKey("new_password") ? in.get("new_password") : in.get("password");
                return ok(null);
            }
            case "user/device/uuid": {
                // A signed-in phone approves the code a TV shows (its QR content): the TV's next
                // user/device/login with that code signs it in to this account.
                if (!in.getOrDefault("login_uuid", "").isEmpty()) {
                    if (user == null) {
                        return fail(401, "not logged in");
                    }
                    loginCodes.put(in.get("login_uuid"), user.unid);
                    return ok(null);
                }
                // Without one: a code a signed-in device shows; another device logs in with it.
                String code = newToken().substring(0, 8);
                loginCodes.put(code, user != null ? user.unid : "");
                JsonObject data = new JsonObject();
                data.addProperty("uuid", code);
                return ok(data);
            }
            case "user/qr/status": {
                String code = in.getOrDefault("uuid", in.getOrDefault("login_uuid", ""));
                JsonObject data = new JsonObject();
                data.addProperty("status", loginCodes.containsKey(code) && !loginCodes.get(code).isEmpty() ? 1 : 0);
                return ok(data);
            }
            case "user/device/login": {
                String code = in.getOrDefault("login_uuid", "");
                if (!code.isEmpty()) {
                    // Until a signed-in device approves the code, the poll is refused.
                    String unid = loginCodes.get(code);
                    User owner = unid == null ? null : find(unid);
                    if (owner == null) {
                        return fail(400, "login code not approved");
                    }
                    loginCodes.remove(code);
                    return issue(owner);
                }
                return issue(deviceUser(device));
            }
            case "user/login/sn":
                return issue(deviceUser(device));
            case "app/device/token":
                // The app reports its push (FCM) token here; it is kept on the signed-in account.
                if (user == null) {
                    return fail(401, "not logged in");
                }
                user.pushToken = in.getOrDefault("token", "");
                return ok(null);
            default:
                return fail(404, "unknown route");
        }
    }

    private User find(String unid) {
        for (User u : byEmail.values()) {
            if (u.unid.equals(unid)) {
                return u;
            }
        }
        for (User u : byDevice.values()) {
            if (u.unid.equals(unid)) {
                return u;
            }
        }
        return null;
    }

    private Reply appRoute(String route, Map<String, String> in, User user, HttpExchange exchange) {
        switch (route) {
            case "app/check": {
                if (user == null) {
                    return fail(401, "not logged in");
                }
                JsonObject data = new JsonObject();
                data.addProperty("unid", user.unid);
                data.addProperty("username", user.username != null ? user.username : user.unid);
                data.addProperty("email", user.email);
                data.addProperty("now_ts", System.currentTimeMillis() / 1000);
                JsonObject current = plan;
                boolean paid = current != null && current.get("is_premium").getAsInt() == 1;
                data.addProperty("is_premium", paid ? 1 : 0);
                data.addProperty("expired_at", paid ? current.get("expired_at").getAsLong() : 0);
                // The plan's expiry date as the account pages show it; none without a plan.
                data.addProperty("expired", paid ? java.time.Instant.ofEpochSecond(current.get("expired_at").getAsLong()).atOffset(java.time.ZoneOffset.UTC).toLocalDate().toString() : "");
                data.addProperty("product_name", paid ? current.get("product_name").getAsString() : "");
                return ok(data);
            }
            case "app/latest": {
                // An app already at (or past) the latest version gets no data: nothing to update.
                if (!in.getOrDefault("version", "").isEmpty()
                        && compareVersions(in.get("version"), str(app.getAsJsonObject("latest"), "version")) >= 0) {
                    return ok(null);
                }
                JsonObject latest = app.getAsJsonObject("latest").deepCopy();
                latest.addProperty("file", base(exchange) + "/media/" + str(latest, "file"));
                return ok(latest);
            }
            case "app/info":
                return ok(app.get("info"));
            case "app/active":
            case "app/code":
                return ok(null);
            case "support/config":
                return ok(app.get("support"));
            case "config/key": {
                String key = in.getOrDefault("key", "all");
                JsonObject config = app.getAsJsonObject("config");
                if (key.equals("all")) {
                    return ok(config);
                }
                if (!config.has(key)) {
                    return fail(404, "no such key");
                }
                // One key is answered as an object holding that key, as every caller reads it.
                JsonObject one = new JsonObject();
                one.add(key, config.get(key));
                return ok(one);
            }
            case "notification/list": {
                List<JsonElement> all = new ArrayList<>();
                for (JsonElement e : app.getAsJsonArray("notifications")) {
                    all.add(e);
                }
                return ok(page(all, in));
            }
            default:
                return fail(404, "unknown route");
        }
    }

    /** Compares dotted versions part by part as numbers ("3.0.10" > "3.0.5"); a non-number part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? intOf(x[i].replaceAll("\\D.*", ""), 0) : 0;
            int q = i < y.length ? intOf(y[i].replaceAll("\\D.*", ""), 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private Reply order(String route, User user) {
        if (user == null) {
            return fail(401, "not logged in");
        }
        JsonObject data = new JsonObject();
        switch (route) {
            case "user/referral/code":
                data.addProperty("referral_code", user.unid);
                return ok(data);
            case "user/referral/history":
                data.add("list", new JsonArray());
                return ok(data);
            default:
                // No payment can be made here: every order stays unpaid.
                data.addProperty("state", 0);
                data.addProperty("status", 0);
                return ok(data);
        }
    }

    // ---- per-user data ------------------------------------------------------------------------

    private Reply userData(String route, Map<String, String> in, JsonObject body, User user) {
        if (user == null) {
            return fail(401, "not logged in");
        }
        String role = in.getOrDefault("role_id", "");
        switch (route) {
            case "user/watchers": {
                JsonArray list = new JsonArray();
                user.watchers.forEach(list::add);
                return ok(list);
            }
            case "user/watcher": {
                String id = in.getOrDefault("id", "");
                JsonObject watcher = null;
                for (JsonObject w : user.watchers) {
                    if (str(w, "id").equals(id)) {
                        watcher = w;
                    }
                }
                if (Boolean.parseBoolean(in.getOrDefault("is_deleted", "false")) || "1".equals(in.get("is_deleted"))) {
                    user.watchers.remove(watcher);
                    return ok(null);
                }
                if (watcher == null) {
                    watcher = new JsonObject();
                    watcher.addProperty("id", user.unid + "-" + (user.watchers.size() + 1));
                    user.watchers.add(watcher);
                }
                for (String key : new String[]{"name", "avatar_id", "language", "audio_language", "subtitle_language",
                        "subtitle_size", "subtitle_background"}) {
                    if (in.containsKey(key)) {
                        watcher.addProperty(key, in.get(key));
                    }
                }
                return ok(watcher);
            }
            case "user/favorite":
                if (in.containsKey("video_id") && !in.containsKey("page")) {
                    removeWhere(user.favorites, in.get("video_id"), role);
                    JsonObject fav = body.deepCopy();
                    fav.addProperty("updated_at", utcNow());
                    user.favorites.add(0, fav);
                    return ok(null);
                }
                // A page of the rows as the app sent them, newest first.
                List<JsonElement> favorites = ofRole(user.favorites, role);
                if (intOf(in.get("source_type"), 0) > 0) {
                    favorites.removeIf(f -> intOf(str(f.getAsJsonObject(), "source_type"), 0) != intOf(in.get("source_type"), 0));
                }
                return ok(page(favorites, in));
            case "user/favorite/del":
                removeWhere(user.favorites, in.get("video_id"), role);
                return ok(null);
            case "user/play/history":
                if (in.containsKey("video_id") && !in.containsKey("page")) {
                    removeWhere(user.history, in.get("video_id"), role);
                    JsonObject record = body.deepCopy();
                    record.addProperty("updated_at", utcNow());
                    user.history.add(0, record);
                    return ok(null);
                }
                return ok(page(historyRows(ofRole(user.history, role)), in));
            case "user/play/history/detail":
                for (JsonObject record : user.history) {
                    if (str(record, "video_id").equals(in.getOrDefault("video_id", ""))) {
                        return ok(record);
                    }
                }
                return ok(null);
            case "user/play/history/del":
                if (Boolean.parseBoolean(in.getOrDefault("is_all", "false"))) {
                    user.history.removeIf(r -> role.isEmpty() || str(r, "role_id").equals(role));
                } else {
                    removeWhere(user.history, in.get("video_id"), role);
                }
                return ok(null);
            case "user/live_channel/history":
            case "user/live_channel/favorite": {
                List<Integer> ids = route.endsWith("history") ? user.liveHistory : user.liveFavorites;
                if (in.containsKey("channel_id")) {
                    Integer id = intOf(in.get("channel_id"), -1);
                    ids.remove(id);
                    ids.add(0, id);
                    return ok(null);
                }
                List<JsonElement> channels = new ArrayList<>();
                for (Integer id : ids) {
                    JsonObject channel = channel(id);
                    if (channel != null) {
                        channels.add(channel);
                    }
                }
                return ok(page(channels, in));
            }
            case "user/live_channel/history/del":
            case "user/live_channel/favorite/del": {
                List<Integer> ids = route.contains("history") ? user.liveHistory : user.liveFavorites;
                if (Boolean.parseBoolean(in.getOrDefault("is_all", "false"))) {
                    ids.clear();
                } else {
                    ids.remove(Integer.valueOf(intOf(in.get("channel_id"), -1)));
                }
                return ok(null);
            }
            case "user/dislike":
                if (in.containsKey("video_id")) {
                    Integer id = intOf(in.get("video_id"), -1);
                    if (!user.dislikes.contains(id)) {
                        user.dislikes.add(id);
                    }
                }
                JsonArray ids = new JsonArray();
                user.dislikes.forEach(ids::add);
                return ok(ids);
            case "user/lock": {
                JsonObject data = new JsonObject();
                if (in.containsKey("password")) {
                    if (user.lockPassword == null || !user.lockPassword.equals(in.get("password"))) {
                        return fail(400, "wrong password");
                    }
                    data.addProperty("result", true);
                    return ok(data);
                }
                // No PIN set yet: 404, which the app takes as "set one up".
                if (user.lockPassword == null) {
                    return fail(404, "no lock password");
                }
                data.addProperty("is_lock", user.lockEnabled ? 1 : 0);
                data.addProperty("has_password", user.lockPassword != null ? 1 : 0);
                return ok(data);
            }
            case "user/lock/set": {
                String password = in.getOrDefault("password", "");
                // A first password needs no code; changing one needs the code mailed by user/send/email.
                if (user.lockPassword != null) {
                    String email = in.getOrDefault("email", user.email == null ? "" : user.email).toLowerCase(Locale.ROOT);
                    if (!in.getOrDefault("code", "").equals(emailCodes.get(email))) {
                        return fail(400, "wrong code");
                    }
                    emailCodes.remove(email);
                }
                if (password.isEmpty()) {
                    user.lockPassword = null;
                    user.lockEnabled = false;
                } else {
                    user.lockPassword = password;
                    user.lockEnabled = true;
                }
                return ok(null);
            }
            case "users/url": {
                user.urls.removeIf(u -> str(u, "name").equals(in.getOrDefault("name", "")));
                if (!"1".equals(in.get("is_deleted"))) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("name", in.getOrDefault("name", ""));
                    entry.addProperty("url", in.getOrDefault("url", ""));
                    user.urls.add(entry);
                }
                JsonArray list = new JsonArray();
                user.urls.forEach(list::add);
                return ok(list);
            }
            default:
                return fail(404, "unknown route");
        }
    }

    /** The time of a write, in UTC as yyyy-MM-dd'T'HH:mm:ss'Z'. */
    private static String utcNow() {
        return java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    /**
     * Play history rows, newest first: a video as it was sent; the episodes of one series (source
     * type 3) under one row of that series, with its title, role and latest time, in "episodes".
     */
    private static List<JsonElement> historyRows(List<JsonElement> records) {
        List<JsonElement> out = new ArrayList<>();
        Map<String, JsonObject> series = new HashMap<>();
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            if (intOf(str(r, "source_type"), 0) != 3) {
                out.add(r);
                continue;
            }
            String key = str(r, "series_id") + "/" + str(r, "role_id");
            JsonObject row = series.get(key);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("source_type", 3);
                row.add("series_id", r.get("series_id"));
                row.add("title", r.get("title"));
                row.add("role_id", r.get("role_id"));
                row.add("updated_at", r.get("updated_at"));
                row.add("episodes", new JsonArray());
                series.put(key, row);
                out.add(row);
            }
            row.getAsJsonArray("episodes").add(r);
        }
        return out;
    }

    private static List<JsonElement> ofRole(List<JsonObject> rows, String role) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (role.isEmpty() || str(row, "role_id").isEmpty() || str(row, "role_id").equals(role)) {
                out.add(row);
            }
        }
        return out;
    }

    private static void removeWhere(List<JsonObject> rows, String videoId, String role) {
        rows.removeIf(r -> str(r, "video_id").equals(String.valueOf(videoId))
                && (role.isEmpty() || str(r, "role_id").isEmpty() || str(r, "role_id").equals(role)));
    }

    // ---- catalogue -----------------------------------------------------------------------------

    private JsonObject person(int id) {
        for (JsonElement p : catalog.getAsJsonArray("people")) {
            if (p.getAsJsonObject().get("person_id").getAsInt() == id) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** A video with the keys of both the full and the short form, its people and tags filled in. */
    private JsonObject video(JsonObject raw) {
        JsonObject v = raw.deepCopy();
        v.addProperty("video_id", v.get("id").getAsInt());
        v.addProperty("name", str(v, "title"));
        v.addProperty("overview", str(v, "description"));
        for (String group : new String[]{"actors", "creators"}) {
            JsonArray filled = new JsonArray();
            for (JsonElement c : v.getAsJsonArray(group)) {
                JsonObject credit = c.getAsJsonObject().deepCopy();
                JsonObject p = person(credit.get("person_id").getAsInt());
                if (p != null) {
                    credit.addProperty("name", str(p, "name"));
                    credit.addProperty("profile_path", str(p, "profile_path"));
                }
                filled.add(credit);
            }
            v.add(group, filled);
        }
        JsonArray tags = new JsonArray();
        for (JsonElement t : catalog.getAsJsonArray("tags")) {
            for (JsonElement id : raw.getAsJsonArray("tag_ids")) {
                if (t.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                    tags.add(t);
                }
            }
        }
        v.add("tags", tags);
        JsonArray sources = new JsonArray();
        JsonObject source = new JsonObject();
        source.addProperty("video_id", v.get("id").getAsInt());
        source.addProperty("video_source", "play-" + v.get("id").getAsInt());
        source.addProperty("source_name", "Server 1");
        source.addProperty("source_quality", "720p");
        source.addProperty("is_default", 1);
        sources.add(source);
        v.add("video_sources", sources);
        return v;
    }

    private List<JsonObject> videos() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("videos")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject videoById(int id) {
        List<JsonObject> all = videos();
        // The kids page's fixed topic tiles open these; they stay out of the lists.
        catalog.getAsJsonArray("kids_topics").forEach(e -> all.add(e.getAsJsonObject()));
        for (JsonObject v : all) {
            if (v.get("id").getAsInt() == id) {
                return v;
            }
        }
        return null;
    }

    /** The video with this id, or for an episode's id the series it belongs to. */
    private JsonObject videoOrSeriesOf(int id) {
        JsonObject v = videoById(id);
        if (v != null) {
            return v;
        }
        for (JsonElement e : catalog.getAsJsonArray("episodes")) {
            if (e.getAsJsonObject().get("video_id").getAsInt() == id) {
                return videoById(e.getAsJsonObject().get("series_id").getAsInt());
            }
        }
        return null;
    }

    private List<JsonElement> episodes(int seriesId, String season) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("episodes")) {
            JsonObject ep = e.getAsJsonObject();
            if (ep.get("series_id").getAsInt() == seriesId && (season == null || season.isEmpty() || str(ep, "season_number").equals(season))) {
                out.add(ep);
            }
        }
        return out;
    }

    private Reply catalogRoute(String route, Map<String, String> in, User user) {
        switch (route) {
            case "video/list": {
                List<JsonObject> all = videos();
                List<JsonElement> out = new ArrayList<>();
                String ids = in.get("ids");
                for (JsonObject v : all) {
                    if (in.containsKey("type") && !str(v, "source_type").equals(in.get("type"))) continue;
                    if (in.containsKey("network") && !str(v, "network").equals(in.get("network"))) continue;
                    if (in.containsKey("region") && !str(v, "region").equalsIgnoreCase(in.get("region"))) continue;
                    if (in.containsKey("audios_type") && !v.getAsJsonArray("audios").toString().contains("\"" + in.get("audios_type") + "\"")) continue;
                    if (in.containsKey("tag_ids") && !hasAny(v.getAsJsonArray("tag_ids"), in.get("tag_ids"))) continue;
                    if (ids != null && !hasAny(idArray(v), ids)) continue;
                    if (in.containsKey("person_id") && !hasPerson(v, in.get("person_id"))) continue;
                    String year = str(v, "release_date").length() >= 4 ? str(v, "release_date").substring(0, 4) : "";
                    if (in.containsKey("year_min") && year.compareTo(in.get("year_min")) < 0) continue;
                    if (in.containsKey("year_max") && year.compareTo(in.get("year_max")) > 0) continue;
                    if (user != null && user.dislikes.contains(v.get("id").getAsInt())) continue;
                    out.add(video(v));
                }
                String sort = in.getOrDefault("sort", "");
                if (!sort.isEmpty()) {
                    out.sort((a, b) -> str(b.getAsJsonObject(), sort).compareTo(str(a.getAsJsonObject(), sort)));
                }
                return ok(page(out, in));
            }
            case "video/info": {
                JsonObject v = videoById(intOf(in.get("video_id"), -1));
                return v == null ? fail(404, "no such video") : ok(video(v));
            }
            case "video/random": {
                List<JsonObject> all = videos();
                if (in.containsKey("source_type")) {
                    all.removeIf(v -> !str(v, "source_type").equals(in.get("source_type")));
                }
                JsonArray list = new JsonArray();
                int size = Math.min(all.size(), intOf(in.get("size"), 1));
                for (int i = 0; i < size; i++) {
                    list.add(video(all.remove(RANDOM.nextInt(all.size()))));
                }
                return ok(list);
            }
            case "video/top": {
                List<JsonElement> out = new ArrayList<>();
                for (JsonObject v : videos()) {
                    out.add(video(v));
                }
                out.sort((a, b) -> Double.compare(Double.parseDouble(str(b.getAsJsonObject(), "vote_average")),
                        Double.parseDouble(str(a.getAsJsonObject(), "vote_average"))));
                return ok(page(out, in));
            }
            case "video/tags": {
                JsonArray out = new JsonArray();
                for (JsonElement t : catalog.getAsJsonArray("tags")) {
                    if (!in.containsKey("source_type") || str(t.getAsJsonObject(), "source_type").equals(in.get("source_type"))) {
                        out.add(t);
                    }
                }
                return ok(out);
            }
            case "video/search": {
                String q = in.getOrDefault("q", in.getOrDefault("keyword", "")).toLowerCase(Locale.ROOT).trim();
                JsonArray out = new JsonArray();
                for (JsonObject v : videos()) {
                    if (!q.isEmpty() && str(v, "title").toLowerCase(Locale.ROOT).contains(q)) {
                        out.add(video(v));
                    }
                }
                return ok(out);
            }
            case "people/search": {
                String q = in.getOrDefault("q", in.getOrDefault("keyword", "")).toLowerCase(Locale.ROOT).trim();
                JsonArray out = new JsonArray();
                for (JsonElement p : catalog.getAsJsonArray("people")) {
                    if (!q.isEmpty() && str(p.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).contains(q)) {
                        out.add(p);
                    }
                }
                return ok(out);
            }
            case "video/episodes": {
                int series = intOf(in.getOrDefault("video_id", in.get("series_id")), -1);
                return ok(page(episodes(series, in.get("season_number")), in));
            }
            case "video/episodes/list": {
                // The series comes from series_id; a video_id names one of its episodes, whose
                // season is answered when no season_number is given. The data is a bare array.
                int series = intOf(in.getOrDefault("series_id", in.get("video_id")), -1);
                String season = in.get("season_number");
                if ((season == null || season.isEmpty()) && in.containsKey("series_id") && in.containsKey("video_id")) {
                    for (JsonElement e : episodes(series, null)) {
                        if (str(e.getAsJsonObject(), "video_id").equals(in.get("video_id"))) {
                            season = str(e.getAsJsonObject(), "season_number");
                        }
                    }
                }
                JsonArray out = new JsonArray();
                episodes(series, season).forEach(out::add);
                return ok(out);
            }
            case "video/episodes/detail": {
                int id = intOf(in.getOrDefault("episode_id", in.get("video_id")), -1);
                for (JsonElement e : catalog.getAsJsonArray("episodes")) {
                    if (e.getAsJsonObject().get("video_id").getAsInt() == id) {
                        return ok(e);
                    }
                }
                return fail(404, "no such episode");
            }
            case "video/episodes/sources": {
                int id = intOf(in.getOrDefault("video_id", in.get("episode_id")), -1);
                JsonArray list = new JsonArray();
                JsonObject source = new JsonObject();
                source.addProperty("video_id", id);
                source.addProperty("video_source", "play-" + id);
                source.addProperty("source_name", "Server 1");
                source.addProperty("source_quality", "720p");
                source.addProperty("is_default", 1);
                list.add(source);
                return ok(list);
            }
            case "collection/list": {
                List<JsonElement> out = new ArrayList<>();
                for (JsonElement c : catalog.getAsJsonArray("collections")) {
                    out.add(collection(c.getAsJsonObject()));
                }
                return ok(page(out, in));
            }
            case "collection/media/list": {
                for (JsonElement c : catalog.getAsJsonArray("collections")) {
                    if (str(c.getAsJsonObject(), "id").equals(in.getOrDefault("cid", in.getOrDefault("id", "")))) {
                        List<JsonElement> out = new ArrayList<>();
                        collection(c.getAsJsonObject()).getAsJsonArray("video_list").forEach(out::add);
                        return ok(page(out, in));
                    }
                }
                return fail(404, "no such collection");
            }
            case "search":
            case "play":
                // Reports of a play or a look-up by TMDB id: nothing to return.
                return ok(null);
            default:
                return fail(404, "unknown route");
        }
    }

    private JsonObject collection(JsonObject raw) {
        JsonObject c = new JsonObject();
        c.addProperty("id", raw.get("id").getAsInt());
        c.addProperty("title", str(raw, "title"));
        c.addProperty("show_more", raw.get("show_more").getAsBoolean());
        JsonArray list = new JsonArray();
        for (JsonElement id : raw.getAsJsonArray("video_ids")) {
            JsonObject v = videoById(id.getAsInt());
            if (v != null) {
                list.add(video(v));
            }
        }
        c.add("video_list", list);
        return c;
    }

    private static JsonArray idArray(JsonObject v) {
        JsonArray a = new JsonArray();
        a.add(v.get("id"));
        return a;
    }

    private static boolean hasAny(JsonArray values, String csv) {
        for (String part : csv.split(",")) {
            for (JsonElement v : values) {
                if (v.getAsString().equals(part.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasPerson(JsonObject v, String personId) {
        for (String group : new String[]{"actors", "creators"}) {
            for (JsonElement c : v.getAsJsonArray(group)) {
                if (str(c.getAsJsonObject(), "person_id").equals(personId)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- live TV -------------------------------------------------------------------------------

    private JsonObject channel(int id) {
        for (JsonElement c : live.getAsJsonArray("channels")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return channelOut(c.getAsJsonObject());
            }
        }
        return null;
    }

    private static JsonObject channelOut(JsonObject raw) {
        JsonObject c = raw.deepCopy();
        c.remove("programmes");
        c.remove("hot");
        return c;
    }

    private List<JsonElement> channels(String categoryId, boolean adult) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : live.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if ((categoryId == null || categoryId.isEmpty() || str(c, "category_id").equals(categoryId))
                    && (c.get("is_adult").getAsInt() == 1) == adult) {
                out.add(channelOut(c));
            }
        }
        return out;
    }

    private Reply liveRoute(String route, Map<String, String> in) {
        switch (route) {
            case "live/category":
            case "live/categories/list": {
                JsonArray out = new JsonArray();
                for (JsonElement e : live.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    List<JsonElement> list = channels(str(c, "category_id"), c.get("is_adult").getAsInt() == 1);
                    JsonArray chans = new JsonArray();
                    list.forEach(chans::add);
                    c.add("channels", chans);
                    c.addProperty("program_total", list.size());
                    out.add(c);
                }
                return ok(out);
            }
            case "live/channels":
                return ok(page(channels(in.get("category_id"), false), in));
            case "live/channels/list": {
                // Every channel that is not adult, as a bare array (the app loads them all at start).
                JsonArray out = new JsonArray();
                channels(in.get("category_id"), false).forEach(out::add);
                return ok(out);
            }
            case "live/channels/adult": {
                // The adult categories, each with its channels, as a bare array.
                JsonArray out = new JsonArray();
                for (JsonElement e : live.getAsJsonArray("categories")) {
                    if (e.getAsJsonObject().get("is_adult").getAsInt() != 1) continue;
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    List<JsonElement> list = channels(str(c, "category_id"), true);
                    JsonArray chans = new JsonArray();
                    list.forEach(chans::add);
                    c.add("channels", chans);
                    c.addProperty("program_total", list.size());
                    out.add(c);
                }
                return ok(out);
            }
            case "live/channels/hot": {
                List<JsonElement> out = new ArrayList<>();
                for (JsonElement e : live.getAsJsonArray("channels")) {
                    if (e.getAsJsonObject().get("hot").getAsBoolean()) {
                        out.add(channelOut(e.getAsJsonObject()));
                    }
                }
                // A bare array; page_size still caps it.
                return ok(page(out, in).get("list"));
            }
            case "live/channels/epgs":
                return epg(intOf(in.getOrDefault("channel_id", in.get("channelId")), -1), in.getOrDefault("date", ""));
            case "live/channels/play":
                return ok(null);
            case "live/channels/properties": {
                JsonObject c = channel(intOf(in.get("channel_id"), -1));
                return c == null ? fail(404, "no such channel") : ok(c);
            }
            case "live-collection/banner":
            case "live-collection/list":
            case "collection/live/list":
            case "live-collection/channel/list": {
                String cid = in.getOrDefault("cid", in.getOrDefault("id", ""));
                List<JsonElement> out = new ArrayList<>();
                for (JsonElement e : live.getAsJsonArray("collections")) {
                    JsonObject raw = e.getAsJsonObject();
                    if (!cid.isEmpty() && !str(raw, "id").equals(cid)) continue;
                    JsonArray list = new JsonArray();
                    for (JsonElement id : raw.getAsJsonArray("channel_ids")) {
                        JsonObject c = channel(id.getAsInt());
                        if (c != null) {
                            list.add(c);
                        }
                    }
                    if (!cid.isEmpty()) {
                        list.forEach(out::add);
                    } else {
                        JsonObject c = new JsonObject();
                        c.addProperty("id", raw.get("id").getAsInt());
                        c.addProperty("title", str(raw, "title"));
                        c.add("channel", list);
                        out.add(c);
                    }
                }
                return ok(page(out, in));
            }
            default:
                return fail(404, "unknown route");
        }
    }

    /** The channel's programme list for one day (yyyy-MM-dd), times as yyyy-MM-dd'T'HH:mm:ss. */
    private Reply epg(int channelId, String date) {
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            date = java.time.LocalDate.now().toString();
        }
        for (JsonElement e : live.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() != channelId) continue;
            JsonArray out = new JsonArray();
            int n = 0;
            for (JsonElement p : c.getAsJsonArray("programmes")) {
                JsonObject prog = p.getAsJsonObject();
                java.time.LocalDateTime start = java.time.LocalDate.parse(date).atTime(java.time.LocalTime.parse(str(prog, "start")));
                java.time.LocalDateTime end = start.plusMinutes(prog.get("minutes").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("id", channelId * 1000 + (++n));
                row.addProperty("channel_id", channelId);
                row.addProperty("title", str(prog, "title"));
                row.addProperty("description", str(prog, "description"));
                row.addProperty("start_time", start.toString().length() == 16 ? start + ":00" : start.toString());
                row.addProperty("end_time", end.toString().length() == 16 ? end + ":00" : end.toString());
                out.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", out);
            data.addProperty("date", date);
            return ok(data);
        }
        return fail(404, "no such channel");
    }

    // ---- sports --------------------------------------------------------------------------------

    private Reply sportsRoute(String route, Map<String, String> in) {
        if (route.equals("sports/football/leagues")) {
            return ok(sports.getAsJsonArray("leagues"));
        }
        String league = in.getOrDefault("league_id", "");
        String type = in.getOrDefault("type", "");
        String sport = in.getOrDefault("sportType", "");
        // States: 1 not started (4 also counts as upcoming), 2 in play, 3 ended (replays).
        // "preview" answers the matches not ended, keyed by state ("1" upcoming, "2" on now);
        // "all" answers every match grouped by day: [{"date": "yyyy-MM-dd", "matches": [...]}].
        JsonObject byState = new JsonObject();
        Map<String, JsonArray> byDate = new java.util.TreeMap<>();
        for (JsonElement e : sports.getAsJsonArray("matches")) {
            JsonObject m = withReplayUrls(e.getAsJsonObject());
            if (!league.isEmpty() && !str(m, "leagueId").equals(league)) continue;
            if (!sport.isEmpty() && !str(m, "sportType").equalsIgnoreCase(sport)) continue;
            int state = m.get("state").getAsInt();
            if (type.equals("preview")) {
                if (state == 3) continue;
                String key = state == 2 ? "2" : "1";
                if (!byState.has(key)) {
                    byState.add(key, new JsonArray());
                }
                byState.getAsJsonArray(key).add(m);
            } else {
                String day = str(m, "time").length() >= 10 ? str(m, "time").substring(0, 10) : "";
                byDate.computeIfAbsent(day, d -> new JsonArray()).add(m);
            }
        }
        if (type.equals("preview")) {
            return ok(byState);
        }
        JsonArray days = new JsonArray();
        for (Map.Entry<String, JsonArray> day : byDate.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("date", day.getKey());
            group.add("matches", day.getValue());
            days.add(group);
        }
        return ok(days);
    }

    /** A replay's playbackUrl in the data is a key; it is answered as an https address of this server. */
    private static JsonObject withReplayUrls(JsonObject match) {
        if (!match.has("playbackList") || match.getAsJsonArray("playbackList").size() == 0) {
            return match;
        }
        JsonObject copy = match.deepCopy();
        for (JsonElement p : copy.getAsJsonArray("playbackList")) {
            JsonObject source = p.getAsJsonObject();
            // Named "localhost": the app's player takes a 127.0.0.1 URL for the SDK's own relay.
            source.addProperty("playbackUrl", "https://localhost:" + secureServer.getAddress().getPort()
                    + "/media/replay.wav?id=" + str(source, "playbackUrl"));
        }
        return copy;
    }

    // ---- subtitles -----------------------------------------------------------------------------

    private Reply subtitleRoute(String route, Map<String, String> in, HttpExchange exchange) {
        String videoId = in.getOrDefault("video_id", "0");
        switch (route) {
            case "cms/subtitle": {
                JsonObject v = videoOrSeriesOf(intOf(videoId, -1));
                JsonArray out = new JsonArray();
                if (v != null) {
                    for (JsonElement lang : v.getAsJsonArray("subtitles")) {
                        JsonObject s = new JsonObject();
                        s.addProperty("name", lang.getAsString());
                        s.addProperty("url", base(exchange) + "/media/sub.srt?lang=" + lang.getAsString());
                        s.addProperty("turbo_url", base(exchange) + "/media/sub.srt?lang=" + lang.getAsString());
                        s.addProperty("type", "srt");
                        s.addProperty("is_ai", false);
                        out.add(s);
                    }
                }
                return out.size() == 0 ? fail(404, "no subtitles") : ok(out);
            }
            case "subtitle/search": {
                JsonObject result = new JsonObject();
                JsonArray items = new JsonArray();
                JsonObject v = videoOrSeriesOf(intOf(videoId, -1));
                if (v != null) {
                    long fileId = 1;
                    for (JsonElement lang : v.getAsJsonArray("subtitles")) {
                        JsonObject file = new JsonObject();
                        file.addProperty("file_id", intOf(videoId, 0) * 100L + fileId++);
                        file.addProperty("file_name", str(v, "title") + "." + lang.getAsString() + ".srt");
                        file.addProperty("source_label", "stub");
                        JsonArray files = new JsonArray();
                        files.add(file);
                        JsonObject attributes = new JsonObject();
                        attributes.addProperty("language", lang.getAsString());
                        attributes.addProperty("release", str(v, "title"));
                        attributes.addProperty("ratings", 8.0);
                        attributes.addProperty("fps", 25.0);
                        attributes.addProperty("hearing_impaired", false);
                        attributes.add("files", files);
                        JsonObject item = new JsonObject();
                        item.add("attributes", attributes);
                        items.add(item);
                    }
                }
                result.addProperty("page", 1);
                result.addProperty("total_pages", 1);
                result.add("data", items);
                return ok(result);
            }
            case "subtitle/download": {
                JsonObject data = new JsonObject();
                data.addProperty("file_name", in.getOrDefault("file_name", "sub.srt"));
                data.addProperty("link", base(exchange) + "/media/sub.srt?lang=en");
                return ok(data);
            }
            case "translation/subtitle":
            case "translation/task/progress": {
                // Translation runs as a task: the start answers its id, and the first progress poll (by
                // that id) its end: the subtitle in the asked language.
                JsonObject data = new JsonObject();
                String task = in.getOrDefault("task_id", "");
                String lang = !task.isEmpty() ? task.substring(task.lastIndexOf('-') + 1)
                        : in.getOrDefault("language", in.getOrDefault("target_language", in.getOrDefault("target_lang", "en")));
                data.addProperty("task_id", task.isEmpty() ? "t-" + videoId + "-" + lang : task);
                if (route.equals("translation/subtitle")) {
                    return ok(data);
                }
                data.addProperty("progress", 100);
                data.addProperty("title", lang);
                data.addProperty("turbo_url", base(exchange) + "/media/sub.srt?lang=" + lang);
                data.addProperty("output_url", base(exchange) + "/media/sub.srt?lang=" + lang);
                return ok(data);
            }
            case "media/audio":
                audioAnswers.add(new HashMap<>(in));
                return ok(new JsonArray());
            default:
                return fail(404, "unknown route");
        }
    }

    // ---- media ---------------------------------------------------------------------------------

    private static String base(HttpExchange exchange) {
        return "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
    }

    private static String mediaBase(HttpExchange exchange) {
        return "http://localhost:" + exchange.getLocalAddress().getPort();
    }

    private String mediaUrl(String kind, Map<String, String> query, HttpExchange exchange) {
        String id = query.getOrDefault("id", "");
        try {
            switch (kind) {
                // Named "localhost": the app's player takes a 127.0.0.1 URL for the SDK's own relay.
                case "play":
                case "download":
                    return id.isEmpty() ? "" : mediaBase(exchange) + "/media/video.wav?id=" + URLEncoder.encode(id, "UTF-8");
                case "live": {
                    JsonObject channel = channel(intOf(id, -1));
                    // A channel off the air answers an address where nothing streams.
                    return channel == null ? "" : mediaBase(exchange) + (channel.has("off_air") ? "/off-air/" : "/media/live.wav?channel=") + id;
                }
                default:
                    return "";
            }
        } catch (IOException e) {
            return "";
        }
    }

    /** Ten seconds of a quiet 440 Hz tone: 8 kHz, 8-bit mono PCM in a WAV container. */
    static byte[] wav() {
        int rate = 8000;
        byte[] pcm = new byte[rate * 10];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * i / rate));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + pcm.length);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, pcm.length);
        out.write(pcm, 0, pcm.length);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }

    private static byte[] subtitle(String lang) {
        String text = "1\n00:00:00,000 --> 00:00:01,000\n[" + (lang == null ? "en" : lang) + "] Hello.\n\n";
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
