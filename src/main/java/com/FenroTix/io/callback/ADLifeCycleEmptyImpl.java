/*
 * Gives the imported ad lifecycle interface empty method bodies, so an instance ignores load,
 * download, show, click and close events. A subclass can override just the events it needs.
 */
package com.FenroTix.io.callback;

import com.evsarel.sdk.duotsdk.DUOTSDK;

public class ADLifeCycleEmptyImpl implements DUOTSDK.ADLifeCycle {
    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onLoadFailed(String s, String s1) {

    }

    @Override
    public void startDown() {

    }

    @Override
    public void onShowSuccess() {

    }

    @Override
    public void onShowFailed(String s, String s1) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {

    }
}
