/*
 * Drives the search, K-line chart, favourites, whale-tracking, contract-check and floating-window
 * screens under Robolectric against the test backend, and against the local chain for whale
 * details. Every activity built through open() is recorded, and close() pauses, stops and destroys
 * them after each test. next() checks that the last started intent targets the expected screen
 * before building it. openTstKLine reaches the TST/WBNB chart through the search, and several
 * tests start from it.
 */
package com.FenroTix.io;

import static com.FenroTix.io.AppTestSupport.click;
import static com.FenroTix.io.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.activity.ContractSecurityActivity;
import com.FenroTix.io.activity.FloatingSettingActivity;
import com.FenroTix.io.activity.H5Activity;
import com.FenroTix.io.activity.KLineActivity;
import com.FenroTix.io.activity.OptionalActivity;
import com.FenroTix.io.activity.SearchActivity;
import com.FenroTix.io.activity.whale.WhaleDetailActivity;
import com.FenroTix.io.activity.whale.WhaleInputActivity;
import com.FenroTix.io.activity.whale.WhaleListActivity;
import com.FenroTix.io.entity.kline.KChartBean;
import com.FenroTix.io.fragment.CollectionFragment;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.FloatingService;
import com.FenroTix.io.widget.X5WebView;
import com.google.android.material.tabs.TabLayout;
import com.icechao.klinelib.view.KChartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.DynamicArray;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.http.HttpService;

import java.math.BigInteger;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The older trading screens, started by intent as nothing opens them. */
@RunWith(RobolectricTestRunner.class)
public class TradingScreensTest {

    /**
     * TST_PAIR is the pair the search is expected to put into its history; TST is the token the
     * whale tests send and swap.
     */
    private static final String TST_PAIR = "0x2fEA79f78Dc6818295B3Ce73bBB5229A90F8A8A8";
    /**
     * The address typed into the whale input; its detail screen must show it back.
     */
    private static final String WHALE = "0x00000000000000000000000000000000000b0a1e";
    private static final String TST = "0xe78A0F7E598Cc8b0Bb87894B0F60dD2a88d6a8Ab";

