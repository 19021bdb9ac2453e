// Stand-in replacement of the app's backend server, for local runs and tests.
package io.healthy.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One request as the handlers see it. The app's new stack hands its fields to OkHttp in a
 * "headers" map whose wire form is unknown (api.md 2.1), so a field is looked up in a JSON body,
 * then the request headers (case-insensitive), then the query string, then a form body.
 */
final class Call {
    final String method;
    final List<String> segments;
    final byte[] body;
    final Map<String, String> params = new HashMap<>();
    String patientId;
    private final Headers headers;
    private final Map<String, String> query;
    private final JsonObject json;
    private final Map<String, String> form;

    private Call(HttpExchange exchange, byte[] body, JsonObject json, Map<String, String> form) {
        this.method = exchange.getRequestMethod();
        this.segments = Arrays.stream(exchange.getRequestURI().getPath().split("/")).filter(s -> !s.isEmpty()).toList();
        this.headers = exchange.getRequestHeaders();
        this.query = parsePairs(exchange.getRequestURI().getRawQuery(), true);
        this.body = body;
        this.json = json;
        this.form = form;
    }

    static Call read(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = Objects.requireNonNullElse(exchange.getRequestHeaders().getFirst("Content-Type"), "").toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonObject json = null;
        Map<String, String> form = Map.of();
        if (text.isEmpty() || type.contains("octet-stream")) {
            return new Call(exchange, body, null, form);
        }
        if (text.startsWith("{") || type.contains("json")) {
            try {
                json = JsonParser.parseString(text).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw ApiError.badRequest("body is not a JSON object");
            }
        } else if (type.contains("x-www-form-urlencoded") || type.isEmpty()) {
            form = parsePairs(text, false);
        }
        return new Call(exchange, body, json, form);
    }

    /** Query strings keep a literal '+' (an unencoded "+44..." phone number); form bodies follow form rules. */
    private static Map<String, String> parsePairs(String raw, boolean keepPlus) {
        Map<String, String> pairs = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return pairs;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            pairs.putIfAbsent(decode(kv[0], keepPlus), decode(value, keepPlus));
        }
        return pairs;
    }

    private static String decode(String s, boolean keepPlus) {
        return URLDecoder.decode(keepPlus ? s.replace("+", "%2B") : s, StandardCharsets.UTF_8);
    }

    String param(String name) {
        return params.get(name);
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    /** The field as text (JSON objects and arrays as their JSON text), or null when absent. */
    String field(String name) {
        JsonElement value = json == null ? null : json.get(name);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        String text = headers.getFirst(name);
        if (text == null) {
            text = query.get(name);
        }
        return text != null ? text : form.get(name);
    }

    /** The field as JSON; text from headers, query or form is parsed when it is JSON. */
    JsonElement jsonField(String name) {
        if (json != null && json.has(name)) {
            return json.get(name);
        }
        String text = field(name);
        if (text == null) {
            return null;
        }
        try {
            return JsonParser.parseString(text);
        } catch (JsonParseException e) {
            return new JsonPrimitive(text);
        }
    }

    String required(String name) {
        String value = field(name);
        if (value == null || value.isBlank()) {
            throw ApiError.badRequest("missing field " + name);
        }
        return value.trim();
    }

    int requiredInt(String name) {
        try {
            return Integer.parseInt(required(name));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(name + " must be an integer");
        }
    }
}
