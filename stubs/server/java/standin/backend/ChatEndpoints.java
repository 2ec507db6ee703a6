/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the chat
 * room's HTTP calls.
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * <ul>
 * <li>uploadImage (multipart "file"): the picture's URL, with code 0 as the chat's calls answer.</li>
 * <li>blacklistAdd {uid, reason, duration (hours; none: for good)}: an admin mutes a user in the
 *     chat (their sends then get code 8006); the BlacklistInfo.</li>
 * <li>chatroomErrorReport {type, stage, message, ...}: kept in {@link ChatServer#reports}.</li>
 * </ul>
 * Each needs a login (else code 6008).
 */
final class ChatEndpoints {

    private final BackendState state;
    private final ChatServer chat;
    private final String origin;

    ChatEndpoints(BackendState state, ChatServer chat, String origin) {
        this.state = state;
        this.chat = chat;
        this.origin = origin;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("uploadImage", this::uploadImage);
        endpoints.put("blacklistAdd", this::blacklistAdd);
        endpoints.put("chatroomErrorReport", this::errorReport);
    }

    ApiResult uploadImage(ApiRequest request) {
        byte[] picture = request.filePart("file");
        if (state.users().of(request) == null) {
            return AccountEndpoints.loginExpired();
        }
        if (picture == null || picture.length == 0) {
            return ApiResult.fail(Users.CODE_REFUSED, "No file uploaded");
        }
        String extension = picture[0] == (byte) 0xFF ? "jpg" : "png";
        return ApiResult.okChat(new JsonPrimitive(origin + "/static/" + state.addUpload(picture, extension)));
    }

    ApiResult blacklistAdd(ApiRequest request) {
        JsonObject admin = state.users().of(request);
        JsonObject user = state.users().byId(request.integer("uid", -1));
        if (admin == null) {
            return AccountEndpoints.loginExpired();
        }
        if (!chat.isAdmin(admin) || user == null) {
            return ApiResult.fail(Users.CODE_REFUSED, user == null ? "No such user" : "Only admins can ban users");
        }
        Integer hours = request.has("duration") ? request.integer("duration", 0) : null;
        long until = chat.mute(user.get("id").getAsLong(), hours);
        JsonObject info = new JsonObject();
        info.add("uid", user.get("id"));
        info.add("userName", user.get("userName"));
        info.add("avatar", user.get("avatar"));
        info.addProperty("reason", request.string("reason", ""));
        info.addProperty("createTime", System.currentTimeMillis());
        info.addProperty("expireTime", hours == null ? null : until);
        info.addProperty("status", "ACTIVE");
        info.addProperty("inBlacklist", true);
        info.add("operatorId", admin.get("id"));
        info.add("operatorName", admin.get("userName"));
        return ApiResult.ok(info);
    }

    ApiResult errorReport(ApiRequest request) {
        if (state.users().of(request) == null) {
            return AccountEndpoints.loginExpired();
        }
        chat.reports().add(request.body().deepCopy());
        return ApiResult.ok(new JsonPrimitive("success"));
    }
}
