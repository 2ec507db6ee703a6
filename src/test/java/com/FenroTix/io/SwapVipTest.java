/*
 * Drives the app's swap, plan-order, liquidity, pair-switch, pending-cancel and VIP screens under
 * Robolectric, against a local chain and the test backend, and checks balances and stored records
 * against what the pool math predicts. Each test starts from start(), which brings up the backend
 * and chain, imports one funded wallet and runs the launcher. market() puts the trade screen on
 * the TST/WBNB pair, and buy, step and choosePlan then drive its controls. reserves() and out()
 * work out the expected swap result, and settled() waits for the newest stored pair transfer to
 * land and returns its gas cost so balance checks can take it off. Tests that start the liquidity
 * screen or SwapService pause or destroy it in a finally block.
 */
package com.FenroTix.io;

import static com.FenroTix.io.AppTestSupport.click;
import static com.FenroTix.io.AppTestSupport.popup;
import static com.FenroTix.io.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.FenroTix.io.activity.BuyVipActivity;
import com.FenroTix.io.activity.CancelPendingActivity;
import com.FenroTix.io.activity.GuideActivity;
import com.FenroTix.io.activity.LiquidityActivity;
import com.FenroTix.io.activity.SearchActivity;
import com.FenroTix.io.activity.VIPRecordActivity;
import com.FenroTix.io.activity.VIPSettingActivity;
import com.FenroTix.io.activity.transfer.ChangePairActivity;
import com.FenroTix.io.entity.SwapPlan;
import com.FenroTix.io.entity.TransferHistory;
import com.FenroTix.io.entity.VIPTransaction;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.fragment.ChildFragment;
import com.FenroTix.io.fragment.CollectionFragment;
import com.FenroTix.io.fragment.MarketFragment;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.WalletUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.FenroTix.io.widget.SwapService;
import com.FenroTix.io.widget.pop.PopProbation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.Request;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.VoidResponse;
import org.web3j.protocol.http.HttpService;

import java.math.BigInteger;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collections;

import standin.backend.BackendServer;

/** The older swap, plan-order, pending clean-up and VIP screens, started by intent; the wallet is the local chain's funded account 0. */
@RunWith(RobolectricTestRunner.class)
public class SwapVipTest {

    /**
     * KEY is the private key that start() imports for the app to sign with, while every balance
     * and record check reads ME, so ME has to be the address KEY signs for.
     */
    private static final String KEY = "0x4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d";
    private static final String ME = "0x90f8bf6a479f320ead074411a4b0e7944ea8c9c1";
    /** The local chain's account 1, for a VIP record of its own. */
    private static final String KEY1 = "0x6cbed15c793ce57650b9877cf6fa156fbef513c4e6134f022a85b1ffdd59b2a1";
    /**
     * TST and TST_PAIR are the token and pool that market() puts the trade screen on; reserves()
     * reads TST_PAIR and orders its reserves by TST.
     */
    private static final String TST = "0xe78A0F7E598Cc8b0Bb87894B0F60dD2a88d6a8Ab";
    /**
     * MSG and MSG_PAIR are the liquidity screen's pair. MSG_PAIR is read both as the LP token the
     * wallet holds and as the holder of the pooled WBNB and MSG.
     */
    private static final String MSG = "0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495";
    private static final String MSG_PAIR = "0x52a41a28652421b7ffcce77d88da8fb9f16fefc8";
    /**
     * WBNB is read as a token balance of MSG_PAIR to see how much BNB sits in that pool.
     */
    private static final String WBNB = "0xbb4CdB9CBd36B01bD1cBaEBF2De08d9173bc095c";
    /**
     * MOON_PAIR is only put into a favourites group, so that the pair switch has a favourite to
     * open on.
     */
    private static final String MOON_PAIR = "0x546EAD928ECe8fc966f0bEC5ba6Cc5daC976163B";
    private static final String TST_PAIR = "0x2fEA79f78Dc6818295B3Ce73bBB5229A90F8A8A8";

    /**
     * A direct client to the local chain for balances, receipts and nonces, kept apart from the
     * app's own Web3jUtils so the checks don't go through the code under test.
     */
    private final Web3j chain = Web3j.build(new HttpService(AppTestSupport.LOCAL_CHAIN));
    private BackendServer backend;

    @Before
    public void start() {
        // The backend is kept for api() and for seeding its state in the VIP test.
        backend = AppTestSupport.backend();
        AppTestSupport.chain();
        ETHWallet wallet = WalletUtils.loadWalletByPrivateKey(KEY);
        wallet.setName("Funded");
        wallet.setPassword("pass1234");
        // The wallet is stored before the launch so that the launched app already has it.
        WalletDaoUtils.insertNewWallet(wallet);
        LauncherTest.launch();
    }

