/*
 * Runs a background worker that drains a shared queue of image requests. For each request it posts
 * the placeholder to the main thread and looks the key up in a BitmapCache. On a cache miss it
 * downloads the image over HTTP and stores it, then posts the bitmap to the ImageView. The loop
 * stops once the queue is found empty or the thread is interrupted, and since a Thread runs only
 * once, later requests need a new instance.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.caldavo.sdk.lx.LEXSDK;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

public class ImageLoadThread extends Thread {

    //请求队列集合
    public LinkedBlockingQueue<ImageRequest> requestQueue;

    /**
     * Bound to the main looper so that every ImageView update runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapCache bitmapCache;

    public ImageLoadThread(LinkedBlockingQueue<ImageRequest> requestQueue) {
        this.requestQueue = requestQueue;
        bitmapCache = new BitmapCache(LEXSDK.getApplication());
    }

    public final void showPlaceholder(final ImageRequest itemRequest) {
        // A placeholder id of 0 or less means no placeholder is shown.
        if (itemRequest.getPlaceholder() > 0 && itemRequest.getImageView() != null) {
            final ImageView imageView = itemRequest.getImageView();
            final int holderResId = itemRequest.getPlaceholder();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageResource(holderResId);
                }
            });
        }
    }

    public final void showBitmap(final ImageRequest itemRequest, final Bitmap bitmap) {
        // The view's tag must still equal the request key, so a view reused for another image
        // since the request was queued keeps its newer content.
        if (bitmap != null && itemRequest.getImageView()!=null
                && itemRequest.getKey().equals(itemRequest.getImageView().getTag())) {
            final ImageView imageView = itemRequest.getImageView();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
    }

    @Override
    public void run() {
        super.run();
        // The queue is checked before each take, so the loop ends when it is empty instead of
        // waiting for more work.
        while (!isInterrupted() && !requestQueue.isEmpty()) {
            try {
                ImageRequest itemRequest = requestQueue.take();

                //设置图片占位符
                showPlaceholder(itemRequest);

                //获取图片
                Bitmap bitmap = bitmapCache.get(itemRequest.getKey());
                if (bitmap == null) {
                    // On a miss the fetched result, which is null after a failed fetch, is stored
                    // under the key.
                    bitmap = downloadBitmap(itemRequest);
                    bitmapCache.put(itemRequest.getKey(), bitmap);
                }

                //显示图片
                showBitmap(itemRequest, bitmap);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final Bitmap downloadBitmap(ImageRequest itemRequest) {
        return fetchBitmap(itemRequest.getUrl());
    }

    public final Bitmap fetchBitmap(String imageUrl) {
        // Any failure while opening or decoding is logged and yields null, and the finally block
        // closes the stream whether or not decoding succeeded.
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }
}
