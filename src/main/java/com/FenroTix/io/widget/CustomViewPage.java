/*
 * A ViewPager subclass that adds no behaviour; only the XML constructor is declared, so code
 * cannot create it from a context alone.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's ViewPager.
 */
public class CustomViewPage extends ViewPager {

    public CustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
