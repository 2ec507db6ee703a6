/*
 * Puts text on the system clipboard and reads it back. The one-argument copy falls back to the
 * application context from AppApplication. Both copies stop quietly on a null context or empty
 * text, so no toast is shown then. Reading returns the first clip item's text, or "" when there is
 * no clip, no item or no text.
 */
package com.FenroTix.io.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;

/**
 * The clipboard: copying tells the user with a toast.
 */
public class CopyUtils {

    private static final CopyUtils instance = new CopyUtils();

    public static CopyUtils getInstance() {
        return instance;
    }

    public static void copyToClipboard(String text) {
        copyToClipboard(AppApplication.getInstance(), text);
    }

    public static void copyToClipboard(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The "text" label only describes the clip; readers such as getClipboardContent take the
        // item's text, not the label.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        // The toast string is resolved through the given context, so it appears in whatever
        // language that context's resources carry.
        ToastUtil.toastShortCenter(context, context.getString(R.string.copy_success));
    }

    public static String getClipboardContent() {
        ClipboardManager manager = (ClipboardManager) AppApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
