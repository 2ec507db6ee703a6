/*
 * Reports image-related failures in two ways: a Umeng custom event with short, length-capped
 * fields, and an asynchronous POST through OKHttpManager carrying device, app version and
 * exception details. report is the entry point and calls trackUmeng itself. report sends nothing
 * when context is null or no free-login value is stored. Failures of the POST are only logged.
 */
package com.FenroTix.io.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.network.OKHttpManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片/头像相关错误上报
 */
public class ImageErrorReporter {

    private static final String TAG = "ImageErrorReporter";
    public static final String TYPE_AVATAR_UPLOAD   = "AVATAR_UPLOAD";
    public static final String TYPE_CHAT_IMAGE_UPLOAD = "CHAT_IMAGE_UPLOAD";
    public static final String TYPE_PRIVATE_CHAT_IMAGE_UPLOAD = "PRIVATE_CHAT_IMAGE_UPLOAD";
    public static final String TYPE_IMAGE_COMPRESS   = "IMAGE_COMPRESS";
    public static final String TYPE_SCREENSHOT_SAVE  = "SCREENSHOT_SAVE";

    private static final String UMENG_EVENT_ID = "ImageErrorReport";
    /**
     * Every Umeng property value is cut to this many chars; the message is cut earlier, to 120.
     */
    private static final int UMENG_PROP_MAX_LEN = 256;

    /**
     * Acts as a whitelist for Umeng events: all five TYPE_ constants pass. A null or any other
     * string, including a custom type sent through report, produces no Umeng event.
     */
    private static boolean isAvatarOrChatImageType(String type) {
        if (type == null) return false;
        return TYPE_AVATAR_UPLOAD.equals(type)
                || TYPE_CHAT_IMAGE_UPLOAD.equals(type)
                || TYPE_PRIVATE_CHAT_IMAGE_UPLOAD.equals(type)
                || TYPE_IMAGE_COMPRESS.equals(type)
                || TYPE_SCREENSHOT_SAVE.equals(type);
    }

    private static String umengTruncate(String s) {
        if (s == null) return "";
        if (s.length() <= UMENG_PROP_MAX_LEN) return s;
        // Cuts by UTF-16 char count, so a 300-char value keeps its first 256 chars.
        return s.substring(0, UMENG_PROP_MAX_LEN);
    }

    /**
     * 友盟事件统计（仅上报头像/图片相关 type）
     */
    public static void trackUmeng(Context context, String type, String stage, String message, Integer httpCode) {
        // Unlike report, this method does not check the free-login value, so direct callers still
        // record events when it is empty.
        if (context == null || !isAvatarOrChatImageType(type)) return;
        String t = type != null ? type : "UNKNOWN";
        String s = stage != null ? stage : "unknown";
        String c = httpCode != null ? String.valueOf(httpCode) : "-";
        String m = message != null ? message : "";
        // Because the message is held to 120 chars first, umengTruncate never shortens it.
        if (m.length() > 120) m = m.substring(0, 120);
        Map<String, Object> map = new HashMap<>();
        map.put("type", umengTruncate(t));
        map.put("stage", umengTruncate(s));
        map.put("code", umengTruncate(c));
        map.put("message", umengTruncate(m));
        // Any Throwable from analytics is swallowed here so that it does not propagate to the
        // caller.
        try {
            MobclickAgent.onEventObject(context, UMENG_EVENT_ID, map);
        } catch (Throwable t2) {
            // 不影响业务与主流程
        }
    }

    /**
     * 上报错误（不阻塞主流程，后台异步发送）
     *
     * @param context   用于获取 freeLogin / 包名 / 版本
     * @param type      错误类型：AVATAR_UPLOAD / CHAT_IMAGE_UPLOAD / IMAGE_COMPRESS 等
     * @param stage     阶段：如 validate / decode / compress_bitmap
     * @param message   简要错误描述
     * @param httpCode  HTTP 状态码，无则传 null
     * @param serverMsg 服务器返回的 message 字段，无则传 null
     * @param e         异常，无则传 null
     */
    public static void report(Context context,
                              String type,
                              String stage,
                              String message,
                              Integer httpCode,
                              String serverMsg,
                              Throwable e) {
        if (context == null) return;
        // An empty stored free-login value suppresses both the Umeng event and the server request.
        if (TextUtils.isEmpty(SpUtil.getFreeLogin())) return; // 未登录不上报

        Map<String, Object> params = new HashMap<>();
        params.put("type", type != null ? type : "UNKNOWN");
        params.put("stage", stage != null ? stage : "unknown");
        params.put("message", message != null ? message : "");
        params.put("deviceModel", Build.MODEL != null ? Build.MODEL : "");
        params.put("androidVersion", Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "");
        params.put("sdkInt", Build.VERSION.SDK_INT);
        params.put("brand", Build.BRAND != null ? Build.BRAND : "");
        try {
            // Flag 0 requests basic package info only. A NameNotFoundException yields an empty
            // appVersion instead of aborting the report.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("appVersion", pi.versionName != null ? pi.versionName : "");
        } catch (PackageManager.NameNotFoundException ex) {
            params.put("appVersion", "");
        }
        // code and serverMessage are added only when present, so the server sees them absent
        // rather than null or empty.
        if (httpCode != null) params.put("code", httpCode);
        if (!TextUtils.isEmpty(serverMsg)) params.put("serverMessage", serverMsg);
        if (e != null) {
            params.put("exception", e.getClass().getName());
            // The stack trace goes to the server only; Umeng receives just type, stage, code and
            // message.
            params.put("stackTrace", Log.getStackTraceString(e));
        }

        // The Umeng event is recorded before the request is queued, whatever the POST's later
        // outcome.
        trackUmeng(context, type, stage, message, httpCode);

        OKHttpManager.postAsynRequestWithToken(URLConstant.chatroomErrorReport, params,
                new OKHttpManager.ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onError(int code, String message, String errorMsg) {
                        // A failed report is logged and dropped, with no retry.
                        Log.w(TAG, "Image error report failed [" + type + "]: " + code + " " + errorMsg);
                    }

                    @Override
                    public void onResponse(BaseBean<String> bean) {
                        // 不处理返回
                    }
                }, context);
    }
}
