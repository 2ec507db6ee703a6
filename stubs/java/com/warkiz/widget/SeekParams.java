/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget), which is not served by a public registry.
 * SeekParams carries the new progress of an IndicatorSeekBar to OnSeekChangeListener.onSeeking.
 */
package com.warkiz.widget;

public class SeekParams {

    /** The bar's progress after the change. */
    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
