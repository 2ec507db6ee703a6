/*
 * Stand-in for the Umeng SDK (com.umeng.*): its classes are served, but they fail JVM bytecode
 * verification, so they cannot run on the JVM the tests use. The analytics and push services are
 * not rebuilt: calls are logged and nothing leaves the device.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
