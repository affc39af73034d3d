/*
 * STAND-IN for the flights API server that the app talks to (ApiClient / SolraBexApiService). The
 * real server can't be had here; this is a small working replacement written from the app's request
 * and response classes. It listens on 127.0.0.1 and serves a data file (stubs/flights-data.json, or
 * one the caller names): GET api/app/config, POST api/app/register (registrations are stored),
 * POST api/app/search (the data's flights and offers filtered by the request) and
 * POST api/app/crash (crash reports are stored).
 */
package com.solrabex.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlightsApiStub implements AutoCloseable {
    private final JsonObject data;
    private final HttpServer server;
    private final List<JsonObject> registrations = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> crashReports = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> searches = Collections.synchronizedList(new ArrayList<>());

    public FlightsApiStub(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/app/config", this::config);
        server.createContext("/api/app/register", this::register);
        server.createContext("/api/app/search", this::search);
        server.createContext("/api/app/crash", this::crash);
        server.start();
    }

    /** The port of an http://127.0.0.1:PORT base URL (the app's BuildConfig.API_BASE_URL). */
    public static int portOf(String baseUrl) {
        return java.net.URI.create(baseUrl).getPort();
    }

    public List<JsonObject> registrations() { return registrations; }
    public List<JsonObject> crashReports() { return crashReports; }
    public List<JsonObject> searches() { return searches; }

    @Override public void close() { server.stop(0); }

    private void config(HttpExchange exchange) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("timestamp", data.get("timestamp"));
        out.add("countries", data.get("countries"));
        out.add("airlines_by_id", data.get("baggages_by_airline"));
        out.add("currencies", data.get("currencies"));
        out.add("routes", data.get("routes"));
        reply(exchange, out);
    }

    private void register(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        JsonObject out = new JsonObject();
        String uuid = text(request, "uuid");
        if (uuid == null || uuid.isEmpty()) {
            out.addProperty("success", false);
            out.addProperty("error", "uuid requerido");
        } else {
            registrations.add(request);
            out.addProperty("success", true);
            out.addProperty("uuid", uuid);
            out.addProperty("fecha_registro", LocalDateTime.now().toString());
        }
        reply(exchange, out);
    }

    private void crash(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        crashReports.add(request);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("report_id", crashReports.size());
        reply(exchange, out);
    }

    private void search(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        searches.add(request);
        JsonObject out = new JsonObject();
        String currency = text(request, "moneda");
        if (currency != null && !hasCurrency(currency)) {
            out.addProperty("success", false);
            out.addProperty("error", "Moneda no disponible: " + currency);
            reply(exchange, out);
            return;
        }
        String type = text(request, "tipo_vuelo");
        String origin = text(request, "origen");
        String destination = text(request, "destino");
        JsonArray outbound = new JsonArray();
        JsonArray inbound = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("flights")) {
            JsonObject flight = element.getAsJsonObject();
            if (!matchesPriceAndDate(flight, request)) continue;
            boolean isOutbound = sameRoute(flight, origin, destination);
            boolean isReturn = origin != null && destination != null && sameRoute(flight, destination, origin);
            if (isOutbound && !"regreso".equals(type)) outbound.add(flightResponse(flight));
            else if (isReturn && !"salida".equals(type)) inbound.add(flightResponse(flight));
        }
        JsonArray offers = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (!matchesPriceAndDate(offer, request) || !sameRoute(offer, origin, destination)) continue;
            JsonObject o = new JsonObject();
            for (String key : new String[] {"pk", "fecha", "origen", "destino", "aerolinea", "whatsapp_number", "equipaje", "detalles"}) o.add(key, offer.get(key));
            o.addProperty("precio", price(offer));
            offers.add(o);
        }
        out.addProperty("success", true);
        out.addProperty("total", outbound.size() + inbound.size());
        out.addProperty("tiene_ofertas", offers.size() > 0);
        out.add("salidas", outbound);
        out.add("regresos", inbound);
        out.add("ofertas", offers);
        out.addProperty("fecha_consulta", LocalDateTime.now().toString());
        reply(exchange, out);
    }

    /** Currency and price cap, then the date window; a request without them keeps everything. */
    private static boolean matchesPriceAndDate(JsonObject item, JsonObject request) {
        String currency = text(request, "moneda");
        if (currency != null && !currency.equals(text(item, "moneda"))) return false;
        JsonElement max = request.get("precio_maximo");
        if (max != null && !max.isJsonNull() && item.get("precio").getAsInt() > max.getAsInt()) return false;
        String date = text(item, "fecha");
        String from = text(request, "fecha_desde");
        String to = text(request, "fecha_hasta");
        return (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0);
    }

    private static boolean sameRoute(JsonObject item, String origin, String destination) {
        return (origin == null || origin.equals(text(item, "origen"))) && (destination == null || destination.equals(text(item, "destino")));
    }

    private JsonObject flightResponse(JsonObject flight) {
        JsonObject f = new JsonObject();
        f.add("pk", flight.get("pk"));
        f.add("fecha", flight.get("fecha"));
        f.addProperty("precio", price(flight));
        f.add("aerolinea", flight.get("aerolinea"));
        f.add("origen_iata", flight.get("origen"));
        f.addProperty("origen_label", label(text(flight, "origen"), "origen"));
        f.addProperty("destino_label", label(text(flight, "destino"), "destino"));
        f.add("whatsapp_number", flight.get("whatsapp_number"));
        f.add("equipajes_disponibles", data.getAsJsonObject("baggages_by_airline").get(flight.get("airline_pk").getAsString()));
        return f;
    }

    private String label(String code, String side) {
        for (JsonElement route : data.getAsJsonArray("routes")) {
            JsonObject r = route.getAsJsonObject();
            if (code.equals(text(r, side))) return text(r, side + "_label");
        }
        return code;
    }

    private boolean hasCurrency(String code) {
        for (JsonElement c : data.getAsJsonArray("currencies")) if (code.equals(text(c.getAsJsonObject(), "code"))) return true;
        return false;
    }

    private static String price(JsonObject item) {
        return item.get("precio").getAsInt() + " " + text(item, "moneda");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject body(HttpExchange exchange) {
        JsonElement parsed = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static void reply(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
