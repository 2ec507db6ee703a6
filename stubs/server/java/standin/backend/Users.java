/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * sign-in service's users, SMS codes and login tokens, kept in memory.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user is {id, phone, userName, avatar, invitationCode, phoneHide, walletAddress}. An SMS code
 * is issued per phone and purpose (1 register, 2 login), written to stdout and used once. A
 * login issues a new token; a token the service did not issue answers code 6008. A user who
 * registers with another's invitation code joins that user's team.
 * Tests: {@link #createLoggedIn} makes (or reuses) a user and logs it in, {@link #smsCode} reads
 * the last code sent.
 */
public final class Users {

    public static final int CODE_REFUSED = 400;
    /** The app's "login expired" code: the screens that see it drop their stored token. */
    public static final int CODE_LOGIN_EXPIRED = 6008;
    public static final int SMS_REGISTER = 1;
    public static final int SMS_LOGIN = 2;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> byPhone = new HashMap<>();
    private final Map<String, String> phoneByToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Who invited a user (user id to the inviter's id), and when each user registered. */
    private final Map<Integer, Integer> inviters = new HashMap<>();
    private final Map<Integer, Long> registered = new HashMap<>();
    private int nextId = 1000;

    public synchronized boolean isRegistered(String phone) {
        return byPhone.containsKey(phone);
    }

    /** Issues a 6-digit code for this phone and purpose, replacing an earlier one. */
    public synchronized String sendCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(type + ":" + phone, code);
        System.out.println("[backend-standin] SMS code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** The last code sent for this phone and purpose and not used yet; null when none. */
    public synchronized String smsCode(String phone, int type) {
        return codes.get(type + ":" + phone);
    }

    /** True when the code matches the one sent; a matching code is used up. */
    public synchronized boolean useCode(String phone, int type, String code) {
        boolean ok = code != null && code.equals(codes.get(type + ":" + phone));
        if (ok) {
            codes.remove(type + ":" + phone);
        }
        return ok;
    }

    /** Registers a phone; an invitation code, when given, must be a user's. Null when refused. */
    public synchronized JsonObject register(String phone, String invitationCode) {
        if (byPhone.containsKey(phone) || (invitationCode != null && !invitationCode.isEmpty()
                && byPhone.values().stream().noneMatch(u -> invitationCode.equals(u.get("invitationCode").getAsString())))) {
            return null;
        }
        int id = nextId++;
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("userName", "User" + id);
        user.addProperty("avatar", "");
        user.addProperty("invitationCode", "I" + Integer.toString(id, 36).toUpperCase() + random.nextInt(10));
        user.addProperty("phoneHide", 1);
        user.addProperty("walletAddress", "");
        byPhone.values().stream().filter(u -> u.get("invitationCode").getAsString().equals(invitationCode))
                .findFirst().ifPresent(u -> inviters.put(id, u.get("id").getAsInt()));
        registered.put(id, System.currentTimeMillis());
        byPhone.put(phone, user);
        return user.deepCopy();
    }

    /** Logs a registered phone in: its profile with a new "token". */
    public synchronized JsonObject login(String phone) {
        JsonObject user = byPhone.get(phone).deepCopy();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        phoneByToken.put(token.toString(), phone);
        user.addProperty("token", token.toString());
        return user;
    }

    /** For tests: registers the phone when new, logs it in and returns the login answer. */
    public synchronized JsonObject createLoggedIn(String phone) {
        if (!byPhone.containsKey(phone)) {
            register(phone, null);
        }
        return login(phone);
    }

    /** The user a token belongs to (a copy), or null. */
    public synchronized JsonObject byToken(String token) {
        String phone = token == null ? null : phoneByToken.get(token);
        return phone == null ? null : byPhone.get(phone).deepCopy();
    }

    /** The user with this id (a copy), or null. */
    public synchronized JsonObject byId(long id) {
        return byPhone.values().stream().filter(u -> u.get("id").getAsLong() == id).findFirst()
                .map(JsonObject::deepCopy).orElse(null);
    }

    /** The user of a request: the "token" header, else a "token" parameter. */
    public JsonObject of(ApiRequest request) {
        return byToken(request.token() != null ? request.token() : request.string("token", null));
    }


    /** Sets one profile field (userName, avatar, phoneHide, walletAddress). */
    public synchronized void update(int id, String field, JsonElement value) {
        for (JsonObject user : byPhone.values()) {
            if (user.get("id").getAsInt() == id) {
                user.add(field, value);
            }
        }
    }

    /** A user's team: those who registered with its invitation code, as team rows. */
    public synchronized List<JsonObject> team(int id) {
        List<JsonObject> team = new ArrayList<>();
        for (JsonObject user : byPhone.values()) {
            if (Integer.valueOf(id).equals(inviters.get(user.get("id").getAsInt()))) {
                team.add(member(user));
            }
        }
        team.sort(Comparator.comparing(row -> row.get("id").getAsInt()));
        return team;
    }

    /** The user who invited this one, as a team row; null when none did. */
    public synchronized JsonObject inviter(int id) {
        Integer inviter = inviters.get(id);
        return byPhone.values().stream().filter(u -> inviter != null && inviter == u.get("id").getAsInt())
                .findFirst().map(this::member).orElse(null);
    }

    /** {id, userName, avatar, registerTime (epoch ms), online (holds a login token)}. */
    private JsonObject member(JsonObject user) {
        int id = user.get("id").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.add("userName", user.get("userName"));
        row.add("avatar", user.get("avatar"));
        row.addProperty("registerTime", String.valueOf(registered.get(id)));
        row.addProperty("online", phoneByToken.containsValue(user.get("phone").getAsString()));
        return row;
    }
}
