/*
 * Resolves an image URL to a bitmap in three steps: a memory map of soft references keyed by the
 * full URL, then a file on external storage, then a network fetch on a new thread. Memory and disk
 * hits are returned directly. A network fetch returns null at once and delivers its result later
 * through ImageCallBack. The map is used by callers and worker threads alike, so each access locks
 * on the map.
 */
package com.FenroTix.io.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AsyncBitmapLoader {
    /**
     * Soft references let the system reclaim cached bitmaps under memory pressure; an entry whose
     * bitmap was reclaimed still stays in the map.
     */
    private HashMap<String, SoftReference<Bitmap>> imageCache = null;

    public AsyncBitmapLoader(){
        imageCache = new HashMap<>();
    }

    /**
     * 加载图片 外部的public方法，有三个参数，图片所在的ImageView，图片的网络地址，回调的对象
     * @return 缓存或本地已有的图片，需要从网络获取时返回null
     */
    public Bitmap loadBitmap(final ImageView imageView, final String imageURL, final ImageCallBack imageCallBack) {
        boolean cached;
        SoftReference<Bitmap> softReference;
        synchronized (imageCache) {
            cached = imageCache.containsKey(imageURL);
            softReference = imageCache.get(imageURL);
        }
        // A key that is present but whose bitmap is gone, or was stored as null, falls through to
        // the network and skips the disk lookup.
        if (cached) {//先从缓存中拿
            Bitmap bitmap = softReference.get();
            if (bitmap != null) {
                return bitmap;
            }
        } else {//硬盘中拿
            // The disk file name is the text after the last slash, so a URL ending in /a/b.png
            // looks for b.png.
            String s = imageURL.substring(imageURL.lastIndexOf("/")+1);
            File[] files = new File(Environment.getExternalStorageDirectory() + "/DCIM/icon").listFiles();
            int i = 0;
            if (files != null) {
                for (; i < files.length; i++) {
                    String substring = files[i].getName();
                    if (s.equals(substring))break;
                }
                // i stops below files.length only when a name matched.
                if (i<files.length){
                    return BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/DCIM/icon/" +  s);
                }
            }

        }
        // The handler is created here so its messages run on the calling thread's looper;
        // loadBitmap must therefore be called from a thread that has one, such as the UI thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                imageCallBack.imageLoad(imageView, (Bitmap) msg.obj);
            }
        };
        //在缓存中没取到或者已经被回收，从网络获取，开子线程

        new Thread() {
            @Override
            public void run() {
                InputStream is = HttpUtils.getStreamFromURL(imageURL);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                }
                //存入缓存
                synchronized (imageCache) {
                    // A failed decode is cached too, as a soft reference to null.
                    imageCache.put(imageURL,new SoftReference<Bitmap>(bitmap));
                }
                //Handler+Message通信，将data回传给UI线程
                Message message = handler.obtainMessage(0, bitmap);
                // The callback gets the bitmap even when it is null, and it is sent before the
                // disk write below.
                handler.sendMessage(message);
                if (bitmap == null) {
                    return;
                }
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.msgsender.io/picasso");
                if (!file.exists()){
                    file.mkdirs();
                }
                String substring = imageURL.substring(imageURL.lastIndexOf("/") + 1);
                File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.msgsender.io/picasso/" + substring);
                if (!imgFile.exists()){
                    try {
                        imgFile.createNewFile();
                    } catch (IOException e) {
                    }
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(imgFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        return null;
    }
    //回调接口
    public interface ImageCallBack {
        void imageLoad(ImageView imageView, Bitmap bitmap);
    }

}
