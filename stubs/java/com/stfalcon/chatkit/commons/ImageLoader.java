/*
 * Stand-in for ChatKit (com.stfalcon.chatkit), which is not served by a public registry: the
 * callback the message holders use to load an image (the author's avatar) into an ImageView.
 */
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    /** url may be null or empty; payload is null for avatars. */
    void loadImage(ImageView imageView, String url, Object payload);
}
