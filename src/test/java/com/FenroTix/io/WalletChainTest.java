/*
 * Drives the app's wallet screens under Robolectric against local JSON-RPC chains and a test
 * backend, then checks each outcome both in the views and on chain through a separate web3j
 * client. Every test starts from walletTab, which stores a wallet built from a fixed private key
 * and launches the main activity. Helpers follow started intents with next, lay out recycler rows
 * so they can be read, and poll with AppTestSupport.runUntil until asynchronous loads settle.
 * TokenTransferScreen runs the transfer form in the order the app needs: Next, then the summary
 * popup's confirm, then the password popup. Tests that change backend or mining state restore it
 * in finally blocks.
 */
package com.FenroTix.io;

import static com.FenroTix.io.AppTestSupport.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.fragment.WalletFragment;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.utils.wallet.WalletUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.Request;
import org.web3j.protocol.core.methods.response.VoidResponse;
import org.web3j.protocol.http.HttpService;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendServer;

/** The wallet's balances, transfers and nodes against the local chain (ganache, chain id 56): the wallet is its funded account 0. */
@RunWith(RobolectricTestRunner.class)
public class WalletChainTest {

    /**
     * The private key the test wallet is rebuilt from; ME is expected to be its address, since the
     * share page must show ME and its QR code must decode to it.
     */
    private static final String KEY = "0x4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d";
    private static final String ME = "0x90f8bf6a479f320ead074411a4b0e7944ea8c9c1";
    private static final String TO1 = "0xffcf8fdee72ac11b5c542428b35eef5769c409f0";
    private static final String TO2 = "0x22d491bde2303f2f43325b2108d26f1eaba1e32b";
    /**
     * Contract address of the token that search finds and the tests send; it is mixed case, so the
     * transfer intent's token address is compared with it ignoring case.
     */
    private static final String TST = "0xe78A0F7E598Cc8b0Bb87894B0F60dD2a88d6a8Ab";
    private static final String PASSWORD = "pass1234";
    /** The local chain with id 10001 (stubs/chain, the next port up), which the backend's chain list names. */
    private static final String SECOND_CHAIN = "http://127.0.0.1:8546";

    /**
     * Client to the primary local chain, used for balances, nonces and receipts, apart from the
     * app's own calls; the cancel test shadows it with a client for the second chain.
     */
    private final Web3j chain = Web3j.build(new HttpService(AppTestSupport.LOCAL_CHAIN));
    /**
     * Assigned by walletTab; tests read the intents it starts, so walletTab must run before any of
     * them.
     */
    private MainActivity main;

    /** The launcher, with the funded wallet current, opening the Wallet tab. */
    private View walletTab() {
        // Both servers are set up before the wallet is stored and the app launched, so the launch
        // can reach them.
        AppTestSupport.backend();
        AppTestSupport.chain();
        ETHWallet wallet = WalletUtils.loadWalletByPrivateKey(KEY);
        wallet.setName("Funded");
        wallet.setPassword(PASSWORD);
        WalletDaoUtils.insertNewWallet(wallet);
        SpUtil.setStartFan(3);
        // main must be set before the fragment scan; the Wallet fragment's view is returned once
        // found, and the AssertionError fires only when no fragment is a WalletFragment.
        main = LauncherTest.launch();
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WalletFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Wallet tab");
    }

