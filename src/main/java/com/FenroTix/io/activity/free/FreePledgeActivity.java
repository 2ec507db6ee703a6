/*
 * Shows the activity_free_pledge layout through BaseActivity and is opened with start(); initView
 * and loadData are empty, so the screen adds no behaviour or data of its own.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;

public class FreePledgeActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, FreePledgeActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_pledge;
    }

    @Override
    protected void initView(Bundle bundle) {

    }

    @Override
    protected void loadData() {

    }
}
