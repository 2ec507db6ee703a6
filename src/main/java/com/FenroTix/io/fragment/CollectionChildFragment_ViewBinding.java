/*
 * Ties each view in CollectionChildFragment's layout to its matching field and clears those fields
 * again. The constructor looks up every id in the given root view and casts it to the field's
 * type, and unbind sets the same ten fields back to null.
 */
package com.FenroTix.io.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.FenroTix.io.custom.LoadErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionChildFragment_ViewBinding implements Unbinder {
  private CollectionChildFragment target;

  @UiThread
  public CollectionChildFragment_ViewBinding(CollectionChildFragment target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRvPair = Utils.findRequiredViewAsType(source, R.id.rv_Pair, "field 'mRvPair'", RecyclerView.class);
    target.mRlCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'mRlCount'", RelativeLayout.class);
    target.mTvUpdown = Utils.findRequiredViewAsType(source, R.id.tv_updown, "field 'mTvUpdown'", TextView.class);
    target.mRlUpdown = Utils.findRequiredViewAsType(source, R.id.rl_updown, "field 'mRlUpdown'", RelativeLayout.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mLoadError = Utils.findRequiredViewAsType(source, R.id.load_error, "field 'mLoadError'", LoadErrorView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works only once. The target is cleared first, so a second call throws
    // IllegalStateException. Afterwards the fragment's view fields are null, and code that runs
    // later must check them.
    CollectionChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvCount = null;
    target.mRvPair = null;
    target.mRlCount = null;
    target.mTvUpdown = null;
    target.mRlUpdown = null;
    target.mLlTitle = null;
    target.mLoadError = null;
    target.mRefreshLayout = null;
    target.mLlError = null;
  }
}
