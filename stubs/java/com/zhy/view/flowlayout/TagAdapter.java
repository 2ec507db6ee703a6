/*
 * Stand-in for the FlowLayout library (com.zhy.view.flowlayout), which is not served by a public
 * registry. TagAdapter hands a TagFlowLayout one view per item of a list. The list is read again
 * whenever notifyDataChanged() is called, so callers may change it in place and then notify.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    /** Told by notifyDataChanged(); set by the TagFlowLayout that shows this adapter. */
    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> data;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    /** Number of items; a null list counts as empty. */
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Builds the view of one tag. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected; view is the one getView returned. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position stops being selected; view is the one getView returned. */
    public void unSelected(int position, View view) {
    }

    /** Rebuilds the tags of the layout that shows this adapter from the current list. */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }
}