    /**
     * Every controller to tear down in close(), whether built through open() or added by hand.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @Before
    public void start() {
        // Only the backend is started here; the local chain is started just by the test that sends
        // transactions.
        AppTestSupport.backend();
        LauncherTest.launch();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume, so the screen is live when returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        open.add(controller);
        return controller.get();
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // Fails with a NullPointerException if from started no activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static void clickRow(RecyclerView list, int position) {
        // Waits until the row is laid out, then taps it directly with performClick.
        assertTrue(AppTestSupport.runUntil(() -> list.getLayoutManager().findViewByPosition(position) != null, 5000));
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    private static boolean toast(String text) {
        // Needs the newest toast to match exactly, polled for up to 10 seconds.
        return AppTestSupport.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    private SearchActivity searchAndPick(Intent intent, String word) {
        SearchActivity search = open(SearchActivity.class, intent);
        ((EditText) search.findViewById(R.id.ed_search_text)).setText(word);
        RecyclerView results = search.findViewById(R.id.recyler_view);
        // Waits for at least one result, then picks the first.
        assertTrue(AppTestSupport.runUntil(() -> results.getAdapter().getItemCount() > 0, 10000));
        clickRow(results, 0);
        return search;
    }

    private KLineActivity openTstKLine() {
        // A plain search, with no extra, opens a K-line for the picked pair.
        SearchActivity search = searchAndPick(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class), "tst");
        return next(search, KLineActivity.class);
    }

    @Test
    public void searchFindsAServedPairAndOpensItsKLineWithTheServedCandles() {
        KLineActivity kline = openTstKLine();
        KChartView chart = kline.findViewById(R.id.kLine);

        // The served data gives 12 five-minute candles for the pair.
        assertTrue(AppTestSupport.runUntil(() -> chart.getAdapter().getCount() == 12, 10000));
        assertEquals("TST/WBNB", ((TextView) kline.findViewById(R.id.tv_title)).getText().toString());
        // The last candle's slot is 1700003300, which is 1700000000 + 11 × 300.
        assertEquals("1700003300", ((KChartBean) chart.getAdapter().getItem(11)).getTimeSlot());
        assertTrue(AppTestSupport.runUntil(() -> texts(kline.findViewById(R.id.rl_top_info)).contains("3.2%"), 10000));
        // A pick in the search is stored as the first history entry.
        assertTrue("the tapped pair went into the search history", SpUtil.getHistory().get(0).getPairAddress().equals(TST_PAIR));
    }

    @Test
    public void theChartShowsCandlesOfTheChosenTimeFrame() {
        KLineActivity kline = openTstKLine();
        KChartView chart = kline.findViewById(R.id.kLine);
        assertTrue(AppTestSupport.runUntil(() -> chart.getAdapter().getCount() == 12, 10000));

        click(kline.findViewById(R.id.tv_mine_15));
        // The 12 five-minute candles cover 60 minutes, which makes 4 fifteen-minute candles.
        assertTrue(AppTestSupport.runUntil(() -> chart.getAdapter().getCount() == 4, 10000));
        KChartBean second = (KChartBean) chart.getAdapter().getItem(1);
        // The second 15-minute candle starts at 1700000900, which is 900 seconds after the first.
        assertEquals("1700000900 0.01242385 0.01258351 0.01191466 0.01203501 384.0", second.getTimeSlot() + " " + second.getOpen() + " "
                + second.getHigh() + " " + second.getLow() + " " + second.getClose() + " " + second.getDeal());
        click(kline.findViewById(R.id.tv_1h));
        // The same hour makes a single one-hour candle.
        assertTrue(AppTestSupport.runUntil(() -> chart.getAdapter().getCount() == 1, 10000));
        assertEquals(1662, ((KChartBean) chart.getAdapter().getItem(0)).getDeal(), 0);
    }

    @Test
    public void choosingATabBelowTheChartKeepsItsTimeFrame() {
        KLineActivity kline = openTstKLine();
        KChartView chart = kline.findViewById(R.id.kLine);
        assertTrue(AppTestSupport.runUntil(() -> chart.getAdapter().getCount() == 12, 10000));

        // Choosing tab 2 below the chart reloads its data; the 4-second pause lets that refresh
        // finish.
        clickRow(kline.findViewById(R.id.rv_type), 2);
        AppTestSupport.runUntil(() -> false, 4000);
        assertEquals("the 5-minute candles, refreshed", 12, chart.getAdapter().getCount());
        assertEquals("1700003300", ((KChartBean) chart.getAdapter().getItem(11)).getTimeSlot());

        // A second instance is built from the same intent and then recreated, to check that it
        // builds again with a tab chosen.
        ActivityController<KLineActivity> turned = Robolectric.buildActivity(KLineActivity.class, kline.getIntent()).setup();
        open.add(turned);
        clickRow(turned.get().findViewById(R.id.rv_type), 2);
        turned.recreate();
        assertEquals("made again, with its pages below the chart", "TST/WBNB", ((TextView) turned.get().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() {
        SearchActivity search = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ((EditText) search.findViewById(R.id.ed_search_text)).setText("zzz");
        // "not data" is the empty-results text shown inside the search area.
        assertTrue(AppTestSupport.runUntil(() -> texts(search.findViewById(R.id.rl_search)).contains("not data"), 10000));
    }

    @Test
    public void aPairAddedToAFavouritesGroupStaysThereUntilRemoved() {
        OptionalActivity groups = open(OptionalActivity.class, new Intent(RuntimeEnvironment.getApplication(), OptionalActivity.class));
        // Creates a group named Watch through its input dialog.
        groups.findViewById(R.id.btn_input_group).performClick();
        ((EditText) groups.findViewById(R.id.ed_count)).setText("Watch");
        groups.findViewById(R.id.tv_confirm).performClick();
        RecyclerView rows = groups.findViewById(R.id.recycler_group);
        assertTrue(AppTestSupport.runUntil(() -> texts(rows).contains("Watch"), 10000));

        KLineActivity kline = openTstKLine();
        // A pause so the chart screen finishes loading before the star is tapped.
        AppTestSupport.runUntil(() -> false, 1500);
        kline.findViewById(R.id.iv_collection).performClick();
        RecyclerView choice = kline.findViewById(R.id.rv_wallet);
        assertTrue(AppTestSupport.runUntil(() -> texts(choice).contains("Watch"), 5000));
        // Row 1 of the group choice is picked; the earlier wait checked that Watch is among the
        // rows.
        clickRow(choice, 1);
        kline.findViewById(R.id.tv_confirm).performClick();
        assertTrue(toast("添加成功"));
        ImageView star = kline.findViewById(R.id.iv_collection);
        // The star's drawable resource shows whether the pair is now a favourite.
        assertTrue("the served pair now reads as a favourite", AppTestSupport.runUntil(
                () -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collection, 10000));
        AppTestSupport.runUntil(() -> false, 3000);

        // The favourites tabs, hosted as the pair screen hosts them: 自选 holds nothing, Watch the pair.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectionFragment favourites = new CollectionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, favourites).commitNow();
        // resetTab loads the groups into the tabs; two are expected, the first group and Watch.
        favourites.resetTab();
        TabLayout tabs = favourites.getView().findViewById(R.id.tab_group);
        assertTrue(AppTestSupport.runUntil(() -> tabs.getTabCount() == 2, 10000));
        tabs.getTabAt(1).select();
        // The tab pages are found by their tags f0 and f1; Watch's page must list TST.
        assertTrue(AppTestSupport.runUntil(() -> texts(favourites.getChildFragmentManager().findFragmentByTag("f1").getView()).contains("TST"), 10000));
        tabs.getTabAt(0).select();
        AppTestSupport.runUntil(() -> false, 2000);
        // The first group's page must not list TST.
        assertFalse(texts(favourites.getChildFragmentManager().findFragmentByTag("f0").getView()).contains("TST"));

        // Tapping the star again removes the favourite, and the icon goes back to the default one.
        star.performClick();
        assertTrue(toast("删除成功"));
        AppTestSupport.runUntil(() -> false, 3000);
        assertEquals(R.mipmap.icon_collection_default, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aWhaleAddedByAddressShowsInTheListAndItsDetail() {
        WhaleListActivity list = open(WhaleListActivity.class, new Intent(RuntimeEnvironment.getApplication(), WhaleListActivity.class));
        list.findViewById(R.id.btn_input_whale).performClick();
        ActivityController<WhaleInputActivity> input = Robolectric.buildActivity(WhaleInputActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        open.add(input);

        click(input.get().findViewById(R.id.btn_input_whale));
        // Adding with no token picked only shows a toast.
        assertEquals("no token yet", RuntimeEnvironment.getApplication().getString(R.string.whale_pick_token), ShadowToast.getTextOfLatestToast());
        input.get().findViewById(R.id.tv_token).performClick();
        Intent pick = shadowOf(input.get()).getNextStartedActivity();
        // The token pick goes through the search, which closes after the pick.
        assertTrue(searchAndPick(pick, "TST").isFinishing());
        // Pausing and resuming makes the input screen show the picked token.
        input.pause().resume();
        assertEquals("TST", ((TextView) input.get().findViewById(R.id.tv_token)).getText().toString());

        ((EditText) input.get().findViewById(R.id.tv_address)).setText("0x123");
        click(input.get().findViewById(R.id.btn_input_whale));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.whale_bad_address), ShadowToast.getTextOfLatestToast());
        ((EditText) input.get().findViewById(R.id.tv_address)).setText(WHALE);
        input.get().findViewById(R.id.btn_input_whale).performClick();
        assertTrue(toast("添加成功"));
        assertTrue(input.get().isFinishing());

        // Resuming the list makes it load the new whale.
        open.get(0).pause().resume();
        RecyclerView whales = list.findViewById(R.id.recyclerView);
        // The new whale's default name shows once the list has loaded it.
        assertTrue(AppTestSupport.runUntil(() -> texts(whales).contains("巨鲸追踪1"), 10000));
        clickRow(whales, 0);
        WhaleDetailActivity detail = next(list, WhaleDetailActivity.class);
        assertTrue(AppTestSupport.runUntil(() -> "移除追踪列表".equals(((TextView) detail.findViewById(R.id.tv_option)).getText().toString()), 10000));
        assertEquals(WHALE, ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("TST", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aWhaleDetailListsTheWhalesTransfersAndSwapsOfTheTokenOnTheChain() throws Exception {
        AppTestSupport.chain();
        String whale = "0x28a8746e75304c0780e011bed21c72cd78cd535e", other = "0xaca94ef8bd5ffee41947b4585a84bda5a3d3da6e";
        // The funded account gives the whale 2.5 TST, and the whale then sends 0.5 on, so both
        // directions appear.
        sendTst("0x90f8bf6a479f320ead074411a4b0e7944ea8c9c1", whale, "2500000000000000000");
        String out = sendTst(whale, other, "500000000000000000");
        // A router buy of TST with WBNB for the whale, with a minimum output of 0 and a deadline
        // far ahead, so the swap goes through at any price.
        String buy = FunctionEncoder.encode(new Function("swapExactETHForTokens", Arrays.asList(new Uint256(0), new DynamicArray<>(Address.class,
                new Address("0xbb4CdB9CBd36B01bD1cBaEBF2De08d9173bc095c"), new Address(TST)), new Address(whale), new Uint256(4102444800L)), Collections.emptyList()));
        // It sends 10^16 wei, or 0.01 BNB, with 300000 gas.
        String swap = Web3j.build(new HttpService(AppTestSupport.LOCAL_CHAIN)).ethSendTransaction(Transaction.createFunctionCallTransaction(whale, null,
                BigInteger.valueOf(2000000000L), BigInteger.valueOf(300000), "0x10ED43C718714eb63d5aA57B78B54704E256024E", BigInteger.TEN.pow(16), buy)).send().getTransactionHash();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhaleDetailActivity.class);
        // chainType 3 is the value this detail screen is given for the data.
        intent.putExtra("data", "{\"observeAddress\":\"" + whale + "\",\"tokenAddress\":\"" + TST
                + "\",\"chainType\":3,\"tokenSymbol\":\"TST\",\"price\":\"0.0125\",\"decimals\":18}");
        WhaleDetailActivity detail = open(WhaleDetailActivity.class, intent);
        assertTrue(AppTestSupport.runUntil(() -> texts(detail.findViewById(R.id.vp_info)).contains("Count(TST)"), 10000));
        RecyclerView swaps = detail.findViewById(R.id.recyclerView);
        // One swap row is expected, the router buy.
        assertTrue(AppTestSupport.runUntil(() -> swaps.getAdapter() != null && swaps.getAdapter().getItemCount() == 1, 10000));
        // The list is measured and laid out by hand at 1080 × 4000 pixels so that all its rows
        // exist before their text is read.
        swaps.measure(0, 0);
        swaps.layout(0, 0, 1080, 4000);
        assertTrue(texts(swaps), texts(swaps).contains(swap));
        clickRow(detail.findViewById(R.id.rv_type), 1);
        RecyclerView transfers = detail.findViewById(R.id.rv_transaction);
        // Three transfer rows: the 2.5 in, the 0.5 out and the tokens the swap delivered.
        assertTrue(AppTestSupport.runUntil(() -> transfers.getAdapter() != null && transfers.getAdapter().getItemCount() == 3, 10000));
        transfers.measure(0, 0);
        transfers.layout(0, 0, 1080, 4000);
        assertTrue(texts(transfers), texts(transfers).contains("-0.5") && texts(transfers).contains("+2.5") && texts(transfers).contains(other));

        // A row opens its transaction's explorer page, which the backend serves.
        for (int i = 0; i < transfers.getChildCount(); i++) if (texts(transfers.getChildAt(i)).contains("-0.5")) transfers.getChildAt(i).performClick();
        H5Activity page = next(detail, H5Activity.class);
        // The explorer URL is built from the backend's origin and the transfer's hash.
        String url = AppTestSupport.backend().origin() + "/page/explorer/tx/" + out;
        assertEquals(url, ((X5WebView) page.findViewById(R.id.full_web_webview)).getUrl());
        // The backend must really answer that page with a 200.
        assertEquals(200, HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.discarding()).statusCode());
    }

    private static String sendTst(String from, String to, String amount) throws Exception {
        // Encodes an ERC-20 transfer(to, amount); the amount is in 18-decimal units.
        String data = FunctionEncoder.encode(new Function("transfer", Arrays.asList(new Address(to), new Uint256(new BigInteger(amount))), Collections.emptyList()));
        Web3j chain = Web3j.build(new HttpService(AppTestSupport.LOCAL_CHAIN));
        // eth_sendTransaction leaves signing to the node, so from must be an account the node
        // holds. The hash is returned without waiting for it to be mined.
        return chain.ethSendTransaction(Transaction.createFunctionCallTransaction(from, null, BigInteger.valueOf(2000000000L), BigInteger.valueOf(100000), TST, data)).send().getTransactionHash();
    }

    /** The rows of the list are laid one below the other. */
    private static void assertStacked(ViewGroup rows) {
        // Each row's top must be at or below the bottom of the row before it, which only holds
        // after a layout pass.
        for (int i = 1; i < rows.getChildCount(); i++) assertTrue(rows.getChildAt(i).getTop() >= rows.getChildAt(i - 1).getBottom());
    }

