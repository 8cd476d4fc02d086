// Stand-in for the game's server, on this machine only. It serves ThreeInRow/ from the data folder
// beside this file, keeps the records of score.json in memory and adds each posted score to them,
// and answers the splash with {"splali":"no"}, or with the URL given as the second argument.
// Run from the repository's root: java stubs/server/PinupServer.java PORT [URL]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class PinupServer {
    static final Path DATA = Path.of("stubs/server/data");
    static String records;
    static String splash;

    public static void main(String[] args) throws IOException {
        records = Files.readString(DATA.resolve("ThreeInRow/score.json")).trim();
        splash = args.length > 1 ? args[1] : "no";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/ThreeInRow/", PinupServer::handle);
        server.start();
        System.out.println("Server stand-in on http://127.0.0.1:" + args[0] + "/, splash answer: " + splash);
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        System.out.println(exchange.getRequestMethod() + " " + path);
        if (path.equals("/ThreeInRow/score.json")) {
            send(exchange, 200, "application/json", records.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/ThreeInRow/addScore.php")) {
            Map<String, String> form = form(exchange);
            String record = "{\"name\":\"" + form.getOrDefault("name", "").replace("\\", "\\\\").replace("\"", "\\\"")
                    + "\",\"score\":" + Integer.parseInt(form.getOrDefault("score", "0")) + "}";
            String head = records.substring(0, records.lastIndexOf(']')).trim();
            records = head + (head.endsWith("[") ? "" : ",") + record + "]";
            send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/ThreeInRow/splash.php")) {
            System.out.println("  " + form(exchange));
            send(exchange, 200, "application/json", ("{\"splali\":\"" + splash + "\"}").getBytes(StandardCharsets.UTF_8));
        } else {
            Path file = DATA.resolve(path.substring(1)).normalize();
            if (file.startsWith(DATA) && Files.isRegularFile(file)) {
                send(exchange, 200, path.endsWith(".json") ? "application/json" : "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
