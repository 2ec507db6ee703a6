/*
 * Wraps a PopupWindow around the layout given by getContentViewId() and offers ways to show,
 * animate and close it. The constructor inflates the layout, binds ButterKnife and builds a
 * full-screen window whose dismiss() can be held back by onBackPressListener. It then registers
 * itself as the dismiss listener and finally calls initData. The show methods set size, focus and
 * touch flags, place the window, then call update(). The slide-out and scale-out helpers play
 * their animation first and dismiss only when it ends.
 */
package com.FenroTix.io.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.callback.OnBackPressListener;

/**
 * 基类pop
 */

public abstract class BasePop implements PopupWindow.OnDismissListener {


    /**
     * Used to load animations. showAtCenter casts it to Activity for the decor view, so it must be
     * an Activity there.
     */
    protected Context mContext;
    protected PopupWindow popupWindow;
    protected View.OnClickListener onClickListener;
    protected View.OnClickListener onClickSureListener;
    protected View.OnClickListener onClickCancelListener;
    protected AdapterView.OnItemClickListener itemClickListener;
    protected PopupWindow.OnDismissListener onDismissListener;
    protected OnBackPressListener onBackPressListener;

    public BasePop(Context context) {
        mContext = context;
        LayoutInflater factory = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so layout params on the XML root are not applied; the window's own
        // size governs instead.
        View contentView = factory.inflate(getContentViewId(), null);
        ButterKnife.bind(this, contentView);
        // Starts at full screen width and height. The drop-down show methods may resize it before
        // showing.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void dismiss() {
                if (onBackPressListener == null) {
                    super.dismiss();
                } else {
                    // The exception is created only to read the call stack: index 0 is this
                    // dismiss and index 1 is its caller.
                    StackTraceElement[] stackTrace = new Exception().getStackTrace();
                    // The listener is consulted only when the caller is a method named
                    // dispatchKeyEvent, and returning true keeps the window open. Any other
                    // caller, such as BasePop.dismiss(), closes it directly.
                    if (stackTrace.length >= 2
                            && "dispatchKeyEvent".equals(stackTrace[1].getMethodName())
                            && onBackPressListener.onBackPressed(this)) {
                        return;
                    }
                    super.dismiss();
                }
            }
        };
        popupWindow.setOnDismissListener(this);
        // getContentViewId and initData run inside this constructor, before a subclass's field
        // initializers and constructor body, so they must not depend on those.
        initData(contentView, context);
    }

    protected abstract int getContentViewId();

    public abstract void initData(View contentView, Context con);

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        // Runs after the window has closed. It calls dismiss on the window once more, then
        // forwards to the listener set through setOnDismissListener.
        popupWindow.dismiss();

        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }


    }

    /**
     * The in-animations only animate the view; showing the window is done separately by a show
     * method.
     */
    protected void startBottomInAnimate(View target) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_slide_in_bottom);
        target.startAnimation(animation);
    }

    protected void startBottomOutAnimate(View target) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_slide_out_bottom);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束后再关闭pop
                Handler h = new Handler();
                // Posting defers the dismiss until this callback has returned. It runs on the
                // looper of the thread calling onAnimationEnd, which is the UI thread for view
                // animations.
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        BasePop.this.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        target.startAnimation(animation);
    }

    protected void startTopOutAnimate(View target) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_slide_out_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束后再关闭pop
                Handler h = new Handler();
                // Same deferred dismiss as in startBottomOutAnimate, after the slide-to-top
                // animation.
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        BasePop.this.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        target.startAnimation(animation);
    }

    protected void startTopInAnimate(View target) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_slide_in_top);
        target.startAnimation(animation);
    }

    protected void startScaleInAnimate(View target) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_scale_in);
        target.startAnimation(animation);
    }

    protected void startScaleoutAnimate(View target) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_scale_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束后再关闭pop
                Handler h = new Handler();
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        // The scale-out exit closes the popup the same deferred way.
                        BasePop.this.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        target.startAnimation(animation);
    }


    /**
     * pop到指定控件下面，默认宽度和控件一样，左上角基于控件的左下角，默认可以获取焦点
     */
    public void showAsDropDownCommon(View anchor, int xMax, int yMax, int yOffset) {
        // Width follows the anchor and height wraps the content. The offsets passed are yMax
        // horizontally and yOffset vertically.
        popupWindow.setWidth(anchor.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(anchor, yMax, yOffset);
        popupWindow.update();
    }

    public void showAsDropDownCommon(View anchor, int xMax, int yMax) {
        // Unlike the four-argument version, this fills the screen and uses xMax and yMax as the
        // offsets.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(anchor, xMax, yMax);
        popupWindow.update();
    }

    /**
     * 居中显示
     */
    public void showAtCenter() {
        // An empty background drawable is set before showing, and the window is centred on the
        // activity's decor view.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(((Activity) mContext).getWindow().
                getDecorView(), Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    public void showAsDropDown(View anchor) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches do not close this variant.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        if (anchor != null) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height runs from the anchor's top on screen to the bottom of the real display,
            // less one pixel. For example, a display 2400 tall with an anchor top of 300 gives
            // 2099.
            int h = BasePop.getScreenHeightReal(mContext) - rect.top - 1;
            popupWindow.setHeight(h);
        }
        popupWindow.showAsDropDown(anchor);
        popupWindow.update();
    }

    public void showPopUp(View parent) {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Placed with top gravity 15 pixels in, at the parent's screen top minus the window
        // height. For example, a parent at y 800 with height 300 gives y 500.
        popupWindow.showAtLocation(parent, Gravity.TOP, 15, location[1] - popupWindow.getHeight());
        popupWindow.update();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public Context getContext() {
        return mContext;
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public void setOnClickSureListener(View.OnClickListener onClickSureListener) {
        this.onClickSureListener = onClickSureListener;
    }

    public void setOnClickCancelListener(View.OnClickListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnBackPressListener(OnBackPressListener onBackPressListener) {
        this.onBackPressListener = onBackPressListener;
    }

    /**
     * Returns the full display height from getRealSize, which includes the system bars.
     */
    public static int getScreenHeightReal(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        Point realSize = new Point();
        d.getRealSize(realSize);
        return realSize.y;
    }

}
