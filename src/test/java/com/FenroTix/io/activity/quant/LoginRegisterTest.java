package com.FenroTix.io.activity.quant;

import static com.FenroTix.io.AppTestSupport.click;
import static com.FenroTix.io.AppTestSupport.find;
import static com.FenroTix.io.AppTestSupport.runUntil;
import static com.FenroTix.io.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.FenroTix.io.AppTestSupport;
import com.FenroTix.io.R;
import com.FenroTix.io.activity.free.FreeUserSettingActivity;
import com.FenroTix.io.utils.SpUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.backend.Users;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    /** Taps "get code" and does what verify.html does when the knob reaches the end. */
    private static void getCodeBySliding(Activity activity) throws Exception {
        click(activity, R.id.get_code_text);
        // find searches the activity's content view for a WebView, so the click must already have
        // put the captcha page on screen.
        WebView page = find(activity.findViewById(android.R.id.content), WebView.class);
        // Robolectric's WebView shadow keeps the objects given to addJavascriptInterface, so the
        // page's bridge can be fetched by its registered name and called by reflection without
        // running any page script.
        Object bridge = shadowOf(page).getJavascriptInterface("testInterface");
        // The payload nests the captcha parameters as a JSON string inside JSON, which is why the
        // inner quotes are escaped twice.
        bridge.getClass().getMethod("getSlideData", String.class)
                .invoke(bridge, "{\"captchaVerifyParam\":\"{\\\"slid\\\":256,\\\"track\\\":256,\\\"ms\\\":420}\"}");
    }

    @Test
    public void registerThenLogInWithSmsCodesAndTheHubShowsTheProfile() throws Exception {
        Users users = AppTestSupport.backend().state().users();
        String phone = "13912340001";
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();

        click(screen, R.id.register_tab);
        type(screen, R.id.phone_input, phone);
        getCodeBySliding(screen);
        assertTrue(runUntil(() -> users.smsCode(phone, Users.SMS_REGISTER) != null, 5000));
        type(screen, R.id.sms_code_input, users.smsCode(phone, Users.SMS_REGISTER));
        click(screen, R.id.submit_btn);
        // Success is judged on both sides: the account exists in Users, and the submit button
        // reads the login label again, which shows the screen went back to the login tab.
        assertTrue("registered, back on the login tab", runUntil(() -> users.isRegistered(phone)
                && "登录".contentEquals(((TextView) screen.findViewById(R.id.submit_btn)).getText()), 5000));

        // Still on the login tab, the same slider step now asks for a login code, which Users
        // keeps under SMS_LOGIN, apart from the register code.
        getCodeBySliding(screen);
        assertTrue(runUntil(() -> users.smsCode(phone, Users.SMS_LOGIN) != null, 5000));
        type(screen, R.id.sms_code_input, users.smsCode(phone, Users.SMS_LOGIN));
        click(screen, R.id.submit_btn);
        assertTrue(runUntil(screen::isFinishing, 5000));
        JsonObject user = users.byToken(SpUtil.getFreeLogin());
        assertEquals("the kept token is the one the service issued", phone, user.get("phone").getAsString());

        // The hub built afterwards works from the stored token and must show the account's
        // userName, and its id after "UID: ".
        QuantUserHubActivity hub = Robolectric.buildActivity(QuantUserHubActivity.class).setup().get();
        assertEquals(user.get("userName").getAsString(), ((TextView) hub.findViewById(R.id.hub_tv_display_name)).getText().toString());
        assertEquals("UID: " + user.get("id").getAsInt(), ((TextView) hub.findViewById(R.id.hub_tv_uid)).getText().toString());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        Users users = AppTestSupport.backend().state().users();
        String phone = "13912340002";
        // Registered straight in Users, so the screen can stay on its default login tab without
        // going through sign-up.
        users.register(phone, null);
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();

        type(screen, R.id.phone_input, phone);
        getCodeBySliding(screen);
        assertTrue(runUntil(() -> users.smsCode(phone, Users.SMS_LOGIN) != null, 5000));
        String code = users.smsCode(phone, Users.SMS_LOGIN);
        // Only the first digit changes, to 9, or to 0 when it already is 9, so the code keeps its
        // length but can never match.
        type(screen, R.id.sms_code_input, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(screen, R.id.submit_btn);

        assertTrue(runUntil(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(SpUtil.getFreeLogin().isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void profileShowsAndRenamesAndA6008AnswerLogsOut() {
        BackendServer backend = AppTestSupport.backend();
        JsonObject user = AppTestSupport.logIn("13912340003");
        FreeUserSettingActivity profile = Robolectric.buildActivity(FreeUserSettingActivity.class).setup().get();
        assertTrue(runUntil(() -> "13912340003".contentEquals(((TextView) profile.findViewById(R.id.tv_phone)).getText()), 5000));
        assertEquals(String.valueOf(user.get("id").getAsInt()), ((TextView) profile.findViewById(R.id.tv_id)).getText().toString());

        click(profile, R.id.rl_name);
        type(profile, R.id.ed_name, "Trader Joe");
        click(profile, R.id.tv_confirm);
        assertTrue(runUntil(() -> "Trader Joe".contentEquals(((TextView) profile.findViewById(R.id.tv_name)).getText()), 5000));
        assertEquals("Trader Joe", backend.state().users().byToken(SpUtil.getFreeLogin()).get("userName").getAsString());

        SpUtil.setFreeLogin("a-token-the-service-never-issued");
        Robolectric.buildActivity(FreeUserSettingActivity.class).setup();
        assertTrue("code 6008 drops the kept token", runUntil(() -> SpUtil.getFreeLogin().isEmpty(), 5000));
    }
}
