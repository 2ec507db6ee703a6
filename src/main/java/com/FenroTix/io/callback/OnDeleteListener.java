/*
 * A single callback with no arguments and no result, so it carries no status or error.
 */
package com.FenroTix.io.callback;

//删除完成回调
public interface OnDeleteListener {
    void onComplete();
}
