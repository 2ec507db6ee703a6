/*
 * Helpers for Android runtime permissions: they read what the manifest requests, filter a list
 * down to the ones not yet granted, and ask for those on Android 6.0 and later. requestPermission
 * calls hasPermissions first and prompts only when something is missing. It returns the request
 * code the caller matches in its result callback.
 */
package com.FenroTix.io.widget.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonUtil {
    /**
     * 获取应用在安卓清单中声明的所有权限
     * @param context
     * @return 权限数组
     */
    public static String[] allPermissionInManifest(Context context){
        try{
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in, and that array
            // is null when the manifest declares no permissions.
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return packageInfo.requestedPermissions;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            // Callers must handle null both from this branch and from a manifest with no
            // permissions.
            return null;
        }
    }

    /**
     * 判断权限是否拥有
     * @return 尚未拥有的权限数组，全部已拥有时返回null
     */
    public static String[] hasPermissions(Activity activity, String... permissions) {

            // Null or empty input returns null, the same result as when every permission is
            // already granted.
            if (null == permissions || permissions.length == 0) {
                return null;
            }

            //存储应该被申请的权限
            int length = permissions.length;
            List<String> need_request_permission = new ArrayList<>(length);
            // Example: asking for CAMERA and RECORD_AUDIO with only CAMERA granted returns a
            // one-element array holding RECORD_AUDIO.
            for (int i = 0; i < length; i++) {

                int selfPermission = ContextCompat.checkSelfPermission(activity, permissions[i]);
                if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                    need_request_permission.add(permissions[i]);
                }
            }
            //没有需要申请的权限
            if(need_request_permission.isEmpty()){
                return null;
            }
            String[] request_permission = new String[need_request_permission.size()];
            need_request_permission.toArray(request_permission);

            return request_permission;
    }

    /**
     * 申请权限，当低于安卓6.0时，不申请
     * @param activity 需要注意的是，非activity请替换。
     * @param permissions
     * @return 0代表有权限，不需要申请
     */
    public static int requestPermission(FragmentActivity activity, String... permissions){
            // Below Android 6.0 nothing is requested and 0 is returned, the same as "already
            // granted".
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                //判断是否需要申请 和应该申请的权限集合
                String[] need_requerst_permissions = hasPermissions(activity, permissions);
                int request_code = 0;

                //不用申请了，直接跳，不需要在申请了，不要重复申请
                if(need_requerst_permissions == null){
                    return request_code;
                }
                // The code is the array's identity hash, so it differs from call to call, and the
                // caller must keep the returned value to recognise its result.
                request_code = permissions.hashCode();
                activity.requestPermissions(permissions, request_code);
                return request_code;
            }
            return 0;
    }

}
