/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * ImageViewerPopup (internal): the full-screen viewer of XPopup.Builder.asImageViewer: the image
 * on black, fitted to the screen. It starts with the source view's drawable (if any) and the
 * image loader loads the url into it once shown. A tap closes it.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

class ImageViewerPopup extends FullScreenPopupView {
    private final ImageView srcView;
    private final Object url;
    private final XPopupImageLoader loader;
    private ImageView imageView;
    private boolean loaded;

    ImageViewerPopup(Context context, ImageView srcView, Object url, XPopupImageLoader loader) {
        super(context);
        this.srcView = srcView;
        this.url = url;
        this.loader = loader;
    }

    @Override
    protected View onCreateImplView() {
        imageView = new ImageView(getContext());
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable src = srcView != null ? srcView.getDrawable() : null;
        if (src != null) {
            Drawable.ConstantState state = src.getConstantState();
            imageView.setImageDrawable(state != null ? state.newDrawable(getResources()) : src);
        }
        imageView.setOnClickListener(v -> dismiss());
        loaded = false;
        return imageView;
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (!loaded && loader != null && url != null) {
            loaded = true;
            loader.loadImage(url, imageView);
        }
    }
}
