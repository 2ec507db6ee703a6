/*
 * End-to-end tests of the LP staking pool, the MSG-paid VIP and the IDO screens, run against a
 * local chain and the app's backend. Each test makes a freshly funded wallet current, opens a
 * screen by intent, drives its buttons and popups, then checks the outcome through raw chain reads
 * and the backend's stored records. start runs before every test to bring up the backend and chain
 * and pass through the launcher. Every screen opened through open is paused in pause afterwards.
 * send, fund and read use their own web3j client rather than the app, so the tests can confirm
 * what the app's transactions actually changed on chain.
 */
package com.FenroTix.io;

import static com.FenroTix.io.AppTestSupport.click;
import static com.FenroTix.io.AppTestSupport.popup;
import static com.FenroTix.io.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.FenroTix.io.activity.BuyVipActivity;
import com.FenroTix.io.activity.MiningActivity;
import com.FenroTix.io.activity.MiningTransferActivity;
import com.FenroTix.io.activity.RBKIDOActivity;
import com.FenroTix.io.activity.VIPSettingActivity;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.MiningUtils;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.WalletUtils;
import com.FenroTix.io.widget.wallet.PopIDORelation;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.protocol.http.HttpService;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendServer;

/**
 * The MSG/BNB LP pool (MiningActivity, MiningTransferActivity), the VIP bought in MSG
 * (BuyVipActivity) and the IDO (RBKIDOActivity), started by intent as the older screens are; each
 * test's wallet is a local-chain account of its own, funded by account 0.
 */
@RunWith(RobolectricTestRunner.class)
public class MiningVipIdoTest {

    /**
     * Fixed contract and account addresses on the local chain; OWNER is the unlocked account that
     * funds each test's wallet through send.
     */
    private static final String OWNER = "0x90f8bf6a479f320ead074411a4b0e7944ea8c9c1";
    private static final String MSG = "0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495";
    private static final String LP = "0x52a41a28652421b7ffcce77d88da8fb9f16fefc8";
    private static final String POOL = "0x5117a295afc9233f6f5935826973a83152d8445b";
    private static final String WBNB = "0xbb4CdB9CBd36B01bD1cBaEBF2De08d9173bc095c";
    private static final String USDT = "0x55d398326f99059fF775485246999027B3197955";
    private static final String BNB_USDT = "0x16b9a82891338f9ba80e2d6970fdda79d1eb0dae";
    private static final String IDO = "0xa48003Ec77C63Da90cdeC6e3293Cf5Ebb18e9765";
    private static final String DEAD = "0x000000000000000000000000000000000000dEaD";
    /**
     * Scales whole token counts to 18-decimal base units; for example, 10 tokens is 10 * 10^18.
     */
    private static final BigInteger E18 = BigInteger.TEN.pow(18);

    /**
     * A web3j client separate from the app's, used only to set up and verify chain state.
     */
    private final Web3j chain = Web3j.build(new HttpService(AppTestSupport.LOCAL_CHAIN));
    private BackendServer backend;
    /**
     * Holds the controller of every screen opened through open, so that pause can reach each one
     * after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() {
        backend = AppTestSupport.backend();
        AppTestSupport.chain();
        LauncherTest.launch();
    }

    /** The local chain's account with this key, made the app's current wallet. */
    private static String wallet(String key) {
        ETHWallet wallet = WalletUtils.loadWalletByPrivateKey(key);
        WalletDaoUtils.insertNewWallet(wallet);
        return wallet.getAddress();
    }

    /** A transaction of the ganache account `from` (unlocked), mined; its receipt. */
    private TransactionReceipt send(String from, String to, Function function) throws Exception {
        // The transaction goes out unsigned through eth_sendTransaction, so the node must hold the
        // key of from; every call uses a fixed 2 gwei gas price and a 500000 gas limit.
        String hash = chain.ethSendTransaction(Transaction.createFunctionCallTransaction(from, null, BigInteger.valueOf(2000000000L),
                BigInteger.valueOf(500000), to, FunctionEncoder.encode(function))).send().getTransactionHash();
        // The receipt is read straight after sending and taken with get(), which relies on the
        // local chain mining each transaction at once; a pending transaction would make get()
        // throw.
        TransactionReceipt receipt = chain.ethGetTransactionReceipt(hash).send().getTransactionReceipt().get();
        assertTrue(receipt.isStatusOK());
        return receipt;
    }

