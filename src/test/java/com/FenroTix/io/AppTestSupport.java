package com.FenroTix.io;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.network.WsManager;
import com.FenroTix.io.utils.FingerprintUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * What the tests share: one backend stand-in for the whole run (URLConstant reads the API line
 * once), and a way to let the main looper and the network threads run until something happens.
 */
public final class AppTestSupport {

    /** The local chain node (ganache, chain id 56) the app's chain-node setting points at. */
    public static final String LOCAL_CHAIN = "http://127.0.0.1:8545";

    private static BackendServer backend;

    private AppTestSupport() {
    }

    /**
     * The backend stand-in, started on a free port the first time, with the app's API line and its
     * chain-node setting on this machine.
     * Also does the platform's part that Robolectric leaves out (see hostPlatform).
     */
    public static synchronized BackendServer backend() {
        hostPlatform();
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        backend.setRefuseAll(false);
        SpUtil.setChangeURL(backend.baseUrl());
        ChainNetBean localChain = new ChainNetBean();
        localChain.setChainID(56);
        localChain.setChainName("BSC");
        localChain.setChainNet(LOCAL_CHAIN);
        SpUtil.setChainNet(localChain);
        return backend;
    }

    /**
     * The local chain node (stubs/chain/chain.js: ganache on 127.0.0.1:8545, chain id 56, the test
     * token deployed), started once per JVM after installing its npm packages when they are
     * missing; it stops when the JVM exits (destroyed, and its standard input closes).
     */
    public static synchronized void chain() {
        if (System.getProperty("localchain.started") != null) {
            return;
        }
        File dir = new File("stubs/chain");
        try {
            // npm's output comes through System.out, and its standard input is closed: the test JVM's
            // own streams are surefire's channel to it.
            if (!new File(dir, "node_modules").isDirectory()) {
                Process npm = new ProcessBuilder("npm", "ci", "--no-audit", "--no-fund").directory(dir).redirectErrorStream(true).start();
                npm.getOutputStream().close();
                if (printUntil(npm, "") != null || npm.waitFor() != 0) {
                    throw new IllegalStateException("npm ci failed in " + dir);
                }
            }
            Process node = new ProcessBuilder("node", "chain.js", "8545").directory(dir).redirectErrorStream(true).start();
            String ready = printUntil(node, "ready");
            if (ready == null) {
                throw new IllegalStateException("the local chain did not start");
            }
            Runtime.getRuntime().addShutdownHook(new Thread(node::destroy));
            System.setProperty("localchain.started", ready);
            System.out.println("[local-chain] " + LOCAL_CHAIN + " " + ready);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("the local chain did not start", e);
        }
    }

    /** Prints the process's lines until one starts with the prefix ("" never matches), and returns that one. */
    private static String printUntil(Process process, String prefix) throws IOException {
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        while ((line = out.readLine()) != null && (prefix.isEmpty() || !line.startsWith(prefix))) {
            System.out.println("[local-chain] " + line);
        }
        return line;
    }

    /**
     * What a device does and Robolectric does not: it installs the manifest's providers, and its
     * system class loader is the framework's. BaseActivity wraps its Resources with the public
     * Resources constructor, which takes the system class loader; on the JVM that one holds
     * framework classes outside Robolectric's sandbox, so each screen's Resources get the
     * sandbox's loader instead, before the screen is created.
     */
    private static void hostPlatform() {
        freshProcess();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.FenroTix.io.com.squareup.picasso");
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                try {
                    Field loader = Resources.class.getDeclaredField("mClassLoader");
                    loader.setAccessible(true);
                    loader.set(activity.getResources(), AppTestSupport.class.getClassLoader());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * Each test gets a new Application but the JVM keeps the app's process-wide caches (the old
     * application's preferences and database, the event bus and its subscribers, the chat
     * connection); a new process starts without them.
     */
    public static void freshProcess() {
        try {
            for (Class<?> cls : new Class<?>[]{SpUtil.class, WalletDaoUtils.class, FingerprintUtils.class, WsManager.class}) {
                for (Field field : cls.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                            && !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            // ButterKnife's click debounce is re-enabled by a post to the main looper, which
            // Robolectric clears between tests: a click at a test's end would block the next test's.
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user registered (the first time) and logged in on the backend stand-in, kept by the app as
     * LoginRegisterActivity keeps a login: the profile (SpUtil FREE_INCOME) and the token
     * (FREE_LOGIN_token). Call after backend(); returns the login answer (id, userName, token...).
     */
    public static JsonObject logIn(String phone) {
        JsonObject user = backend.state().users().createLoggedIn(phone);
        SpUtil.setFreeIncomeData(user.toString());
        SpUtil.setFreeLogin(user.get("token").getAsString());
        return user;
    }

    /** The start of this screen (the launcher's own starts may still be queued before it). */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && !screen.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(screen.getSimpleName() + " started", intent);
        return intent;
    }

    /** Taps a view of the screen and lets the main looper run a step (clicks are debounced per step). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        runUntil(() -> true, 100);
    }

    /** A tap, then the main looper runs a step (a bound view drops a second tap in the same step). */
    public static void click(View view) {
        view.performClick();
        runUntil(() -> false, 100);
    }

    /** The popup shown last over the screen (the content's top child). */
    public static View popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper (its clock moving 50 ms a step) until the condition holds; false on timeout. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The first view of that type under the view, the view itself included; null when none. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every visible text under the view, a line each. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
