/*
 * Forwards each ADCycle event to an optional wrapped ADCycle and does nothing when none is set.
 * The two failure events replace a null msgId with an empty string and pass msg through unchanged.
 */
package com.caldavo.sdk.lx;

public class NormalLifeCycleImpl implements LEXSDK.ADCycle {


    public LEXSDK.ADCycle adLifeCycle;

    /**
     * With no delegate, every event is dropped.
     */
    public NormalLifeCycleImpl(){
        this(null);
    }

    public NormalLifeCycleImpl(LEXSDK.ADCycle adLifeCycle){
        this.adLifeCycle = adLifeCycle;
    }

    @Override
    public void onGetSuccess() {
        if (adLifeCycle != null)
            adLifeCycle.onGetSuccess();
    }

    @Override
    public void onGetFailed(String msgId, String msg) {
        if (adLifeCycle != null) {
            // For example, onGetFailed(null, "x") reaches the delegate as ("", "x").
            adLifeCycle.onGetFailed(msgId == null ? "" : msgId, msg);
        }
    }

    @Override
    public void onRenderSuccess() {
        if (adLifeCycle != null) {
            adLifeCycle.onRenderSuccess();
        }
    }

    @Override
    public void onRenderFailed(String msgId, String msg) {
        if (adLifeCycle != null) {
            adLifeCycle.onRenderFailed(msgId == null ? "" : msgId, msg);
        }
    }

    @Override
    public void onClicke() {
        if (adLifeCycle != null) {
            adLifeCycle.onClicke();
        }
    }

    @Override
    public void onClose() {
        if (adLifeCycle != null) {
            adLifeCycle.onClose();
        }
    }

    @Override
    public void onStartDown() {
        if (adLifeCycle != null) {
            adLifeCycle.onStartDown();
        }
    }
}
