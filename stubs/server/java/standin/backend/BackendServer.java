/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: a small
 * working replacement that tests start in-process and the start command runs. It answers on
 * 127.0.0.1 only and calls no other host.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's backend stand-in.
 * <ul>
 * <li>/api/&lt;name&gt; — the API: the app builds every URL as BASE_URL + name, BASE_URL being
 *     {@link #baseUrl()}. Each name maps to an {@link Endpoint}; answers are the envelope
 *     {"code":200,"message":"success","data":...}. An unknown name answers HTTP 404.</li>
 * <li>/static/&lt;name&gt;.png — placeholder pictures (a solid coloured shape) named in the seed's
 *     "images" section; the seed's image URLs point here.</li>
 * <li>/page/&lt;anything&gt; — a tiny HTML page, the target of banner links and explorer URLs.</li>
 * <li>/dapp/ — the DApp page of {@link DiscoverEndpoints}.</li>
 * <li>/api/canvas-hash.html — the device-hash page (canvas-hash.html); /api/&lt;name&gt;.png — a
 *     placeholder picture the app names under the API line.</li>
 * <li>/files/app-&lt;version&gt;.apk — the package of an app version published by
 *     {@link SettingsEndpoints#publishVersion}.</li>
 * <li>ws://.../api/chatroom — the chat ({@link ChatServer}), on the same port ({@link SharedPort}).</li>
 * </ul>
 * Endpoints are added by name, one class per area: see {@link StartupEndpoints#register} for the
 * pattern.
 */
public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String API_PREFIX = "/api/";
    private static final String STATIC_PREFIX = "/static/";
    private static final String PAGE_PREFIX = "/page/";
    /** The device-hash page CanvasHashHelper loads from the API line. */
    private static final String CANVAS_HASH_PAGE = "canvas-hash.html";

    private final SharedPort front;
    private final HttpServer http;
    private final ChatServer chat;
    private final ExecutorService pool;
    private final int port;
    private final BackendState state;
    private final SettingsEndpoints settings;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, byte[]> imageCache = new ConcurrentHashMap<>();
    private final CountDownLatch stopped = new CountDownLatch(1);
    private volatile boolean refuseAll;

    private BackendServer(int requestedPort) throws IOException {
        front = new SharedPort(requestedPort);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        port = front.port();
        state = new BackendState(SeedData.load(origin()), SeedData.load(QuantState.SEED, origin()),
                SeedData.load(FreeState.SEED, origin()));
        new StartupEndpoints(state).register(endpoints);
        settings = new SettingsEndpoints(state, origin());
        settings.register(endpoints);
        new AccountEndpoints(state, origin()).register(endpoints);
        new QuantEndpoints(state).register(endpoints);
        new TradingEndpoints(state, origin()).register(endpoints);
        WalletEndpoints wallet = new WalletEndpoints(state, SeedData.load("wallet-seed.json", origin()));
        new SwapEndpoints(state, origin(), wallet).register(endpoints);
        wallet.register(endpoints);
        new BillingEndpoints(state, origin()).register(endpoints);
        new DiscoverEndpoints(origin()).register(endpoints);
        chat = new ChatServer(state.users(), state.free(), SeedData.load(ChatServer.SEED, origin()));
        new ChatEndpoints(state, chat, origin()).register(endpoints);
        new FreeEndpoints(state).register(endpoints);
        AtomicInteger threads = new AtomicInteger();
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-standin-" + threads.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        front.start(http.getAddress().getPort(), chat.listen(), pool);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            System.out.println("[backend-standin] listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public int port() {
        return port;
    }

    /** The API base the app's URLConstant.BASE_URL must hold: http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return origin() + API_PREFIX;
    }

    /** http://127.0.0.1:PORT, what "{base}" in the seed file becomes. */
    public String origin() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        if (stopped.getCount() == 0) {
            return;
        }
        front.close();
        chat.close();
        http.stop(0);
        pool.shutdownNow();
        stopped.countDown();
        System.out.println("[backend-standin] stopped");
    }

    /** When on, every request (API, images, pages) is answered HTTP 503. */
    public void setRefuseAll(boolean refuse) {
        refuseAll = refuse;
    }


    /** The in-memory data the endpoints answer with; tests may change it while the server runs. */
    public BackendState state() {
        return state;
    }

    /** The settings area: announcements, contacts and the app versions a test publishes. */
    public SettingsEndpoints settings() {
        return settings;
    }

    /** The chat room and private conversations. */
    public ChatServer chat() {
        return chat;
    }



    /** Runs the stand-in until the process is stopped: args[0] is the port (default 8080). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        BackendServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop, "backend-standin-shutdown"));
        server.stopped.await();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = new byte[0];
        int status = 500;
        try {
            body = exchange.getRequestBody().readAllBytes();
            if (refuseAll) {
                status = sendJson(exchange, ApiResult.httpError(503, "refused: the backend stand-in is switched to refuse all requests"));
            } else if (path.equals(API_PREFIX + CANVAS_HASH_PAGE)) {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                status = send(exchange, 200, SeedData.readResource(CANVAS_HASH_PAGE).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(API_PREFIX) && path.endsWith(".png")) {
                status = handleStatic(exchange, path.substring(API_PREFIX.length()));
            } else if (path.startsWith(API_PREFIX)) {
                status = handleApi(exchange, method, path.substring(API_PREFIX.length()), rawQuery, contentType, body);
            } else if (path.startsWith(STATIC_PREFIX)) {
                status = handleStatic(exchange, path.substring(STATIC_PREFIX.length()));
            } else if (path.equals(DiscoverEndpoints.PAGE)) {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                status = send(exchange, 200, DiscoverEndpoints.page());
            } else if (path.startsWith(PAGE_PREFIX)) {
                status = handlePage(exchange, path);
            } else if (path.startsWith(SettingsEndpoints.FILE_PREFIX) && settings.file(path) != null) {
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                status = send(exchange, 200, settings.file(path));
            } else {
                status = sendJson(exchange, ApiResult.httpError(404, "not found: " + path));
            }
        } catch (RuntimeException | IOException e) {
            System.err.println("[backend-standin] " + method + " " + path + " failed: " + e);
            try {
                status = sendJson(exchange, ApiResult.httpError(500, "stand-in error: " + e.getClass().getSimpleName()));
            } catch (IOException | RuntimeException ignored) {
                // headers already sent or the client went away
            }
        } finally {
            RequestLog.log(method, path, rawQuery, contentType, body, status);
            exchange.close();
        }
    }

    private int handleApi(HttpExchange exchange, String method, String name, String rawQuery,
                          String contentType, byte[] body) throws IOException {
        while (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) {
            return sendJson(exchange, ApiResult.httpError(404, "unknown endpoint: " + name));
        }
        JsonObject json = new JsonObject();
        boolean multipart = contentType != null && contentType.toLowerCase().startsWith("multipart/");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!multipart && !text.isEmpty()) {
            try {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) {
                    json = parsed.getAsJsonObject();
                } else if (!parsed.isJsonNull()) {
                    return sendJson(exchange, ApiResult.httpError(400, "the body must be a JSON object"));
                }
            } catch (RuntimeException e) {
                return sendJson(exchange, ApiResult.httpError(400, "the body is not JSON"));
            }
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        ApiRequest request = new ApiRequest(method, json, parseQuery(rawQuery),
                token == null || token.isEmpty() ? null : token, contentType, body);
        ApiResult result;
        try {
            result = endpoint.handle(request);
        } catch (Exception e) {
            System.err.println("[backend-standin] endpoint " + name + " failed: " + e);
            result = ApiResult.httpError(500, "stand-in error in " + name + ": " + e.getClass().getSimpleName());
        }
        return sendJson(exchange, result == null ? ApiResult.ok(null) : result);
    }

    private int handleStatic(HttpExchange exchange, String file) throws IOException {
        byte[] uploaded = state.upload(file);
        if (uploaded != null) {
            exchange.getResponseHeaders().set("Content-Type", uploaded.length > 0 && uploaded[0] == (byte) 0xFF ? "image/jpeg" : "image/png");
            return send(exchange, 200, uploaded);
        }
        JsonObject spec = file.endsWith(".png") ? state.imageSpec(file.substring(0, file.length() - 4)) : null;
        if (spec == null) {
            return sendJson(exchange, ApiResult.httpError(404, "no such image: " + file));
        }
        byte[] png = imageCache.computeIfAbsent(file + spec, key -> PlaceholderImages.png(
                spec.has("width") ? spec.get("width").getAsInt() : 64,
                spec.has("height") ? spec.get("height").getAsInt() : 64,
                spec.has("color") ? spec.get("color").getAsString() : "#808080",
                spec.has("shape") ? spec.get("shape").getAsString() : "rect"));
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.getResponseHeaders().set("Cache-Control", "max-age=3600");
        return send(exchange, 200, png);
    }

    private int handlePage(HttpExchange exchange, String path) throws IOException {
        String shown = path.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Stand-in page</title></head>"
                + "<body><h1>Backend stand-in</h1><p>Local placeholder page for " + shown + "</p></body></html>";
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        return send(exchange, 200, html.getBytes(StandardCharsets.UTF_8));
    }

    private static int sendJson(HttpExchange exchange, ApiResult result) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        return send(exchange, result.httpStatus(), GSON.toJson(result.body()).getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        return status;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.putIfAbsent(key, value);
        }
        return query;
    }
}
