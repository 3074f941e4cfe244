// Stand-in for the app's config/policy server (that service can't be had): answers on loopback from
// the data file beside it. Run: java stubs/server/ConfigServer.java PORT [DATA_FILE]
//   POST api/queryConfigByKey (key)             -> the stored JSON of "config.<key>", else code 404
//   POST api/getPolicyInfo (umengid, channelId) -> {code:200, obj:{pageUrl}} for "policy.<umengid>"
//   GET m/<page>                                -> the policy page src/main/assets/<page>, else 404
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ConfigServer {
    public static void main(String[] args) throws IOException {
        Properties data = new Properties();
        String file = args.length > 1 ? args[1] : "stubs/server/config-data.properties";
        try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/api/queryConfigByKey", exchange -> {
            String config = data.getProperty("config." + form(exchange).get("key"));
            reply(exchange, config != null ? config : "{\"code\":404,\"closeAd\":0,\"vacation\":0}");
        });
        server.createContext("/api/getPolicyInfo", exchange -> {
            String page = data.getProperty("policy." + form(exchange).get("umengid"));
            reply(exchange, page != null ? "{\"code\":200,\"obj\":{\"pageUrl\":\"" + page + "\"}}"
                    : "{\"code\":404}");
        });
        server.createContext("/m/", exchange -> {
            File page = new File("src/main/assets", new File(exchange.getRequestURI().getPath()).getName());
            if (page.isFile()) {
                send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("config server on " + server.getAddress());
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static void reply(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
