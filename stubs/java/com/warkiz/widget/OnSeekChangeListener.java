/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget), which is not served by a public registry.
 * Told about an IndicatorSeekBar's progress changes and about the user's drags.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {

    /** The progress changed, by a drag or by setProgress. */
    void onSeeking(SeekParams seekParams);

    /** The user started dragging the thumb. */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /** The user let go of the thumb. */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
