package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * The IDO projects still to come (getIdos type 1, the discover screen's "all"), listed as
 * NowOnlineListActivity lists the ones online.
 */
public class BeComingListActivity extends NowOnlineListActivity {

    public static void start(Activity context) {
        Intent intent = new Intent(context, BeComingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int idoType() {
        return 1;
    }
}
