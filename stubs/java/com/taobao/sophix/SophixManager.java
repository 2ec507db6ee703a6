/*
 * Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which is not served by a public
 * registry. The hot-fix service is not rebuilt: a query never finds a patch, and says so to the
 * status listener with code 6 ("no new patch").
 */
package com.taobao.sophix;

import android.os.Process;

public final class SophixManager {

    /** Status code reported when the server has no newer patch. */
    public static final int CODE_REQ_NOUPDATE = 6;

    private static final SophixManager INSTANCE = new SophixManager();
    private PatchLoadStatusListener listener;
    private String appVersion;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
    }

    /** Asks for a newer patch; there never is one. */
    public void queryAndLoadNewPatch() {
        PatchLoadStatusListener l = listener;
        if (l != null) {
            l.onLoad(0, CODE_REQ_NOUPDATE, "no patch for version " + appVersion, 0);
        }
    }

    /** Ends the process so that a loaded patch takes effect at the next start. */
    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
