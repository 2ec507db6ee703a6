/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * SmartGlideImageLoader: an XPopupImageLoader that loads the url (or any model Glide accepts)
 * with Glide, keeping the image already shown as placeholder until the load finishes.
 */
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {

    public SmartGlideImageLoader() {
    }

    @Override
    public void loadImage(Object url, ImageView imageView) {
        if (url == null || imageView == null) {
            return;
        }
        Glide.with(imageView).load(url).placeholder(imageView.getDrawable()).into(imageView);
    }
}
