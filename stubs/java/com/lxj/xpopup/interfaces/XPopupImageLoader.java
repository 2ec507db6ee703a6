/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * XPopupImageLoader: loads the image of XPopup.Builder.asImageViewer into the viewer's ImageView.
 */
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(Object url, ImageView imageView);
}
