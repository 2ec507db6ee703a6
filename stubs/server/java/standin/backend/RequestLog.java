/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * one-line request log it writes to stdout.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * One line per request: method, path, body, answer status. Nothing secret is written: the token
 * header is never logged, and values whose key names a secret (passwords, tokens, keys,
 * mnemonics, ...) are replaced by "***" in JSON bodies and query strings. Non-JSON bodies (e.g.
 * uploads) are logged by size only; long bodies are cut.
 */
final class RequestLog {

    private static final int MAX_BODY_CHARS = 600;
    private static final String[] SECRET_KEY_PARTS = {
            "password", "pwd", "passphrase", "secret", "token", "private", "mnemonic", "apikey",
            "api_key", "seed", "signature", "authorization"
    };

    private RequestLog() {
    }

    static void log(String method, String path, String rawQuery, String contentType, byte[] body, int status) {
        StringBuilder line = new StringBuilder("[backend-standin] ")
                .append(method).append(' ').append(path);
        if (rawQuery != null && !rawQuery.isEmpty()) {
            line.append('?').append(redactQuery(rawQuery));
        }
        line.append(' ').append(describeBody(contentType, body)).append(" -> ").append(status);
        System.out.println(line);
    }

    static boolean isSecretKey(String key) {
        String lower = key.toLowerCase(Locale.ROOT);
        for (String part : SECRET_KEY_PARTS) {
            if (lower.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static String describeBody(String contentType, byte[] body) {
        if (body == null || body.length == 0) {
            return "-";
        }
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json") || type.isEmpty() || text.trim().startsWith("{") || text.trim().startsWith("[")) {
            try {
                JsonElement json = JsonParser.parseString(text);
                return cut(redact(json).toString());
            } catch (RuntimeException notJson) {
                // fall through: logged by size only
            }
        }
        return "<" + body.length + " bytes" + (type.isEmpty() ? "" : " " + contentType) + ">";
    }

    private static JsonElement redact(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                out.add(entry.getKey(), isSecretKey(entry.getKey())
                        ? new com.google.gson.JsonPrimitive("***") : redact(entry.getValue()));
            }
            return out;
        }
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                out.add(redact(item));
            }
            return out;
        }
        return element;
    }

    private static String redactQuery(String rawQuery) {
        StringBuilder out = new StringBuilder();
        for (String pair : rawQuery.split("&")) {
            if (out.length() > 0) {
                out.append('&');
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.append(eq < 0 || !isSecretKey(key) ? pair : pair.substring(0, eq) + "=***");
        }
        return cut(out.toString());
    }

    private static String cut(String text) {
        return text.length() <= MAX_BODY_CHARS ? text : text.substring(0, MAX_BODY_CHARS) + "...(" + text.length() + " chars)";
    }
}
