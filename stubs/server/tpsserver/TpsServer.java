/*
 * Stand-in for the app's own PHP server, which can't be had here: the three endpoints the app
 * posts to, and the photos under /foto/. Photos are kept as <folder>/<idTPS>/<dd-MM-yyyy>/<n>.jpg.
 * Run: java stubs/server/tpsserver/TpsServer.java [port, 8765] [folder, target/server-data]
 */
package tpsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class TpsServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path folder = Paths.get(args.length > 1 ? args[1] : "target/server-data");
        start(port, folder);
        System.out.println("TPS server on http://localhost:" + port + ", photos in " + folder.toAbsolutePath());
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> handle(exchange, folder));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Path folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/foto/")) {
            Path file = folder.resolve(path.substring("/foto/".length()));
            boolean found = Files.isRegularFile(file);
            send(exchange, found ? 200 : 404, "image/jpeg", found ? Files.readAllBytes(file) : new byte[0]);
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String json;
        if (params.getOrDefault("token", "").isEmpty()) {
            json = status("0", "Token tidak ada, silakan login kembali.");
        } else if (path.equals("/getListTanggalFotoTPS.php")) {
            json = listDates(folder.resolve(params.get("idTPS")), params.get("periode"));
        } else if (path.equals("/postFoto.php")) {
            json = postFoto(folder.resolve(params.get("idTPS")), params.getOrDefault("foto", ""));
        } else if (path.equals("/getListFotoTPS.php")) {
            json = listFotos(folder, params.get("idTPS"), params.get("tanggal"));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The dates (dd-MM-yyyy) of the period MM-yyyy with photos of the TPS, and how many. */
    private static String listDates(Path tpsFolder, String periode) throws IOException {
        List<String> items = new ArrayList<>();
        for (Path date : list(tpsFolder)) {
            String tanggal = date.getFileName().toString();
            if (tanggal.endsWith("-" + periode)) {
                items.add("{\"tanggal\":" + quote(tanggal) + ",\"status\":" + quote(list(date).size() + " foto") + "}");
            }
        }
        return "{\"data\":[" + String.join(",", items) + "]}";
    }

    private static String postFoto(Path tpsFolder, String foto) throws IOException {
        byte[] jpeg;
        try {
            jpeg = Base64.getMimeDecoder().decode(foto);
        } catch (IllegalArgumentException e) {
            return status("0", "Foto tidak dapat dibaca.");
        }
        if (jpeg.length < 2 || jpeg[0] != (byte) 0xFF || jpeg[1] != (byte) 0xD8) {
            return status("0", jpeg.length == 0 ? "Foto kosong." : "Foto bukan JPEG.");
        }
        Path today = Files.createDirectories(tpsFolder.resolve(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))));
        Files.write(today.resolve((list(today).size() + 1) + ".jpg"), jpeg);
        return status("1", "Foto berhasil disimpan.");
    }

    /** The photos of a TPS on a date, as paths under /foto/. */
    private static String listFotos(Path folder, String idTPS, String tanggal) throws IOException {
        List<String> items = new ArrayList<>();
        for (Path file : list(folder.resolve(idTPS).resolve(tanggal))) {
            String foto = quote(idTPS + "/" + tanggal + "/" + file.getFileName());
            items.add("{\"judul\":" + quote("Foto " + (items.size() + 1) + " " + tanggal) + ",\"foto\":" + foto + ",\"thumb\":" + foto + "}");
        }
        return "{\"data\":[" + String.join(",", items) + "]}";
    }

    /** A folder's entries, shorter names first (so 2.jpg before 10.jpg); none when it is missing. */
    private static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return new ArrayList<>();
        }
        try (Stream<Path> entries = Files.list(dir)) {
            return entries.sorted(Comparator.comparing((Path p) -> p.toString().length()).thenComparing(Comparator.naturalOrder()))
                    .collect(Collectors.toList());
        }
    }

    private static String status(String status, String msg) {
        return "{\"status\":" + quote(status) + ",\"msg\":" + quote(msg) + "}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