    @Test
    public void theContractCheckShowsTheServedFindingsOrSaysThereAreNone() {
        KLineActivity kline = openTstKLine();
        kline.findViewById(R.id.tv_detection).performClick();
        ContractSecurityActivity check = next(kline, ContractSecurityActivity.class);

        assertTrue(AppTestSupport.runUntil(() -> texts(check.findViewById(R.id.ll_risk)).contains("Have Blacklisted"), 10000));
        String shown = texts(check.findViewById(R.id.ll_risk));
        // Two served findings must show, and "Not open source" must not.
        assertTrue(shown, shown.contains("Have Blacklisted") && shown.contains("Can Mintable") && shown.contains("Not open source") == false);
        assertEquals("2 %", ((TextView) check.findViewById(R.id.tv_buy_tax)).getText().toString());
        // A short pause so the rows are laid out before their positions are checked.
        AppTestSupport.runUntil(() -> false, 200);
        // The risk list shows 16 rows.
        assertEquals(16, ((ViewGroup) check.findViewById(R.id.ll_risk)).getChildCount());
        assertStacked(check.findViewById(R.id.ll_risk));

        ((EditText) check.findViewById(R.id.ed_token)).setText("0x0000000000000000000000000000000000000c99");
        check.findViewById(R.id.tv_search).performClick();
        assertTrue(toast("未查询到数据"));
    }

