/*
 * Bound to one activity. upDateApp shows a PopTip with the version text, and its confirm callback
 * starts a FileDownloader task writing update.apk to the app's downloads folder; on completion the
 * file goes to the system installer through a FileProvider URI. For a required version, back press
 * and outside touch cannot dismiss the popup, and the notShow path finishes the activity. Progress
 * is never shown, only start and failure toasts.
 */
package com.FenroTix.io.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.VersionBean;
import com.FenroTix.io.widget.pop.PopTip;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;

import java.io.File;

/**
 * 版本更新: offers the new version; on confirm downloads its package and opens the installer. A
 * required update cannot be put off.
 */
public class UpdateUtil {

    private final Activity activity;

    public UpdateUtil(Activity activity) {
        this.activity = activity;
    }

    public void upDateApp(VersionBean data) {
        PopTip popTip = new PopTip(activity, data.getContent(), activity.getString(R.string.update_title),
                "", activity.getString(R.string.update_now), false);
        popTip.setCallback(new PopTip.Callback() {
            @Override
            public void confirm() {
                download(data.getDownloadUrl());
            }

            @Override
            public void notShow() {
                // Declining a required update closes this activity; declining an optional one only
                // closes the popup.
                if (data.isRequireUpdate()) {
                    activity.finish();
                }
            }
        });
        new XPopup.Builder(activity)
                .dismissOnBackPressed(!data.isRequireUpdate())
                .dismissOnTouchOutside(!data.isRequireUpdate())
                .asCustom(popTip)
                .show();
    }

    private void download(String url) {
        // The fixed name means every download targets the same path in the app-specific downloads
        // folder.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        ToastUtil.toastShortCenter(activity, activity.getString(R.string.update_downloading));
        // The listener is abstract, so every callback must be declared; only completed and error
        // act.
        FileDownloader.getImpl().create(url).setPath(apk.getAbsolutePath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                install(apk);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                ToastUtil.toastShortCenter(activity, activity.getString(R.string.update_failed));
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }

    private void install(File apk) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider" that covers this folder; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, which it could not read
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
