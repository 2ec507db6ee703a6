/*
 * Binds views from the activity's layout into fields of MASettingActivity, sends clicks from
 * thirteen views to its single onViewClicked method, and undoes both in unbind. The constructor
 * looks up each id under the given root, checks the view's type and assigns the activity's field.
 * Views that take clicks are also kept in this class's own View fields so unbind can later detach
 * their listeners. The same group repeats for the ids numbered 5, 10, 20 and 30: a select icon, a
 * down icon, an edit text and an up icon. unbind may run only once after construction; a second
 * call throws.
 */
package com.FenroTix.io.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenroTix.io.R;

public class MASettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that the bindings
   * were already released.
   */
  private MASettingActivity target;

  /**
   * Each View field like this is kept only so unbind can remove the click listener set in the
   * constructor; views bound without a listener get no such field.
   */
  private View iv5SelectView;

  private View ivMa5DownView;

  private View ivMa5UpView;

  private View iv10SelectView;

  private View ivMa10DownView;

  private View ivMa10UpView;

  private View iv20SelectView;

  private View ivMa20DownView;

  private View ivMa20UpView;

  private View iv30SelectView;

  private View ivMa30DownView;

  private View ivMa30UpView;

  /**
   * btn_sure takes a click but has no matching field on the activity, so this is the only
   * reference that lets unbind detach its listener.
   */
  private View btnSureView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set before binding
   * or the first lookup throws.
   */
  public MASettingActivity_ViewBinding(MASettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException naming the quoted field or method when an id is
   * missing under source, and castView throws when the view has another type. A layout change that
   * drops or retypes any of these views therefore fails here, and the lookups after the failing
   * one never run.
   */
  public MASettingActivity_ViewBinding(MASettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_5_select, "field 'mIv5Select' and method 'onViewClicked'");
    target.mIv5Select = Utils.castView(view, R.id.iv_5_select, "field 'mIv5Select'", ImageView.class);
    iv5SelectView = view;
    // The listener calls the constructor's target parameter, not this.target, so clearing the
    // field in unbind does not silence it; only removing the listener does.
    // DebouncingOnClickListener ignores rapid repeat taps before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every clickable view here forwards to the same onViewClicked, passing the tapped view, so
    // the handler must tell views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_ma5_down, "field 'mIvMa5Down' and method 'onViewClicked'");
    target.mIvMa5Down = Utils.castView(view, R.id.iv_ma5_down, "field 'mIvMa5Down'", ImageView.class);
    ivMa5DownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text gets no listener, so unbind only has to clear the activity's field for it.
    target.mEdMa5 = Utils.findRequiredViewAsType(source, R.id.ed_ma5, "field 'mEdMa5'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ma5_up, "field 'mIvMa5Up' and method 'onViewClicked'");
    target.mIvMa5Up = Utils.castView(view, R.id.iv_ma5_up, "field 'mIvMa5Up'", ImageView.class);
    ivMa5UpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_10_select, "field 'mIv10Select' and method 'onViewClicked'");
    target.mIv10Select = Utils.castView(view, R.id.iv_10_select, "field 'mIv10Select'", ImageView.class);
    iv10SelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ma10_down, "field 'mIvMa10Down' and method 'onViewClicked'");
    target.mIvMa10Down = Utils.castView(view, R.id.iv_ma10_down, "field 'mIvMa10Down'", ImageView.class);
    ivMa10DownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdMa10 = Utils.findRequiredViewAsType(source, R.id.ed_ma10, "field 'mEdMa10'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ma10_up, "field 'mIvMa10Up' and method 'onViewClicked'");
    target.mIvMa10Up = Utils.castView(view, R.id.iv_ma10_up, "field 'mIvMa10Up'", ImageView.class);
    ivMa10UpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_20_select, "field 'mIv20Select' and method 'onViewClicked'");
    target.mIv20Select = Utils.castView(view, R.id.iv_20_select, "field 'mIv20Select'", ImageView.class);
    iv20SelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ma20_down, "field 'mIvMa20Down' and method 'onViewClicked'");
    target.mIvMa20Down = Utils.castView(view, R.id.iv_ma20_down, "field 'mIvMa20Down'", ImageView.class);
    ivMa20DownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdMa20 = Utils.findRequiredViewAsType(source, R.id.ed_ma20, "field 'mEdMa20'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ma20_up, "field 'mIvMa20Up' and method 'onViewClicked'");
    target.mIvMa20Up = Utils.castView(view, R.id.iv_ma20_up, "field 'mIvMa20Up'", ImageView.class);
    ivMa20UpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_30_select, "field 'mIv30Select' and method 'onViewClicked'");
    target.mIv30Select = Utils.castView(view, R.id.iv_30_select, "field 'mIv30Select'", ImageView.class);
    iv30SelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ma30_down, "field 'mIvMa30Down' and method 'onViewClicked'");
    target.mIvMa30Down = Utils.castView(view, R.id.iv_ma30_down, "field 'mIvMa30Down'", ImageView.class);
    ivMa30DownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdMa30 = Utils.findRequiredViewAsType(source, R.id.ed_ma30, "field 'mEdMa30'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ma30_up, "field 'mIvMa30Up' and method 'onViewClicked'");
    target.mIvMa30Up = Utils.castView(view, R.id.iv_ma30_up, "field 'mIvMa30Up'", ImageView.class);
    ivMa30UpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before any cleanup makes a second call hit the
    // IllegalStateException below instead of repeating the work.
    MASettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that reads any of the sixteen view fields gets null.
    target.mIv5Select = null;
    target.mIvMa5Down = null;
    target.mEdMa5 = null;
    target.mIvMa5Up = null;
    target.mIv10Select = null;
    target.mIvMa10Down = null;
    target.mEdMa10 = null;
    target.mIvMa10Up = null;
    target.mIv20Select = null;
    target.mIvMa20Down = null;
    target.mEdMa20 = null;
    target.mIvMa20Up = null;
    target.mIv30Select = null;
    target.mIvMa30Down = null;
    target.mEdMa30 = null;
    target.mIvMa30Up = null;

    // Each kept view's listener still reaches the activity through the captured constructor
    // parameter, so detaching all thirteen, btn_sure included, is what stops clicks after unbind.
    iv5SelectView.setOnClickListener(null);
    iv5SelectView = null;
    ivMa5DownView.setOnClickListener(null);
    ivMa5DownView = null;
    ivMa5UpView.setOnClickListener(null);
    ivMa5UpView = null;
    iv10SelectView.setOnClickListener(null);
    iv10SelectView = null;
    ivMa10DownView.setOnClickListener(null);
    ivMa10DownView = null;
    ivMa10UpView.setOnClickListener(null);
    ivMa10UpView = null;
    iv20SelectView.setOnClickListener(null);
    iv20SelectView = null;
    ivMa20DownView.setOnClickListener(null);
    ivMa20DownView = null;
    ivMa20UpView.setOnClickListener(null);
    ivMa20UpView = null;
    iv30SelectView.setOnClickListener(null);
    iv30SelectView = null;
    ivMa30DownView.setOnClickListener(null);
    ivMa30DownView = null;
    ivMa30UpView.setOnClickListener(null);
    ivMa30UpView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
