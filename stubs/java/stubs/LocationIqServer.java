// Stand-in for the LocationIQ autocomplete API (api.auth.GeocodingApi, GET v1/autocomplete): answers from the
// place list in stubs/places.json, the places whose name holds the typed text, names starting with it first.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class LocationIqServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonArray places;

    private LocationIqServer(HttpServer server, JsonArray places) {
        this.server = server;
        this.places = places;
    }

    // Starts on 127.0.0.1 at a free port.
    public static LocationIqServer start() {
        try {
            JsonArray places = JsonParser.parseString(Files.readString(Path.of("stubs/places.json"))).getAsJsonArray();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            LocationIqServer locationIq = new LocationIqServer(server, places);
            server.createContext("/", locationIq::handle);
            server.start();
            return locationIq;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // The base URL, as the setting tbk.geocoding.url takes it.
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!"GET".equals(ex.getRequestMethod()) || !"/v1/autocomplete".equals(ex.getRequestURI().getPath())) {
            send(ex, 404, error("Not found"));
            return;
        }
        // No key parameter is read, so requests pass without an API key, unlike LocationIQ, which
        // needs one on every request.
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String text = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        int limit;
        try {
            limit = Integer.parseInt(q.getOrDefault("limit", "10"));
        } catch (NumberFormatException e) {
            send(ex, 400, error("Invalid limit"));
            return;
        }
        if (text.isEmpty()) {
            send(ex, 400, error("Missing q"));
            return;
        }
        // Names that start with the text come before names that only hold it, each in file order.
        JsonArray found = new JsonArray();
        for (boolean prefix : new boolean[]{true, false}) {
            for (JsonElement place : places) {
                String name = place.getAsJsonObject().get("display_place").getAsString().toLowerCase(Locale.ROOT);
                if (found.size() < limit && name.contains(text) && name.startsWith(text) == prefix) found.add(place);
            }
        }
        // As LocationIQ does, no match is a 404.
        send(ex, found.isEmpty() ? 404 : 200, found.isEmpty() ? error("Unable to geocode") : found);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
