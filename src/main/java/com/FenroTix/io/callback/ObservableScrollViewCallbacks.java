package com.FenroTix.io.callback;

import com.FenroTix.io.entity.ScrollState;

/**
 * Interface to be implemented in an {@link Activity} or {@link Fragment}
 * to receive Observable{@link View} scroll events.
 *
 */
public interface ObservableScrollViewCallbacks {

	void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging, boolean bouncing);

	void onDownMotionEvent();

	/**
	 * Gets the ScrollState for the gesture that just ended: STOP, UP or DOWN.
	 */
	void onUpOrCancleMotionEvent(ScrollState scrollState);
}
