/*
 * Wraps the push SDK's two-step start. preInit hands the app key and channel from PushConstants to
 * UMConfigure, and init repeats them with the phone device type and the message secret before
 * registering the device through PushAgent.
 */
package com.FenroTix.io.push;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.IUmengRegisterCallback;

/**
 * Umeng push: preInit runs on the main thread at start, init registers the device.
 */
public class PushHelper {

    private static final String TAG = "PushHelper";

    public static void preInit(Context context) {
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);
    }

    public static void init(Context context) {
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET);
        // Registration finishes asynchronously in this callback, and the token or error is only
        // written to the log, never stored or passed back to the caller.
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "register success, device token: " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e(TAG, "register failure: " + errCode + " " + errDesc);
            }
        });
    }
}
