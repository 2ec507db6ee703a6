/*
 * Robolectric tests of the Free tab and its screens, run against the test backend. The tests also
 * seed and read that backend directly through backend.state(): users, credits, the ad flag and
 * per-user accounts. freeTab launches MainActivity, taps the Free tab and returns the
 * FreeFragment's view. Later screens are opened from the intents the tab or a screen started,
 * either through opened or through buildActivity. Most checks poll with runUntil because figures
 * arrive asynchronously. Some tests pause and resume a screen so it reloads, and the fee test pays
 * on the local chain and posts to backend endpoints itself with HttpClient.
 */
package com.FenroTix.io;

import static com.FenroTix.io.AppTestSupport.click;
import static com.FenroTix.io.AppTestSupport.find;
import static com.FenroTix.io.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.activity.free.FreeCheckInActivity;
import com.FenroTix.io.activity.free.FreeGroupActivity;
import com.FenroTix.io.activity.free.FreeRankActivity;
import com.FenroTix.io.activity.free.FreeUserActivity;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.fragment.FreeFragment;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.WalletUtils;
import com.FenroTix.io.widget.Poplist;
import com.FenroTix.io.widget.pop.PopNotification;
import com.FenroTix.io.widget.pop.PopWithdraw;
import com.FenroTix.io.widget.wallet.PopWalletList;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.http.HttpService;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import standin.backend.BackendServer;
import standin.backend.FreeState;

@RunWith(RobolectricTestRunner.class)
public class FreeTabTest {

    /** The local chain's funded account 0, the app's wallet where a fee is paid. */
    private static final String KEY = "0x4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d";
    /**
     * Set as the logged-in user's walletAddress in the fee test.
     */
    private static final String ME = "0x90f8bf6a479f320ead074411a4b0e7944ea8c9c1";

    /**
     * Set by each call to freeTab; the tests read its started intents and popups.
     */
    private MainActivity main;

    /** The launcher's MainActivity with the Free tab tapped; returns the tab's view. */
    private View freeTab() {
        // launch() gives a MainActivity; after the tap, the Free tab is found among the attached
        // fragments, and the test fails if none is a FreeFragment.
        main = LauncherTest.launch();
        click(main, R.id.tv_free);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FreeFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no free tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches from the content root, so one helper serves both activities and views.
        return text(screen.findViewById(android.R.id.content), id);
    }

