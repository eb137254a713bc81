// Stand-in for the weather service, which can't be had here: a small HTTP server on this machine.
// GET /weather?city=NAME answers {"city","temperature","conditions"} as JSON from a cities data
// file of "city,temperature,conditions" lines, the name matched case aside; a city that the file
// doesn't hold gets 404.
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {

    /** Usage: WeatherServer [cities file] [port]; the app's weather_url names port 8089. */
    public static void main(String[] args) throws IOException {
        Path cities = Paths.get(args.length > 0 ? args[0] : "stubs/weatherservice/cities.csv");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        start(cities, port);
        System.out.println("Weather service on http://localhost:" + port + "/weather?city=NAME");
    }

    public static HttpServer start(Path cities, int port) throws IOException {
        final Map<String, String[]> weather = new HashMap<>();
        for (String line : Files.readAllLines(cities, StandardCharsets.UTF_8)) {
            String[] fields = line.split(",");
            if (fields.length == 3) {
                weather.put(fields[0].trim().toLowerCase(Locale.ROOT), fields);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/weather", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String city = "";
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    if (pair.startsWith("city=")) {
                        city = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                    }
                }
                String[] row = weather.get(city.trim().toLowerCase(Locale.ROOT));
                String body = row == null ? "{\"error\":\"city not found\"}"
                        : "{\"city\":" + quote(row[0]) + ",\"temperature\":" + quote(row[1])
                                + ",\"conditions\":" + quote(row[2]) + "}";
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(row == null ? 404 : 200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return "\"" + text.trim().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
