/*
 * Shows a float with grouping separators and two decimals, and can count up to a value from zero.
 * runWithAnimation runs an ObjectAnimator on the property "number", which calls setNumber on each
 * frame. For this reason setNumber must stay public under that name. The separators follow the
 * default locale.
 */
package com.FenroTix.io.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class RunTextView extends AppCompatTextView {
    private float number;
    private int duration = 1500;

    public RunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
        setText(String.format("%,.2f", number));
    }

    public void runWithAnimation(float number) {
        // The animation always starts from 0, not from the current number, and runs for duration
        // milliseconds with easing at both ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "number", 0, number);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
