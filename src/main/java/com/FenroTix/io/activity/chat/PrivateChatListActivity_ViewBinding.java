/*
 * Generated binding that looks up five required views in the conversation-list layout and assigns
 * them to fields of PrivateChatListActivity, then clears them again in unbind. The one-argument
 * constructor searches the activity's decor view, while the two-argument one accepts any root
 * view. A missing id or a view of the wrong type fails while the binding is being built, not
 * later.
 */
package com.FenroTix.io.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenroTix.io.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrivateChatListActivity_ViewBinding implements Unbinder {
  private PrivateChatListActivity target;

  @UiThread
  public PrivateChatListActivity_ViewBinding(PrivateChatListActivity target) {
    // The decor view is searched, so the activity's content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateChatListActivity_ViewBinding(PrivateChatListActivity target, View source) {
    this.target = target;

    target.rvConversationList = Utils.findRequiredViewAsType(source, R.id.rv_conversation_list, "field 'rvConversationList'", RecyclerView.class);
    target.tvConnectionError = Utils.findRequiredViewAsType(source, R.id.tv_connection_error, "field 'tvConnectionError'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.mivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mivSearch'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateChatListActivity target = this.target;
    // The target field doubles as the bound flag, so a second unbind finds null and throws instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConversationList = null;
    target.tvConnectionError = null;
    target.tvEmpty = null;
    target.mivSearch = null;
    target.mRefreshLayout = null;
  }
}
