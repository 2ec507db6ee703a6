/*
 * Text view that takes its typeface from an XML attribute: the three-argument constructor reads
 * the font type and maps 1 to a Poppins semi-bold asset and 2 to a Roboto medium asset. The
 * one-argument constructor skips this, so a view built in code without attributes keeps the
 * default typeface.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.FenroTix.io.R;

public class FontTextView extends AppCompatTextView {
    private final int BOLD = 1;
    private final int HEAVY = 2;

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FontTextView, defStyleAttr, 0);

        // First attribute of the FontTextView styleable selects the font, defaulting to bold
        int mFontType = mTypedArray.getInt(0, BOLD);
        // Recycling before the switch is fine because the one value needed is already copied into
        // mFontType.
        mTypedArray.recycle();

        String mFontPath = null;

        // Any other font type leaves mFontPath null, so the isEmpty check below skips setTypeface.
        switch (mFontType) {
            case BOLD:
                mFontPath = "fonts/Poppins-SemiBold.ttf";
                break;
            case HEAVY:
                mFontPath = "fonts/Roboto-Medium-12.ttf";
                break;
        }

        if (!TextUtils.isEmpty(mFontPath)) {
            // A new Typeface is read from the assets for every instance built.
            Typeface mTypeface = Typeface.createFromAsset(
                    getContext().getAssets(), mFontPath);

            setTypeface(mTypeface);
        }
    }
}