    /**
     * Takes the intent that from most recently started, fails unless it targets type, and builds
     * and sets up that activity from the same intent so its extras reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Measuring and laying out in a fixed 1080 by 4000 box makes the layout manager create child
     * views, which findViewByPosition needs; a position beyond that height still yields null.
     */
    private static View row(View root, int list, int position) {
        RecyclerView rows = root.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Counts adapter items, which can be nonzero before any row has been laid out.
     */
    private static int rows(View root, int list) {
        return ((RecyclerView) root.findViewById(list)).getAdapter().getItemCount();
    }

    private BigInteger balance(String address) throws Exception {
        return chain.ethGetBalance(address, DefaultBlockParameterName.LATEST).send().getBalance();
    }

    /** The hash's receipt once mined (null until then). */
    private org.web3j.protocol.core.methods.response.TransactionReceipt receipt(String hash) throws Exception {
        // A condition that is never true turns runUntil into a plain 200 ms wait before the single
        // receipt query.
        AppTestSupport.runUntil(() -> false, 200);
        return chain.ethGetTransactionReceipt(hash).send().getTransactionReceipt().orElse(null);
    }

    /** Mining on or off on chain 10001. */
    private void rpc(String method) throws Exception {
        // Sends a parameterless JSON-RPC call to the second chain and discards its result; the
        // tests pass miner_stop and miner_start.
        new Request<>(method, Collections.emptyList(), new HttpService(SECOND_CHAIN), VoidResponse.class).send();
    }

    /** The transfer screen once its balance and gas price are in. */
    private static TokenTransferScreen transferScreen(Activity from) {
        TokenTransferScreen screen = new TokenTransferScreen(next(from, com.FenroTix.io.activity.wallet.TokenTransferActivity.class));
        // Waiting until the gas price label starts with GasPrice( lets the screen's loading settle
        // before the form is used; after 10 seconds assertTrue fails the test.
        assertTrue(AppTestSupport.runUntil(() -> text(screen.view, R.id.tv_gasPrice).startsWith("GasPrice("), 10000));
        return screen;
    }

    /**
     * Keeps the activity as well as its decor view, because popups are looked up through the
     * activity rather than inside the view.
     */
    private static final class TokenTransferScreen {
        final Activity activity;
        final View view;

        TokenTransferScreen(Activity activity) {
            this.activity = activity;
            this.view = activity.getWindow().getDecorView();
        }

        /** Fills in the form and taps Next. */
        void send(String to, String amount) {
            ((EditText) view.findViewById(R.id.ed_targetAddress)).setText(to);
            ((EditText) view.findViewById(R.id.ed_count)).setText(amount);
            // Next checks the form: a refused amount shows a toast, otherwise the summary popup
            // appears during the 200 ms wait.
            view.findViewById(R.id.tv_next).performClick();
            AppTestSupport.runUntil(() -> false, 200);
        }

        /** Confirms the summary and enters the password. */
        void confirm(String password) {
            // popup is called again after each wait, so the second lookups pick up the password
            // popup instead of the summary.
            popup(activity).findViewById(R.id.tv_confirm).performClick();
            AppTestSupport.runUntil(() -> false, 200);
            ((EditText) popup(activity).findViewById(R.id.ed_pwd)).setText(password);
            // Returns without waiting; callers wait on isFinishing or read the toast themselves.
            popup(activity).findViewById(R.id.tv_confirm).performClick();
        }
    }

    /** A token row's amount as the app writes it. */
    private static String count(String amount, String price) {
        // A null price gives the unpriced form and a price gives the priced one, which is how the
        // first test accepts either state of the native row.
        return BigDecimalUtils.setUnitColor(BigDecimalUtils.setCountFunction(amount, price), 0).toString();
    }

    /** The newest transfer the app stored. */
    private static Transfer lastTransfer(long tokenId) {
        // Treats list.get(0) as newest, relying on getCurrentTransferList ordering newest first;
        // an empty list gives null.
        List<Transfer> list = WalletDaoUtils.getCurrentTransferList(tokenId);
        return list.isEmpty() ? null : list.get(0);
    }

    @Test
    public void fundedWalletShowsItsBalanceAndASearchedTokenAddedShowsItsOwn() throws Exception {
        BackendServer backend = AppTestSupport.backend();
        // Default tokens are saved and cleared so the wallet begins with only its native coin row;
        // finally restores them for the other tests.
        JsonArray defaults = backend.state().defaultTokens(null);
        backend.state().setDefaultTokens(new JsonArray());
        try {
            View tab = walletTab();
            String bnb = BigDecimalUtils.weiToEthWithDecimal(balance(ME).toString(), 18);
            // The alternation accepts the native row either before or after its price of 600 has
            // arrived.
            assertTrue("the native balance shows", AppTestSupport.runUntil(() -> rows(tab, R.id.rv_wallet) == 1
                    && text(row(tab, R.id.rv_wallet, 0), R.id.tv_count).matches(count(bnb, null) + "|" + count(bnb, "600")), 10000));

            // Typing tst must yield exactly one result at TST; its add button stores the token
            // before the search activity is closed.
            tab.findViewById(R.id.iv_add).performClick();
            Activity search = next(main, com.FenroTix.io.activity.wallet.SearchTokenActivity.class);
            ((EditText) search.findViewById(R.id.ed_search_text)).setText("tst");
            View found = search.findViewById(R.id.recyler_view);
            assertTrue(AppTestSupport.runUntil(() -> rows(found, R.id.recyler_view) == 1, 5000));
            assertEquals(TST, text(row(found, R.id.recyler_view, 0), R.id.tv_address));
            row(found, R.id.recyler_view, 0).findViewById(R.id.iv_add).performClick();
            search.finish();

            // Expected total is the native amount times 600 plus the token amount times 1.5,
            // passed through toNumber2; for example, 100 native and 1,000 TST give 60,000 plus
            // 1,500, that is 61,500, before formatting.
            String tst = BigDecimalUtils.weiToEthWithDecimal(new Web3jUtils().getBalance(TST, ME).toBigInteger().toString(), 18);
            String total = BigDecimalUtils.toNumber2(new java.math.BigDecimal(bnb).multiply(new java.math.BigDecimal("600"))
                    .add(new java.math.BigDecimal(tst).multiply(new java.math.BigDecimal("1.5"))).toPlainString());
            SmartRefreshLayout refresh = tab.findViewById(R.id.refresh_layout);
            // step counts polls; a refresh starts on the first poll and every 20th after it, so
            // the list reloads until both rows and the total are in.
            int[] step = {0};
            assertTrue("the added token, prices and the total show after a pull down", AppTestSupport.runUntil(() -> {
                if (step[0]++ % 20 == 0) {
                    refresh.autoRefresh();
                }
                return rows(tab, R.id.rv_wallet) == 2 && total.equals(text(tab, R.id.tv_wallet_value));
            }, 15000));
            // The added token is expected as the second row, after the native coin.
            assertEquals("TST", text(row(tab, R.id.rv_wallet, 1), R.id.tv_name));
            assertEquals(count(tst, "1.5"), text(row(tab, R.id.rv_wallet, 1), R.id.tv_count));
        } finally {
            backend.state().setDefaultTokens(defaults);
        }
    }

    @Test
    public void nativeTransferToAScannedAddressLandsOnlyWithThePasswordAndWithinTheBalance() throws Exception {
        View tab = walletTab();
        // Camera permission is granted first so the scan button goes straight to the capture
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tab.findViewById(R.id.ll_scan).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The capture layout is read by child position: child 1 is used as the address field and
        // child 2 as the button that returns it, so this depends on that layout's order.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(TO2);
        form.getChildAt(2).performClick();
        // The capture result is handed back to main by hand, as Robolectric does not deliver
        // activity results itself; main then opens the transfer screen with the scanned address.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        TokenTransferScreen screen = transferScreen(main);
        assertEquals(TO2, text(screen.view, R.id.ed_targetAddress));
        assertEquals("the wallet's main coin", "BNB", text(screen.view, R.id.tv_token_name));

        // 5000 is expected to exceed the balance, so Next shows the balance error toast instead of
        // the summary.
        screen.send(TO2, "5000");
        assertEquals(main.getString(R.string.transfer_bnb_error), ShadowToast.getTextOfLatestToast());
        // The mined nonce is recorded before the wrong-password attempt; if it is unchanged 500 ms
        // later, no transaction from ME was mined.
        BigInteger nonce = chain.ethGetTransactionCount(ME, DefaultBlockParameterName.LATEST).send().getTransactionCount();
        BigInteger before = balance(TO2);
        screen.send(TO2, "1.5");
        screen.confirm("wrong");
        assertEquals(main.getString(R.string.error_pwd), ShadowToast.getTextOfLatestToast());
        AppTestSupport.runUntil(() -> false, 500);
        assertEquals("nothing was sent", nonce, chain.ethGetTransactionCount(ME, DefaultBlockParameterName.LATEST).send().getTransactionCount());

        ((EditText) popup(screen.activity).findViewById(R.id.ed_pwd)).setText(PASSWORD);
        popup(screen.activity).findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppTestSupport.runUntil(screen.activity::isFinishing, 10000));
        assertEquals(main.getString(R.string.broadcast), ShadowToast.getTextOfLatestToast());
        // The first entry of the chain 56 token list is the native coin here, and its newest
        // stored transfer gives the hash to check.
        Transfer sent = lastTransfer(WalletDaoUtils.getCurrentTokenInfoList(56, WalletDaoUtils.getCurrent().getId().intValue()).get(0).getId());
        assertTrue(receipt(sent.getTransferHash()).isStatusOK());
        // 1.5 at 18 decimals is 1.5 × 10^18 = 1500000000000000000 wei; ME pays the gas, so TO2
        // gains exactly this amount.
        assertEquals(new BigInteger("1500000000000000000"), balance(TO2).subtract(before));
    }

