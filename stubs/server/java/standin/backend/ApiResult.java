/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * answer envelope the app parses (base/BaseBean, base/BaseListBean).
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * One answer: an HTTP status and the envelope {"code":..,"message":..,"data":..}. The app treats
 * envelope code 200 (0 for the chat endpoints) as success and sends every other code, and every
 * HTTP error status, to the caller's onError.
 */
public final class ApiResult {

    public static final int CODE_OK = 200;
    /** The chat endpoints answer code 0 on success. */
    public static final int CODE_OK_CHAT = 0;

    private final int httpStatus;
    private final int code;
    private final String message;
    private final JsonElement data;
    private boolean bare;
    private final JsonObject extra = new JsonObject();

    private ApiResult(int httpStatus, int code, String message, JsonElement data) {
        this.httpStatus = httpStatus;
        this.code = code;
        this.message = message;
        this.data = data == null ? JsonNull.INSTANCE : data;
    }

    /** Success sent as the data alone, without the envelope (the live profit curve is read so). */
    public static ApiResult bare(JsonElement data) {
        ApiResult result = ok(data);
        result.bare = true;
        return result;
    }

    /** Success: HTTP 200, code 200, data as given (an object, a list or a plain value). */
    public static ApiResult ok(JsonElement data) {
        return new ApiResult(200, CODE_OK, "success", data);
    }

    /** Success in the chat endpoints' convention: HTTP 200, code 0. */
    public static ApiResult okChat(JsonElement data) {
        return new ApiResult(200, CODE_OK_CHAT, "success", data);
    }

    /** A refusal the app sees as an envelope error: HTTP 200 carrying a non-success code. */
    public static ApiResult fail(int code, String message) {
        return new ApiResult(200, code, message, null);
    }

    /** An HTTP error; the envelope repeats the status as its code. */
    public static ApiResult httpError(int httpStatus, String message) {
        return new ApiResult(httpStatus, httpStatus, message, null);
    }

    public int httpStatus() {
        return httpStatus;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public JsonElement data() {
        return data;
    }

    /** What is sent: the envelope, or the data alone for a bare answer. */
    public JsonElement body() {
        return bare ? data : toJson();
    }

    /** Adds a field beside code, message and data (getKline's "type" and "checkTime"). */
    public ApiResult with(String name, JsonElement value) {
        extra.add(name, value);
        return this;
    }

    public JsonObject toJson() {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("data", data);
        extra.entrySet().forEach(field -> envelope.add(field.getKey(), field.getValue()));
        return envelope;
    }
}