    /** Taps a row of a list once it is laid out. */
    private static void tapRow(RecyclerView list, int position) {
        // Waits up to 3000 ms for the row to be bound, then clicks its item view; the 100 ms run
        // afterwards lets the click's posted work run.
        assertTrue(runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        runUntil(() -> true, 100);
    }

    /** Opens the screen the activity started last and checks it is the expected one. */
    @SuppressWarnings("unchecked")
    private static Activity opened(Activity from, String screen) throws Exception {
        // Compares only the simple class name, with the package stripped from the short name. It
        // then builds that class by reflection from the same intent, so its extras reach it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened for " + screen, next);
        assertEquals(screen, next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    @Test
    public void theFreeTabShowsTheServedFiguresAndItsAdAfterLogin() {
        BackendServer backend = AppTestSupport.backend();
        JsonObject me = AppTestSupport.logIn("13912340901");
        // A second user registered with this user's invitation code is the one invitee the team
        // speed counts.
        backend.state().users().register("13912340902", me.get("invitationCode").getAsString());
        backend.state().free().credit(me.get("id").getAsInt(), 123456);

        View tab = freeTab();
        // The 123456 credited above is shown with grouping as 123,456.
        assertTrue(runUntil(() -> "123,456".equals(text(tab, R.id.tv_all)), 5000));
        assertEquals("+1000", text(tab, R.id.tv_velocity_user));
        assertEquals("one invitee adds 30% of the base speed", "+300", text(tab, R.id.tv_velocity_team));
        assertEquals("Simulated trading is open", text(tab, R.id.tv_msg));

        // The ad arrives and its image is saved on their own schedule, hence the 10 s wait. The
        // next tap on the Free tab then shows it as a PopNotification.
        assertTrue("MainActivity keeps the free-tab ad", runUntil(() -> SpUtil.getFreeAD() != null
                && SpUtil.getFreeAD().getLocalImageUrl() != null, 10000));
        click(main, R.id.tv_free);
        PopNotification ad = find(main.findViewById(android.R.id.content), PopNotification.class);
        assertNotNull(ad);
        assertEquals("3", text(ad, R.id.tv_count));
    }

    @Test
    public void aCheckInAfterItsAdAddsTheRewardOnceAndASecondInTheSameStepIsRefused() throws Exception {
        FreeState free = AppTestSupport.backend().state().free();
        int uid = AppTestSupport.logIn("13912340903").get("id").getAsInt();
        View tab = freeTab();
        tab.findViewById(R.id.ll_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // later.
        ActivityController<FreeCheckInActivity> screen = Robolectric.buildActivity(FreeCheckInActivity.class, next).setup();
        RecyclerView steps = screen.get().findViewById(R.id.recyclerView);
        // Three step rows mark that the check-in data has loaded.
        assertTrue(runUntil(() -> steps.getAdapter().getItemCount() == 3, 5000));

        // The toast count is read before the tap, so the assertion can show that no toast appeared
        // while the loading popup was up.
        int toasts = ShadowToast.shownToastCount();
        screen.get().findViewById(R.id.ll_check).performClick();
        assertTrue("the ad answers after the loading popup shows", find(screen.get().findViewById(android.R.id.content),
                LoadingPopupView.class).isShow() && ShadowToast.shownToastCount() == toasts);
        assertTrue("the ad was watched to its end", runUntil(() -> free.account(uid).get("adPending").getAsBoolean(), 5000));
        // The ad's own screen covered the check-in while it played.
        screen.pause().resume();
        // After the resume, signToday must become 1 and incomeAll must be 100000.
        assertTrue(runUntil(() -> free.account(uid).get("signToday").getAsInt() == 1, 5000));
        assertEquals(100000, free.account(uid).get("incomeAll").getAsDouble(), 0.5);
        // The first step's status switches to the obtained text once the reward is in.
        assertTrue(runUntil(() -> "已获得".equals(text(steps.getChildAt(0), R.id.tv_status)), 5000));

        // A second pause and resume with no new ad must credit nothing. The 2500 ms run gives any
        // such call time to land before the totals are checked unchanged.
        screen.pause().resume();
        runUntil(() -> false, 2500);
        assertEquals("no second reward without its ad", 100000, free.account(uid).get("incomeAll").getAsDouble(), 0.5);
        assertEquals(1, free.account(uid).get("signToday").getAsInt());
    }

    @Test
    public void withTheAdSwitchOffTheCheckInShowsLoadingAndCreditsNothing() {
        BackendServer backend = AppTestSupport.backend();
        int uid = AppTestSupport.logIn("13912340904").get("id").getAsInt();
        // Flag 2 turns the ad off for the whole backend; the finally block puts back 1 so later
        // tests see ads again.
        backend.state().setAdShowFlag(2);
        try {
            freeTab().findViewById(R.id.ll_btn).performClick();
            Activity screen = Robolectric.buildActivity(FreeCheckInActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            RecyclerView steps = screen.findViewById(R.id.recyclerView);
            assertTrue(runUntil(() -> steps.getAdapter().getItemCount() == 3, 5000));
            click(screen, R.id.ll_check);
            // With a condition that is never true, runUntil simply runs the app for 2500 ms.
            runUntil(() -> false, 2500);
            assertTrue("the no-ad path only shows loading", find(screen.findViewById(android.R.id.content), LoadingPopupView.class).isShow());
            assertEquals(0, backend.state().free().account(uid).get("incomeAll").getAsDouble(), 0);
        } finally {
            backend.state().setAdShowFlag(1);
        }
    }

    @Test
    public void theRankAndGroupScreensShowServedEntries() {
        BackendServer backend = AppTestSupport.backend();
        int uid = AppTestSupport.logIn("13912340905").get("id").getAsInt();
        // A credit of 5000000 places the user second in the total ranking, under Moonwalker's
        // 5,200,000.
        backend.state().free().credit(uid, 5000000);

        FreeRankActivity rank = Robolectric.buildActivity(FreeRankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.recyclerView);
        // The current user's own bar is the last child of the layout's root and is found by
        // position.
        ViewGroup screen = (ViewGroup) ((ViewGroup) rank.findViewById(android.R.id.content)).getChildAt(0);
        View mine = screen.getChildAt(screen.getChildCount() - 1);
        // The check-in ranking loads first, and there the user's count is 0.
        assertTrue("the check-in sprint ranks by check-ins", runUntil(() -> "61".equals(text(rank, R.id.tv_top1_count)), 5000));
        assertEquals("Moonwalker", text(rank, R.id.tv_top1_name));
        assertEquals("0", text(mine, R.id.tv_count));
        // Switching to the total ranking reloads it; rank 2 and count 5000000 follow from the
        // credit above.
        click(rank, R.id.btn_total);
        assertTrue("below Moonwalker's 5,200,000, above the chat's miners", runUntil(() -> "2".equals(text(mine, R.id.tv_rank)), 5000));
        assertEquals("5000000", text(mine, R.id.tv_count));
        assertEquals("Moonwalker", text(list.getChildAt(0), R.id.tv_name));

        // start issues the intent from rank, and the test opens it from the started queue; the
        // list must hold one group.
        FreeGroupActivity.start(rank, 1);
        Activity groups = Robolectric.buildActivity(FreeGroupActivity.class, shadowOf(rank).getNextStartedActivity()).setup().get();
        RecyclerView rows = groups.findViewById(R.id.recyclerView);
        assertTrue(runUntil(() -> rows.getAdapter().getItemCount() == 1, 5000));
        tapRow(rows, 0);
        assertEquals("FAN miners", text(rows.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void aWithdrawalWithinTheBalanceLowersItAndOneOverItIsRefused() {
        BackendServer backend = AppTestSupport.backend();
        JsonObject me = AppTestSupport.logIn("13912340906");
        int uid = me.get("id").getAsInt();
        // The user gets a wallet address before the screen opens.
        backend.state().users().update(uid, "walletAddress", new JsonPrimitive("0x00000000000000000000000000000000000000b1"));
        backend.state().free().credit(uid, 250000);
        // The screen takes the logged-in user's JSON as its data extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeUserActivity.class).putExtra("data", me.toString());
        ActivityController<FreeUserActivity> screen = Robolectric.buildActivity(FreeUserActivity.class, intent).setup();
        Activity user = screen.get();
        assertTrue(runUntil(() -> "250,000".equals(text(user, R.id.tv_have)), 5000));

        click(user, R.id.rl_ad);
        // Watches AD_DAY_LIMIT ads and waits after each one until the backend's dayTimes equals
        // the count. watched copies ad because the lambda needs an effectively final value.
        for (int ad = 1; ad <= FreeState.AD_DAY_LIMIT; ad++) {
            int watched = ad;
            click(user, R.id.ll_check);
            assertTrue(runUntil(() -> backend.state().free().account(uid).get("dayTimes").getAsInt() == watched, 5000));
        }
        // The resume reloads the progress, which must read 100 once the day's limit is reached.
        screen.pause().resume();
        assertTrue("today's ads fill the bar", runUntil(() -> "100".equals(text(user, R.id.tv_pro)), 5000));

        // The first withdrawal takes all 250000, leaving a balance of 0 and 250,000 received.
        click(user, R.id.tv_withdraw);
        assertTrue(runUntil(() -> "0".equals(text(user, R.id.tv_have)), 5000));
        assertEquals("250,000", text(user, R.id.tv_receive));

        // The second withdrawal asks for more than the 0 left, so the backend refuses it with the
        // toast text and hasExtract stays 250000.
        click(user, R.id.tv_withdraw);
        assertTrue(runUntil(() -> "The withdrawal is more than the balance".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(250000, backend.state().free().account(uid).get("hasExtract").getAsDouble(), 0);
    }

    /** The popup shown last over the screen, once it holds this view. */
    private static View popup(Activity screen, int id) {
        // Popups are added as the last child of the content view; this waits until that child
        // holds the view id, then returns it.
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertTrue(runUntil(() -> content.getChildAt(content.getChildCount() - 1).findViewById(id) != null, 5000));
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // The 200 ms run lets the popup the click opens be added.
        runUntil(() -> true, 200);
    }

    /** A POST of the test's own to the backend stand-in; the answer's body. */
    private static String api(String name, String json) throws Exception {
        // Posts the JSON body to baseUrl plus the endpoint name, bypassing the app, and returns
        // the body without checking the status code.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(AppTestSupport.backend().baseUrl() + name))
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    public void aFeeIsTakenFromTheAppsPaymentOnTheChainOnceAndAForgedOneIsRefused() throws Exception {
        BackendServer backend = AppTestSupport.backend();
        // The local chain must be running for the on-chain fee payment.
        AppTestSupport.chain();
        // The wallet is made from KEY and stored with the password later typed into the confirm
        // popup.
        ETHWallet wallet = WalletUtils.loadWalletByPrivateKey(KEY);
        wallet.setPassword("pass1234");
        WalletDaoUtils.insertNewWallet(wallet);
        JsonObject me = AppTestSupport.logIn("13912340908");
        int uid = me.get("id").getAsInt();
        // Shared start of both fee requests; each one is completed with a transaction hash and a
        // closing brace.
        String feeRequest = "{\"token\":\"" + me.get("token").getAsString() + "\",\"type\":2,\"transactionHash\":\"";
        backend.state().users().update(uid, "walletAddress", new JsonPrimitive(ME));
        backend.state().free().credit(uid, 250000);
        // A made-up hash of 32 0xab bytes pays no fee, so the backend refuses it.
        assertTrue(api("withdrawal", feeRequest + "0x" + "ab".repeat(32) + "\"}").contains("The transaction does not pay the fee"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeUserActivity.class).putExtra("data", me.toString());
        Activity user = Robolectric.buildActivity(FreeUserActivity.class, intent).setup().get();
        assertTrue(runUntil(() -> "250,000".equals(text(user, R.id.tv_have)), 5000));
        // tv_get opens the withdrawal popup. Choosing BNB, confirming the price and entering the
        // wallet password makes the app pay the fee and withdraw.
        click(user, R.id.tv_get);
        tap(popup(user, R.id.tv_bnb), R.id.tv_bnb);
        tap(popup(user, R.id.tv_count_price), R.id.tv_confirm);
        View check = popup(user, R.id.ed_pwd);
        ((EditText) check.findViewById(R.id.ed_pwd)).setText("pass1234");
        tap(check, R.id.tv_confirm);
        assertTrue("the app's 0.0035 BNB to the collector is taken", runUntil(
                () -> backend.state().free().account(uid).get("hasExtract").getAsDouble() == 250000, 10000));

        // The fee transaction is read as the first one in the latest block. Sending its hash
        // again, to buyInterest, is refused as already used, and purchaseStatus stays 0.
        String paid = (String) Web3j.build(new HttpService(AppTestSupport.LOCAL_CHAIN)).ethGetBlockByNumber(DefaultBlockParameterName.LATEST, false)
                .send().getBlock().getTransactions().get(0).get();
        assertTrue(api("buyInterest", feeRequest + paid + "\"}").contains("The fee transaction is already used"));
        assertEquals(0, backend.state().free().account(uid).get("purchaseStatus").getAsInt());
    }

    @Test
    public void aWalletBoundOnTheUserPageIsTakenByItsWithdrawButtonAtOnce() throws Exception {
        AppTestSupport.backend();
        // Uses the same phone number as the fee test. The user page shows the unbound placeholder
        // until a wallet is picked.
        AppTestSupport.logIn("13912340908");
        freeTab().findViewById(R.id.tv_all).performClick();
        runUntil(() -> true, 100);
        Activity user = opened(main, "FreeUserActivity");
        assertTrue(runUntil(() -> "暂未绑定".equals(text(user, R.id.tv_address)), 5000));
        // rl_address opens the wallet list popup; the first wallet's row is picked and tv_confirm
        // binds it, after which the address shows masked with ****.
        click(user, R.id.rl_address);
        RecyclerView wallets = find(user.findViewById(android.R.id.content), PopWalletList.class).findViewById(R.id.rv_wallet);
        assertTrue(runUntil(() -> wallets.findViewHolderForAdapterPosition(0) != null, 3000));
        wallets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root).performClick();
        runUntil(() -> true, 100);
        click(user, R.id.tv_confirm);
        assertTrue(runUntil(() -> text(user, R.id.tv_address).contains("****"), 5000));

        click(user, R.id.tv_get);
        assertNotNull("the withdrawal opens, not the binding prompt", find(user.findViewById(android.R.id.content), PopWithdraw.class));
    }

    @Test
    public void theMenuTilesAndTabEntriesOpenEachFreeScreen() throws Exception {
        AppTestSupport.logIn("13912340907");
        View tab = freeTab();
        // ll_msg turns visible once the tab's data has loaded, before any tile or entry is tapped.
        assertTrue(runUntil(() -> tab.findViewById(R.id.ll_msg).getVisibility() == View.VISIBLE, 5000));

        // Row i of the more-menu popup must open menu[i]; iv_more is tapped again in each round.
        String[] menu = {"FreeUserActivity", "FreeCheckInListActivity", "FreeMsgListActivity", "FreePlanActivity", "FreeSettingActivity"};
        for (int row = 0; row < menu.length; row++) {
            tab.findViewById(R.id.iv_more).performClick();
            runUntil(() -> true, 100);
            tapRow(find(main.findViewById(android.R.id.content), Poplist.class).findViewById(R.id.recyclerView), row);
            opened(main, menu[row]);
        }
        // The first five children of the flow layout, in order, must open tile[i].
        ViewGroup tiles = tab.findViewById(R.id.flowlayout);
        String[] tile = {"FreeCheckInActivity", "FreeChartActivity", "FreeRankActivity", "FreeGroupActivity", "FreePledgeActivity"};
        for (int i = 0; i < tile.length; i++) {
            tiles.getChildAt(i).performClick();
            opened(main, tile[i]);
        }
        // views[i] on the tab must open entry[i]. last keeps the check-in screen that the final
        // entry opens, for the badge tap.
        int[] views = {R.id.tv_all, R.id.tv_msg, R.id.tv_all_msg, R.id.ll_total, R.id.rl_base, R.id.rl_team, R.id.ll_btn};
        String[] entry = {"FreeUserActivity", "FreeMsgInfoActivity", "FreeMsgListActivity", "FreeTotalRevenueActivity",
                "FreeBaseVelocityActivity", "FreeTeamActivity", "FreeCheckInActivity"};
        Activity last = null;
        for (int i = 0; i < views.length; i++) {
            tab.findViewById(views[i]).performClick();
            runUntil(() -> true, 100);
            last = opened(main, entry[i]);
        }
        runUntil(() -> false, 1500); // the check-in figures arrive before "get badge" can be tapped
        click(last, R.id.tv_get_fan);
        opened(last, "FreePurchaseInterestActivity");
    }

    @Test
    public void aLoggedOutOrExpiredUserIsSentToLogInFromTheTab() throws Exception {
        AppTestSupport.backend();
        // A token the backend never issued is kept locally before launch.
        SpUtil.setFreeLogin("a-token-the-service-never-issued");
        View tab = freeTab();
        assertTrue("code 6008 drops the kept token", runUntil(() -> SpUtil.getFreeLogin().isEmpty(), 5000));
        // After the token is dropped, the tab shows the log-in title and "--" in place of the
        // total.
        assertEquals(main.getString(R.string.free_tab_login_to_start), text(tab, R.id.tv_start_title));
        assertEquals("--", text(tab, R.id.tv_all));

        // With no token kept, the start button opens LoginRegisterActivity.
        tab.findViewById(R.id.ll_btn).performClick();
        runUntil(() -> true, 100);
        opened(main, "LoginRegisterActivity");
    }
}