    @Test
    public void aClearedAmountIsRefusedAndAllButTheReserveIsAccepted() throws Exception {
        View tab = walletTab();
        tab.findViewById(R.id.iv_transfer).performClick();
        // iv_transfer opens a token picker popup, and its first row is picked as the native coin.
        row(popup(main), R.id.rv_token, 0).performClick();
        TokenTransferScreen screen = transferScreen(main);
        ((EditText) screen.view.findViewById(R.id.ed_count)).setText("0.42");
        // send writes an empty amount over the typed 0.42, so Next sees a cleared field and shows
        // the count error.
        screen.send(TO2, "");
        assertEquals(main.getString(R.string.error_count), ShadowToast.getTextOfLatestToast());

        screen.view.findViewById(R.id.tv_all).performClick();
        // 10^15 wei is 0.001 at 18 decimals; for example, a balance of 100 should fill the field
        // with 99.999.
        assertEquals("all but the 0.001 that Next keeps back", BigDecimalUtils.weiToEthWithDecimal(balance(ME).subtract(BigInteger.TEN.pow(15)).toString(), 18),
                text(screen.view, R.id.ed_count));
        AppTestSupport.runUntil(() -> false, 1000);
        screen.view.findViewById(R.id.tv_next).performClick();
        AppTestSupport.runUntil(() -> false, 200);
        assertNotNull("and accepted: the summary shows", popup(screen.activity).findViewById(R.id.tv_confirm));
    }

