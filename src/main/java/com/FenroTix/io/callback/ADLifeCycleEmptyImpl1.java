/*
 * Applies the same no-op pattern to a second ad callback interface. Get, render, download start,
 * close and onClicke all do nothing unless a subclass overrides them.
 */
package com.FenroTix.io.callback;

import com.caldavo.sdk.lx.LEXSDK;

public class ADLifeCycleEmptyImpl1 implements LEXSDK.ADCycle{
    @Override
    public void onGetSuccess() {

    }

    @Override
    public void onGetFailed(String s, String s1) {

    }

    @Override
    public void onStartDown() {

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFailed(String s, String s1) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onClicke() {

    }
}
