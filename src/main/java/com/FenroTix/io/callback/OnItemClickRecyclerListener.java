/*
 * Callback for a tapped list row, given its position, item and view.
 */
package com.FenroTix.io.callback;

import android.view.View;

public interface OnItemClickRecyclerListener<T> {
    void onItemClick(int position, T data, View view);
}
