/*
 * Checks that the application Robolectric builds is the manifest's SophixStubApplication,
 * registered as AppApplication's instance with a DAO session and the "official" channel. It also
 * checks that a wallet stored through WalletDaoUtils comes back from that database. The single
 * inserted wallet has to become the current one, so loadAll and getCurrent both find it.
 */
package com.FenroTix.io.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.FenroTix.io.AppTestSupport;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void startsFromManifestAndKeepsWalletsInItsDatabase() {
        // A new process: the wallet caches an earlier test's launch left behind are dropped.
        AppTestSupport.backend();
        // Robolectric creates the application class named in the manifest, so the cast only
        // succeeds if the manifest names this class.
        SophixStubApplication app = (SophixStubApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppApplication.getInstance());
        assertNotNull(app.getDaoSession());
        assertEquals("official", app.getChannel());

        ETHWallet wallet = new ETHWallet();
        wallet.setName("wallet 1");
        wallet.setAddress("0x00000000000000000000000000000000000000a1");
        wallet.setType(2);
        WalletDaoUtils.insertNewWallet(wallet);

        List<ETHWallet> all = WalletDaoUtils.loadAll();
        // Exactly one wallet shows that the database started empty for this run.
        assertEquals(1, all.size());
        assertEquals("wallet 1", all.get(0).getName());
        assertTrue(all.get(0).getIsCurrent());
        assertEquals(wallet.getAddress(), WalletDaoUtils.getCurrent().getAddress());
    }
}
