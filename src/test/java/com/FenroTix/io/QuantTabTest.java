/*
 * Robolectric tests of the Quant tab and the screens it leads to. Each test starts the backend,
 * sometimes logs a user in, and reaches the tab through LauncherTest.launch or builds a screen
 * directly. Assertions read both the rendered views and the backend's QuantState, so a test can
 * seed state there and check that the tab shows it, or act on a screen and check the state it
 * changed. A screen reached by a tap is built here from the intent Robolectric recorded as
 * started, because nothing starts it automatically.
 */
package com.FenroTix.io;

import static com.FenroTix.io.AppTestSupport.runUntil;
import static com.FenroTix.io.AppTestSupport.click;
import static com.FenroTix.io.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.activity.TipListActivity;
import com.FenroTix.io.activity.chat.MartingaleDetailActivity;
import com.FenroTix.io.activity.free.FreeUserSettingActivity;
import com.FenroTix.io.activity.quant.ApiSettingsActivity;
import com.FenroTix.io.activity.quant.QuantUserHubActivity;
import com.FenroTix.io.activity.quant.ServerInfoActivity;
import com.FenroTix.io.activity.quant.SimulationConfigActivity;
import com.FenroTix.io.widget.MartingaleCurveNoTouchView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.QuantState;

@RunWith(RobolectricTestRunner.class)
public class QuantTabTest {