    private static Function call(String name, Type... args) {
        // Outputs stay empty because read decodes the returned word itself and send ignores it.
        return new Function(name, Arrays.asList(args), Collections.emptyList());
    }

    /** Account 0 sends the wallet `amount` of a token. */
    private void fund(String token, String to, BigInteger amount) throws Exception {
        send(OWNER, token, call("transfer", new Address(to), new Uint256(amount)));
    }

    /** A uint256 read of a contract, with an address argument or none. */
    private BigInteger read(String contract, String name, String... address) throws Exception {
        // The zero or one address becomes the argument list, so read(POOL, "totalSupply") encodes
        // a call with no arguments.
        Function f = call(name, Arrays.stream(address).map(Address::new).toArray(Type[]::new));
        String out = chain.ethCall(Transaction.createEthCallTransaction(null, contract, FunctionEncoder.encode(f)),
                DefaultBlockParameterName.LATEST).send().getValue();
        // Takes the first 32-byte word after the 0x prefix (hex characters 2 to 66) as an unsigned
        // number; any later words are ignored.
        return new BigInteger(out.substring(2, 66), 16);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens a screen; it is paused after the test, which stops its polling timer. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void pause() {
        // JUnit runs @After even when the test fails, so each screen's polling timer is stopped
        // before the next test.
        opened.forEach(ActivityController::pause);
    }

    /** Taps the button of the popup shown last, once it is there and settled. */
    private static void confirm(Activity screen, int button) {
        // Waits up to 10 seconds for the popup to hold the button, then one more second so the
        // popup is settled before the tap lands.
        assertTrue(AppTestSupport.runUntil(() -> popup(screen).findViewById(button) != null, 10000));
        AppTestSupport.runUntil(() -> false, 1000);
        click(popup(screen).findViewById(button));
    }

    /** Types an amount into the count popup, confirms it and then the fee sheet. */
    private static void amount(Activity screen, String count) {
        // The count popup must show ed_count first; tv_confirm closes it, and confirm then taps
        // tv_next on the fee sheet that follows.
        assertTrue(AppTestSupport.runUntil(() -> popup(screen).findViewById(R.id.ed_count) != null, 10000));
        ((EditText) popup(screen).findViewById(R.id.ed_count)).setText(count);
        click(popup(screen).findViewById(R.id.tv_confirm));
        confirm(screen, R.id.tv_next);
    }

    /**
     * Adapts a check that can throw, usually a chain read, for runUntil with a 20-second limit; a
     * checked exception is rethrown as an IllegalStateException.
     */
    private static boolean until(java.util.concurrent.Callable<Boolean> condition) {
        return AppTestSupport.runUntil(() -> {
            try {
                return condition.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 20000);
    }

    private static BigDecimal number(String shown) {
        // Removes thousands separators and the percent sign, so "1,234.5%" becomes 1234.5.
        return new BigDecimal(shown.replace(",", "").replace("%", ""));
    }

    @Test
    public void thePoolShowsItsTvlAndApyAndTakesAStakeOfLpAfterItsApprove() throws Exception {
        String me = wallet("0x395df67f0c2d2d9fe1ad08d1bc8b6627011959b79c53d7dd6a3536a33ab8a4fd");
        fund(LP, me, BigInteger.TEN.multiply(E18));
        MiningActivity list = open(MiningActivity.class, new Intent(RuntimeEnvironment.getApplication(), MiningActivity.class).putExtra("address", MSG));
        // tv_percent showing anything other than "--" marks the pool data as loaded; the wait
        // allows up to 30 seconds.
        assertTrue(AppTestSupport.runUntil(() -> !text(list, R.id.tv_percent).equals("--"), 30000));

        // TVL: the pool's share of the pair's WBNB, in USDT at the BNB/USDT pair's price, twice.
        MathContext mc = MathContext.DECIMAL128;
        // The BNB price in USDT is the BNB/USDT pair's USDT balance divided by its WBNB balance,
        // with the ratio taken unscaled.
        BigDecimal bnbPrice = new BigDecimal(read(USDT, "balanceOf", BNB_USDT)).divide(new BigDecimal(read(WBNB, "balanceOf", BNB_USDT)), mc);
        // The pool's share of all LP tokens, times the LP pair's WBNB moved out of base units,
        // priced in USDT and doubled to count the MSG side at equal value. For example, a 0.5
        // share of 100 WBNB at 300 USDT gives 0.5 * 100 * 300 * 2 = 30000.
        BigDecimal tvl = new BigDecimal(read(POOL, "totalSupply")).divide(new BigDecimal(read(LP, "totalSupply")), mc)
                .multiply(new BigDecimal(read(WBNB, "balanceOf", LP))).movePointLeft(18).multiply(bnbPrice).multiply(BigDecimal.valueOf(2));
        // Compared as doubles within 0.01, which absorbs the rounding in what the screen shows.
        assertEquals(tvl.doubleValue(), number(text(list, R.id.tv_count)).doubleValue(), 0.01);
        // APY: a year of the reward rate in MSG, at MSG's price in BNB (its pair) and BNB's in USDT, over the TVL.
        BigDecimal msgPrice = new BigDecimal(read(WBNB, "balanceOf", LP)).divide(new BigDecimal(read(MSG, "balanceOf", LP)), mc);
        // rewardRate times 31536000 seconds (365 days) gives a year of MSG in base units. MSG is
        // priced as the LP pair's WBNB per MSG times the BNB price, and the result is divided by
        // TVL and shifted two places into a percentage.
        BigDecimal apy = new BigDecimal(read(POOL, "rewardRate")).multiply(BigDecimal.valueOf(31536000)).movePointLeft(18)
                .multiply(msgPrice).multiply(bnbPrice).divide(tvl, mc).movePointRight(2);
        assertEquals(apy.doubleValue(), number(text(list, R.id.tv_percent)).doubleValue(), 0.01);

        click(list.findViewById(R.id.tv_into));
        MiningTransferActivity pool = open(MiningTransferActivity.class, AppTestSupport.started(list, MiningTransferActivity.class));
        // 10 is the LP funded above, shown in whole tokens.
        assertTrue("loaded", AppTestSupport.runUntil(() -> text(pool, R.id.tv_lp_balance).equals("10"), 10000));
        // Before any allowance exists, the screen shows the approve button in place of the stake
        // controls in ll_buy.
        assertEquals(View.VISIBLE, pool.findViewById(R.id.tv_approve).getVisibility());
        click(pool.findViewById(R.id.tv_approve));
        confirm(pool, R.id.tv_next);
        assertTrue("approved", AppTestSupport.runUntil(() -> pool.findViewById(R.id.ll_buy).getVisibility() == View.VISIBLE, 15000));
        // The allowance the app grants is the maximum uint256, 2^256 - 1, not just the amount
        // about to be staked.
        assertEquals(BigInteger.TWO.pow(256).subtract(BigInteger.ONE), new BigInteger(
                chain.ethCall(Transaction.createEthCallTransaction(null, LP, FunctionEncoder.encode(call("allowance", new Address(me), new Address(POOL)))),
                        DefaultBlockParameterName.LATEST).send().getValue().substring(2), 16));

        // The pool total is read before staking because the next test also stakes into the same
        // pool.
        BigInteger staked = read(POOL, "totalSupply");
        click(pool.findViewById(R.id.tv_input));
        amount(pool, "4");
        // Staking 4 tokens leaves 6 of the 10 LP in the wallet and raises the pool's total by
        // exactly 4.
        assertTrue(until(() -> read(POOL, "balanceOf", me).equals(BigInteger.valueOf(4).multiply(E18))));
        assertEquals(BigInteger.valueOf(6).multiply(E18), read(LP, "balanceOf", me));
        assertEquals(staked.add(BigInteger.valueOf(4).multiply(E18)), read(POOL, "totalSupply"));
        assertTrue(AppTestSupport.runUntil(() -> text(pool, R.id.tv_count1).equals("4"), 10000));
    }

    @Test
    public void aStakeIsHarvestedInMsgAndWithdrawnFromThePoolScreen() throws Exception {
        String me = wallet("0xe485d098507f54e7733a205420dfddbe58db035fa577fc294ebd14db90767a52");
        BigInteger ten = BigInteger.TEN.multiply(E18);
        fund(LP, me, ten);
        // Approves and stakes directly on chain, bypassing the app, so the screen opens on a
        // position of 10; the second stake argument is the zero address.
        send(me, LP, call("approve", new Address(POOL), new Uint256(ten)));
        send(me, POOL, call("stake", new Uint256(ten), new Address(BigInteger.ZERO)));
        // Opens the pool screen with the first pool entry from MiningUtils, serialized to JSON, as
        // the "data" extra.
        MiningTransferActivity pool = open(MiningTransferActivity.class, new Intent(RuntimeEnvironment.getApplication(), MiningTransferActivity.class)
                .putExtra("data", JsonUtils.objectToJson(MiningUtils.getInstance().getData().get(0))));
        assertTrue(AppTestSupport.runUntil(() -> text(pool, R.id.tv_count1).equals("10"), 10000));

        // The 1.5-second wait lets a later block timestamp give the stake a nonzero reward to
        // harvest.
        AppTestSupport.runUntil(() -> false, 1500); // a block a second later: the stake has earned
        BigInteger msg = read(MSG, "balanceOf", me);
        click(pool.findViewById(R.id.tv_reward));
        confirm(pool, R.id.tv_next);
        assertTrue("harvested", until(() -> read(MSG, "balanceOf", me).compareTo(msg) > 0));
        assertEquals("all of it", BigInteger.ZERO, read(POOL, "earned", me));
        // String.valueOf turns a missing latest toast into "null" rather than throwing while the
        // toast has not appeared yet.
        assertTrue(AppTestSupport.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).equals(pool.getString(R.string.Successful_operation)), 10000));

        click(pool.findViewById(R.id.tv_output));
        amount(pool, "10");
        assertTrue("withdrawn", until(() -> read(POOL, "balanceOf", me).signum() == 0));
        assertEquals(ten, read(LP, "balanceOf", me));
        assertTrue(AppTestSupport.runUntil(() -> text(pool, R.id.tv_count1).equals("0"), 10000));
    }

    /**
     * Reaches the buy screen the way a user does, by tapping rl_buyVip on VIP settings, and
     * returns it.
     */
    private BuyVipActivity buyVip() {
        Activity settings = open(VIPSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), VIPSettingActivity.class));
        click(settings.findViewById(R.id.rl_buyVip));
        return open(BuyVipActivity.class, AppTestSupport.started(settings, BuyVipActivity.class));
    }

    @Test
    public void aMonthOfVipIsPaidInMsgAndShown() throws Exception {
        String me = wallet("0xa453611d9419d0e56f499079478fd72c37b251a94bfde4d19872c44cf65386e3");
        fund(MSG, me, BigInteger.TEN.multiply(E18));
        BuyVipActivity buy = buyVip();
        // The balance label matches only after the wallet's 10 MSG has loaded; the expected text
        // is compared exactly as the screen renders it.
        assertTrue(AppTestSupport.runUntil(() -> text(buy, R.id.Tv_balance).equals("余额:10MSG"), 10000));
        assertTrue(AppTestSupport.runUntil(() -> buy.findViewById(R.id.tv_none_vip).getVisibility() == View.VISIBLE, 10000));

        click(buy.findViewById(R.id.select_m));
        click(buy.findViewById(R.id.tv_pay));
        confirm(buy, R.id.tv_next);
        assertTrue(AppTestSupport.runUntil(() -> buy.findViewById(R.id.ll_vip).getVisibility() == View.VISIBLE, 20000));
        assertEquals("MSG会员", text(buy, R.id.tv_vip));
        assertEquals(View.GONE, buy.findViewById(R.id.tv_none_vip).getVisibility());

        // The backend keeps the record the app posted for the payment; status 1 and the
        // transaction hash tie that record to the chain.
        JsonObject record = backend.state().vipRecords(me).get(0).getAsJsonObject();
        assertEquals(1, record.get("status").getAsInt());
        TransactionReceipt paid = chain.ethGetTransactionReceipt(record.get("transactionHash").getAsString()).send().getTransactionReceipt().get();
        assertTrue(paid.isStatusOK());
        assertEquals(MSG.toLowerCase(), paid.getTo());
        // Topic 2 of a token Transfer log is the indexed recipient padded to 32 bytes, so its tail
        // must be the DEAD address, which is where the payment went.
        assertTrue(paid.getLogs().get(0).getTopics().get(2).endsWith(DEAD.substring(2).toLowerCase()));
        // Exactly one base unit leaves the wallet: 10 * 10^18 - 1 remains.
        assertEquals(BigInteger.TEN.multiply(E18).subtract(BigInteger.ONE), read(MSG, "balanceOf", me));
        // Posting the same hash again must be rejected with code 403.
        assertTrue("a payment is taken once", setVipRecord(me, 1, record.get("transactionHash").getAsString()).contains("\"code\":403"));
    }

    /**
     * Posts a VIP record straight to the backend's setVipRecord endpoint, bypassing the app, and
     * returns the raw JSON body; the times, type and amount are the same in every call.
     */
    private String setVipRecord(String address, int status, String hash) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "setVipRecord"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"address\":\"" + address + "\",\"type\":1,\"status\":" + status
                        + ",\"startTime\":\"1700000000\",\"endTime\":\"4102444800\",\"paymentAmount\":\"1\",\"transactionHash\":\"" + hash + "\"}"))
                .build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    public void aForgedVipRecordIsRefusedAndTheScreenShowsNoVip() throws Exception {
        String me = wallet("0xb0057716d5917badaf911b193b12b910811c1497b5bada8d7711f758981c3773");
        // A real MSG transfer sent by OWNER, not by this wallet, so its hash exists on chain but
        // belongs to another sender.
        String someoneElses = send(OWNER, MSG, call("transfer", new Address(DEAD), new Uint256(BigInteger.ONE))).getTransactionHash();
        // A hash that matches no transaction is rejected.
        assertTrue(setVipRecord(me, 1, "0xfeedbeef").contains("\"code\":403"));
        assertTrue("another address's payment", setVipRecord(me, 1, someoneElses).contains("\"code\":403"));
        // Neither refused attempt may leave a record behind.
        assertEquals(0, backend.state().vipRecords(me).size());

        BuyVipActivity buy = buyVip();
        assertTrue(AppTestSupport.runUntil(() -> buy.findViewById(R.id.tv_none_vip).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, buy.findViewById(R.id.ll_vip).getVisibility());

        // Status 0 with no hash succeeds once for an address, and a second attempt returns 403.
        assertTrue("a trial once", setVipRecord(me, 0, "").contains("\"code\":200"));
        assertTrue(setVipRecord(me, 0, "").contains("\"code\":403"));
    }

    @Test
    public void theIdoIsApprovedAndBoughtInUsdtAndItsReferrerLoads() throws Exception {
        String me = wallet("0x829e924fdf021ba3dbbc4225edfece9aca04b929d6e75613329ca6f1d31c0bb4");
        // 250 USDT covers one 100 USDT purchase and leaves a balance to check afterwards.
        BigInteger usdt = BigInteger.valueOf(250).multiply(E18);
        fund(USDT, me, usdt);
        RBKIDOActivity ido = open(RBKIDOActivity.class, new Intent(RuntimeEnvironment.getApplication(), RBKIDOActivity.class));
        // The expected label is built from the string resource, so it matches the app's current
        // language.
        String approve = ido.getString(R.string.approve) + " IDO";
        // tv_ido acts as both the approve button and the buy button, and its text shows which step
        // it is on.
        assertTrue(AppTestSupport.runUntil(() -> text(ido, R.id.tv_ido).equals(approve), 10000));

        click(ido.findViewById(R.id.tv_ido));
        confirm(ido, R.id.tv_next);
        assertTrue("approved", AppTestSupport.runUntil(() -> text(ido, R.id.tv_ido).equals("购买 IDO"), 15000));
        // A success popup follows the approve transaction; texts collects the strings it shows.
        assertTrue(AppTestSupport.runUntil(() -> texts(popup(ido)).contains("交易成功"), 5000));
        assertEquals(BigInteger.TWO.pow(256).subtract(BigInteger.ONE), new BigInteger(
                chain.ethCall(Transaction.createEthCallTransaction(null, USDT, FunctionEncoder.encode(call("allowance", new Address(me), new Address(IDO)))),
                        DefaultBlockParameterName.LATEST).send().getValue().substring(2), 16));

        // The IDO's USDT balance before buying, so the 100 paid can be checked as a difference.
        BigInteger sold = read(USDT, "balanceOf", IDO);
        click(ido.findViewById(R.id.tv_ido));
        confirm(ido, R.id.tv_next);
        assertTrue(AppTestSupport.runUntil(() -> texts(popup(ido)).contains("IDO购买成功"), 15000));
        // One purchase moves 100 USDT from the wallet to the contract, and bought then reads 1 for
        // this wallet.
        BigInteger hundred = BigInteger.valueOf(100).multiply(E18);
        assertEquals(usdt.subtract(hundred), read(USDT, "balanceOf", me));
        assertEquals(sold.add(hundred), read(USDT, "balanceOf", IDO));
        assertEquals(BigInteger.ONE, read(IDO, "bought", me));

        click(ido.findViewById(R.id.tv_Relation));
        // With no referrer bound, tapping tv_Relation shows the binding popup.
        assertTrue("no referrer yet: the binding opens", AppTestSupport.runUntil(() -> popup(ido) instanceof PopIDORelation, 5000));
    }
}
