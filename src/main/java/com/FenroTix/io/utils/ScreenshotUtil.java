package com.FenroTix.io.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.FenroTix.io.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Pictures of the screen, saved as PNG in the app's pictures folder.
 */
public class ScreenshotUtil {

    public static Bitmap shotScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the picture and says where; null (with a toast) if it cannot be written.
     */
    public static File saveBitmap(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            ToastUtil.toastShortCenter(activity, activity.getString(R.string.save_fail));
            return null;
        }
        ToastUtil.toastShortCenter(activity, activity.getString(R.string.save_success));
        return file;
    }
}
