/*
 * Stand-in for the FlowLayout library (com.zhy.view.flowlayout), which is not served by a public
 * registry. TagFlowLayout is a FlowLayout filled from a TagAdapter: each item's view is wrapped in
 * a small checkable frame (the "tag"). Tapping a tag first asks the OnTagClickListener; if there
 * is none, or it returns false, the tap toggles the tag's selection, shown through the checked
 * drawable state and reported to the adapter's onSelected/unSelected. notifyDataChanged() on the
 * adapter rebuilds every tag and clears the selection.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {

    /** Told about a tap on a tag; return true when the tap is handled (no selection change). */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** Shows the adapter's items as tags, replacing any earlier adapter. */
    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
                @Override
                public void onChanged() {
                    buildTags();
                }
            });
        }
        buildTags();
    }

    private void buildTags() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(makeTag(i));
        }
    }

    private <T> View makeTag(final int position) {
        @SuppressWarnings("unchecked")
        TagAdapter<T> typed = (TagAdapter<T>) adapter;
        View content = typed.getView(this, position, typed.getItem(position));

        // The tag frame takes over the content's margins; the content keeps its own size.
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        MarginLayoutParams outer = new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams inner = new FrameLayout.LayoutParams(
                lp == null ? LayoutParams.WRAP_CONTENT : lp.width,
                lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
        if (lp instanceof MarginLayoutParams) {
            MarginLayoutParams m = (MarginLayoutParams) lp;
            outer.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }

        final TagView tag = new TagView(getContext());
        content.setDuplicateParentStateEnabled(true);
        tag.addView(content, inner);
        tag.setLayoutParams(outer);
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagTapped(tag, position);
            }
        });
        return tag;
    }

    private void onTagTapped(TagView tag, int position) {
        if (onTagClickListener != null && onTagClickListener.onTagClick(tag, position, this)) {
            return;
        }
        // The listener may have replaced the tags; only a tag still shown is toggled.
        if (adapter == null || tag.getParent() != this) {
            return;
        }
        View content = tag.getChildAt(0);
        if (tag.isChecked()) {
            tag.setChecked(false);
            adapter.unSelected(position, content);
        } else {
            tag.setChecked(true);
            adapter.onSelected(position, content);
        }
    }

    /** The checkable frame around one tag's view. */
    private static final class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