    @Test
    public void tokenTransferFromItsPageLandsAndShowsInItsHistoryWithItsDetails() throws Exception {
        View tab = walletTab();
        // The second row is the token; waiting until its amount shows means its page opens with
        // loaded data.
        assertTrue(AppTestSupport.runUntil(() -> rows(tab, R.id.rv_wallet) == 2
                && !text(row(tab, R.id.rv_wallet, 1), R.id.tv_count).isEmpty(), 10000));
        row(tab, R.id.rv_wallet, 1).findViewById(R.id.rl_root).performClick();
        Activity info = next(main, com.FenroTix.io.activity.wallet.TokenInfoActivity.class);
        View page = info.getWindow().getDecorView();

        page.findViewById(R.id.tv_collection).performClick();
        Activity share = next(info, com.FenroTix.io.activity.wallet.ShareAddressActivity.class);
        assertEquals(ME, text(share.getWindow().getDecorView(), R.id.tv_address));
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView)
                share.findViewById(R.id.iv_address)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The bitmap's pixels go through ZXing's QRCodeReader and must read back exactly ME.
        assertEquals("the QR code holds the address", ME, new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        page.findViewById(R.id.rl_info).performClick();
        View about = next(info, com.FenroTix.io.activity.wallet.TokenMessageActivity.class).getWindow().getDecorView();
        // The supply must appear in the grouped 1,000,000 form within 5 seconds.
        assertTrue("the token's supply, read from the chain", AppTestSupport.runUntil(() -> text(about, R.id.tv_total).equals("1,000,000"), 5000));

        BigInteger before = new Web3jUtils().getBalance(TST, TO1).toBigInteger();
        page.findViewById(R.id.tv_transfer).performClick();
        TokenTransferScreen screen = transferScreen(info);
        screen.send(TO1, "25");
        screen.confirm(PASSWORD);
        assertTrue(AppTestSupport.runUntil(screen.activity::isFinishing, 10000));
        // 25 tokens at 18 decimals is 25 × 10^18 base units, measured as the change in TO1's token
        // balance.
        assertEquals(new BigInteger("25000000000000000000"), new Web3jUtils().getBalance(TST, TO1).toBigInteger().subtract(before));
        // A copy of the page's token with decimals set to null opens a fresh token page; its
        // transfer intent must still name TST as the token address.
        com.FenroTix.io.entity.wallet.TokenInfo noDecimals = com.FenroTix.io.utils.JsonUtils.jsonToObject(info.getIntent().getStringExtra("data"),
                com.FenroTix.io.entity.wallet.TokenInfo.class);
        noDecimals.setDecimals(null);
        Activity bare = Robolectric.buildActivity(com.FenroTix.io.activity.wallet.TokenInfoActivity.class, new Intent(info.getIntent())
                .putExtra("data", com.FenroTix.io.utils.JsonUtils.objectToJson(noDecimals))).setup().get();
        bare.findViewById(R.id.tv_transfer).performClick();
        assertTrue("a token without decimals is still sent as itself", TST.equalsIgnoreCase(com.FenroTix.io.utils.JsonUtils.jsonToObject(
                shadowOf(bare).getNextStartedActivity().getStringExtra("data"), Transfer.class).getTokenAddress()));

        // A new token page built from the same intent reloads the history, which now holds the
        // stored transfer.
        Activity history = Robolectric.buildActivity(com.FenroTix.io.activity.wallet.TokenInfoActivity.class, info.getIntent()).setup().get();
        View list = history.getWindow().getDecorView();
        // Row 0 must read -25 and have its pro progress view gone, which is the settled state.
        assertTrue("the transfer is in the history, settled", AppTestSupport.runUntil(() -> rows(list, R.id.rv_transaction) > 0
                && text(row(list, R.id.rv_transaction, 0), R.id.tv_count).equals("-25")
                && row(list, R.id.rv_transaction, 0).findViewById(R.id.pro).getVisibility() == View.GONE, 10000));
        row(list, R.id.rv_transaction, 0).performClick();
        Activity details = next(history, com.FenroTix.io.activity.wallet.TransferMessageActivity.class);
        // The second entry of the token list is TST, matching the second wallet row.
        Transfer sent = lastTransfer(WalletDaoUtils.getCurrentTokenInfoList(56, WalletDaoUtils.getCurrent().getId().intValue()).get(1).getId());
        assertEquals(sent.getTransferHash(), text(details.getWindow().getDecorView(), R.id.tv_hash));
        assertEquals(details.getString(R.string.success), text(details.getWindow().getDecorView(), R.id.tv_status));
        assertEquals(TO1, text(details.getWindow().getDecorView(), R.id.tv_get_address));
    }

