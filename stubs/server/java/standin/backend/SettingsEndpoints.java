/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * settings area (contacts) and the packages of the app versions it offers.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * <ul>
 * <li>contacts: list of ContactBean {title, imgUrl, url}.</li>
 * <li>{@link #publishVersion}: a test's own call; getVersion then offers that version, and its
 *     package is served at /files/app-&lt;version&gt;.apk.</li>
 * </ul>
 */
public final class SettingsEndpoints {

    static final String FILE_PREFIX = "/files/";

    private final BackendState state;
    private final String origin;
    private final JsonArray contacts;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    SettingsEndpoints(BackendState state, String origin) {
        this.state = state;
        this.origin = origin;
        JsonObject seed = SeedData.load("settings-seed.json", origin);
        contacts = seed.getAsJsonArray("contacts");
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("contacts", request -> ApiResult.ok(contacts.deepCopy()));
    }

    /**
     * Offers a new app version to every target: getVersion answers it (forced when requireUpdate),
     * with a package (a zip naming the version) to download from this server. Returns its URL.
     */
    public String publishVersion(int versionCode, boolean requireUpdate, String content) {
        String path = FILE_PREFIX + "app-" + versionCode + ".apk";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + versionCode + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files.put(path, bytes.toByteArray());
        state.setVersion(null, String.valueOf(versionCode), requireUpdate, content, origin + path);
        return origin + path;
    }

    /** A published package by its path (/files/...), or null. */
    public byte[] file(String path) {
        byte[] file = files.get(path);
        return file == null ? null : file.clone();
    }
}
