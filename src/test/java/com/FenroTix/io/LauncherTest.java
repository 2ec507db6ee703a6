/*
 * Robolectric tests of app startup. launch drives the splash ADActivity until it starts
 * MainActivity, then builds MainActivity from the intent it captured. The two tests check the
 * resulting four-page ViewPager2 once against a served backend and once against a backend that
 * refuses every request. Other test classes reuse launch, so callers must set up the backend and
 * store any saved start tab before calling it.
 */
package com.FenroTix.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Runs the launcher until it opens MainActivity, then opens that. */
    static MainActivity launch() {
        ActivityController<ADActivity> splash = Robolectric.buildActivity(ADActivity.class).setup();
        // A one-element array lets the polling lambda hand back the intent it finds, because a
        // lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        // Polls for up to 20 seconds, since the splash screen may finish its own startup work
        // before it starts anything; a null next intent means it has not done so yet.
        assertTrue("the launcher never opened MainActivity", AppTestSupport.runUntil(() -> {
            next[0] = shadowOf(splash.get()).getNextStartedActivity();
            return next[0] != null;
        }, 20000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // A condition that is never true makes runUntil just run for 500 ms, so MainActivity's
        // first loads can settle before callers inspect it.
        AppTestSupport.runUntil(() -> false, 500);
        return main;
    }

    @Test
    public void launcherOpensMainWithFourTabsOnTheSavedStartTab() {
        AppTestSupport.backend();
        // This must be stored before launch, because MainActivity reads it when it picks its first
        // page; the assertion below expects 5 to open page index 2.
        SpUtil.setStartFan(5);

        MainActivity main = launch();

        ViewPager2 pager = main.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals("START_FAN_TAG 5 opens the chat tab", 2, pager.getCurrentItem());
        assertNotNull("first start makes a default wallet", WalletDaoUtils.getCurrent());
        assertEquals(4, WalletDaoUtils.getCurrent().getType());
        assertFalse("the chain list came from the backend", SpUtil.getChainList().isEmpty());
    }

    @Test
    public void launcherStillOpensMainWhenTheBackendRefuses() {
        BackendServer backend = AppTestSupport.backend();
        // The reset sits in finally, so a failing assertion cannot leave the backend refusing
        // requests afterwards.
        backend.setRefuseAll(true);
        try {
            MainActivity main = launch();
            ViewPager2 pager = main.findViewById(R.id.vp_main);
            assertEquals(4, pager.getAdapter().getItemCount());
            assertEquals("no saved start tab opens the quant tab", 0, pager.getCurrentItem());
        } finally {
            backend.setRefuseAll(false);
        }
    }
}