    /** A POST of the test's own to the backend stand-in; the answer's body. */
    private String api(String name, String json) throws Exception {
        // A new HttpClient is made for each call, and the body comes back as raw text, so callers
        // only test it with contains.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + name))
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * Sends a JSON-RPC method with no parameters and throws the answer away; the pending test uses
     * it for miner_stop and miner_start.
     */
    private void rpc(String method) throws Exception {
        new Request<>(method, Collections.emptyList(), new HttpService(AppTestSupport.LOCAL_CHAIN), VoidResponse.class).send();
    }

    private org.web3j.protocol.core.methods.response.TransactionReceipt receipt(String hash) {
        try {
            // Null until the transaction is mined, which lets the runUntil conditions poll it.
            return chain.ethGetTransactionReceipt(hash).send().getTransactionReceipt().orElse(null);
        } catch (java.io.IOException e) {
            // The IOException is rethrown unchecked so this can be called inside the polling
            // lambdas without a throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if id is not a TextView, and with a NullPointerException
        // if root has no view with that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rows(Activity screen, int list) {
        // Counts the adapter's items, not the rows laid out, so rows that are off screen count as
        // well.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Builds and fully sets up the screen from the intent that AppTestSupport.started gives
        // for from and screen.
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    private static boolean toast(String start) {
        // Matches only the start of the newest toast. String.valueOf turns "no toast yet" into the
        // text "null" rather than throwing, and the check is polled for up to 10 seconds.
        return AppTestSupport.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(start), 10000);
    }

    /**
     * The trade screen on the served TST/WBNB pair, picked in the pair search as the pair switch
     * does; nothing in the app hosts it, so a plain activity does.
     */
    private MarketFragment market() {
        // The search is opened with the "from" extra set to 2, the same way the pair switch opens
        // it.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("from", 2)).setup().get();
        ((EditText) search.findViewById(R.id.ed_search_text)).setText("tst");
        RecyclerView results = search.findViewById(R.id.recyler_view);
        // The layout manager returns a view only after the row has been laid out, so the test
        // polls for row 0 before tapping it.
        assertTrue(AppTestSupport.runUntil(() -> results.getLayoutManager().findViewByPosition(0) != null, 10000));
        click(results.getLayoutManager().findViewByPosition(0));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketFragment market = new MarketFragment();
        // commitNow makes the fragment's view exist at once, so the polling below can read its
        // price field.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, market).commitNow();
        // The price field reads "0" until the pair's price has loaded; buying earlier would price
        // the trade at zero.
        assertTrue("the pair's price came in", AppTestSupport.runUntil(() -> !text(host.getWindow().getDecorView(), R.id.ed_price).equals("0"), 10000));
        return market;
    }

    /** Types what to spend in WBNB, taps Buy and confirms the fee sheet. */
    private static void buy(Activity screen, String wbnb) {
        EditText total = screen.findViewById(R.id.ed_u_count);
        total.requestFocus();
        // the auto slippage is worked out from the pair's exchange list, once that has come in
        String auto = screen.getString(R.string.auto_min) + "(";
        // The amount is typed again on every poll so the minimum is worked out again once the
        // exchange list arrives. The regex turns away "(0%)" and "(0.0%)", which show while the
        // slippage is still unknown.
        assertTrue(AppTestSupport.runUntil(() -> {
            total.setText(wbnb);
            String min = text(screen.getWindow().getDecorView(), R.id.tv_min);
            return min.startsWith(auto) && !min.matches(".*\\(0(\\.0)?%\\)");
        }, 10000));
        // The confirm button opens the fee sheet; the test waits for its tv_next before going on.
        click(screen.findViewById(R.id.tv_confirm));
        assertTrue(AppTestSupport.runUntil(() -> popup(screen).findViewById(R.id.tv_next) != null, 10000));
        // A condition that is never true, used as a one-second pause so the sheet has settled
        // before its confirm is tapped.
        AppTestSupport.runUntil(() -> false, 1000);
        click(popup(screen).findViewById(R.id.tv_next));
    }

    /** The view under root showing this text. */
    private static View shown(View root, String text) {
        // Searches depth first in child order and returns the first TextView whose whole text
        // matches, or null if none does, which would make a later click fail.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the trade-now-or-plan choice and picks plan order. */
    private static void choosePlan(Activity screen) {
        // rl_select opens the choice popup. The plan option is found by its label because the
        // popup's rows are not looked up by id.
        click(screen.findViewById(R.id.rl_select));
        click(shown(popup(screen), screen.getString(R.string.dealPlan)));
    }

    /** The TST/WBNB pool's reserves on the chain: {TST, WBNB}. */
    private static BigInteger[] reserves() {
        // getReserves gives the pool's two reserves in token0/token1 order as ABI types.
        java.util.List<org.web3j.abi.datatypes.Type> r = new Web3jUtils().getReserves(TST_PAIR);
        BigInteger r0 = (BigInteger) r.get(0).getValue(), r1 = (BigInteger) r.get(1).getValue();
        // The pool sorts its tokens by address, so token0 is checked. Whichever order the pool
        // uses, the result is always {TST reserve, WBNB reserve}.
        return new Web3jUtils().token0(TST_PAIR).equalsIgnoreCase(TST) ? new BigInteger[]{r0, r1} : new BigInteger[]{r1, r0};
    }

    /** What the V2 pool pays out for amountIn: its price less its 0.3% fee. */
    private static BigInteger out(BigInteger amountIn, BigInteger reserveIn, BigInteger reserveOut) {
        // The 0.3% fee is applied by weighting the input by 997 against 1000.
        BigInteger in = amountIn.multiply(BigInteger.valueOf(997));
        // Integer division rounds down, as the pool does. For example, amountIn 1000 with reserves
        // in 10000 and out 20000 gives 997000·20000 / (10000000 + 997000) = 19940000000 /
        // 10997000, which is 1813.
        return in.multiply(reserveOut).divide(reserveIn.multiply(BigInteger.valueOf(1000)).add(in));
    }

    /** The gas paid for the pair's newest transfer, once it is the count-th and has landed. */
    private BigInteger settled(int count) {
        // count is the number of transfers the test expects to have stored for the pair so far, so
        // this waits for the one just sent rather than an earlier one.
        assertTrue(AppTestSupport.runUntil(() -> WalletDaoUtils.getPairTransfer(TST_PAIR).size() == count, 10000));
        // get(0) is taken as the newest stored transfer.
        String hash = WalletDaoUtils.getPairTransfer(TST_PAIR).get(0).getHash();
        assertTrue(AppTestSupport.runUntil(() -> receipt(hash) != null, 5000));
        org.web3j.protocol.core.methods.response.TransactionReceipt receipt = receipt(hash);
        assertTrue(receipt.isStatusOK());
        // effectiveGasPrice comes back as a hex string, so its "0x" is cut off and the rest is
        // read in base 16. For example, 21000 gas at "0x77359400" (2,000,000,000 wei) costs
        // 42,000,000,000,000 wei.
        return receipt.getGasUsed().multiply(new BigInteger(receipt.getEffectiveGasPrice().substring(2), 16));
    }

    private BigInteger bnb() throws Exception {
        // The wallet's native BNB balance at the latest block, read straight from the chain.
        return chain.ethGetBalance(ME, org.web3j.protocol.core.DefaultBlockParameterName.LATEST).send().getBalance();
    }

    private static BigInteger tst() {
        // toBigInteger drops any fraction of the app's BigDecimal balance.
        return new Web3jUtils().getBalance(TST, ME).toBigInteger();
    }

    @Test
    public void twoBuysAndASellOfTstSwapOnThePoolAtItsPriceLessItsFee() throws Exception {
        Activity screen = market().getActivity();
        // Counts every pair transfer the test has sent so far, including the approval, for
        // settled().
        int sent = 0;
        for (String amount : new String[]{"0.3", "1.25"}) {
            // Turns a decimal amount into 18-decimal wei: "0.3" becomes 300000000000000000.
            BigInteger wei = new java.math.BigDecimal(amount).movePointRight(18).toBigInteger();
            // The pool and balances are read before each buy so that the expected figures use the
            // reserves the swap itself met.
            BigInteger[] pool = reserves();
            BigInteger bnb = bnb(), tst = tst();
            buy(screen, amount);
            BigInteger gas = settled(++sent);
            // Exact equality: BNB must fall by the amount typed plus gas and nothing more.
            assertEquals("BNB out", bnb.subtract(wei).subtract(gas), bnb());
            // WBNB goes in and TST comes out, so the WBNB reserve pool[1] is reserveIn and the TST
            // reserve pool[0] is reserveOut.
            assertEquals("TST in", tst.add(out(wei, pool[1], pool[0])), tst());
        }

        click(screen.findViewById(R.id.tv_sell));
        // The approve button is tapped only once it is enabled and reads the approve label,
        // meaning the allowance state has loaded.
        assertTrue(AppTestSupport.runUntil(() -> screen.findViewById(R.id.tv_approve).isEnabled()
                && text(screen.getWindow().getDecorView(), R.id.tv_approve).equals(screen.getString(R.string.approve)), 10000));
        click(screen.findViewById(R.id.tv_approve));
        assertTrue(AppTestSupport.runUntil(() -> popup(screen).findViewById(R.id.tv_next) != null, 10000));
        AppTestSupport.runUntil(() -> false, 1000);
        click(popup(screen).findViewById(R.id.tv_next));
        // The approval is also stored as a pair transfer, so it takes a place in the count.
        settled(++sent);
        // Confirm becomes enabled once the allowance is on the chain, so selling before this would
        // not reach the fee sheet.
        assertTrue("approved", AppTestSupport.runUntil(() -> screen.findViewById(R.id.tv_confirm).isEnabled(), 10000));

        BigInteger[] pool = reserves();
        BigInteger bnb = bnb(), tst = tst();
        EditText count = screen.findViewById(R.id.ed_count);
        count.requestFocus();
        count.setText("1000");
        click(screen.findViewById(R.id.tv_confirm));
        assertTrue(AppTestSupport.runUntil(() -> popup(screen).findViewById(R.id.tv_next) != null, 10000));
        AppTestSupport.runUntil(() -> false, 1000);
        click(popup(screen).findViewById(R.id.tv_next));
        BigInteger gas = settled(++sent);
        // 1000 TST in 18-decimal units.
        BigInteger thousand = new BigInteger("1000000000000000000000");
        assertEquals("TST out", tst.subtract(thousand), tst());
        // For a sell the TST reserve pool[0] is reserveIn; the BNB received is the pool's output
        // less the gas.
        assertEquals("BNB in", bnb.add(out(thousand, pool[0], pool[1])).subtract(gas), bnb());
    }

    /** The action button's text on the liquidity screen once it reads `text`, then its tap and the fee sheet's confirm. */
    private static void step(Activity screen, String text) {
        // The assertion's message is the button's current text, so a timeout shows which label it
        // was stuck on. 15 seconds are allowed because each step waits on the chain.
        assertTrue(text(screen.getWindow().getDecorView(), R.id.tv_confirm), AppTestSupport.runUntil(() -> text(screen.getWindow().getDecorView(), R.id.tv_confirm).equals(text), 15000));
        // The tap goes to the ll_approve container, while the label it waits on is tv_confirm.
        click(screen.findViewById(R.id.ll_approve));
        assertTrue(AppTestSupport.runUntil(() -> popup(screen).findViewById(R.id.tv_next) != null, 10000));
        AppTestSupport.runUntil(() -> false, 1000);
        click(popup(screen).findViewById(R.id.tv_next));
    }

    private static BigInteger balance(String token, String holder) {
        // ERC-20 balance of holder with any fraction dropped.
        return new Web3jUtils().getBalance(token, holder).toBigInteger();
    }

    @Test
    public void msgBnbLiquidityIsAddedAndRemovedThroughTheMsgRouter() throws Exception {
        // Paused at the end: its five-second refresh would otherwise run on into later tests.
        org.robolectric.android.controller.ActivityController<LiquidityActivity> liquidity = Robolectric.buildActivity(LiquidityActivity.class).setup();
        try {
            liquidityAddedAndRemoved(liquidity.get());
        } finally {
            liquidity.pause();
            // Lets queued work run for another 100 ms after the pause.
            AppTestSupport.runUntil(() -> false, 100);
        }
    }

    @Test
    public void thePairSwitchOpensWithAndWithoutAFavouriteAndItsSwapListSetsTheLiquidityPair() throws Exception {
        // A pair switch opened before any index data is stored already shows page 1.
        assertEquals("no index data stored yet: the swap list all the same", 1,
                ((ViewPager) Robolectric.buildActivity(ChangePairActivity.class).setup().get().findViewById(R.id.vp)).getCurrentItem());
        Robolectric.buildActivity(GuideActivity.class).setup();
        // Puts MOON_PAIR into group 1 of this wallet on the backend, so the next opening has a
        // favourite to show.
        api("groupPairAdd", "{\"accountAddress\":\"" + ME + "\",\"groupNumber\":1,\"pairAddress\":\"" + MOON_PAIR + "\"}");
        org.robolectric.android.controller.ActivityController<LiquidityActivity> liquidity = Robolectric.buildActivity(LiquidityActivity.class).setup();
        try {
            LiquidityActivity screen = liquidity.get();
            // The liquidity screen opens on MSG/BNB before anything is picked.
            assertTrue(AppTestSupport.runUntil(() -> text(screen.getWindow().getDecorView(), R.id.tv_name).equals("MSG/BNB"), 10000));
            click(screen.findViewById(R.id.tv_name));
            ChangePairActivity none = next(screen, ChangePairActivity.class);
            assertEquals("no favourite stored yet: the swap list", 1, ((ViewPager) none.findViewById(R.id.vp)).getCurrentItem());
            View swapList = page(none, ChildFragment.class);
            assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(swapList).contains("TST"), 10000));
            RecyclerView rows = swapList.findViewById(R.id.rv_Pair);
            View tst = null;
            // Keeps the last row whose texts contain TST. If none does, tst stays null and the
            // click fails.
            for (int i = 0; i < rows.getChildCount(); i++) if (AppTestSupport.texts(rows.getChildAt(i)).contains("TST")) tst = rows.getChildAt(i);
            click(tst);
            // Picking a row finishes the switch screen at once.
            assertTrue("picked and closed", none.isFinishing());
            assertTrue(AppTestSupport.runUntil(() -> text(screen.getWindow().getDecorView(), R.id.tv_name).equals("TST/WBNB"), 10000));
            BigInteger[] pool = reserves();
            // The price in WBNB per TST is the WBNB reserve over the TST reserve, to 16
            // significant digits. For example, 1250 WBNB against 100000 TST gives 0.0125.
            java.math.BigDecimal price = new java.math.BigDecimal(pool[1]).divide(new java.math.BigDecimal(pool[0]), java.math.MathContext.DECIMAL64);
            // Shown price and chain price may differ by less than 1% of the price.
            assertTrue("the TST pool's price, read from the chain", AppTestSupport.runUntil(() -> new java.math.BigDecimal(
                    com.FenroTix.io.utils.BigDecimalUtils.unNumberFormat(text(screen.getWindow().getDecorView(), R.id.tv_count))).subtract(price).abs().compareTo(price.movePointLeft(2)) < 0, 10000));
            EditText amount = screen.findViewById(R.id.ed_count);
            amount.requestFocus();
            amount.setText("1000");
            // 1000 TST should cost about 1000 times the price, within 10 times the price, which is
            // again 1%. At 0.0125 that is 12.5 ± 0.125.
            assertTrue("1000 TST at that price, not the first pair's", new java.math.BigDecimal(com.FenroTix.io.utils.BigDecimalUtils.unNumberFormat(
                    text(screen.getWindow().getDecorView(), R.id.ed_u_count))).subtract(price.movePointRight(3)).abs().compareTo(price.movePointRight(1)) < 0);

            click(screen.findViewById(R.id.tv_name));
            ChangePairActivity favourite = next(screen, ChangePairActivity.class);
            // On this second opening, with a favourite now stored, page 0 is the current one.
            assertEquals("the favourite stored by the last opening: favourites first", 0, ((ViewPager) favourite.findViewById(R.id.vp)).getCurrentItem());
            View favourites = page(favourite, CollectionFragment.class);
            assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(favourites).contains("MOON"), 10000));
            RecyclerView tabs = favourite.findViewById(R.id.rv_type);
            // Tab 1 moves the pager back to the swap list, which then has to load TST.
            click(tabs.getLayoutManager().findViewByPosition(1));
            View served = page(favourite, ChildFragment.class);
            assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.texts(served).contains("TST"), 10000));
        } finally {
            liquidity.pause();
            AppTestSupport.runUntil(() -> false, 100);
        }
    }

    private static View page(FragmentActivity screen, Class<?> type) {
        // The first attached fragment of that type. It throws NoSuchElementException if there is
        // none, and returns null if that fragment has no view yet.
        return screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    private void liquidityAddedAndRemoved(Activity screen) {
        // Each approval label starts with a circled step number, so both approvals must happen in
        // this order before the add button shows.
        step(screen, "① " + screen.getString(R.string.approve) + "MSG");
        step(screen, "② " + screen.getString(R.string.approve) + "BNB");
        // Snapshot of LP held, MSG held and WBNB pooled before the add.
        BigInteger lp = balance(MSG_PAIR, ME), msg = balance(MSG, ME), pooled = balance(WBNB, MSG_PAIR);
        EditText count = screen.findViewById(R.id.ed_count);
        count.requestFocus();
        count.setText("1000");
        // Read straight after setText: typing 1000 MSG fills 0.1 BNB from the pool's ratio at
        // once.
        assertEquals("at the pool's price", "0.1", text(screen.getWindow().getDecorView(), R.id.ed_u_count));
        step(screen, screen.getString(R.string.addLiquidity));
        // 10^21 is 1000 MSG at 18 decimals, 10^17 is 0.1 BNB, and 10^19 is 10 LP.
        BigInteger thousand = BigInteger.TEN.pow(21);
        assertTrue("added", AppTestSupport.runUntil(() -> balance(MSG, ME).equals(msg.subtract(thousand)), 10000));
        assertEquals("0.1 BNB with it", pooled.add(BigInteger.TEN.pow(17)), balance(WBNB, MSG_PAIR));
        assertEquals("a hundredth of the pool's 1000 LP", lp.add(BigInteger.TEN.pow(19)), balance(MSG_PAIR, ME));

        // The sell tab switches the screen to removal, which needs its own LP approval first.
        click(screen.findViewById(R.id.tv_sell));
        step(screen, screen.getString(R.string.approve) + " LP");
        assertTrue(AppTestSupport.runUntil(() -> text(screen.getWindow().getDecorView(), R.id.tv_confirm).equals(screen.getString(R.string.removeLiquidity)), 15000));
        // Read after the approval and before the removal, so the share is worked out against the
        // pool the removal meets.
        BigInteger held = balance(MSG_PAIR, ME), total = new Web3jUtils().totalSupply(MSG_PAIR), bnb = balance(WBNB, MSG_PAIR),
                tokens = balance(MSG, MSG_PAIR), mine = balance(MSG, ME);
        count.requestFocus();
        count.setText("500");
        step(screen, screen.getString(R.string.removeLiquidity));
        assertTrue("removed", AppTestSupport.runUntil(() -> balance(MSG_PAIR, ME).compareTo(held) < 0, 10000));
        BigInteger burned = held.subtract(balance(MSG_PAIR, ME));
        // The LP burned, rounded to whole tokens, must be 5. That fits the add, where 1000 MSG
        // minted 10 LP, so 500 MSG's share is 5 LP.
        assertEquals("about 500 MSG's share", 5, new java.math.BigDecimal(burned).movePointLeft(18).setScale(0, java.math.RoundingMode.HALF_UP).intValue());
        // The pool pays each token back as burned × reserve / totalSupply, rounded down; the same
        // share is used for MSG here and for BNB below.
        assertEquals("MSG back at the share burned", mine.add(burned.multiply(tokens).divide(total)), balance(MSG, ME));
        assertEquals("BNB out of the pool at that share", bnb.subtract(burned.multiply(bnb).divide(total)), balance(WBNB, MSG_PAIR));
    }

    @Test
    public void aPlanOrderIsRefusedWithoutVipAndAfterTheTrialIsSavedListedAndFiredBySwapServiceWhenDue() throws Exception {
        Activity screen = market().getActivity();
        TextView mode = screen.findViewById(R.id.tv_selectType);
        // Plan orders are tested on the buy side.
        click(screen.findViewById(R.id.tv_buy));
        choosePlan(screen);
        // With no VIP record, choosing plan order brings up the trial popup.
        assertTrue("no VIP record anywhere: the trial is offered", AppTestSupport.runUntil(() -> popup(screen) instanceof PopProbation, 10000));
        View trial = popup(screen);
        // The title is checked against the app's exact trial text.
        assertEquals("试用期7天", text(trial, R.id.tv_title));
        // The trial popup hides its buy button.
        assertEquals(View.GONE, trial.findViewById(R.id.tv_toBuy).getVisibility());
        // The mode stays on immediate trade until the trial is accepted.
        assertEquals(screen.getString(R.string.dealNow), mode.getText().toString());

        click(trial.findViewById(R.id.tv_know));
        // Accepting the trial switches the mode label to the plan-order text.
        assertTrue(AppTestSupport.runUntil(() -> "计划委托".equals(mode.getText().toString()), 5000));
        VIPTransaction vip = WalletDaoUtils.getCurrentVipTransaction(ME);
        // The stored end time is in seconds. It must be 600 seconds ahead of now, give or take 5.
        assertEquals("a ten-minute trial", 600, Long.parseLong(vip.getEndTime()) - System.currentTimeMillis() / 1000, 5);
        // The trial record must also be on the backend, shown by its end time appearing in the
        // records answer.
        assertTrue("uploaded", api("getViPRecords", "{\"address\":\"" + ME + "\",\"size\":1}").contains(vip.getEndTime()));
        // Closes the popup that follows the trial, which leaves the limit price field to type
        // into.
        click(popup(screen).findViewById(R.id.tv_confirm));
        EditText limit = screen.findViewById(R.id.ed_price);
        assertTrue(limit.isEnabled());
        // A limit of 0.0001 WBNB per TST, which the later firing treats as already met at the
        // pool's price.
        limit.setText("0.0001");

        buy(screen, "0.5");
        assertTrue(toast(screen.getString(R.string.submittedPlan)));
        RecyclerView plans = screen.findViewById(R.id.rv_plan);
        assertTrue(AppTestSupport.runUntil(() -> plans.getLayoutManager().findViewByPosition(0) != null, 5000));
        assertEquals("TST/WBNB", text(plans.getLayoutManager().findViewByPosition(0), R.id.tv_name));
        assertEquals(1, plans.getAdapter().getItemCount());
        SwapPlan plan = WalletDaoUtils.getPlan().get(0);
        assertEquals(TST_PAIR, plan.getPairAddress());
        assertEquals("0.5", plan.getGoldCount());
        assertEquals(AppTestSupport.LOCAL_CHAIN, plan.getChainNet());
        assertTrue(plan.getIsBuy() && plan.getEncodedFunction().startsWith("0x"));
        // A plan is only stored, so no pair transfer exists yet.
        assertTrue("saved, not sent", WalletDaoUtils.getPairTransfer(TST_PAIR).isEmpty());

        // A buy at up to 0.0001 WBNB a TST is due at the pool's price: SwapService, started as the
        // old splash starts it, prices it through the factory's WBNB/USDT pair and sends it.
        BigInteger[] pool = reserves();
        BigInteger tst = tst();
        // Setting up GuideActivity is what starts SwapService; its intent is then taken as the
        // next started service.
        Robolectric.buildActivity(GuideActivity.class).setup();
        ServiceController<SwapService> service = Robolectric.buildService(SwapService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        try {
            // The plan gets a hash only once the service has sent it.
            assertTrue("fired", AppTestSupport.runUntil(() -> WalletDaoUtils.getAllPlan().get(0).getHash() != null, 15000));
            String hash = WalletDaoUtils.getAllPlan().get(0).getHash();
            assertTrue(AppTestSupport.runUntil(() -> receipt(hash) != null, 5000) && receipt(hash).isStatusOK());
            // 500000000000000000 is the plan's 0.5 WBNB, and the TST received must match the
            // pool's output for it exactly.
            assertEquals("TST in", tst.add(out(new BigInteger("500000000000000000"), pool[1], pool[0])), tst());
            // Status 2 is what the plan is set to once its transaction has settled.
            assertTrue("settled", AppTestSupport.runUntil(() -> WalletDaoUtils.getAllPlan().get(0).getPlanStatus() == 2, 10000));
        } finally {
            // Destroying the service keeps it from running into later tests.
            service.destroy();
        }
    }

    @Test
    public void anExpiredVipIsOfferedThePurchaseInsteadOfThePlanOrder() {
        VIPTransaction expired = new VIPTransaction();
        expired.setAddress(ME);
        expired.setStartTime("0");
        // The end time is 60 seconds in the past, in seconds as the app stores it.
        expired.setEndTime(String.valueOf(System.currentTimeMillis() / 1000 - 60));
        expired.setStatus(1);
        WalletDaoUtils.insertVipTransaction(expired);
        Activity screen = market().getActivity();
        choosePlan(screen);
        // The same popup type comes up for an expired VIP, but with a different title.
        assertTrue(AppTestSupport.runUntil(() -> popup(screen) instanceof PopProbation, 5000));
        assertEquals("服务已到期", text(popup(screen), R.id.tv_title));
        // Its buy button leads to BuyVipActivity instead of plan mode.
        click(popup(screen).findViewById(R.id.tv_toBuy));
        AppTestSupport.started(screen, BuyVipActivity.class);
        // The mode stays on immediate trade.
        assertEquals(screen.getString(R.string.dealNow), text(screen.getWindow().getDecorView(), R.id.tv_selectType));
    }

    @Test
    public void swapServiceFromTheOldSplashKeepsAPlanWaitingForItsPoolAndSettlesASentOne() throws Exception {
        // The waiting plan carries only a function selector and a price of 1, and no hash, so the
        // service must price it before it can send anything.
        SwapPlan waiting = new SwapPlan();
        waiting.setPairAddress(TST_PAIR);
        waiting.setChainID(56);
        waiting.setChainNet(AppTestSupport.LOCAL_CHAIN);
        waiting.setT1("0xbb4CdB9CBd36B01bD1cBaEBF2De08d9173bc095c");
        waiting.setEncodedFunction("0xb6f9de95");
        waiting.setWallsetAddress(ME);
        waiting.setGoldPrice("1");
        waiting.setIsBuy(true);
        WalletDaoUtils.addNewPlan(waiting);
        // A plain 1-wei transfer at 2 gwei and 21000 gas gives the sent plan a real, mined hash
        // whose receipt the service can read.
        String hash = chain.ethSendTransaction(Transaction.createEtherTransaction(ME, null, BigInteger.valueOf(2000000000L),
                BigInteger.valueOf(21000), "0x000000000000000000000000000000000000dEaD", BigInteger.ONE)).send().getTransactionHash();
        SwapPlan sent = new SwapPlan();
        sent.setPairAddress(TST_PAIR);
        sent.setChainID(56);
        sent.setChainNet(AppTestSupport.LOCAL_CHAIN);
        // Status 1 marks a plan as sent and waiting to settle; the service should move it to 2
        // from the receipt.
        sent.setPlanStatus(1);
        sent.setHash(hash);
        WalletDaoUtils.addNewPlan(sent);
        // The pending nonce before the service runs. If it has not changed afterwards, the service
        // sent nothing.
        BigInteger nonce = chain.ethGetTransactionCount(ME, org.web3j.protocol.core.DefaultBlockParameterName.PENDING).send().getTransactionCount();

        Robolectric.buildActivity(GuideActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SwapService.class.getName(), started.getComponent().getClassName());
        ServiceController<SwapService> service = Robolectric.buildService(SwapService.class, started).create().startCommand(0, 1);
        try {
            assertTrue("the sent plan is settled from its receipt", AppTestSupport.runUntil(
                    () -> WalletDaoUtils.getAllPlan().get(0).getPlanStatus() == 2, 10000));
            assertTrue("the waiting plan's pool is read on its node", ShadowLog.getLogsForTag("network").stream()
                    .anyMatch(log -> log.msg.equals("getChainNet: " + AppTestSupport.LOCAL_CHAIN)));
            // getPlan still returns only the waiting plan, now without a hash.
            assertEquals("no factory to price it by: it keeps waiting", 1, WalletDaoUtils.getPlan().size());
            assertNull(WalletDaoUtils.getPlan().get(0).getHash());
            assertEquals("nothing sent", nonce, chain.ethGetTransactionCount(ME, org.web3j.protocol.core.DefaultBlockParameterName.PENDING).send().getTransactionCount());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aPendingSwapOfThePairIsListedAndRemovedByItsCancel() throws Exception {
        Activity screen = market().getActivity();
        // With mining stopped, the buy stays pending so that it can be listed and replaced.
        rpc("miner_stop");
        try {
            buy(screen, "0.5");
            assertTrue(AppTestSupport.runUntil(() -> WalletDaoUtils.getPairPendingTransferAll(TST_PAIR).size() == 1, 10000));
            String swap = WalletDaoUtils.getPairPendingTransferAll(TST_PAIR).get(0).getHash();

            RecyclerView history = screen.findViewById(R.id.rv_history);
            assertTrue(AppTestSupport.runUntil(() -> history.getLayoutManager().findViewByPosition(0) != null, 5000));
            // The row's cancel shows on chain 10001 only; its click is the same on any chain.
            click(history.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_cancel));
            CancelPendingActivity cancel = next(screen, CancelPendingActivity.class);
            assertEquals(1, rows(cancel, R.id.recyclerView));
            // Cancel is tapped again on each poll until its success toast shows, because the first
            // taps may come before the screen is ready.
            assertTrue(AppTestSupport.runUntil(() -> {
                click(cancel.findViewById(R.id.tv_Cancel));
                return toast(cancel.getString(R.string.cancle_plan_success));
            }, 10000));
            assertEquals("removed", 0, rows(cancel, R.id.recyclerView));
            TransferHistory removed = WalletDaoUtils.getPairTransfer(TST_PAIR).get(0);
            // Status 2 is what the cancelled transfer's stored record is set to.
            assertEquals(2, removed.getStatus());
            // The greedy leading .* makes this pick the last lowercase 64-hex hash in the toast.
            // With no match, the whole text is kept, and the receipt wait fails.
            String replacement = ShadowToast.getTextOfLatestToast().toString().replaceAll(".*(0x[0-9a-f]{64}).*", "$1");
            // Mining is started again so the replacement can land; the finally block starts it
            // again in case of failure.
            rpc("miner_start");
            assertTrue(AppTestSupport.runUntil(() -> receipt(replacement) != null, 5000) && receipt(replacement).isStatusOK());
            // Once the replacement is mined, the node no longer knows the original swap's hash.
            assertTrue("the swap was replaced", chain.ethGetTransactionByHash(swap).send().getTransaction().isEmpty());
        } finally {
            rpc("miner_start");
        }
    }

    @Test
    public void buyVipShowsTheUnpaidStateAndTheRecordsListShowsTheOnesSet() throws Exception {
        ETHWallet other = WalletUtils.loadWalletByPrivateKey(KEY1);
        // A second wallet, so a VIP record can belong to an address other than ME.
        WalletDaoUtils.insertNewWallet(other);
        Activity settings = Robolectric.buildActivity(VIPSettingActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_buyVip));
        BuyVipActivity buy = next(settings, BuyVipActivity.class);
        // With no record and no staked LP, the unpaid view shows and the VIP view is hidden.
        assertTrue("no record, no staked LP", AppTestSupport.runUntil(() -> buy.findViewById(R.id.tv_none_vip).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, buy.findViewById(R.id.ll_vip).getVisibility());

        // The record is put straight into the backend's state for the second wallet. Its end is
        // 2,592,000 seconds, or 30 days, after its start.
        backend.state().addVipRecord(com.google.gson.JsonParser.parseString("{\"address\":\"" + other.getAddress() + "\",\"type\":1,\"status\":1,\"startTime\":\"1700000000\","
                + "\"endTime\":\"1702592000\",\"paymentAmount\":\"1\",\"transactionHash\":\"0xabc1\"}").getAsJsonObject());
        // Restore opens the records list, which is fetched after this record was set.
        click(buy.findViewById(R.id.tv_restore));
        VIPRecordActivity records = next(buy, VIPRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyler_view);
        assertTrue(AppTestSupport.runUntil(() -> list.getLayoutManager().findViewByPosition(0) != null, 5000));
        View row = list.getLayoutManager().findViewByPosition(0);
        // A 30-day span shows as the one-month label.
        assertEquals("1个月", text(row, R.id.tv_duration));
        assertEquals("0xabc1", text(row, R.id.tv_hash));
        // A paymentAmount of "1" shows with the MSG unit.
        assertEquals("1 MSG", text(row, R.id.tv_payCount));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
