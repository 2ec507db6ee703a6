/*
 * Robolectric tests that drive the Discover screen, the IDO lists, the DApp search and the DApp
 * browser against the test backend and the local chain, building each screen straight from an
 * intent. Each test first runs LauncherTest.launch() in start(), which also sets dappPage from the
 * backend's origin so the tests can compare URLs. open builds an activity and sets it up, next
 * checks the intent the last screen started and opens it, and shows polls a view's texts. The
 * signing test sends provider messages through the browser's JavaScript bridge, then recovers the
 * signer from the JavaScript the browser evaluated in answer, using web3j.
 */
package com.FenroTix.io;

import static com.FenroTix.io.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.activity.BeComingListActivity;
import com.FenroTix.io.activity.CommunityPointListActivity;
import com.FenroTix.io.activity.DiscoverSearchActivity;
import com.FenroTix.io.activity.IDoInfoActivity;
import com.FenroTix.io.activity.NowOnlineListActivity;
import com.FenroTix.io.activity.PublicityActivity;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.web.DappBrowerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Discover / IDO and the DApp browser, started by intent as nothing opens them. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScreensTest {

    /**
     * URL of the backend's DApp page. A search result's url extra and the browser's last loaded
     * URL are both compared with it exactly, so the trailing slash counts.
     */
    private String dappPage;

    @Before
    public void start() {
        dappPage = AppTestSupport.backend().origin() + "/dapp/";
        LauncherTest.launch();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first loads are issued before the test reads them.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Takes the intent the activity started last, removing it from the shadow's queue, and fails
     * if it names another class. It then builds that class from the same intent, so its extras
     * carry over. If nothing was started, the null intent ends in a NullPointerException, not an
     * assertion.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        // Passes as soon as the joined texts of the view tree contain text, waiting at most 10000
        // ms. Expectations with \n, such as "TST\nSTAR\n", match the texts of neighbouring views
        // in the order texts joins them.
        return AppTestSupport.runUntil(() -> texts(view).contains(text), 10000);
    }

    /** The system WebView inside the browser's X5 view. */
    private static ShadowWebView web(DappBrowerActivity browser) {
        View view = browser.findViewById(R.id.web_1);
        while (!(view instanceof WebView)) view = ((ViewGroup) view).getChildAt(0);
        return shadowOf((WebView) view);
    }

    @Test
    public void theDiscoverScreenShowsTheComingIdosAndOneOpensItsDetail() {
        PublicityActivity discover = open(PublicityActivity.class);
        RecyclerView idos = discover.findViewById(R.id.recyclerView_before);
        // Both IDOs must appear, in this order, in the upcoming list; the hot grid must show the
        // backend's local DApp.
        assertTrue(shows(idos, "TST\nSTAR\n"));
        assertTrue("the DApp grid", shows(discover.findViewById(R.id.recyclerView_hot), "Local DApp"));

        // Tapping the first row must start IDoInfoActivity. Its fields load asynchronously, so the
        // name is awaited and the other fields are then read directly.
        idos.getChildAt(0).performClick();
        IDoInfoActivity detail = next(discover, IDoInfoActivity.class);
        assertTrue(AppTestSupport.runUntil(() -> "TST".equals(text(detail, R.id.tv_name)), 10000));
        assertEquals("Test Token", text(detail, R.id.tv_symbol));
        assertEquals("100000000", text(detail, R.id.tv_total));
        assertEquals("2%", text(detail, R.id.tv_buy_tax));
        // The countdown fields fill later than the other fields, so the day is polled. The
        // expected 1 day and 2 hours depend on the start time the backend serves for this IDO.
        assertTrue("the countdown to its start", AppTestSupport.runUntil(() -> "1".equals(text(detail, R.id.tv_day)), 5000));
        assertEquals("2", text(detail, R.id.tv_hours));
    }

    @Test
    public void comingIdosCountDownStartedOnesShowTheirDateAndCommunityBalancesAreListed() {
        PublicityActivity discover = open(PublicityActivity.class);
        // The section's "all" link opens the full upcoming list.
        discover.findViewById(R.id.tv_before_all).performClick();
        BeComingListActivity coming = next(discover, BeComingListActivity.class);
        RecyclerView rows = coming.findViewById(R.id.rv_list);
        assertTrue(shows(rows, "TST"));
        // The joined texts are the failure message, so a failure shows what was listed; MOON must
        // not be among the upcoming IDOs.
        assertTrue(texts(rows), texts(rows).contains("STAR") && !texts(rows).contains("MOON"));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ll_time).getVisibility());

        // Started IDOs have their own screen, opened directly. Their rows hide the countdown
        // block, and tv_time must hold at least one digit.
        NowOnlineListActivity online = open(NowOnlineListActivity.class);
        RecyclerView started = online.findViewById(R.id.rv_list);
        assertTrue(shows(started, "MOON"));
        assertEquals(View.GONE, started.getChildAt(0).findViewById(R.id.ll_time).getVisibility());
        assertTrue(((TextView) started.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().matches(".*\\d.*"));

        // The community points list must show an address followed by its balance in the joined
        // texts.
        assertTrue(shows(open(CommunityPointListActivity.class).findViewById(R.id.recyler_view), "0x00000000000000000000000000000000000c0002\n830"));
    }

    @Test
    public void aDappSearchListsServedDappsAndATypedDappAddressOpensTheBrowser() {
        DiscoverSearchActivity search = open(DiscoverSearchActivity.class);
        EditText field = search.findViewById(R.id.ed_search_text);
        field.setText("local");
        // A plain word submitted with the search action only starts a chooser, which the test
        // checks by the started intent's action.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("a word goes to the system browser", Intent.ACTION_CHOOSER, shadowOf(search).getNextStartedActivity().getAction());
        ((SmartRefreshLayout) search.findViewById(R.id.refresh_layout)).autoRefresh();
        assertTrue(shows(search.findViewById(R.id.rl_search), "Local DApp\nThe DApp page of this machine"));
        AppTestSupport.click(((RecyclerView) search.findViewById(R.id.recyler_view)).getChildAt(0));
        assertEquals("a found DApp opens its own page", dappPage, shadowOf(search).getNextStartedActivity().getStringExtra("url"));

        // A full URL typed into the same field opens the in-app browser instead, which must load
        // that URL.
        field.setText(dappPage);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        DappBrowerActivity browser = next(search, DappBrowerActivity.class);
        assertEquals(dappPage, web(browser).getLastLoadedUrl());
    }

    @Test
    public void theLocalPageGetsTheWalletsAddressFromTheInjectedProviderAndMessagesSignedByIt() throws Exception {
        // The browser is built directly, with the same url and title extras the search screen
        // passes.
        DappBrowerActivity browser = open(DappBrowerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DappBrowerActivity.class).putExtra("url", dappPage).putExtra("title", "Local DApp"));
        ShadowWebView web = web(browser);
        assertEquals(dappPage, web.getLastLoadedUrl());
        // After the load, the last evaluated script is the provider's config, which must name the
        // local chain's RPC URL.
        assertTrue("the provider's config: the local chain", web.getLastEvaluatedJavascript().contains("rpcUrl: \"" + AppTestSupport.LOCAL_CHAIN + "\""));
        // The object registered under _tw_ is the activity itself, so the test can call
        // postMessage the way the page would.
        DappBrowerActivity bridge = (DappBrowerActivity) web.getJavascriptInterface("_tw_");
        String address = WalletDaoUtils.getCurrent().getAddress();

        bridge.postMessage("{\"id\":1,\"name\":\"requestAccounts\",\"object\":{},\"network\":\"ethereum\"}");
        // The exact setAddress call with the current wallet's address is awaited as the answer to
        // request 1.
        assertTrue(AppTestSupport.runUntil(() -> ("window.ethereum.setAddress(\"" + address + "\");").equals(web.getLastEvaluatedJavascript()), 5000));

        byte[] message = "Hello from the local DApp".getBytes(StandardCharsets.UTF_8);
        // The message is sent hex-encoded; the prompt must show it decoded before anything is
        // signed.
        bridge.postMessage("{\"id\":2,\"name\":\"signPersonalMessage\",\"object\":{\"data\":\"" + Numeric.toHexString(message) + "\"},\"network\":\"ethereum\"}");
        assertTrue("shown to the user first", AppTestSupport.runUntil(() -> texts(AppTestSupport.popup(browser)).contains("Hello from the local DApp"), 5000));
        // String.valueOf guards against a null last script while no answer has been evaluated yet.
        assertFalse("and not signed before the user agrees", String.valueOf(web.getLastEvaluatedJavascript()).contains("sendResponse(2"));
        approve(browser);
        assertTrue(address.equalsIgnoreCase(signer(web, 2, message, true)));

        // signMessage gets the 32-byte Keccak hash, and the answer is checked as a signature over
        // the raw hash, without the personal-message prefix.
        byte[] hash = Hash.sha3(message);
        bridge.postMessage("{\"id\":3,\"name\":\"signMessage\",\"object\":{\"data\":\"" + Numeric.toHexString(hash) + "\"},\"network\":\"ethereum\"}");
        approve(browser);
        assertTrue("eth_sign, through the wallet core", address.equalsIgnoreCase(signer(web, 3, hash, false)));

        // With the wallet no longer marked current, request 4 must not produce sendResponse(4
        // within 500 ms.
        com.FenroTix.io.entity.wallet.ETHWallet current = WalletDaoUtils.getCurrent();
        current.setIsCurrent(false);
        WalletDaoUtils.updateWallet(current);
        bridge.postMessage("{\"id\":4,\"name\":\"requestAccounts\",\"object\":{},\"network\":\"ethereum\"}");
        assertFalse("no wallet: no answer, and no crash", AppTestSupport.runUntil(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("sendResponse(4"), 500));
    }

    /** Taps OK on the signing prompt the browser shows. */
    private static void approve(DappBrowerActivity browser) {
        // findViewsWithText adds matches to ok on each poll. Polling stops once any view with the
        // platform's OK label is in the popup, and the first such view is clicked.
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        assertTrue(AppTestSupport.runUntil(() -> {
            AppTestSupport.popup(browser).findViewsWithText(ok, browser.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
            return !ok.isEmpty();
        }, 5000));
        ok.get(0).performClick();
    }

    /** The address that signed what the browser answered to request id. */
    private static String signer(ShadowWebView web, int id, byte[] signed, boolean prefixed) throws Exception {
        // Matches only a complete answer call whose signature is 65 bytes, written as 130
        // lowercase hex digits. Uppercase hex or any other script fails the wait.
        Pattern answer = Pattern.compile("window\\.ethereum\\.sendResponse\\(" + id + ", \"(0x[0-9a-f]{130})\"\\)");
        assertTrue(AppTestSupport.runUntil(() -> answer.matcher(String.valueOf(web.getLastEvaluatedJavascript())).matches(), 5000));
        // The match is run again on a new Matcher so group(1) can be read, and matches() must come
        // before group().
        Matcher sent = answer.matcher(web.getLastEvaluatedJavascript());
        sent.matches();
        byte[] sig = Numeric.hexStringToByteArray(sent.group(1));
        // Bytes 0 to 31 are r, 32 to 63 are s, and byte 64 is v, which is the order SignatureData
        // takes them in.
        Sign.SignatureData data = new Sign.SignatureData(sig[64], Arrays.copyOfRange(sig, 0, 32), Arrays.copyOfRange(sig, 32, 64));
        // When prefixed, the key is recovered as for personal_sign, which adds the Ethereum
        // message prefix before hashing. Otherwise the bytes are taken as the digest that was
        // signed.
        BigInteger key = prefixed ? Sign.signedPrefixedMessageToKey(signed, data) : Sign.signedMessageHashToKey(signed, data);
        // Keys.getAddress returns hex without 0x, so the prefix is added before the
        // case-insensitive comparison with the wallet address.
        return "0x" + Keys.getAddress(key);
    }
}
