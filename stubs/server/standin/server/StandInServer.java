// Stand-in for every remote server the app calls (app API, explorer, market, etherscan, REXX node): one JDK HTTP server.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes by path prefix: the longest matching prefix is tried first, and among equal prefixes the
 * earlier registration. A route that returns null passes the request on (e.g. after looking at
 * the original host); when none answers, 404 with a JSON error.
 * To add a handler: write a class implementing {@link Route} in its own file and add one line to
 * {@link #addRoutes()}, or call {@link #register(String, Route)} on a running server.
 */
public class StandInServer {

    public interface Route {
        /**
         * @return the answer, or null when this route does not serve the request
         */
        Response handle(Request request) throws Exception;
    }

    public static class Request {
        public final String method;
        public final String path;
        /** raw query string, "" when none */
        public final String query;
        public final byte[] bodyBytes;
        /** X-Original-Host header (host:port the app meant to call), "" when absent */
        public final String originalHost;
        public final String contentType;
        /** query parameters, then form fields of a form-encoded body */
        public final Map<String, String> params;

        Request(String method, String path, String query, byte[] bodyBytes, String originalHost,
                String contentType) {
            this.method = method;
            this.path = path;
            this.query = query == null ? "" : query;
            this.bodyBytes = bodyBytes;
            this.originalHost = originalHost == null ? "" : originalHost;
            this.contentType = contentType == null ? "" : contentType;
            Map<String, String> map = new LinkedHashMap<>();
            parseForm(this.query, map);
            if (this.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body(), map);
            }
            params = Collections.unmodifiableMap(map);
        }

        public String body() {
            return new String(bodyBytes, StandardCharsets.UTF_8);
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** the original host without its port, "" when absent */
        public String originalHostName() {
            int colon = originalHost.lastIndexOf(':');
            return colon < 0 ? originalHost : originalHost.substring(0, colon);
        }

        private static void parseForm(String text, Map<String, String> into) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }
    }

    public static class Response {
        public final int status;
        public final String contentType;
        public final String body;

        public Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(Object value) {
            return json(200, value);
        }

        public static Response json(int status, Object value) {
            return new Response(status, "application/json; charset=utf-8",
                    value instanceof String ? (String) value : Json.toJson(value));
        }

        public static Response error(int status, String msg) {
            return json(status, Json.map("code", status, "msg", msg));
        }
    }

    private static class Entry {
        final String prefix;
        final Route route;

        Entry(String prefix, Route route) {
            this.prefix = prefix;
            this.route = route;
        }
    }

    private final List<Entry> routes = new CopyOnWriteArrayList<>();
    private final JsonObject data;
    private final RexxLedger rexx;
    private HttpServer http;
    private ExecutorService executor;

    private StandInServer() {
        data = loadData();
        rexx = new RexxLedger(data);
    }

    /**
     * The built-in routes. Others add one line each here.
     */
    private void addRoutes() {
        RexxNode node = new RexxNode(rexx);
        register("/rexx/", node);
        register("/faucet/rexx", node);
        register("/faucet/asset", node);
        Explorer explorer = new Explorer(rexx);
        register("/index.php", explorer);
        register("/wallet_api/tx/", explorer);
        register("/wallet_api/block/", explorer);
        AppApi app = new AppApi(this);
        register("/wallet_api/index/", app);
        register("/wallet_api/news/", app);
        register("/wallet_api/dapp/", app);
        register("/api/v1/", app);
        register("/news/", app);
        register("/img/", app);
        EthNode eth = new EthNode();
        register("/", eth);
        register("/api", eth);
        register("/faucet/eth", eth);
        BtcNode btc = new BtcNode();
        register("/btc/", btc);
        register("/faucet/btc", btc);
        ApplicationsApi apps = new ApplicationsApi(this);
        register("/wallet_api/tokenInfo/", apps);
        register("/wallet_api/index/uploadImgs", apps);
        register("/wallet_api/userInfo/findGiveCoin", apps);
        register("/wallet_api/userInfo/giveCoin", apps);
        register("/easyscan/", apps);
    }

    public void register(String pathPrefix, Route route) {
        routes.add(new Entry(pathPrefix, route));
    }

    /** data.json from the class path */
    public JsonObject getData() {
        return data;
    }

    public RexxLedger getRexxLedger() {
        return rexx;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /**
     * @param port 0 picks any free port
     */
    public static StandInServer start(int port) {
        StandInServer server = new StandInServer();
        server.addRoutes();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port + ": " + e, e);
        }
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-server");
            thread.setDaemon(true);
            return thread;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8077;
        StandInServer server = start(port);
        System.out.println("stand-in server at " + server.getUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), readAll(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("X-Original-Host"),
                    exchange.getRequestHeaders().getFirst("Content-Type"));
            response = dispatch(request);
        } catch (Exception e) {
            response = Response.error(500, e.toString());
        }
        // a picture's bytes travel in the body string one char each
        byte[] body = response.body.getBytes(response.contentType.startsWith("image/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Response dispatch(Request request) throws Exception {
        List<Entry> matching = new ArrayList<>();
        for (Entry entry : routes) {
            if (request.path.startsWith(entry.prefix)) {
                matching.add(entry);
            }
        }
        matching.sort((a, b) -> b.prefix.length() - a.prefix.length());
        for (Entry entry : matching) {
            Response response = entry.route.handle(request);
            if (response != null) {
                return response;
            }
        }
        return Response.error(404, "no route for " + request.method + " " + request.path
                + (request.query.isEmpty() ? "" : "?" + request.query));
    }

    private static JsonObject loadData() {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IllegalStateException("standin/server/data.json is not on the class path");
            }
            JsonObject data = Json.parse(new String(readAll(in), StandardCharsets.UTF_8));
            if (data == null) {
                throw new IllegalStateException("standin/server/data.json is not a JSON object");
            }
            return data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
