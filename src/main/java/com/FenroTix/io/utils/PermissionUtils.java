package com.FenroTix.io.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Which permissions are still missing, their names for the user, and the settings screen where
 * they can be granted.
 */
public class PermissionUtils {

    public static String[] filterUnauthorizedPermissions(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (shouldRequestPermission(permission)
                    && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    /**
     * Storage permissions are no longer granted to apps from Android 13 (app-specific folders need
     * none), so they are not asked for there.
     */
    public static boolean shouldRequestPermission(String permission) {
        if (Build.VERSION.SDK_INT >= 33 && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission))) {
            return false;
        }
        return true;
    }

    public static String getPermissionDisplayName(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            default:
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    public static String buildPermissionListText(String[] permissions) {
        StringBuilder builder = new StringBuilder();
        for (String permission : permissions) {
            String name = getPermissionDisplayName(permission);
            if (builder.indexOf(name) < 0) {
                builder.append(builder.length() == 0 ? "" : "、").append(name);
            }
        }
        return builder.toString();
    }

    /**
     * The system page listing the app's permissions; where the system has none, starting it throws
     * and callers fall back to getDefaultSettingsIntent.
     */
    public static Intent getPermissionSettingsIntent(Context context, String[] permissions) {
        Intent intent = new Intent("android.intent.action.MANAGE_APP_PERMISSIONS");
        intent.putExtra("android.intent.extra.PACKAGE_NAME", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getDefaultSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
