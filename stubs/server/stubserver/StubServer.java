// Stand-in for the app's backend (which can't be had): serves the paths of app.api.ApiService over in-memory state seeded from /seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class StubServer {

    public static final String CODE_OK = "200";
    public static final String CODE_ERROR = "500";
    public static final String CODE_LOGIN_LOST = "601";
    public static final String MSG_LOGIN_LOST = "登录已失效，请重新登录";

    /** One endpoint: gets the parsed request, returns the envelope's data (null for Void) or throws ApiError. */
    public interface Handler {
        Object handle(Request req);
    }

    public static class Request {
        public final String method;
        public final String path;
        /** Query parameters, plus the {name} segments of a templated path. */
        public final Map<String, String> query;
        /** The JSON body; an empty object when there is none. */
        public final JsonObject body;
        /** The logged-in user (seed record, with password) or null. */
        public final JsonObject user;
        public final String token;
        /** The request body as sent (a multipart upload has no JSON body). */
        public final byte[] raw;

        Request(String method, String path, Map<String, String> query, JsonObject body, JsonObject user, String token, byte[] raw) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.user = user;
            this.token = token;
            this.raw = raw;
        }

        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** A password field: the app sends it Base64 encoded (UTF-8). */
        public String password(String name) {
            try {
                return new String(Base64.getDecoder().decode(str(name)), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException | NullPointerException e) {
                return null;
            }
        }
    }

    public static class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** Login tokens and the user each belongs to. */
    final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** The last code sent, by "phone:type". */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    /** Files uploaded to the file server (FmsRoutes), by fileId. */
    final Map<String, byte[]> fmsFiles = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private volatile JsonObject seed;
    private HttpServer http;

    public StubServer() {
        reset();
    }

    /** Back to the seed data and the stand-in's own endpoints: no sessions, no codes. */
    public void reset() {
        seed = loadSeed();
        tokens.clear();
        codes.clear();
        lastCodes.clear();
        fmsFiles.clear();
        routes.clear();
        routes();
    }

    private void routes() {
        MeetingRoutes.register(this);
        on("/userinfo/appLogin/signIn", false, r -> {
            JsonObject user = findUser(r.str("username"));
            if (user == null) {
                throw new ApiError(CODE_ERROR, "该账号未注册");
            }
            if (r.str("code") != null) {
                // SMS login (code type "3")
                AccountRoutes.checkCode(this, r.str("username"), "3", r.str("code"));
                codes.remove(r.str("username") + ":3");
            } else if (!user.get("password").getAsString().equals(r.password("password"))) {
                throw new ApiError(CODE_ERROR, "账号或密码错误");
            }
            return userInfo(user, newToken(user));
        });
        on("/userinfo/appLogin/getUserByToken", true, r -> userInfo(r.user, r.token));
        on("/userinfo/appLogin/refreshToken", true, r -> {
            tokens.remove(r.token);
            JsonObject res = new JsonObject();
            res.addProperty("token", newToken(r.user));
            return res;
        });
        on("/appLoginApi/loginOut", true, r -> {
            tokens.remove(r.token);
            return null;
        });
        on("/mobile/getLaunchPage", false, r -> adPage("launchPage"));
        on("/mobile/getPopUpPage", false, r -> adPage("popUpPage"));
        on("/push/verifi-code/sendCode", false, r -> {
            String phone = r.str("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new ApiError(CODE_ERROR, "请输入正确的手机号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + ":" + r.str("type"), code);
            lastCodes.put(phone, code);
            return null;
        });
        LiftRoutes.register(this);
        CardRoutes.register(this);
        AccountRoutes.register(this);
        BasRoutes.register(this);
        MineRoutes.register(this);
        HomeRoutes.register(this);
        MessageRoutes.register(this);
    }

    /** Registers an endpoint; needsLogin endpoints answer 601 without a known token. */
    public void on(String path, boolean needsLogin, Handler handler) {
        routes.put(path, new Route(needsLogin, handler));
    }

    /** The handler registered for this path so far (another area's routes may hand on to it). */
    public Handler handler(String path) {
        return routes.get(path).handler;
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.http.createContext("/", server::serve);
        server.http.createContext("/files/", StubServer::serveImage);
        server.http.createContext("/files/upload/", ex -> MineRoutes.serveUpload(server, ex));
        server.http.createContext("/fms/", ex -> FmsRoutes.serve(server, ex));
        server.http.createContext("/h5/", StubServer::servePage);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The current state: the seed data as the endpoints have changed it (reset() reloads it). */
    public JsonObject seed() {
        return seed;
    }

    /** The last verification code "sent" to this phone (no SMS is sent). */
    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** A file uploaded to the file server, or null. */
    public byte[] fmsFile(String fileId) {
        return fmsFiles.get(fileId);
    }

    /** The seed user whose phone or username is this account, or null. */
    public JsonObject findUser(String account) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("phone").getAsString().equals(account) || user.get("username").getAsString().equals(account)) {
                return user;
            }
        }
        return null;
    }

    /** Seed image paths ("/files/...") as URLs on this server. */
    private String absolute(String url) {
        return url.startsWith("/") ? baseUrl() + url.substring(1) : url;
    }

    /** The splash or pop-up ad of the seed, its image as a URL on this server. */
    private JsonObject adPage(String name) {
        JsonObject page = seed.getAsJsonObject(name).deepCopy();
        page.addProperty("imgUrl", absolute(page.get("imgUrl").getAsString()));
        return page;
    }

    private String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** The user as the app's UserInfo sees it: the seed record without the password, with the token. */
    private JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.addProperty("token", token);
        return info;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Route route = findRoute(path, query);
            if (route == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            String token = ex.getRequestHeaders().getFirst("token");
            JsonObject user = token == null ? null : tokens.get(token);
            JsonObject envelope = new JsonObject();
            try {
                if (route.needsLogin && user == null) {
                    throw new ApiError(CODE_LOGIN_LOST, MSG_LOGIN_LOST);
                }
                byte[] raw = readAll(ex.getRequestBody());
                Object data = route.handler.handle(new Request(ex.getRequestMethod(), path, query, parseBody(raw), user, token, raw));
                envelope.addProperty("code", CODE_OK);
                envelope.addProperty("msg", "操作成功");
                envelope.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
                envelope.add("data", JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                e.printStackTrace();
                envelope.addProperty("code", CODE_ERROR);
                envelope.addProperty("msg", "服务器异常");
                envelope.add("data", JsonNull.INSTANCE);
            }
            byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    /** Any /files/ path: a plain picture (the seed's image URLs point here). */
    private static void serveImage(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(720, 1280, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1E6FD9));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().add("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    /**
     * The web pages under /h5/, from the files beside this server: the building map (basmap.html, talking to
     * the app through DasBasMapJsInterface), the privacy policy and the registration agreement.
     */
    private static void servePage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/h5".length());
        try (InputStream in = name.endsWith(".html") ? StubServer.class.getResourceAsStream(name) : null) {
            if (in == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] page = readAll(in);
            ex.getResponseHeaders().add("Content-Type", "text/html;charset=UTF-8");
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(page);
            }
        } finally {
            ex.close();
        }
    }

    /** Exact path first, then templates such as /parkapi/liftCommon/delCommonLift/{id}. */
    private Route findRoute(String path, Map<String, String> query) {
        Route route = routes.get(path);
        if (route != null) {
            return route;
        }
        String[] parts = path.split("/");
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] pattern = e.getKey().split("/");
            if (!e.getKey().contains("{") || pattern.length != parts.length) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{")) {
                    params.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                query.putAll(params);
                return e.getValue();
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    private static JsonObject parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject loadSeed() {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server running at " + server.baseUrl());
    }
}
