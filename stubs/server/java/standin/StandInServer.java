// Stand-in for the game's API server and web site (not the real server): one loopback HTTP listener, API at /, web site at /web/.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers the calls of the app's PointBlankApiModel (POST, values in the query string) and the
 * pages of PointBlankHtmlModel. Its answers come from the data file and from the requests.
 */
public final class StandInServer {
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Api api;
    private final Site site;
    private HttpServer server;

    /** Reads the data file; the gates in it are read again at every basicinfo call. */
    public StandInServer(String dataFile) throws IOException {
        JsonObject data = readData(dataFile);
        this.api = new Api(data, dataFile);
        this.site = new Site(data);
    }

    /** Starts listening on 127.0.0.1; port 0 takes any free port. */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized int port() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The device token the push calls registered for an account uid, or null. */
    public String deviceToken(int uid) {
        return api.deviceToken(uid);
    }

    /** Port from the first argument or -Dstandin.port (default 28080); data from -Dstandin.data. */
    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getProperty("standin.port", "28080");
        String dataFile = System.getProperty("standin.data", "stubs/server/data.json");
        StandInServer standIn = new StandInServer(dataFile);
        standIn.start(Integer.parseInt(port));
        System.out.println("API:      http://127.0.0.1:" + standIn.port() + "/");
        System.out.println("Web site: http://127.0.0.1:" + standIn.port() + "/web/");
    }

    static JsonObject readData(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            while (body.read() != -1) {
                // the app sends no body; read whatever came so the connection can be reused
            }
        }
        try {
            String path = exchange.getRequestURI().getRawPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String webBase = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/web/";
            Map<String, String> query = ParamCodec.query(exchange.getRequestURI().getRawQuery());
            if (path.equals("/web") || path.startsWith("/web/")) {
                Site.Page page = site.page(path.substring("/web".length()), query, webBase);
                send(exchange, page.status, page.type, page.body);
                return;
            }
            String call = path.startsWith("/") ? path.substring(1) : path;
            JsonObject answer = api.call(call, query, webBase);
            int status = 200;
            if (answer == null) {
                status = 404;
                answer = Api.envelope(-9999, null);
                answer.addProperty("protocol", call);
            }
            send(exchange, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
