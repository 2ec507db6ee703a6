/*
 * Robolectric tests of the settings screen and the screens it leads to: its rows, the language
 * switch, announcements, update prompts, the package download and the web page. Each test starts
 * the backend through AppTestSupport, builds the activity, then uses click, which clicks, idles
 * the main looper and returns the next started intent, and open, which checks that intent's target
 * and builds it. The update tests publish a version on the backend and set
 * AppConstants.FIRST_UP_DATA to true to act like a new process. The @After method resets the
 * version, so a published one never reaches a later test.
 */
package com.FenroTix.io.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.AppTestSupport;
import com.FenroTix.io.MainActivity;
import com.FenroTix.io.R;
import com.FenroTix.io.activity.quant.LoginRegisterActivity;
import com.FenroTix.io.activity.quant.ServerInfoActivity;
import com.FenroTix.io.config.AppConstants;
import com.FenroTix.io.widget.X5WebView;
import com.FenroTix.io.widget.pop.PopTip;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private BackendServer backend;

    @After
    public void noNewerVersion() {
        if (backend != null) {
            // Puts the backend's version back so the next test again sees no newer version.
            backend.state().setVersion(null, "1", false);
        }
    }

    /**
     * Checks the target class before building, so a wrong screen fails with a clear message
     * instead of a cast error.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns null when the click started nothing; open then throws on getComponent.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first PopTip reporting isShow(); hidden tips are passed
     * over, so a dismissed tip counts as none.
     */
    private static PopTip popTip(View view) {
        if (view instanceof PopTip && ((PopTip) view).isShow()) {
            return (PopTip) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PopTip found = popTip(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRowOpensItsScreenAndLoginIsOfferedWhenLoggedOut() {
        AppTestSupport.backend();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // While logged out, the login row is visible and the user-info row is gone.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_user_info).getVisibility());
        // the rows by the numeric ids of SettingActivity's @OnClick
        Object[][] rows = {{2131298682, AboutUSActivity.class}, {2131298694, ChangeNetActivity.class},
                {2131298702, ShareActivity.class}, {2131298711, LanguageActivity.class},
                {2131298717, TipListActivity.class}, {2131298732, ShareActivity.class},
                {2131298687, ServerInfoActivity.class}, {2131298712, LoginRegisterActivity.class}};
        for (Object[] row : rows) {
            // Each row's click must start the listed screen, which must not finish right after
            // setup.
            Activity screen = open(click(settings, (int) row[0]), (Class<? extends Activity>) row[1]);
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void choosingChineseChangesTheAppsStringsAndReturnsToMain() {
        AppTestSupport.backend();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("English", text(settings, R.id.tv_language));
        LanguageActivity language = open(click(settings, R.id.rl_language), LanguageActivity.class);

        // Picking Chinese finishes the language screen and restarts MainActivity with
        // FLAG_ACTIVITY_CLEAR_TASK.
        Intent main = click(language, R.id.rl_Chinese);
        assertTrue(language.isFinishing());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity home = open(main, MainActivity.class);
        // The restarted main screen shows tv_quant in Chinese, and a fresh settings screen names
        // the chosen language, so the choice persists.
        assertEquals("量化", text(home, R.id.tv_quant));
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("简体中文", text(again, R.id.tv_language));
    }

    @Test
    public void announcementListOpensItsDetail() {
        AppTestSupport.backend();
        TipListActivity list = Robolectric.buildActivity(TipListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_tip);
        // Rows load from the backend asynchronously, so the test waits up to 5 s for all three.
        assertTrue(AppTestSupport.runUntil(() -> rows.getChildCount() == 3, 5000));

        rows.getChildAt(1).performClick();
        TipInfoActivity info = open(shadowOf(list).getNextStartedActivity(), TipInfoActivity.class);
        assertEquals("Exchange API set-up", text(info, R.id.tv_title));
        assertTrue(text(info, R.id.tv_msg).startsWith("Create an API key"));
        // The time must be formatted as four-digit year, month, day, then hours, minutes and
        // seconds.
        assertTrue(text(info, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void optionalUpdateIsOfferedTwicePerVersionThenOnlyMarked() {
        backend = AppTestSupport.backend();
        backend.settings().publishVersion(2, false, "Faster start");
        for (int launch = 1; launch <= 3; launch++) {
            AppConstants.FIRST_UP_DATA = true; // a new process
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            if (launch <= 2) {
                // The first two launches show the optional-update tip.
                assertTrue(AppTestSupport.runUntil(() -> popTip(main.getWindow().getDecorView()) != null, 5000));
            } else {
                // The third launch finishes the check, which clears FIRST_UP_DATA, but shows no
                // tip.
                assertTrue(AppTestSupport.runUntil(() -> !AppConstants.FIRST_UP_DATA, 5000));
                assertNull(popTip(main.getWindow().getDecorView()));
            }
        }
        AppConstants.FIRST_UP_DATA = true;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Settings marks the update with a red dot instead of popping the tip; only a tap on the
        // update row shows it.
        assertTrue(AppTestSupport.runUntil(() -> settings.findViewById(R.id.img_red_dot).getVisibility() == View.VISIBLE, 5000));
        assertNull(popTip(settings.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 800 ms of boot are dropped
        click(settings, R.id.rl_updata);
        assertTrue(AppTestSupport.runUntil(() -> popTip(settings.getWindow().getDecorView()) != null, 5000));
    }

    @Test
    public void checkingForUpdatesWithNoNewerVersionAsksForAPatchAndSaysThereIsNone() {
        AppTestSupport.backend();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 800 ms of boot are dropped
        click(settings, R.id.rl_updata);
        // The expected toast is built from the same string resources and arguments the app should
        // format.
        String noPatch = settings.getString(R.string.hotfix_code_tip, 6, settings.getString(R.string.hotfix_reason_no_update));
        assertTrue(AppTestSupport.runUntil(() -> noPatch.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(popTip(settings.getWindow().getDecorView()));
    }

    /** What a device does and Robolectric does not: it creates FileDownloader's service when the app binds it. */
    private static void hostDownloadService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        // Registers the service's binder, so the app's bindService call for that component
        // receives it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    @Test
    public void forcedUpdateDownloadsItsPackageAndOpensTheInstaller() throws Exception {
        backend = AppTestSupport.backend();
        // Hosted before any screen starts, so the download can bind the service.
        hostDownloadService();
        backend.settings().publishVersion(3, true, "Required fix");
        AppConstants.FIRST_UP_DATA = true;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> popTip(settings.getWindow().getDecorView()) != null, 5000));
        PopTip tip = popTip(settings.getWindow().getDecorView());
        assertEquals("Required fix", ((TextView) tip.findViewById(R.id.tv_msg)).getText().toString());

        tip.findViewById(R.id.tv_confirm).performClick();
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; the 20 s limit leaves
        // time for the download.
        assertTrue(AppTestSupport.runUntil(() -> (install[0] = shadowOf(settings).getNextStartedActivity()) != null, 20000));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(settings.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // The saved update.apk must match the backend's served file byte for byte.
        assertArrayEquals(backend.settings().file("/files/app-3.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void webPageLoadsALocalPage() {
        BackendServer backend = AppTestSupport.backend();
        String url = backend.origin() + "/page/help";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // H5Activity.start is called from a plain Activity, so the test can open the intent it
        // starts.
        H5Activity.start(host, url, "Help");
        H5Activity page = open(shadowOf(host).getNextStartedActivity(), H5Activity.class);
        X5WebView web = page.findViewById(R.id.full_web_webview);
        // The web view was given the backend's URL, and tv_mid shows the title passed in.
        assertEquals(url, web.getUrl());
        assertEquals("Help", text(page, R.id.tv_mid));
    }
}
