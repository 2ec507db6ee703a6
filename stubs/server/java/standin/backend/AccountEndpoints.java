/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * sign-in service (SMS codes, register, login with tokens) and the user's profile.
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * <ul>
 * <li>miningGetCode {phoneNumber, captchaVerifyParam (the slide check's result), type 1 register
 *     / 2 login}: sends a code (to stdout, see {@link Users}); refused for a registered phone when
 *     registering, an unknown one when logging in.</li>
 * <li>miningRegister {phoneNumber, smsCode, invitationCode?}: the new user's profile.</li>
 * <li>miningLogin {phoneNumber, smsCode}: FreeIncome, the profile with a new token.</li>
 * <li>miningUserInfo {token}: FreeUserInfo, the profile with the mining figures (FreeState).
 *     updateUserInfo {token, userName | avatar | phoneHide}. userWallet {token, walletAddress,
 *     ...}: binds the wallet address.</li>
 * <li>uploadAvatar (multipart "file"): the uploaded picture's URL.</li>
 * </ul>
 * Calls that need a user answer code 6008 for a token the service did not issue.
 */
final class AccountEndpoints {

    private final BackendState state;
    private final Users users;
    private final String origin;

    AccountEndpoints(BackendState state, String origin) {
        this.state = state;
        this.users = state.users();
        this.origin = origin;
    }

    void register(Map<String, Endpoint> endpoints) {
        endpoints.put("miningGetCode", this::getCode);
        endpoints.put("miningRegister", this::register);
        endpoints.put("miningLogin", this::login);
        endpoints.put("miningUserInfo", this::userInfo);
        endpoints.put("updateUserInfo", this::updateUserInfo);
        endpoints.put("userWallet", this::userWallet);
        endpoints.put("uploadAvatar", this::uploadAvatar);
    }

    static ApiResult loginExpired() {
        return ApiResult.fail(Users.CODE_LOGIN_EXPIRED, "Login expired, please log in again");
    }

    ApiResult getCode(ApiRequest request) {
        String phone = request.string("phoneNumber", "");
        int type = request.integer("type", 0);
        if (request.string("captchaVerifyParam", "").isEmpty()) {
            return ApiResult.fail(Users.CODE_REFUSED, "Slide verification is missing");
        }
        if (phone.isEmpty() || (type != Users.SMS_REGISTER && type != Users.SMS_LOGIN)) {
            return ApiResult.fail(Users.CODE_REFUSED, "Phone number and code type are required");
        }
        if (type == Users.SMS_REGISTER && users.isRegistered(phone)) {
            return ApiResult.fail(Users.CODE_REFUSED, "This phone number is already registered");
        }
        if (type == Users.SMS_LOGIN && !users.isRegistered(phone)) {
            return ApiResult.fail(Users.CODE_REFUSED, "This phone number is not registered");
        }
        users.sendCode(phone, type);
        return ApiResult.ok(new JsonPrimitive("sent"));
    }

    ApiResult register(ApiRequest request) {
        String phone = request.string("phoneNumber", "");
        if (!users.useCode(phone, Users.SMS_REGISTER, request.string("smsCode", null))) {
            return ApiResult.fail(Users.CODE_REFUSED, "Wrong verification code");
        }
        JsonObject user = users.register(phone, request.string("invitationCode", null));
        return user == null ? ApiResult.fail(Users.CODE_REFUSED, "Registration refused: phone registered or invitation code unknown")
                : ApiResult.ok(user);
    }

    ApiResult login(ApiRequest request) {
        String phone = request.string("phoneNumber", "");
        if (!users.isRegistered(phone) || !users.useCode(phone, Users.SMS_LOGIN, request.string("smsCode", null))) {
            return ApiResult.fail(Users.CODE_REFUSED, "Wrong verification code");
        }
        return ApiResult.ok(users.login(phone));
    }

    ApiResult userInfo(ApiRequest request) {
        JsonObject user = users.of(request);
        return user == null ? loginExpired() : ApiResult.ok(state.free().figures(user));
    }

    ApiResult updateUserInfo(ApiRequest request) {
        JsonObject user = users.of(request);
        if (user == null) {
            return loginExpired();
        }
        for (String field : new String[]{"userName", "avatar", "phoneHide"}) {
            if (request.has(field)) {
                users.update(user.get("id").getAsInt(), field, request.body().get(field));
            }
        }
        return ApiResult.ok(new JsonPrimitive("success"));
    }

    ApiResult userWallet(ApiRequest request) {
        JsonObject user = users.of(request);
        if (user == null) {
            return loginExpired();
        }
        String address = request.string("walletAddress", "");
        if (!address.matches("0x[0-9a-fA-F]{40}")) {
            return ApiResult.fail(Users.CODE_REFUSED, "Invalid wallet address");
        }
        users.update(user.get("id").getAsInt(), "walletAddress", new JsonPrimitive(address));
        return ApiResult.ok(new JsonPrimitive("success"));
    }

    ApiResult uploadAvatar(ApiRequest request) {
        byte[] picture = request.filePart("file");
        if (picture == null || picture.length == 0) {
            return ApiResult.fail(Users.CODE_REFUSED, "No file uploaded");
        }
        String extension = picture[0] == (byte) 0xFF ? "jpg" : "png";
        return ApiResult.ok(new JsonPrimitive(origin + "/static/" + state.addUpload(picture, extension)));
    }
}
