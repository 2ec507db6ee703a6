/*
 * Stand-in for the Umeng SDK (com.umeng.*): its classes are served, but they fail JVM bytecode
 * verification, so they cannot run on the JVM the tests use. The analytics and push services are
 * not rebuilt: calls are logged and nothing leaves the device.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** There is no push service to register with. */
    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service in this build");
    }
}
