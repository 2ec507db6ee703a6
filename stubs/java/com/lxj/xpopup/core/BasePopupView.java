/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * BasePopupView: a full-size overlay added over the activity's content (android.R.id.content).
 * The first show() inflates getImplLayoutId() into it and calls onCreate(); show() then adds the
 * overlay (dimmed when hasShadowBg) and calls onShow(). dismiss() removes it, calls onDismiss()
 * and the XPopupCallback, and with isDestroyOnDismiss also onDestroy(). A tap outside the content
 * and back dismiss it as the PopupInfo says; the host activity's destruction destroys it.
 * Subclasses decide where the content goes (CenterPopupView, BottomPopupView, ...).
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class BasePopupView extends FrameLayout {
    private static final String TAG = "XPopup";
    private static final int SHADOW_COLOR = 0x7F000000;

    /** Settings from the XPopup.Builder (defaults when the popup was not built by one). */
    public PopupInfo popupInfo = new PopupInfo();

    View implView;
    private boolean created;
    private boolean showing;
    private boolean downOutside;
    private OnBackPressedCallback backCallback;
    private Lifecycle watchedLifecycle;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            destroy();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setElevation(1000f);
        setOutlineProvider(null);
    }

    /** The layout inflated as the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content view; by default inflates getImplLayoutId(). */
    protected View onCreateImplView() {
        int id = getImplLayoutId();
        return id == 0 ? null : LayoutInflater.from(getContext()).inflate(id, this, false);
    }

    /** Called once, after the content has been inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    /** Called each time the popup has been added to the screen. */
    protected void onShow() {
    }

    /** Called each time the popup has been removed from the screen. */
    protected void onDismiss() {
    }

    /** Called when the popup is destroyed (dismissed with isDestroyOnDismiss, or its activity ended). */
    public void onDestroy() {
    }

    /** Width of the content in pixels; 0 keeps the width the content asks for. */
    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    /** Where the content sits inside the full-size overlay; centred by default. */
    protected FrameLayout.LayoutParams contentLayoutParams(ViewGroup.LayoutParams fromContent) {
        FrameLayout.LayoutParams lp = copyParams(fromContent, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /** The content's own params as FrameLayout params, with getPopupWidth() applied if set. */
    FrameLayout.LayoutParams copyParams(ViewGroup.LayoutParams from, int defaultWidth) {
        FrameLayout.LayoutParams lp;
        if (from instanceof MarginLayoutParams) {
            lp = new FrameLayout.LayoutParams((MarginLayoutParams) from);
        } else if (from != null) {
            lp = new FrameLayout.LayoutParams(from);
        } else {
            lp = new FrameLayout.LayoutParams(defaultWidth, LayoutParams.WRAP_CONTENT);
        }
        int w = getPopupWidth();
        if (w > 0) {
            lp.width = w;
        }
        return lp;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.w(TAG, "no running activity to show the popup in: " + getClass().getName());
            return this;
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        if (!created) {
            removeAllViews();
            implView = onCreateImplView();
            if (implView != null) {
                addView(implView, contentLayoutParams(implView.getLayoutParams()));
            }
            created = true;
            onCreate();
        }
        removeSelf();
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        host.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        watch(activity);
        setFocusableInTouchMode(true);
        requestFocus();
        if (popupInfo.autoFocusEditText) {
            EditText editText = firstEditText(this);
            if (editText != null) {
                editText.requestFocus();
                if (popupInfo.autoOpenSoftInput) {
                    editText.post(() -> {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            }
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        removeSelf();
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    private void destroy() {
        if (watchedLifecycle != null) {
            watchedLifecycle.removeObserver(lifecycleObserver);
            watchedLifecycle = null;
        }
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (created) {
            created = false;
            onDestroy();
            removeAllViews();
            implView = null;
        }
    }

    /**
     * Runs on the main thread even after dismiss(): the real popup stays attached through its
     * dismiss animation, so work it posts while closing (the next popup) still runs.
     */
    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        return new Handler(Looper.getMainLooper()).postDelayed(action, delayMillis);
    }

    private void removeSelf() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void watch(Activity activity) {
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBack();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (watchedLifecycle == null && activity instanceof LifecycleOwner) {
            watchedLifecycle = ((LifecycleOwner) activity).getLifecycle();
            watchedLifecycle.addObserver(lifecycleObserver);
        }
    }

    private void onBack() {
        if (showing && popupInfo.dismissOnBackPressed) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                onBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = implView;
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean inside = content != null && x >= content.getLeft() && x < content.getRight()
                && y >= content.getTop() && y < content.getBottom();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downOutside = !inside;
                if (!inside && popupInfo.isClickThrough) {
                    if (popupInfo.dismissOnTouchOutside) {
                        dismiss();
                    }
                    return false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (downOutside && !inside && popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
                downOutside = false;
                return true;
            default:
                return true;
        }
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
