// Stand-in for the TBK REST API (api.auth.TbkService): a small working replacement that answers the
// app's endpoints from the seed data in stubs/tbk-data.json, kept and changed in memory.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TbkApiServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final java.security.SecureRandom PINS = new java.security.SecureRandom();
    // "+2d 08:30" is today + 2 days at 08:30, "-3650d" a date only.
    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)d(?: (\\d\\d:\\d\\d))?");
    private static final String[] DIRECTION = {"pickupNation", "pickupArea", "pickupRegion", "pickupDistrict",
            "deliveryNation", "deliveryArea", "deliveryRegion", "deliveryDistrict"};
    private static final String[] FREIGHT = {"freightId", "pickupAddress", "pickupLat", "pickupLon", "pickupDate",
            "deliveryAddress", "deliveryLat", "deliveryLon", "deliveryDate", "weight", "length", "volume", "type",
            "notesPublic", "isFree", "dateInsert", "dateRefresh", "vehicleRequestedType", "cost"};
    private static final String[] DETAIL = {"freightId", "companyId", "pickupNation", "pickupZipcode", "pickupDate",
            "pickupLat", "pickupLon", "deliveryNation", "deliveryZipcode", "deliveryDate", "deliveryLat", "deliveryLon",
            "weight", "length", "volume", "type", "vehicleRequestedType", "vehicleRequestedSubtype", "distance",
            "travelTime", "notesPublic", "contactName", "contactTel", "contactEmail", "dateOnlineStart", "dateOnlineEnd",
            "dateOnlineDelete", "dateInsert", "dateUpdate", "dateRefresh", "sourceCode", "price", "isTchiama",
            "numReference"};
    private static final String[] OFFER = {"freightId", "weight", "length", "volume", "type", "vehicleRequestedType",
            "vehicleRequestedSubtype", "notesPrivate", "notesPublic", "contactName", "contactTel", "contactEmail",
            "dateOnlineStart", "cancellationMode", "payments", "status"};
    private static final String[] EDIT = {"pickupLat", "pickupLon", "deliveryLat", "deliveryLon", "weight", "length",
            "volume", "type", "vehicleRequestedType", "vehicleRequestedSubtype", "notesPrivate", "notesPublic",
            "cancellationMode", "payments"};

    // What a new offer must carry (the app's FreightForm.isComplete asks the same of its form).
    private static final String[] REQUIRED = {"pickupLabel", "pickupLat", "pickupLon", "pickupDate", "deliveryLabel",
            "deliveryLat", "deliveryLon", "weight", "length", "type", "contactId"};
    // How far (km) the nearest known place may lie from a new offer's end to give it its area.
    private static final double NEAR_KM = 30;

    private final HttpServer server;
    private final AuthServer auth;
    private final JsonObject data;

    private TbkApiServer(HttpServer server, AuthServer auth, JsonObject data) {
        this.server = server;
        this.auth = auth;
        this.data = data;
    }

    // Starts on 127.0.0.1 at a free port; only tokens that auth issued are let in.
    public static TbkApiServer start(AuthServer auth) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            TbkApiServer api = new TbkApiServer(server, auth, loadData());
            server.createContext("/api/", api::handle);
            server.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    // Back to the seed data of stubs/tbk-data.json, for tests that change it (the servers live as long as the JVM).
    public void reset() {
        synchronized (data) {
            JsonObject seed = loadData();
            for (String key : new ArrayList<>(data.keySet())) data.remove(key);
            seed.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        }
    }

    // The live data of one account (features, counters, contacts, searches, viewed, accords, pushes, pins).
    public JsonObject account(String accountId) {
        synchronized (data) {
            return data.getAsJsonObject("accounts").getAsJsonObject(accountId);
        }
    }

    // The live record of one freight or offer, or null.
    public JsonObject freight(long freightId) {
        synchronized (data) {
            for (JsonElement e : data.getAsJsonArray("freights")) {
                if (e.getAsJsonObject().get("freightId").getAsLong() == freightId) return e.getAsJsonObject();
            }
            return null;
        }
    }

    // Reads stubs/tbk-data.json and turns its relative dates into dates from today.
    static JsonObject loadData() {
        try {
            return shift(JsonParser.parseString(Files.readString(Path.of("stubs/tbk-data.json")))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement shift(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(shift(entry.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, shift(array.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate day = LocalDate.now().plusDays(Long.parseLong(m.group(1)));
                return new JsonPrimitive(m.group(2) == null ? day.toString() : day + "T" + m.group(2) + ":00");
            }
        }
        return e;
    }

    // An error answer: HTTP status and error code for the JSON error body. 401 (and 403) mean to the app that the
    // session is no longer valid, so only a bad token gets 401; business refusals (bundle used up, feature not in the
    // account's plan) get 409, except a new offer's, which PUT v1/offers answers as result "KO" (editOffer).
    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String errorCode) {
            super(errorCode);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        JsonElement reply;
        synchronized (data) {
            try {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String bearer = ex.getRequestHeaders().getFirst("Authorization");
                String accountId = bearer != null && bearer.startsWith("Bearer ") ? auth.accountOf(bearer.substring(7)) : null;
                if (accountId == null) throw new Failure(401, "INVALID_TOKEN");
                JsonObject json = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                reply = route(ex.getRequestMethod(), path.substring("/api/".length()), query(ex.getRequestURI().getRawQuery()),
                        json, data.getAsJsonObject("accounts").getAsJsonObject(accountId));
            } catch (Failure f) {
                status = f.status;
                reply = error(status, f.getMessage(), path);
            } catch (RuntimeException e) {
                // Unreadable bodies or numbers.
                status = 400;
                reply = error(status, "BAD_REQUEST", path);
            }
        }
        send(ex, status, reply);
    }

    private JsonElement route(String method, String path, Map<String, String> q, JsonObject body, JsonObject acc) {
        long id = path.matches(".*/\\d+") ? Long.parseLong(path.substring(path.lastIndexOf('/') + 1)) : 0;
        switch (method + " " + path.replaceAll("/\\d+$", "/{id}")) {
            case "GET v1/profile/features":
                return acc.get("features");
            case "GET v1/profile/counters":
                return acc.get("counters");
            case "GET v1/profile/company":
                return company(acc.get("companyId").getAsLong());
            case "GET v1/profile/contacts":
                return acc.get("contacts");
            case "GET v1/companies/{id}":
                return company(id);
            case "GET v1/freights/bydirection":
                return byDirection(q, acc);
            case "GET v1/freights/{id}":
                return detail(id, acc);
            case "PUT v1/freights/accorded":
                return accord(q, acc);
            case "GET v1/freights/searchesDirection":
                return acc.get("searches");
            case "GET v1/freights/searchesDirection/{id}":
                return searchResult(search(acc, id), acc);
            case "PATCH v1/freights/searchesDirection/{id}": {
                JsonObject s = search(acc, id);
                s.addProperty("isPreferred", !(s.has("isPreferred") && s.get("isPreferred").getAsBoolean()));
                return object("preferred", s.get("isPreferred"));
            }
            case "GET v1/calls/pin":
                return pin(q, acc);
            case "GET v1/offers":
                return offers(q, acc);
            case "PUT v1/offers":
                return editOffer(body, acc);
            case "GET v1/offers/{id}":
                return offerJson(ownOffer(acc, id));
            case "PATCH v1/offers/{id}":
                return offerStatus(ownOffer(acc, id), body);
            case "DELETE v1/offers/{id}": {
                JsonObject f = ownOffer(acc, id);
                if ("DELETED".equals(str(f, "status"))) throw new Failure(404, "OFFER_NOT_FOUND");
                f.addProperty("status", "DELETED");
                f.addProperty("dateOnlineDelete", now());
                // The offers counter counts the account's offers that are not deleted.
                JsonObject counters = acc.getAsJsonObject("counters");
                counters.addProperty("offersUsed", integer(counters, "offersUsed") - 1);
                return resultEdit(f);
            }
            case "GET v1/offers/push/cost/{id}":
                return push(ownOffer(acc, id), acc, false);
            case "PUT v1/offers/push/set/{id}":
                return push(ownOffer(acc, id), acc, true);
            default:
                throw new Failure(404, "NOT_FOUND");
        }
    }

    private JsonObject company(long companyId) {
        for (JsonElement e : data.getAsJsonArray("companies")) {
            if (e.getAsJsonObject().get("companyId").getAsLong() == companyId) return e.getAsJsonObject();
        }
        throw new Failure(404, "COMPANY_NOT_FOUND");
    }

    private List<JsonObject> freights() {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("freights").forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(Comparator.comparingLong(f -> f.get("freightId").getAsLong()));
        return list;
    }

    // Freights still online that match the direction, weight class and pickup day.
    private List<JsonObject> matching(Map<String, String> filter) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject f : freights()) {
            if (online(f) && matches(f, filter)) hits.add(f);
        }
        return hits;
    }

    private static boolean matches(JsonObject f, Map<String, String> filter) {
        for (String key : DIRECTION) {
            String wanted = filter.get(key);
            if (wanted != null && !wanted.isEmpty() && !wanted.equals(str(f, key))) return false;
        }
        // "-N": up to N t, "N": from N t, 0 or none: any weight.
        int weight = (int) Double.parseDouble(filter.getOrDefault("weight", "0"));
        double w = f.has("weight") ? f.get("weight").getAsDouble() : 0;
        if (weight < 0 && w > -weight || weight > 0 && w < weight) return false;
        // Day offset from today; -1 or none: any day.
        int offset = Integer.parseInt(filter.getOrDefault("pickupDate", "-1"));
        return offset < 0 || date(f, "pickupDate").toLocalDate().equals(LocalDate.now().plusDays(offset));
    }

    private JsonObject byDirection(Map<String, String> q, JsonObject acc) {
        List<JsonObject> content = new ArrayList<>();
        for (JsonObject f : matching(q)) content.add(freightJson(f, acc));
        return page(content, q);
    }

    private JsonObject searchResult(JsonObject s, JsonObject acc) {
        Map<String, String> filter = new HashMap<>();
        for (String key : DIRECTION) filter.put(key, str(s, key));
        if (s.has("weight") && !s.get("weight").isJsonNull()) filter.put("weight", s.get("weight").getAsString());
        if (s.has("deltaDate") && !s.get("deltaDate").isJsonNull()) filter.put("pickupDate", s.get("deltaDate").getAsString());
        return object("results", new JsonPrimitive(matching(filter).size()));
    }

    private static JsonObject search(JsonObject acc, long id) {
        for (JsonElement e : acc.getAsJsonArray("searches")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new Failure(404, "SEARCH_NOT_FOUND");
    }

    private JsonObject freightJson(JsonObject f, JsonObject acc) {
        JsonObject o = copy(f, new JsonObject(), FREIGHT);
        String style = str(f, "displayStyle") == null ? "" : str(f, "displayStyle");
        o.addProperty("displayStyle", pushed(f) ? (style.isEmpty() ? "PUSH" : style + ",PUSH") : style);
        o.addProperty("isViewed", own(f, acc) || contains(acc.getAsJsonArray("viewed"), f.get("freightId")));
        return o;
    }

    // Opening a paid freight not yet viewed uses one unit of the account's bundle.
    private JsonObject detail(long id, JsonObject acc) {
        JsonObject f = freight(id);
        if (f == null || !own(f, acc) && !"ONLINE".equals(str(f, "status"))) throw new Failure(404, "FREIGHT_NOT_FOUND");
        JsonArray viewed = acc.getAsJsonArray("viewed");
        if (!own(f, acc) && online(f) && !f.get("isFree").getAsBoolean() && !contains(viewed, f.get("freightId"))) {
            JsonObject counters = acc.getAsJsonObject("counters");
            int used = integer(counters, "bundleUsed");
            if (used >= integer(counters, "bundleAvailable")) throw new Failure(409, "BUNDLE_EXHAUSTED");
            counters.addProperty("bundleUsed", used + 1);
            viewed.add(f.get("freightId"));
        }
        JsonObject o = copy(f, new JsonObject(), DETAIL);
        o.add("companyName", company(f.get("companyId").getAsLong()).get("companyName"));
        o.add("pickupName", f.get("pickupAddress"));
        o.add("deliveryName", f.get("deliveryAddress"));
        o.addProperty("notesPrivate", own(f, acc) && f.has("notesPrivate") ? str(f, "notesPrivate") : "");
        o.add("paymentCode", f.get("payments"));
        o.addProperty("isPush", pushed(f));
        o.addProperty("isAccorded", accordOf(acc, f.get("freightId").getAsLong()) != null);
        return o;
    }

    private JsonObject accord(Map<String, String> q, JsonObject acc) {
        if (q.get("idFreight") == null) throw new Failure(400, "MISSING_ID_FREIGHT");
        JsonObject f = freight(Long.parseLong(q.get("idFreight")));
        if (f == null) throw new Failure(404, "FREIGHT_NOT_FOUND");
        JsonObject result = new JsonObject();
        JsonObject earlier = accordOf(acc, f.get("freightId").getAsLong());
        if (earlier != null || !online(f) || own(f, acc)) {
            result.addProperty("accordId", earlier != null ? earlier.get("accordId").getAsLong() : 0);
            result.addProperty("result", "KO");
            result.addProperty("error_code", earlier != null ? "ALREADY_ACCORDED" : own(f, acc) ? "OWN_FREIGHT" : "FREIGHT_NOT_ONLINE");
            return result;
        }
        long next = 1;
        for (Map.Entry<String, JsonElement> a : data.getAsJsonObject("accounts").entrySet()) {
            for (JsonElement e : a.getValue().getAsJsonObject().getAsJsonArray("accords")) {
                next = Math.max(next, e.getAsJsonObject().get("accordId").getAsLong() + 1);
            }
        }
        JsonObject accord = new JsonObject();
        accord.addProperty("accordId", next);
        accord.add("freightId", f.get("freightId"));
        accord.addProperty("date", now());
        acc.getAsJsonArray("accords").add(accord);
        result.addProperty("accordId", next);
        result.addProperty("result", "OK");
        return result;
    }

    private static JsonObject accordOf(JsonObject acc, long freightId) {
        for (JsonElement e : acc.getAsJsonArray("accords")) {
            if (e.getAsJsonObject().get("freightId").getAsLong() == freightId) return e.getAsJsonObject();
        }
        return null;
    }

    // The call-back pin for a freight that exists: issued to the account on the first request for that object and
    // kept, so that asking again gives the same pin.
    private JsonObject pin(Map<String, String> q, JsonObject acc) {
        if (q.get("objectId") == null || q.get("objectType") == null) throw new Failure(400, "MISSING_OBJECT");
        if (freight(Long.parseLong(q.get("objectId"))) == null) throw new Failure(404, "FREIGHT_NOT_FOUND");
        if (!acc.has("pins")) acc.add("pins", new JsonObject());
        String key = q.get("objectType") + ":" + Long.parseLong(q.get("objectId"));
        if (!acc.getAsJsonObject("pins").has(key)) acc.getAsJsonObject("pins").addProperty(key, String.format("%06d", PINS.nextInt(1_000_000)));
        return object("pin", acc.getAsJsonObject("pins").get(key));
    }

    // The pin of one object (type and id as the app sends them), or null if none was issued.
    public String pin(String accountId, String objectType, long objectId) {
        synchronized (data) {
            JsonObject pins = account(accountId).getAsJsonObject("pins");
            return pins == null || !pins.has(objectType + ":" + objectId) ? null : pins.get(objectType + ":" + objectId).getAsString();
        }
    }

    private JsonObject offers(Map<String, String> q, JsonObject acc) {
        String search = q.containsKey("search") ? q.get("search").toLowerCase() : null;
        LocalDate day = q.containsKey("pickupDate") ? day(q.get("pickupDate")) : null;
        List<JsonObject> content = new ArrayList<>();
        for (JsonObject f : freights()) {
            if (!own(f, acc) || "DELETED".equals(str(f, "status"))) continue;
            if (q.containsKey("status") && !q.get("status").equals(str(f, "status"))) continue;
            if (day != null && (!f.has("pickupDate") || !date(f, "pickupDate").toLocalDate().equals(day))) continue;
            if (search != null && !(text(f, "pickupAddress") + "\n" + text(f, "deliveryAddress") + "\n" + text(f, "notesPublic")
                    + "\n" + text(f, "notesPrivate")).toLowerCase().contains(search)) continue;
            content.add(0, offerJson(f));
        }
        return page(content, q);
    }

    // The pickup day filter: "yyyy-MM-dd" (or a longer ISO date-time) or "dd/MM/yyyy".
    private static LocalDate day(String text) {
        if (text.matches("\\d\\d/\\d\\d/\\d{4}")) return LocalDate.parse(text, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
    }

    private JsonObject ownOffer(JsonObject acc, long id) {
        JsonObject f = freight(id);
        if (f == null || !own(f, acc)) throw new Failure(404, "OFFER_NOT_FOUND");
        return f;
    }

    private static JsonObject offerJson(JsonObject f) {
        JsonObject o = copy(f, new JsonObject(), OFFER);
        o.add("pickup", location(f, "pickup"));
        o.add("delivery", location(f, "delivery"));
        o.add("dateOnlineStop", f.get("dateOnlineEnd"));
        o.addProperty("isPush", pushed(f));
        return o;
    }

    private static JsonObject location(JsonObject f, String side) {
        JsonObject coord = new JsonObject();
        coord.add("lat", f.get(side + "Lat"));
        coord.add("lon", f.get(side + "Lon"));
        JsonObject o = new JsonObject();
        o.addProperty("fullName", text(f, side + "Address"));
        o.add("coord", coord);
        o.add("date", f.get(side + "Date"));
        o.add("nation", f.get(side + "Nation"));
        return o;
    }

    // Updates one of the account's offers (known freightId) or inserts a new one, which uses one offer of the quota.
    private JsonObject editOffer(JsonObject body, JsonObject acc) {
        JsonObject offer = body.has("freightId") ? freight(body.get("freightId").getAsLong()) : null;
        if (offer != null && own(offer, acc) && !"DELETED".equals(str(offer, "status"))) {
            // Filled on a copy first, so that a refused body changes nothing.
            JsonObject changed = offer.deepCopy();
            fill(changed, body, acc);
            changed.entrySet().forEach(e -> offer.add(e.getKey(), e.getValue()));
            offer.addProperty("dateUpdate", now());
            return resultEdit(offer);
        }
        // A new offer the server refuses is answered as ResultEditOffer "KO" with the reason.
        List<String> missing = new ArrayList<>();
        for (String key : REQUIRED) {
            if (!body.has(key) || body.get(key).isJsonNull() || body.get(key).getAsString().isEmpty()) missing.add(key);
        }
        if (!missing.isEmpty()) return refused("MISSING_FIELDS", "Campi obbligatori mancanti: " + String.join(", ", missing));
        JsonObject counters = acc.getAsJsonObject("counters");
        int used = integer(counters, "offersUsed");
        if (used >= integer(counters, "offersAvailable")) {
            return refused("OFFERS_EXHAUSTED", "Inserimenti esauriti: il tuo piano non ha altri inserimenti disponibili");
        }
        long id = 0;
        for (JsonObject other : freights()) id = Math.max(id, other.get("freightId").getAsLong());
        JsonObject f = new JsonObject();
        f.addProperty("freightId", id + 1);
        f.add("companyId", acc.get("companyId"));
        f.addProperty("dateInsert", now());
        f.addProperty("dateRefresh", now());
        f.addProperty("dateOnlineStart", now());
        f.addProperty("displayStyle", "");
        f.addProperty("isFree", false);
        f.addProperty("sourceCode", "APP");
        f.addProperty("numReference", 0);
        f.addProperty("isTchiama", false);
        for (String key : new String[]{"notesPrivate", "notesPublic", "vehicleRequestedType", "vehicleRequestedSubtype", "contactName", "contactTel"}) {
            f.addProperty(key, "");
        }
        fill(f, body, acc);
        locate(f, "pickup");
        locate(f, "delivery");
        LocalDateTime start = date(f, "dateOnlineStart");
        f.addProperty("dateOnlineEnd", start.plusDays(data.get("offerOnlineDays").getAsLong()).format(ISO));
        f.addProperty("status", start.isAfter(LocalDateTime.now()) ? "WAITING" : "ONLINE");
        data.getAsJsonArray("freights").add(f);
        counters.addProperty("offersUsed", used + 1);
        return resultEdit(f);
    }

    // Copies the EditFreight body's given fields into the offer record.
    private static void fill(JsonObject f, JsonObject body, JsonObject acc) {
        copy(body, f, EDIT);
        if (body.has("pickupLabel")) f.add("pickupAddress", body.get("pickupLabel"));
        if (body.has("deliveryLabel")) f.add("deliveryAddress", body.get("deliveryLabel"));
        for (String key : new String[]{"pickupDate", "deliveryDate", "dateOnlineStart"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) f.addProperty(key, date(body, key).format(ISO));
        }
        if (body.has("contactId") && !body.get("contactId").isJsonNull()) {
            JsonObject contact = null;
            for (JsonElement e : acc.getAsJsonArray("contacts")) {
                if (e.getAsJsonObject().get("idContact").equals(body.get("contactId"))) contact = e.getAsJsonObject();
            }
            if (contact == null) throw new Failure(400, "CONTACT_NOT_FOUND");
            f.add("contactName", contact.get("name"));
            f.add("contactTel", contact.get("tel"));
            f.add("contactEmail", contact.get("email"));
        }
    }

    // The nation, area, region, district and zip code of a new offer's end, taken from the nearest end of a
    // freight the data holds, when one lies within NEAR_KM (the app sends only the label and coordinates).
    private void locate(JsonObject f, String side) {
        double lat = f.get(side + "Lat").getAsDouble();
        double lon = f.get(side + "Lon").getAsDouble();
        JsonObject nearest = null;
        String nearestSide = null;
        double best = NEAR_KM;
        for (JsonObject other : freights()) {
            for (String end : new String[]{"pickup", "delivery"}) {
                if (!other.has(end + "Area") || !other.has(end + "Lat")) continue;
                double dLat = Math.toRadians(other.get(end + "Lat").getAsDouble() - lat);
                double dLon = Math.toRadians(other.get(end + "Lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
                double km = 6371 * Math.hypot(dLat, dLon);
                if (km <= best) {
                    best = km;
                    nearest = other;
                    nearestSide = end;
                }
            }
        }
        if (nearest == null) return;
        for (String key : new String[]{"Nation", "Area", "Region", "District", "Zipcode"}) {
            if (nearest.has(nearestSide + key)) f.add(side + key, nearest.get(nearestSide + key));
        }
    }

    private static JsonObject refused(String errorCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("freightId", 0);
        o.addProperty("result", "KO");
        o.addProperty("error_code", errorCode);
        o.addProperty("error_message", message);
        return o;
    }

    private static JsonObject resultEdit(JsonObject f) {
        JsonObject o = new JsonObject();
        o.add("freightId", f.get("freightId"));
        o.addProperty("result", "OK");
        return o;
    }

    private static JsonObject offerStatus(JsonObject f, JsonObject body) {
        String status = str(body, "status");
        if (!"ONLINE".equals(status) && !"OFFLINE".equals(status) && !"WAITING".equals(status)) {
            throw new Failure(400, "INVALID_STATUS");
        }
        if ("DELETED".equals(str(f, "status"))) throw new Failure(404, "OFFER_NOT_FOUND");
        f.addProperty("status", status);
        JsonObject o = object("status", new JsonPrimitive(status));
        o.add("freightId", f.get("freightId"));
        return o;
    }

    // The push price for the offer's zone (national when both ends are in one nation) from the account's price list;
    // setting it records the push and its cost on the account.
    private JsonObject push(JsonObject f, JsonObject acc, boolean set) {
        if (str(acc, "pushPriceList") == null) throw new Failure(409, "PUSH_NOT_ENABLED");
        String zone = String.valueOf(str(f, "pickupNation")).equals(String.valueOf(str(f, "deliveryNation"))) ? "NAZ" : "INT";
        JsonObject price = null;
        for (JsonElement e : data.getAsJsonObject("pushPriceLists").getAsJsonArray(str(acc, "pushPriceList"))) {
            if (zone.equals(str(e.getAsJsonObject(), "zone"))) price = e.getAsJsonObject();
        }
        if (price == null) throw new Failure(409, "PUSH_NOT_ENABLED");
        String expire = LocalDateTime.now().plusHours(price.get("hours").getAsLong()).format(ISO);
        JsonObject o = new JsonObject();
        o.add("cost", price.get("cost"));
        o.add("description", price.get("description"));
        o.addProperty("expire", expire);
        o.add("target_zone", price.get("target_zone"));
        if (set) {
            if (!"ONLINE".equals(str(f, "status"))) throw new Failure(400, "OFFER_NOT_ONLINE");
            if (pushed(f)) throw new Failure(400, "PUSH_ALREADY_ACTIVE");
            f.addProperty("pushExpire", expire);
            JsonObject record = o.deepCopy();
            record.add("freightId", f.get("freightId"));
            acc.getAsJsonArray("pushes").add(record);
        }
        return o;
    }

    // Spring-Data page of the items at page "page" of size "size" (20 by default).
    private static JsonObject page(List<JsonObject> items, Map<String, String> q) {
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("size", "20")));
        int number = Math.max(0, Integer.parseInt(q.getOrDefault("page", "0")));
        int from = (int) Math.min(items.size(), (long) number * size);
        int to = Math.min(items.size(), from + size);
        JsonArray content = new JsonArray();
        items.subList(from, to).forEach(content::add);
        int totalPages = (items.size() + size - 1) / size;
        JsonObject sort = new JsonObject();
        sort.addProperty("empty", true);
        sort.addProperty("sorted", false);
        sort.addProperty("unsorted", true);
        JsonObject pageable = new JsonObject();
        pageable.addProperty("offset", (long) number * size);
        pageable.addProperty("pageNumber", number);
        pageable.addProperty("pageSize", size);
        pageable.addProperty("paged", true);
        pageable.addProperty("unpaged", false);
        pageable.add("sort", sort);
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("empty", content.size() == 0);
        page.addProperty("first", number == 0);
        page.addProperty("last", number >= totalPages - 1);
        page.addProperty("number", number);
        page.addProperty("numberOfElements", content.size());
        page.add("pageable", pageable);
        page.addProperty("size", size);
        page.add("sort", sort.deepCopy());
        page.addProperty("totalElements", items.size());
        page.addProperty("totalPages", totalPages);
        return page;
    }

    private static boolean own(JsonObject f, JsonObject acc) {
        return f.get("companyId").equals(acc.get("companyId"));
    }

    private static boolean online(JsonObject f) {
        return "ONLINE".equals(str(f, "status")) && date(f, "dateOnlineEnd").isAfter(LocalDateTime.now());
    }

    private static boolean pushed(JsonObject f) {
        return f.has("pushExpire") && date(f, "pushExpire").isAfter(LocalDateTime.now());
    }

    private static boolean contains(JsonArray array, JsonElement value) {
        for (JsonElement e : array) {
            if (e.getAsLong() == value.getAsLong()) return true;
        }
        return false;
    }

    private static JsonObject copy(JsonObject from, JsonObject to, String[] keys) {
        for (String key : keys) {
            if (from.has(key)) to.add(key, from.get(key));
        }
        return to;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String text(JsonObject o, String key) {
        return str(o, key) == null ? "" : str(o, key);
    }

    private static int integer(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    // Date-times as the app sends them ("2021-03-05T10:00:00.000", "2021-03-05T10:00") or as stored.
    private static LocalDateTime date(JsonObject o, String key) {
        String text = o.get(key).getAsString();
        return LocalDateTime.parse(text.length() > 19 ? text.substring(0, 19) : text);
    }

    private static String now() {
        return LocalDateTime.now().format(ISO);
    }

    private static JsonObject error(int status, String errorCode, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", reason(status));
        o.addProperty("errorCode", errorCode);
        o.addProperty("path", path);
        return o;
    }

    private static String reason(int status) {
        switch (status) {
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 409: return "Conflict";
            default: return "Error";
        }
    }

    // Query or form parameters; empty values count as absent.
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (eq > 0 && !value.isEmpty()) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), value);
        }
        return q;
    }

    static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
