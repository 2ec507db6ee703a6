/*
 * Callback for a long-pressed list row, given its position, item and view.
 */
package com.FenroTix.io.callback;

import android.view.View;

public interface OnItemLongClickRecyclerListener<T> {
    //返回 true 表示已消费长按
    boolean onItemLongClick(int position, T data, View view);
}
