/*
 * Keeps at most one waiting dialog in a shared singleton field. Showing one first dismisses the
 * previous dialog, even if another activity owns it, and dismissDialog clears the field so
 * repeated calls do nothing.
 */
package com.FenroTix.io.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.FenroTix.io.R;

/**
 * One waiting dialog at a time, for whichever screen asked last.
 */
public class LoadingDialogUtils {

    private static final LoadingDialogUtils utils = new LoadingDialogUtils();
    private Dialog dialog;

    public static LoadingDialogUtils getUtils() {
        return utils;
    }

    public void showProgressDialog(Activity activity) {
        // A finishing activity cannot show a window, so the request is dropped and any existing
        // dialog is left as is.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissDialog();
        dialog = new Dialog(activity, R.style.custom_dialog_style);
        dialog.setContentView(View.inflate(activity, R.layout.common_waiting_dialog, null));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            // Dismiss can throw once the owning window is gone; the error is swallowed and the
            // field is still cleared.
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
            dialog = null;
        }
    }
}
