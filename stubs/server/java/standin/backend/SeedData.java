/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: reads
 * the seed file (backend-seed.json on the class path) with what only the real service would know.
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Every "{base}" in the seed text becomes this server's own origin (http://127.0.0.1:PORT) before
 * it is parsed, so image and page URLs in the answers point back at this server.
 */
final class SeedData {

    static final String RESOURCE = "backend-seed.json";
    static final String BASE_PLACEHOLDER = "{base}";

    private SeedData() {
    }

    static JsonObject load(String origin) {
        return load(RESOURCE, origin);
    }

    /** Another area's seed file, read the same way. */
    static JsonObject load(String resource, String origin) {
        String text = readResource(resource);
        return JsonParser.parseString(text.replace(BASE_PLACEHOLDER, origin)).getAsJsonObject();
    }

    static String readResource(String resource) {
        InputStream in = BackendServer.class.getClassLoader().getResourceAsStream(resource);
        if (in == null && Thread.currentThread().getContextClassLoader() != null) {
            in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
        }
        if (in == null) {
            throw new IllegalStateException(resource + " is not on the class path");
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }
}
