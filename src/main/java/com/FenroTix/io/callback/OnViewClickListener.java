/*
 * Reports a click with both the view's id and the view itself.
 */
package com.FenroTix.io.callback;

import android.view.View;

public interface OnViewClickListener {
    void click(int viewId,View view);
}
