/*
 * Holds extra request options with chained setters that return this: user id, custom data, an
 * accepted view width in dp, and a banner rectangle. getBannerSize widens the rectangle to the dp
 * width converted to pixels whenever the application is available.
 */
package com.caldavo.sdk.lx;

import ads.loader.sdk.core.util.DisplayUtil;

import android.graphics.Rect;

/**
 * 额外参数传入类
 */
public class ExParams {

    public String userId;
    public String customData;
    public float viewDpWidth;
    public Rect rect = null;

    /**
     * Creates an empty Rect on first use and only ever widens it. Example: rect width 0 and a
     * width that converts to 360 px sets right to left + 360. A width of 0 converts to 0 px and
     * changes nothing.
     */
    public Rect getBannerSize(){
        if (rect == null){
            rect = new Rect();
        }

        if(viewDpWidth >= 0 && LEXSDK.getApplication() != null){
            int width = DisplayUtil.dpToPx(LEXSDK.getApplication(),viewDpWidth);

            if (rect.width() < width) {
                rect.right = rect.left + width;
            }
        }

        return rect;
    }

    /**
     * Places the origin at 0,0, so right equals width and bottom equals height.
     */
    public ExParams setBannerSize(int width, int height){
        if (rect == null){
            rect = new Rect();
        }
        rect.left = 0;
        rect.right = 0 + width;
        rect.top = 0;
        rect.bottom = 0 + height;
        return this;
    }

    public ExParams setCustomData(String customData) {
        this.customData = customData;
        return this;
    }

    public ExParams setExpressViewAcceptedDpWidth(float viewDpWidth) {
        this.viewDpWidth = viewDpWidth;
        return this;
    }

    /**
     * Without an application the dp width becomes -2, which fails the >= 0 check in getBannerSize
     * and leaves the rect unchanged. Otherwise pixels are divided by density, e.g. 720 px at
     * density 2.0 gives 360 dp.
     */
    public ExParams setExpressViewAcceptedPxWidth(int viewPxWidth){
        if (LEXSDK.getApplication() == null){
            return setExpressViewAcceptedDpWidth(-2);
        }
        return setExpressViewAcceptedDpWidth(viewPxWidth / LEXSDK.getApplication().getResources().getDisplayMetrics().density);
    }


    public ExParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
