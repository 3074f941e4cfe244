// Stand-in for the online music search service (that service can't be had): searches its own short
// audio files on loopback. Run: java stubs/server/MusicServer.java PORT [FILES_DIR]
// The files listed in music-index.txt are made once with ffmpeg into FILES_DIR (default
// target/music-files).
//   GET /search?keyword=K -> [{"title","singer","url"}] of the entries whose title or singer contains K
//   GET /files/NN.mp3     -> that file's bytes
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class MusicServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        File dir = new File(args.length > 1 ? args[1] : "target/music-files");
        dir.mkdirs();
        List<String[]> songs = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/music-index.txt"), StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.isBlank()) {
                continue;
            }
            String[] song = line.split("\\|");
            songs.add(song);
            File file = new File(dir, song[0] + ".mp3");
            if (!file.exists() && new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                    "sine=frequency=" + song[3] + ":duration=3", file.getPath()).inheritIO().start().waitFor() != 0) {
                throw new IOException("ffmpeg could not make " + file);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + port + "/files/";
        server.createContext("/search", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String keyword = query == null ? "" : URLDecoder.decode(query.replaceFirst("^keyword=", ""), StandardCharsets.UTF_8);
            StringBuilder json = new StringBuilder("[");
            for (String[] song : songs) {
                if (song[1].contains(keyword) || song[2].contains(keyword)) {
                    json.append(json.length() > 1 ? "," : "").append(String.format(
                            "{\"title\":\"%s\",\"singer\":\"%s\",\"url\":\"%s%s.mp3\"}", song[1], song[2], base, song[0]));
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", json.append("]").toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            File file = new File(dir, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                send(exchange, 200, "audio/mpeg", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("music server on " + server.getAddress());
    }

    static void send(com.sun.net.httpserver.HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
