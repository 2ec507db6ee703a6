/*
 * Screen with no behavior of its own: it only gives BaseActivity the activity_empty8 layout and
 * leaves initView and loadData empty.
 */
package com.FenroTix.io.activity.empty;

import android.os.Bundle;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;

public class Empty8Activity extends BaseActivity {

  @Override
  protected int getContentViewId() {
    return R.layout.activity_empty8;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {

  }

  @Override
  protected void loadData() {

  }
}
