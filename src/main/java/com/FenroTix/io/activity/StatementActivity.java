/*
 * Static screen that only shows the activity_statement layout. start opens it, and initView and
 * loadData do nothing, so all of its content comes from the layout.
 */
package com.FenroTix.io.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;

public class StatementActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_statement;
    }

    public static void start(Context context){
        Intent intent = new Intent(context,StatementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }
}
