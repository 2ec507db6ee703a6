/*
 * Stand-in for KLineLib (com.icechao.klinelib), which is not served by a public registry: the
 * vertical scroll container the chart screen sits in.
 */
package com.icechao.klinelib.view;

import android.content.Context;
import android.util.AttributeSet;

public class ScrollView extends android.widget.ScrollView {

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
