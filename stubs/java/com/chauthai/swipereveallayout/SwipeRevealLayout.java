/*
 * Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), which is not served by a public
 * registry. A ViewGroup of two children: the first is the secondary view, laid out against the
 * right edge, and the last is the main view, laid over it. Dragging the main view to the left
 * uncovers the secondary view; on release it snaps fully open when more than half is uncovered,
 * otherwise shut. close() slides the main view back over the secondary view.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRevealLayout extends ViewGroup {

    private static final long SETTLE_MILLIS = 200;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Covers the secondary view again, sliding when animation is true. */
    public void close(boolean animation) {
        moveTo(0, animation);
    }

    /**
     * This is private in this stub, while the library's SwipeRevealLayout offers open(boolean)
     * publicly; here the row opens only when a drag is released past half the secondary view's
     * width.
     */
    private void open(boolean animation) {
        View secondary = secondaryView();
        if (secondary != null) {
            moveTo(-secondary.getWidth(), animation);
        }
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View secondaryView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private void moveTo(float offset, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        main.animate().cancel();
        if (animation) {
            main.animate().translationX(offset).setDuration(SETTLE_MILLIS).start();
        } else {
            main.setTranslationX(offset);
        }
    }

    /** Moves the main view to offset, kept between fully open and shut. */
    private void dragTo(float offset) {
        View main = mainView();
        View secondary = secondaryView();
        if (main == null) {
            return;
        }
        float min = secondary == null ? 0 : -secondary.getWidth();
        main.setTranslationX(Math.max(min, Math.min(0, offset)));
    }

    private void settle() {
        View main = mainView();
        View secondary = secondaryView();
        if (main == null || secondary == null) {
            return;
        }
        if (main.getTranslationX() < -secondary.getWidth() / 2f) {
            open(true);
        } else {
            close(true);
        }
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        View main = mainView();
        if (main != null) {
            main.animate().cancel();
        }
        startOffset = main == null ? 0 : main.getTranslationX();
        dragging = false;
    }

    /** Starts a drag once the finger has moved sideways farther than the touch slop. */
    private boolean checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && secondaryView() != null && Math.abs(dx) > touchSlop
                && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev)) {
                    dragTo(startOffset + ev.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    settle();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View main = mainView();
        View secondary = secondaryView();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (main != null) {
            measureChild(main, widthMeasureSpec, heightMeasureSpec);
            width = main.getMeasuredWidth();
            height = main.getMeasuredHeight();
        }
        if (secondary != null) {
            LayoutParams lp = secondary.getLayoutParams();
            if (main != null && lp.height == LayoutParams.MATCH_PARENT) {
                // A full-height secondary view is as tall as the main view.
                int hSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                int wSpec = getChildMeasureSpec(widthMeasureSpec, padH, lp.width);
                secondary.measure(wSpec, hSpec);
            } else {
                measureChild(secondary, widthMeasureSpec, heightMeasureSpec);
                height = Math.max(height, secondary.getMeasuredHeight());
            }
            width = Math.max(width, secondary.getMeasuredWidth());
        }
        setMeasuredDimension(resolveSize(width + padH, widthMeasureSpec),
                resolveSize(height + padV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = (r - l) - getPaddingRight();
        View secondary = secondaryView();
        if (secondary != null) {
            secondary.layout(right - secondary.getMeasuredWidth(), top, right,
                    top + secondary.getMeasuredHeight());
        }
        View main = mainView();
        if (main != null) {
            main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        }
    }
}
