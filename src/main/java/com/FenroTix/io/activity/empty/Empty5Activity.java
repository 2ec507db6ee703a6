/*
 * Screen with no behavior of its own: it only gives BaseActivity the activity_empty6 layout and
 * leaves initView and loadData empty.
 */
package com.FenroTix.io.activity.empty;

import android.os.Bundle;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;

public class Empty5Activity extends BaseActivity {

  @Override
  protected int getContentViewId() {
    return R.layout.activity_empty6;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {

  }

  @Override
  protected void loadData() {

  }
}
