/*
 * Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which is not served by a public
 * registry. The hot-fix service is not rebuilt: a query never finds a patch.
 */
package com.taobao.sophix;

/** Receives each step of a patch query: mode, status code, text, patch version. */
public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