    @Test
    public void onChain10001APendingTransferIsCancelledFromItsHistoryRow() throws Exception {
        View tab = walletTab();
        assertTrue(AppTestSupport.runUntil(() -> rows(tab, R.id.rv_wallet) == 2, 10000));
        // Opens the chain picker; its second row is expected to be chain 10001, confirmed by the
        // chain id checked below.
        tab.findViewById(R.id.ll_change_chain).performClick();
        AppTestSupport.runUntil(() -> false, 200);
        row(popup(main), R.id.recyclerView, 1).performClick();
        assertTrue("switched: chain 10001's own coin", AppTestSupport.runUntil(() -> SpUtil.getChainNet().getChainID() == 10001
                && rows(tab, R.id.rv_wallet) == 1 && "ETH".equals(text(row(tab, R.id.rv_wallet, 0), R.id.tv_name)), 10000));
        Web3j chain = Web3j.build(new HttpService(SECOND_CHAIN));
        BigInteger before = chain.ethGetBalance(TO2, DefaultBlockParameterName.LATEST).send().getBalance();
        // With mining stopped the transfer stays pending, so its history row offers cancel;
        // finally restarts mining even if an assertion fails.
        rpc("miner_stop");
        try {
            tab.findViewById(R.id.iv_transfer).performClick();
            row(popup(main), R.id.rv_token, 0).performClick();
            TokenTransferScreen screen = transferScreen(main);
            screen.send(TO2, "2");
            screen.confirm(PASSWORD);
            assertTrue(AppTestSupport.runUntil(screen.activity::isFinishing, 10000));
            long coin = WalletDaoUtils.getCurrentTokenInfoList(10001, WalletDaoUtils.getCurrent().getId().intValue()).get(0).getId();
            String pending = lastTransfer(coin).getTransferHash();

            row(tab, R.id.rv_wallet, 0).findViewById(R.id.rl_root).performClick();
            Activity info = next(main, com.FenroTix.io.activity.wallet.TokenInfoActivity.class);
            View list = info.getWindow().getDecorView();
            assertTrue("its row offers the cancel", AppTestSupport.runUntil(() -> rows(list, R.id.rv_transaction) > 0
                    && row(list, R.id.rv_transaction, 0).findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE, 5000));
            row(list, R.id.rv_transaction, 0).findViewById(R.id.tv_cancel).performClick();
            Activity cancel = next(info, com.FenroTix.io.activity.CancelTransferPendingActivity.class);
            assertEquals(1, rows(cancel.getWindow().getDecorView(), R.id.recyclerView));
            // Cancel is tapped again every 300 ms until a toast holding a 0x hash appears, for up
            // to 10 seconds.
            assertTrue(AppTestSupport.runUntil(() -> {
                cancel.findViewById(R.id.tv_Cancel).performClick();
                AppTestSupport.runUntil(() -> false, 300);
                return String.valueOf(ShadowToast.getTextOfLatestToast()).contains("0x");
            }, 10000));
            // Keeps only the 0x-prefixed hash of 64 lowercase hex digits from the toast, taken as
            // the replacement transaction.
            String replacement = ShadowToast.getTextOfLatestToast().toString().replaceAll(".*(0x[0-9a-f]{64}).*", "$1");
            rpc("miner_start");
            AppTestSupport.runUntil(() -> false, 200);
            // Once mining resumes, the replacement must be mined, the original hash must be gone
            // and TO2's balance unchanged, and the stored transfer's pay status must be 2.
            assertTrue(chain.ethGetTransactionReceipt(replacement).send().getTransactionReceipt().get().isStatusOK());
            assertNull("the transfer was replaced", chain.ethGetTransactionByHash(pending).send().getTransaction().orElse(null));
            assertEquals(before, chain.ethGetBalance(TO2, DefaultBlockParameterName.LATEST).send().getBalance());
            assertEquals(2, lastTransfer(coin).getPayStatus());
        } finally {
            rpc("miner_start");
        }
    }

