/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: one
 * parsed API request as the endpoints see it.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The app (network/OKHttpManager) sends POST with a JSON object body ("{}" when it has no
 * parameters) or GET with query parameters; a logged-in user's token travels in the "token"
 * header. Parameters are looked up in the body first, then in the query string.
 */
public final class ApiRequest {

    private final String method;
    private final JsonObject body;
    private final Map<String, String> query;
    private final String token;
    private final String contentType;
    private final byte[] rawBody;

    ApiRequest(String method, JsonObject body, Map<String, String> query, String token,
               String contentType, byte[] rawBody) {
        this.method = method;
        this.body = body == null ? new JsonObject() : body;
        this.query = query == null ? Collections.emptyMap() : Collections.unmodifiableMap(query);
        this.token = token;
        this.contentType = contentType == null ? "" : contentType;
        this.rawBody = rawBody == null ? new byte[0] : rawBody;
    }

    public String method() {
        return method;
    }

    public JsonObject body() {
        return body;
    }

    public Map<String, String> query() {
        return query;
    }

    /** The "token" header, or null when the request carries none (or an empty one). */
    public String token() {
        return token;
    }

    /** The bytes of the multipart part that carries a file under this field name; null when none. */
    public byte[] filePart(String name) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String delimiter = "--" + contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        for (String part : new String(rawBody, StandardCharsets.ISO_8859_1).split(Pattern.quote(delimiter))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            String headers = headersEnd < 0 ? "" : part.substring(0, headersEnd);
            if (headers.contains("name=\"" + name + "\"") && headers.contains("filename=")) {
                String content = part.substring(headersEnd + 4);
                return content.substring(0, content.length() - (content.endsWith("\r\n") ? 2 : 0))
                        .getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    public boolean has(String name) {
        return raw(name) != null;
    }

    /** A parameter as text; numbers and booleans come back in their JSON text form. */
    public String string(String name, String fallback) {
        JsonElement value = raw(name);
        if (value == null) {
            return fallback;
        }
        if (value.isJsonPrimitive()) {
            return value.getAsString();
        }
        return value.toString();
    }

    /**
     * A parameter as an int, accepting a JSON number (Gson writes an Integer put in a HashMap as
     * 6, a Double as 6.0) or numeric text. Anything else gives the fallback.
     */
    public int integer(String name, int fallback) {
        JsonElement value = raw(name);
        if (value == null || !value.isJsonPrimitive()) {
            return fallback;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        try {
            if (primitive.isNumber()) {
                return primitive.getAsNumber().intValue();
            }
            String text = primitive.getAsString().trim();
            return text.contains(".") ? (int) Double.parseDouble(text) : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JsonElement raw(String name) {
        JsonElement value = body.get(name);
        if (value != null && !value.isJsonNull()) {
            return value;
        }
        String fromQuery = query.get(name);
        return fromQuery == null ? null : new JsonPrimitive(fromQuery);
    }
}
