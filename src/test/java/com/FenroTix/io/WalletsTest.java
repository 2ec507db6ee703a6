/*
 * Robolectric tests that walk the app's wallet screens by clicks and typed text, starting from the
 * wallet tab of a launched MainActivity, then check the wallet WalletDaoUtils reports as current
 * and its saved fields. Every test calls launchOnWalletTab first, because it fills the backend and
 * tab fields that the helpers and assertions read later. Screens are followed through next, which
 * takes the intent the previous screen started and builds that activity, and popups are reached
 * through top as the newest child of the content view. Addresses are checked against web3j
 * derivations, and the backend's observed-wallet set shows that the app reported imported wallets.
 */
package com.FenroTix.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.activity.WalletOrderActivity;
import com.FenroTix.io.activity.wallet.BackupMnemonicsActivity;
import com.FenroTix.io.activity.wallet.BackupPrivateKeyActivity;
import com.FenroTix.io.activity.wallet.CheckMnemonicsActivity;
import com.FenroTix.io.activity.wallet.CreateWalletActivity;
import com.FenroTix.io.activity.wallet.InputObserveWalletActivity;
import com.FenroTix.io.activity.wallet.InputWalletActivity;
import com.FenroTix.io.activity.wallet.NewWalletActivity;
import com.FenroTix.io.activity.wallet.ToBackupMnemonicsActivity;
import com.FenroTix.io.activity.wallet.WalletSettingActivity;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.fragment.WalletFragment;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.pop.PopChangePwd;
import com.FenroTix.io.widget.wallet.PopCheckFinger;
import com.FenroTix.io.widget.wallet.PopCheckPwd;
import com.FenroTix.io.widget.wallet.PopWalletEditName;
import com.FenroTix.io.widget.wallet.PopWalletTip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.MnemonicUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/** The wallet jobs, from the wallet tab of the launched app. */
@RunWith(RobolectricTestRunner.class)
public class WalletsTest {

    /**
     * Fixed twelve-word phrase whose expected address is KNOWN_MNEMONIC_ADDRESS; the tests compare
     * addresses case-insensitively.
     */
    private static final String KNOWN_MNEMONIC = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String KNOWN_MNEMONIC_ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";
    /**
     * Fixed private key that pairs with KNOWN_KEY_ADDRESS; the switching and ordering tests also
     * reuse the address for wallets they insert by hand.
     */
    private static final String KNOWN_KEY = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    private static final String KNOWN_KEY_ADDRESS = "0x2c7536E3605D9C16a7a3D7b1898e529396a65c23";

    /**
     * Set by launchOnWalletTab; the import tests poll its state for the addresses the app
     * reported.
     */
    private BackendServer backend;
    /**
     * Root view of the WalletFragment; it stays null if main holds no WalletFragment, and then
     * every click on tab throws a NullPointerException.
     */
    private View tab;