    /** The Quant tab's list item at this position, scrolled into view. */
    private static View item(RecyclerView list, int position) {
        // Scrolling comes first because RecyclerView binds holders only for positions near the
        // visible ones; the wait allows up to 2 seconds, and if no holder appears the return line
        // throws a NullPointerException.
        list.scrollToPosition(position);
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The points the card's curve draws. */
    private static int curvePoints(View card) {
        try {
            // Reads the private mDataPoints field by reflection because the view exposes no point
            // count; a null list counts as 0.
            Field points = MartingaleCurveNoTouchView.class.getDeclaredField("mDataPoints");
            points.setAccessible(true);
            List<?> list = (List<?>) points.get(card.findViewById(R.id.chart_view));
            return list == null ? 0 : list.size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Set by quantTab so that tests can read the intents MainActivity started.
     */
    private MainActivity main;

    /** The Quant tab as the launcher opens it, once it shows this many items and the official card. */
    private RecyclerView quantTab(int cards) {
        main = LauncherTest.launch();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Waits until the adapter holds the expected count and position 2 shows the official "BTC
        // Martingale" card; item scrolls on each poll.
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() == cards
                && "BTC Martingale".equals(text(item(list, 2), R.id.tv_strategy_name)), 10000));
        return list;
    }

    @Test
    public void theQuantTabShowsTheServedNoticeOverviewAndCurve() {
        AppTestSupport.backend();
        // With no user strategy the tab has three items: the notice at 0 and the official card at
        // 2.
        RecyclerView list = quantTab(3);

        View official = item(list, 2);
        // The served curve data draws 30 points once the card has loaded it.
        assertTrue(runUntil(() -> curvePoints(official) == 30, 5000));
        assertEquals("13,810", text(official, R.id.tv_profit1));
        assertEquals("38.6%", text(official, R.id.tv_annualizedReturnRate));
        assertEquals("12.4%", text(official, R.id.tv_maxDrawdown));
        assertEquals("Simulated trading is open", text(item(list, 0), R.id.tv_announcement));

        // Tapping the announcement starts TipListActivity, which is built here from the recorded
        // intent.
        item(list, 0).findViewById(R.id.ll_announcement_container).performClick();
        TipListActivity notices = Robolectric.buildActivity(TipListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView items = notices.findViewById(R.id.rv_tip);
        assertTrue(runUntil(() -> items.getAdapter().getItemCount() == 3, 5000));
    }

    @Test
    public void aSimulationMarginUnderTheMinimumIsRefusedAndAValidOneStartsOnTheQuantTab() {
        QuantState quant = AppTestSupport.backend().state().quant();
        // logIn returns the user as JSON; its id keys every QuantState lookup below.
        int uid = AppTestSupport.logIn("13912340011").get("id").getAsInt();
        SimulationConfigActivity config = Robolectric.buildActivity(SimulationConfigActivity.class).setup().get();

        // 999 is below the minimum margin, so submit only shows the amount_min_tip toast and
        // stores no simulation strategy.
        type(config, R.id.amount_input, "999");
        click(config, R.id.submit_btn);
        assertEquals(config.getString(R.string.amount_min_tip), ShadowToast.getTextOfLatestToast());
        assertNull(quant.strategy(uid, true));

        type(config, R.id.amount_input, "2500");
        click(config, R.id.submit_btn);
        // The screen finishing is the sign that 2500 was accepted.
        assertTrue(runUntil(config::isFinishing, 5000));
        assertEquals("RUNNING", quant.status(uid, true).get("status").getAsString());

        // A running simulation adds two items: a section title at 3 and the simulation card at 4
        // showing the 2,500 principal.
        RecyclerView list = quantTab(5);
        assertEquals("我的模拟盘", text(item(list, 3), R.id.tv_section_title));
        assertEquals("2,500", text(item(list, 4), R.id.tv_principal));
    }

    @Test
    public void aNameAndPictureSetFromTheHubAreSavedAndTheNameShowsThereOnReturn() throws Exception {
        BackendServer backend = AppTestSupport.backend();
        int uid = AppTestSupport.logIn("13912340014").get("id").getAsInt();
        // iv_menu on the notice item opens the user hub.
        item(quantTab(3), 0).findViewById(R.id.iv_menu).performClick();
        ActivityController<QuantUserHubActivity> hub = Robolectric.buildActivity(QuantUserHubActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        click(hub.get(), R.id.hub_user_card);
        Activity settings = Robolectric.buildActivity(FreeUserSettingActivity.class, shadowOf(hub.get()).getNextStartedActivity()).setup().get();
        // The hub is paused here and resumed at the end, so the final check sees what the hub
        // shows after the return.
        hub.pause();

        click(settings, R.id.rl_name);
        type(settings, R.id.ed_name, "Renamed");
        click(settings, R.id.tv_confirm);
        assertTrue(runUntil(() -> "Renamed".equals(text(settings.findViewById(android.R.id.content), R.id.tv_name)), 5000));

        click(settings, R.id.rl_user);
        ArrayList<View> album = new ArrayList<>();
        // The album option is found by its Select_album text.
        settings.findViewById(android.R.id.content).findViewsWithText(album, settings.getString(R.string.Select_album), View.FIND_VIEWS_WITH_TEXT);
        album.get(0).performClick();
        // The picker is started for a result; the test answers it with a file copied from the
        // backend's static image, so the upload sends real image bytes.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        File picture = new File(settings.getCacheDir(), "picked.png");
        Files.write(picture.toPath(), new URL(backend.origin() + "/static/token_tst.png").openStream().readAllBytes());
        // The reset ensures that the save_success toast awaited next cannot be an earlier one.
        ShadowToast.reset();
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(runUntil(() -> settings.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The uploaded picture is stored on the backend, and the user's avatar URL points under
        // its /static/ path.
        assertTrue("the uploaded picture is the avatar", backend.state().users().byId(uid).get("avatar").getAsString()
                .startsWith(backend.origin() + "/static/"));

        hub.resume();
        assertEquals("Renamed", text(hub.get().findViewById(android.R.id.content), R.id.hub_tv_display_name));
    }

    @Test
    public void apiSettingsSavedFromTheHubShowOnTheWayInFromServerInfo() {
        QuantState quant = AppTestSupport.backend().state().quant();
        int uid = AppTestSupport.logIn("13912340012").get("id").getAsInt();
        // The hub is built directly, without launching MainActivity first.
        QuantUserHubActivity hub = Robolectric.buildActivity(QuantUserHubActivity.class).setup().get();
        click(hub, R.id.hub_tile_api);
        ApiSettingsActivity api = Robolectric.buildActivity(ApiSettingsActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();

        // Saving from the Binance tab stores a live strategy, which is why the checks pass
        // simulation=false.
        click(api, R.id.tab_binance);
        type(api, R.id.api_key_input, "ak-binance-1");
        type(api, R.id.secret_key_input, "sk-binance-1");
        type(api, R.id.amount_input, "800");
        click(api, R.id.save_api_settings_btn);
        assertTrue(runUntil(api::isFinishing, 5000));
        assertEquals("binance", quant.strategy(uid, false).get("exchangeType").getAsString());
        assertEquals("RUNNING", quant.status(uid, false).get("status").getAsString());

        // Going to API settings again through ServerInfo must prefill the saved key and amount and
        // keep the passphrase card hidden.
        ServerInfoActivity info = Robolectric.buildActivity(ServerInfoActivity.class).setup().get();
        click(info, R.id.btn_next_step);
        Intent next = shadowOf(info).getNextStartedActivity();
        ApiSettingsActivity again = Robolectric.buildActivity(ApiSettingsActivity.class, next).setup().get();
        assertEquals("ak-binance-1", text(again.findViewById(android.R.id.content), R.id.api_key_input));
        assertEquals("800", text(again.findViewById(android.R.id.content), R.id.amount_input));
        assertEquals(View.GONE, again.findViewById(R.id.card_passphrase).getVisibility());
    }

    @Test
    public void theStrategyDetailOpensFromEachCard() {
        QuantState quant = AppTestSupport.backend().state().quant();
        int uid = AppTestSupport.logIn("13912340013").get("id").getAsInt();
        JsonObject config = new JsonObject();
        config.addProperty("availableMargin", 3000);
        // Seeds a running live strategy and a running simulation strategy, each with a 3000
        // margin, so the tab shows 7 items.
        for (boolean simulation : new boolean[]{false, true}) {
            quant.configure(uid, simulation, config);
            quant.setStatus(uid, simulation, "RUNNING");
        }
        RecyclerView list = quantTab(7);
        // Expected balance of the first record for each detail source: 100,000 for the official
        // source, and 3,000 for live and for simulation from the seeded margin.
        String[] principal = {"100,000", "3,000", "3,000"};
        for (int source = 0; source < 3; source++) {
            // The cards sit at positions 2, 4 and 6, and each card passes its index as the
            // detail_source extra.
            item(list, 2 + 2 * source).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(MartingaleDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(source, next.getIntExtra("detail_source", -1));
            MartingaleDetailActivity detail = Robolectric.buildActivity(MartingaleDetailActivity.class, next).setup().get();
            RecyclerView records = detail.findViewById(R.id.recyler_view);
            String expected = principal[source];
            assertTrue(runUntil(() -> expected.equals(text(records.getChildAt(0), R.id.tv_current_balance)), 5000));
            if (source == 0) {
                // Only the official source is checked for 7 listed cycles.
                assertTrue("the official cycles are listed", runUntil(() -> records.getAdapter().getItemCount() == 7, 5000));
            }
            if (source == 2) {
                // A short pause lets the detail screen settle before the ll_right menu is opened.
                runUntil(() -> false, 300);
                click(detail, R.id.ll_right);
                assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pause_strategy).getVisibility());
                // Pausing from the simulation detail (source 2) must set the simulation strategy's
                // status to PAUSED in QuantState.
                click(detail, R.id.tv_pause_strategy);
                assertTrue(runUntil(() -> "PAUSED".equals(quant.status(uid, true).get("status").getAsString()), 5000));
            }
        }
    }
}