    @Test
    public void theFloatingWindowShowsThePricesOfThePairsAddedToItsSettings() {
        // Overlay permission is granted, so the floating settings can turn the window on.
        ShadowSettings.setCanDrawOverlays(true);
        // Two settings screens each add one pair; both stay stored, so the second screen lists two
        // rows.
        open(FloatingSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), FloatingSettingActivity.class)
                .putExtra("data", "{\"pairAddress\":\"0x546EAD928ECe8fc966f0bEC5ba6Cc5daC976163B\",\"tokenName\":\"MOON\",\"goldName\":\"WBNB\"}"));
        FloatingSettingActivity settings = open(FloatingSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), FloatingSettingActivity.class)
                .putExtra("data", "{\"pairAddress\":\"" + TST_PAIR + "\",\"tokenName\":\"TST\",\"goldName\":\"WBNB\"}"));
        ViewGroup rows = settings.findViewById(R.id.ll_list);
        assertEquals(2, rows.getChildCount());
        AppTestSupport.runUntil(() -> false, 200);
        assertStacked(rows);
        // Deleting the first row, MOON, leaves only TST.
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, rows.getChildCount());

        ((SwitchCompat) settings.findViewById(R.id.switch2)).setChecked(true);
        // Turning the switch on starts FloatingService, which is then built from that intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingService.class.getName(), started.getComponent().getClassName());
        FloatingService service = Robolectric.buildService(FloatingService.class, started).create().startCommand(0, 1).get();
        try {
            WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
            List<View> shown = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews());
            // Only windows holding the floating layout are kept, so other windows don't count.
            shown.removeIf(window -> window.findViewById(R.id.ll_view) == null);
            assertEquals(1, shown.size());
            assertTrue(AppTestSupport.runUntil(() -> texts(shown.get(0)).contains("TST/WBNB"), 10000));
            // The window shows TST's price and nothing of the deleted MOON pair.
            assertTrue(texts(shown.get(0)), texts(shown.get(0)).contains("0.0125") && !texts(shown.get(0)).contains("MOON"));
        } finally {
            // onDestroy is called directly, since the service was built without keeping its
            // controller.
            service.onDestroy();
        }
    }

    @org.junit.After
    public void close() {
        // Each screen is taken down in order, so their timers and callbacks don't run into the
        // next test.
        for (ActivityController<?> controller : open) controller.pause().stop().destroy();
    }
}