    /** Starts the app (it makes the default type-4 wallet) on its wallet tab. */
    private MainActivity launchOnWalletTab() {
        // Kept in a field so tests can inspect the backend's state after the app has talked to it.
        backend = AppTestSupport.backend();
        SpUtil.setStartFan(1);
        MainActivity main = LauncherTest.launch();
        // If several WalletFragments were present, the last one in the fragment list would win.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletFragment) {
                tab = f.getView();
            }
        }
        return main;
    }

    /**
     * Robolectric's main looper holds posted tasks until it is idled, so every click helper calls
     * this to let popups, activity starts and posted updates finish before the test reads the
     * result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks the id up under root only, so a popup's own view can be passed to reach its buttons;
     * an absent id throws a NullPointerException.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * The decor view also holds popups added to the content view, so ids inside a shown popup are
     * found here too.
     */
    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /**
     * No idle follows, because setText runs text watchers synchronously; the input test relies on
     * this when it reads tv_info right after typing.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The popup shown last over the screen. */
    private static View top(Activity activity) {
        // Popups are attached as children of android.R.id.content, so the last child is the newest
        // one; with no popup this returns the screen's own layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Opens the screen the given one started last. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // following start, or null when there is none, which makes getComponent throw.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible with the received intent, so extras the
        // earlier screen put in are seen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The wallet list's "add wallet" opens the chooser (create, import, watch). */
    private NewWalletActivity openChooser(MainActivity main) {
        // iv_nav opens the wallet-list sheet, and its tv_add starts the chooser.
        click(tab, R.id.iv_nav);
        click(top(main), R.id.tv_add);
        return next(main, NewWalletActivity.class);
    }

    /**
     * Reads each child's tv_title in child order, which is the order the words appear on screen.
     */
    private static List<String> words(ViewGroup flow) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            words.add(((TextView) flow.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return words;
    }

    private static void tapWord(ViewGroup flow, String word) {
        // indexOf finds the first match, so a repeated word taps its first copy; a missing word
        // gives -1, getChildAt returns null and performClick throws.
        flow.getChildAt(words(flow).indexOf(word)).performClick();
        idle();
    }

    /**
     * Derives the address from the phrase with an empty passphrase along m/44'/60'/0'/0/0, the
     * path the saved address is compared against.
     */
    private static String bip44Address(String mnemonic) {
        Bip32ECKeyPair master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, ""));
        int h = Bip32ECKeyPair.HARDENED_BIT;
        // OR-ing HARDENED_BIT marks an index as hardened: 44|h is 44', 60|h is 60', and h alone is
        // 0'; the last two zeros stay unhardened.
        return Credentials.create(Bip32ECKeyPair.deriveKeyPair(master, new int[]{44 | h, 60 | h, h, 0, 0})).getAddress();
    }

    @Test
    public void createdWalletIsShownCheckedInOrderAndSaved() {
        MainActivity main = launchOnWalletTab();
        // Kept so the test can show that an unfinished word check leaves the default wallet
        // current.
        ETHWallet defaultWallet = WalletDaoUtils.getCurrent();
        NewWalletActivity chooser = openChooser(main);
        click(chooser, R.id.tv_create);
        CreateWalletActivity create = next(chooser, CreateWalletActivity.class);
        type(create, R.id.ed_name, "mine");
        type(create, R.id.ed_pwd, "secret1");
        type(create, R.id.ed_recheck, "secret1");
        click(create, R.id.tv_create);
        ToBackupMnemonicsActivity toBackup = next(create, ToBackupMnemonicsActivity.class);
        click(toBackup, R.id.tv_backup);
        BackupMnemonicsActivity backup = next(toBackup, BackupMnemonicsActivity.class);
        List<String> shown = words(backup.findViewById(R.id.flowlayout));
        assertEquals(12, shown.size());
        // These two taps, in this order, are what lead to CheckMnemonicsActivity; next asserts
        // that screen was started.
        click(backup, R.id.tv_know);
        click(backup, R.id.tv_next);

        CheckMnemonicsActivity check = next(backup, CheckMnemonicsActivity.class);
        ViewGroup pool = check.findViewById(R.id.flowlayout_mnemonic);
        ViewGroup picked = check.findViewById(R.id.flowlayout_world);
        // Takes the first shown word that differs from word 0, so tapping it first is a wrong
        // pick; if all twelve were equal, get() would throw.
        String wrong = shown.stream().filter(w -> !w.equals(shown.get(0))).findFirst().get();
        tapWord(pool, wrong);
        assertEquals(View.VISIBLE, check.findViewById(R.id.tip_error).getVisibility());
        tapWord(pool, shown.get(0));
        // The correct word tapped after the wrong one is not added, so only the wrong word sits in
        // the picked row.
        assertEquals("a wrong pick stops further picks", 1, picked.getChildCount());
        click(check, R.id.tv_next);
        // Next with an incomplete pick only shows the world_must_list toast and saves nothing.
        assertEquals(check.getString(R.string.world_must_list), ShadowToast.getTextOfLatestToast());
        assertEquals(defaultWallet.getId(), WalletDaoUtils.getCurrent().getId());

        // Tapping the wrong word in the picked row takes it back out, which clears the error and
        // lets the loop pick all twelve words in shown order.
        tapWord(picked, wrong);
        for (String word : shown) {
            tapWord(pool, word);
        }
        assertEquals(View.GONE, check.findViewById(R.id.tip_error).getVisibility());
        click(check, R.id.tv_next);
        ETHWallet saved = WalletDaoUtils.getCurrent();
        assertEquals("mine", saved.getName());
        // Type 2 is what the app stores here for a created mnemonic wallet; the mnemonic import
        // and the backed-up default wallet end as type 2 as well.
        assertEquals(2, saved.getType());
        assertEquals("secret1", saved.getPassword());
        assertEquals(String.join(" ", shown), saved.getMnemonic());
        // Compared ignoring case, since the two sides may differ only in letter case.
        assertTrue(saved.getAddress().equalsIgnoreCase(bip44Address(saved.getMnemonic())));
        click(check, R.id.tv_know);
        // tv_know on the check screen starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        // tab is the same view captured at launch, so this shows the wallet tab refreshed itself
        // with the new wallet's name.
        assertEquals("mine", ((TextView) tab.findViewById(R.id.tv_wallet_name)).getText().toString());
    }

    @Test
    public void defaultWalletIsBackedUpByPrivateKeyAndMnemonic() {
        MainActivity main = launchOnWalletTab();
        ETHWallet wallet = WalletDaoUtils.getCurrent();
        // On the default wallet the transfer button shows a prompt whose confirm opens the wallet
        // settings.
        click(tab, R.id.iv_transfer);
        click(top(main), R.id.tv_confirm);
        WalletSettingActivity settings = next(main, WalletSettingActivity.class);
        click(settings, R.id.rl_out_private);
        // The popup's confirm goes through to the private-key screen with no password typed.
        click(top(settings), R.id.tv_confirm);
        BackupPrivateKeyActivity keyScreen = next(settings, BackupPrivateKeyActivity.class);
        // The key is split over three text views; joining them in order and deriving its address
        // must give the wallet's address.
        String key = "";
        for (int id : new int[]{R.id.tv_key_1, R.id.tv_key_2, R.id.tv_key_3}) {
            key += ((TextView) keyScreen.findViewById(id)).getText();
        }
        assertTrue(Credentials.create(key).getAddress().equalsIgnoreCase(wallet.getAddress()));
        // Merely opening the key backup turns the default wallet's type into 2.
        assertEquals("a backed-up default wallet becomes a standard one", 2, WalletDaoUtils.getCurrent().getType());

        click(settings, R.id.rl_out_world);
        click(top(settings), R.id.tv_confirm);
        BackupMnemonicsActivity words = next(settings, BackupMnemonicsActivity.class);
        assertEquals(wallet.getMnemonic(), String.join(" ", words(words.findViewById(R.id.flowlayout))));
        // The mnemonic screen, opened from settings, shows its tv_confirm button.
        assertEquals(View.VISIBLE, words.findViewById(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void fingerprintOpensTheBackupInsteadOfThePassword() {
        MainActivity main = launchOnWalletTab();
        click(tab, R.id.rl_manager);
        WalletSettingActivity settings = next(main, WalletSettingActivity.class);
        // Hardware detected, one enrolled fingerprint and a secure keyguard are all set, so the
        // fingerprint option has every condition it may check.
        ShadowFingerprintManager finger = Shadow.extract(settings.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        click(settings, R.id.rl_out_private);
        // The fingerprint icon in the password popup replaces it with PopCheckFinger.
        click(top(settings), R.id.iv_fingerprint);
        assertTrue(top(settings) instanceof PopCheckFinger);
        // authenticationSucceeds hands success to the app's callback; the idle lets the posted
        // result start the key screen, which next asserts.
        finger.authenticationSucceeds();
        idle();
        next(settings, BackupPrivateKeyActivity.class);
    }

    @Test
    public void mnemonicAndPrivateKeyImportToTheirAddresses() {
        MainActivity main = launchOnWalletTab();
        NewWalletActivity chooser = openChooser(main);
        click(chooser, R.id.tv_input);
        InputWalletActivity input = next(chooser, InputWalletActivity.class);
        // The last word is misspelled, so tv_info names it between the mnemonics and
        // mnemonics_error strings.
        type(input, R.id.ed_input, "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abuot");
        TextView info = input.findViewById(R.id.tv_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(input.getString(R.string.mnemonics) + " abuot " + input.getString(R.string.mnemonics_error), info.getText().toString());
        type(input, R.id.ed_name, "words");
        type(input, R.id.ed_pwd, "secret1");
        type(input, R.id.ed_recheck, "secret1");
        // every word listed, but a wrong checksum
        type(input, R.id.ed_input, KNOWN_MNEMONIC.replace("about", "abandon"));
        click(input, R.id.tv_input);
        // The bad checksum is rejected with the error_mnemonic toast, and the screen stays open.
        assertEquals(input.getString(R.string.error_mnemonic), ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        type(input, R.id.ed_input, KNOWN_MNEMONIC);
        // A valid phrase hides the word warning at once, because the watcher runs on setText.
        assertEquals(View.GONE, info.getVisibility());
        click(input, R.id.tv_input);
        ETHWallet imported = WalletDaoUtils.getCurrent();
        assertEquals(2, imported.getType());
        assertTrue(imported.getAddress().equalsIgnoreCase(KNOWN_MNEMONIC_ADDRESS));
        assertTrue(input.isFinishing());

        chooser = openChooser(main);
        click(chooser, R.id.tv_input);
        input = next(chooser, InputWalletActivity.class);
        // tv_key switches the import screen to private-key input before the key is typed.
        click(input, R.id.tv_key);
        type(input, R.id.ed_input, KNOWN_KEY);
        type(input, R.id.ed_name, "key");
        type(input, R.id.ed_pwd, "secret1");
        type(input, R.id.ed_recheck, "secret1");
        click(input, R.id.tv_input);
        imported = WalletDaoUtils.getCurrent();
        assertEquals(1, imported.getType());
        assertTrue(imported.getAddress().equalsIgnoreCase(KNOWN_KEY_ADDRESS));
        // The backend learns of new wallets asynchronously; runUntil polls up to 5000 ms, and
        // addresses are compared lowercased.
        assertTrue(AppTestSupport.runUntil(() -> backend.state().observedWallets()
                .contains(KNOWN_KEY_ADDRESS.toLowerCase()), 5000));
        // The mnemonic wallet was imported earlier, so by the time the key wallet is seen, its
        // address is expected without another wait.
        assertTrue(backend.state().observedWallets().contains(KNOWN_MNEMONIC_ADDRESS.toLowerCase()));
    }

    @Test
    public void observeOnlyWalletIsSavedAsType3AndCannotTransfer() {
        MainActivity main = launchOnWalletTab();
        NewWalletActivity chooser = openChooser(main);
        click(chooser, R.id.tv_observe);
        InputObserveWalletActivity input = next(chooser, InputObserveWalletActivity.class);
        type(input, R.id.ed_input, KNOWN_KEY_ADDRESS);
        type(input, R.id.ed_name, "watched");
        click(input, R.id.tv_input);
        ETHWallet watched = WalletDaoUtils.getCurrent();
        assertEquals(3, watched.getType());
        // The observed address is stored exactly as typed, letter case included.
        assertEquals(KNOWN_KEY_ADDRESS, watched.getAddress());
        assertTrue(AppTestSupport.runUntil(() -> backend.state().observedWallets()
                .contains(KNOWN_KEY_ADDRESS.toLowerCase()), 5000));

        // The newest content child before the tap; if it is still the same view afterwards, no
        // popup was added.
        View before = top(main);
        click(tab, R.id.iv_transfer);
        // The tap ends in a toast instead of opening the token list.
        assertEquals("当前选中为观察钱包", ShadowToast.getTextOfLatestToast());
        assertEquals("no token list opens", before, top(main));
    }

    @Test
    public void walletsAreSwitchedRenamedRepasswordedAndDeleted() {
        MainActivity main = launchOnWalletTab();
        ETHWallet defaultWallet = WalletDaoUtils.getCurrent();
        // A wallet built by hand with key, password and type 1, so the later password checks have
        // a known starting value.
        ETHWallet second = new ETHWallet();
        second.setName("second");
        second.setAddress(KNOWN_KEY_ADDRESS);
        second.setPrivateKey(KNOWN_KEY);
        second.setPassword("secret1");
        second.setType(1);
        WalletDaoUtils.insertNewWallet(second, false);

        click(tab, R.id.iv_nav);
        ViewGroup list = top(main).findViewById(R.id.rv_wallet);
        // The sheet lists both wallets, the inserted one second.
        assertEquals(2, list.getChildCount());
        click(list.getChildAt(1), R.id.rl_root);
        assertEquals(second.getId(), WalletDaoUtils.getCurrent().getId());
        assertEquals("second", ((TextView) tab.findViewById(R.id.tv_wallet_name)).getText().toString());

        click(tab, R.id.rl_manager);
        WalletSettingActivity settings = next(main, WalletSettingActivity.class);
        click(settings, R.id.rl_info);
        View rename = top(settings);
        assertTrue(rename instanceof PopWalletEditName);
        type(rename, R.id.ed_name, "renamed");
        click(rename, R.id.tv_confirm);
        assertEquals("renamed", WalletDaoUtils.getWalletById(second.getId()).getName());

        click(settings, R.id.rl_change_pwd);
        View change = top(settings);
        assertTrue(change instanceof PopChangePwd);
        // A wrong old password is refused with a toast, and the stored password stays unchanged.
        type(change, R.id.ed_old_pwd, "wrong1");
        type(change, R.id.ed_new_pwd, "newpass1");
        type(change, R.id.ed_check_pwd, "newpass1");
        click(change, R.id.tv_confirm);
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("secret1", WalletDaoUtils.getWalletById(second.getId()).getPassword());
        type(change, R.id.ed_old_pwd, "secret1");
        click(change, R.id.tv_confirm);
        assertEquals("newpass1", WalletDaoUtils.getWalletById(second.getId()).getPassword());

        click(settings, R.id.tv_delete);
        View check = top(settings);
        assertTrue(check instanceof PopCheckPwd);
        // The old password no longer passes the delete check, showing the change took effect.
        type(check, R.id.ed_pwd, "secret1");
        click(check, R.id.tv_confirm);
        assertEquals(settings.getString(R.string.error_pwd), ShadowToast.getTextOfLatestToast());
        type(check, R.id.ed_pwd, "newpass1");
        click(check, R.id.tv_confirm);
        // The correct password leads to PopWalletTip, whose tv_delete removes the wallet.
        View tip = top(settings);
        assertTrue(tip instanceof PopWalletTip);
        click(tip, R.id.tv_delete);
        assertNull(WalletDaoUtils.getWalletById(second.getId()));
        // After deletion the current wallet falls back to the default one, settings finishes and
        // the tab shows the default wallet's name.
        assertEquals(defaultWallet.getId(), WalletDaoUtils.getCurrent().getId());
        assertTrue(settings.isFinishing());
        assertEquals(defaultWallet.getName(), ((TextView) tab.findViewById(R.id.tv_wallet_name)).getText().toString());
    }

    @Test
    public void walletListIsReorderedByDragging() {
        MainActivity main = launchOnWalletTab();
        ETHWallet second = new ETHWallet();
        second.setName("second");
        second.setAddress(KNOWN_KEY_ADDRESS);
        // Type 3 needs no key or password, which is enough for a wallet that is only reordered.
        second.setType(3);
        WalletDaoUtils.insertNewWallet(second, false);
        click(tab, R.id.iv_nav);
        View sheet = top(main);
        click(sheet, R.id.tv_sort);
        WalletOrderActivity order = next(main, WalletOrderActivity.class);
        RecyclerView rows = order.findViewById(R.id.recyclerView);
        // Lets the RecyclerView lay out its rows before their positions are read.
        idle();
        View first = rows.getChildAt(0);
        float x = first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        // All events share the time t; only their order and positions drive the drag.
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the clock past the long-press timeout while the finger is down, so the press
        // counts as a long press and starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        // The drag moves the row below the second one; the looper runs once the finger is up.
        for (float dy : new float[]{0.4f, 0.8f, 1.2f}) {
            // Moves in steps of 0.4, 0.8 and 1.2 row heights; for a 100 px row that is 40, 80 and
            // 120 px below the centre, past the second row.
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * first.getHeight(), 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + 1.2f * first.getHeight(), 0));
        idle();
        // Back on the order screen shows a confirm popup, and its confirm saves the new order.
        order.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        click(top(order), R.id.tv_confirm);
        assertEquals("second", WalletDaoUtils.loadAll().get(0).getName());
        assertTrue(order.isFinishing());
        // sheet is the list popup captured before sorting; the idle lets it refresh so its first
        // row shows the moved wallet.
        ViewGroup list = sheet.findViewById(R.id.rv_wallet);
        idle();
        assertEquals("second", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