    @Test
    public void chosenNodeIsKeptAndUsed() throws Exception {
        BackendServer backend = AppTestSupport.backend();
        JsonArray chains = backend.state().chains();
        // The deep copy gets an extra node on port 1 of the first chain, which the test expects to
        // be unreachable; the original list is restored in finally.
        JsonArray withDeadNode = chains.deepCopy();
        withDeadNode.get(0).getAsJsonObject().getAsJsonArray("mainAddresses").add("http://127.0.0.1:1");
        backend.state().setChains(withDeadNode);
        try {
            View tab = walletTab();
            assertTrue(AppTestSupport.runUntil(() -> rows(tab, R.id.rv_wallet) == 2, 10000));
            tab.findViewById(R.id.iv_net_speed).performClick();
            Activity nodes = next(main, com.FenroTix.io.activity.ChangeNetWorkActivity.class);
            View list = nodes.getWindow().getDecorView();
            // Three nodes are expected: the added third shows block number 0, and the first shows
            // something other than empty or 0.
            assertTrue("each node's block number and time show", AppTestSupport.runUntil(() -> rows(list, R.id.rv_network) == 3
                    && text(row(list, R.id.rv_network, 2), R.id.tv_num).equals("0")
                    && !text(row(list, R.id.rv_network, 0), R.id.tv_num).matches("0?"), 10000));
            row(list, R.id.rv_network, 2).performClick();
            assertEquals("http://127.0.0.1:1", SpUtil.getChainNet().getChainNet());

            // A fresh node screen shows that the choice persisted: the third row is selected and
            // the first is not.
            View again = Robolectric.buildActivity(com.FenroTix.io.activity.ChangeNetWorkActivity.class).setup().get().getWindow().getDecorView();
            assertEquals("kept", View.VISIBLE, row(again, R.id.rv_network, 2).findViewById(R.id.iv_select).getVisibility());
            assertEquals(View.GONE, row(again, R.id.rv_network, 0).findViewById(R.id.iv_select).getVisibility());
            tab.findViewById(R.id.iv_transfer).performClick();
            row(popup(main), R.id.rv_token, 0).performClick();
            // With the unreachable node in use, the transfer screen's balance reads 0.
            assertEquals("used: the node is down", "0", text(transferScreen(main).view, R.id.Tv_balance));

            // Tapping the first row in the node list that is still open switches back, and the
            // balance then matches the chain.
            row(list, R.id.rv_network, 0).performClick();
            tab.findViewById(R.id.iv_transfer).performClick();
            row(popup(main), R.id.rv_token, 0).performClick();
            assertEquals(BigDecimalUtils.weiToEthWithDecimal(balance(ME).toString(), 18), text(transferScreen(main).view, R.id.Tv_balance));
        } finally {
            backend.state().setChains(chains);
        }
    }
}
