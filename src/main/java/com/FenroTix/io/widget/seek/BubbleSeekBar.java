/*
 * Wraps a plain SeekBar fixed at 0-100 and forwards its own change listener to one
 * OnProgressChangedListener, passing the integer progress as both progress and progressFloat.
 * Programmatic changes report onProgressChanged and getProgressOnFinally at once. User drags
 * report onProgressChanged while moving, and the action-up and finally calls only on release.
 * Section texts are not drawn; they are joined into the content description.
 */
package com.FenroTix.io.widget.seek;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.SeekBar;

/**
 * A 0-100 seek bar reporting its progress to an OnProgressChangedListener; the section texts
 * (e.g. 0%, 25%, ...) become its content description.
 */
public class BubbleSeekBar extends SeekBar {

    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so any max given in XML is overridden.
        setMax(100);
        // This is the bar's only internal listener; an outside call to setOnSeekBarChangeListener
        // would replace it and stop all forwarding.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(BubbleSeekBar.this, progress, progress, fromUser);
                    // Programmatic changes get no touch release, so the final value is reported
                    // right away with fromUser false.
                    if (!fromUser) {
                        listener.getProgressOnFinally(BubbleSeekBar.this, progress, progress, false);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    // Both release callbacks read getProgress() at lift time rather than the last
                    // onProgressChanged value.
                    listener.getProgressOnActionUp(BubbleSeekBar.this, getProgress(), getProgress());
                    listener.getProgressOnFinally(BubbleSeekBar.this, getProgress(), getProgress(), true);
                }
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setCustomSectionTextArray(CustomSectionTextArray array) {
        // Asks the callback for 5 sections on an empty array; values are joined in ascending key
        // order with spaces, so keys 0 to 4 holding 0%, 25%, 50%, 75%, 100% give "0% 25% 50% 75%
        // 100%".
        SparseArray<String> texts = array.onCustomize(5, new SparseArray<>());
        StringBuilder description = new StringBuilder();
        for (int i = 0; i < texts.size(); i++) {
            description.append(i == 0 ? "" : " ").append(texts.valueAt(i));
        }
        setContentDescription(description);
    }

    public interface CustomSectionTextArray {
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
