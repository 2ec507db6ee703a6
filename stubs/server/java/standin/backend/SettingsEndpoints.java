/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * settings area (announcements, contacts) and the packages of the app versions it offers.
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
 * <li>getAnnouncementAll {pageId, pageSize}: data {items: list of TipBean {id, type, title, desc,
 *     context, createTime (epoch ms as text)}, total}, seeded from settings-seed.json.</li>
 * <li>contacts: list of ContactBean {title, imgUrl, url}.</li>
 * <li>{@link #publishVersion}: a test's own call; getVersion then offers that version, and its
 *     package is served at /files/app-&lt;version&gt;.apk.</li>
 * </ul>
 */
public final class SettingsEndpoints {

    static final String FILE_PREFIX = "/files/";

    private final BackendState state;
    private final String origin;
    private final JsonArray announcements;
    private final JsonArray contacts;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    SettingsEndpoints(BackendState state, String origin) {
        this.state = state;
        this.origin = origin;
        JsonObject seed = SeedData.load("settings-seed.json", origin);
        announcements = seed.getAsJsonArray("announcements");
        contacts = seed.getAsJsonArray("contacts");
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("getAnnouncementAll", this::announcements);
        endpoints.put("contacts", request -> ApiResult.ok(contacts.deepCopy()));
    }

    ApiResult announcements(ApiRequest request) {
        int size = Math.max(1, request.integer("pageSize", 20));
        int from = (Math.max(1, request.integer("pageId", 1)) - 1) * size;
        JsonArray items = new JsonArray();
        for (int i = from; i < announcements.size() && items.size() < size; i++) {
            items.add(announcements.get(i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("total", announcements.size());
        return ApiResult.ok(page);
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
