/*
 * Stand-in for the Umeng APM SDK's launch monitor (com.efs.sdk.launch), which is not served by a
 * public registry. Only the debug flag the app reads is kept: this is not a debug build of the
 * SDK, so it is false.
 */
package com.efs.sdk.launch;

public class LaunchManager {

    /** Whether the SDK runs in debug mode; false. */
    public static boolean isDebug = false;

    private LaunchManager() {
    }
}
