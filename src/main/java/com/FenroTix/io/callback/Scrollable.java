/*
 * Exposes the current vertical scroll offset, plus hooks for attaching scroll callbacks and a
 * touch-interception ViewGroup.
 */
package com.FenroTix.io.callback;

import android.view.ViewGroup;

public interface Scrollable {

	int getCurrentScrollY();
	void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);
	void setTouchInterceptionViewGroup(ViewGroup viewGroup);

}
