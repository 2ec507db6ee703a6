/*
 * Wraps a WMAdSlot and an XAdInterstitialListener into an interstitial ad object whose real work
 * is done by a delegate held in mInterstitialInterface. The constructor copies the slot's fields
 * only when both the slot and the listener are non-null. load() then asks dexe.dexa for an
 * IAdLoader, hands this object to its fetchInterstialAd, and forwards load() to whatever delegate
 * is installed by then. Show, close, destroy, bidding notifications and queries pass through to
 * the delegate, and do nothing or return defaults while it is null. Failures are logged and sent
 * to ReportUtils.exReport.
 */
package com.zj.zk.appsdkdex.ads;

import android.content.Context;
import android.os.Bundle;

import com.zj.zk.appsdkdex.Iparameter.InterstitialParameter;
import com.zj.zk.appsdkdex.WMDexAdHelper;
import com.zj.zk.common.IAdLoader;
import com.zj.zk.common.Iinterface.IGetBuyerIdListener;
import com.zj.zk.common.Iinterface.InterstitialInterface;
import com.zj.zk.common.Ilistener.XAdInterstitialListener;
import com.zj.zk.common.bean.InterstialBean;
import com.zj.zk.common.bean.WMAdSlot;
import com.zj.zk.common.utils.DebugLog;
import com.zj.zk.common.utils.ReportUtils;
import com.zj.zk.dexe;
import com.zj.zk.dexg;

import java.util.Map;

public class WMAdInterstitial  implements InterstitialInterface, InterstitialParameter{
    /**
     * These fields keep their defaults (false, null or 0) when validation fails, because the
     * constructor assigns them only on success.
     */
    public boolean isMuted;
    public String adSlotId;
    public XAdInterstitialListener adListener;

    public int adWidth;
    public int adHeight;
    /**
     * Field initializers run before the constructor body, so this starts false and is then
     * overwritten by the parametersIsValid call; load() does nothing unless it ends true.
     */
    public boolean parametersIsValid=false;
    public WMAdInterstitial(WMAdSlot slot, XAdInterstitialListener adListener) {
        // On failure, adListener stays null, so no onNoAd can reach the caller; only the report is
        // sent.
        if(parametersIsValid(slot,adListener)){
            adSlotId=slot.getSlotId();
            isMuted=slot.isMuted();
            this.adListener = adListener;
            adWidth=slot.getAdWidth();
            adHeight=slot.getAdHeight();
        }
    }

    @Override
    public int getAdHeight() {
        DebugLog.common_all(dexg.dexa("XNQpqvqBe!beIfjhiu>")+adHeight);
        return adHeight;
    }

    @Override
    public int getAdWidth() {
        DebugLog.common_all(dexg.dexa("XNQpqvqBe!beXjeui>")+adWidth);
        return adWidth;
    }

    @Override
    public Context getContext() {
        // Both onError's report and load() take their Context from here, not from any caller.
        return WMDexAdHelper.gapc();
    }

    @Override
    public XAdInterstitialListener getInterstitialistener() {
        return adListener;
    }

    /**
     * This method and the two after it always return null for the server bid token, extra bean and
     * buyer-id listener.
     */
    @Override
    public String getServerBidToken() {
        return null;
    }

    @Override
    public InterstialBean getExtraBean() {
        return null;
    }

    @Override
    public IGetBuyerIdListener getBuyerIdListener() {
        return null;
    }

    @Override
    public String getAdSlotId() {
        return adSlotId;
    }

    @Override
    public boolean isMuted() {
        return isMuted;
    }
    /**
     * Checks the slot first, then the listener, and stores the result in the field as well as
     * returning it. Runs inside the constructor before adSlotId is assigned, so any report made
     * here carries a null slot id.
     */
    public boolean parametersIsValid(WMAdSlot slot, XAdInterstitialListener adListener){
        String msg="";
        DebugLog.common_all(dexg.dexa("XNQpqvqBe!mpbe!tubsu"));

        if(null==slot){
            msg =dexg.dexa("XNQpqvqBe!beTmpu!jt!ovmm");
            DebugLog.common_e(msg);
            // The callback flag is false because the listener has not been stored yet and may
            // itself be null.
            onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"),msg,false);
            parametersIsValid=false;
            return parametersIsValid;
        }
        if(null==adListener){
            msg =dexg.dexa("XNQpqvqBe!beMjtufofs!jt!ovmm");
            DebugLog.common_e(msg);
            onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"),msg,false);
            parametersIsValid=false;
            return parametersIsValid;
        }
        parametersIsValid=true;
        return parametersIsValid;
    }

    /**
     * Null until setImplement or a direct assignment installs a delegate; every forwarding method
     * checks it.
     */
    public InterstitialInterface mInterstitialInterface;
    @Override
    public void setImplement(InterstitialInterface implement) {
        mInterstitialInterface = implement;
    }
    /**
     * The report is always sent, but onNoAd fires only when callback is true and a listener is
     * still attached.
     */
    private void onError(int ec, String ect, String em, boolean callback){
        if (callback && this.adListener!=null) {
            this.adListener.onNoAd(em);
        }
        ReportUtils.exReport(getContext(),adSlotId,ec,ect,em);
    }
    @Override
    public void load() {
        if(parametersIsValid){
            dexe.dexa(getContext(), adSlotId, new dexe.dexb() {
                @Override
                public void onFailed(String s) {
                    String msg=dexg.dexa("XNQpqvqBe!cvjme!beMpbefs!gbjm!")+s;
                    DebugLog.common_e(msg);
                    if(adListener!=null){
                        adListener.onNoAd(msg);
                    }
                }

                @Override
                public void onLoaded( IAdLoader adLoader) {
                    if(null!=adLoader){
                        // Passes this object so the loader can read slot id, size, mute flag,
                        // listener and context through the InterstitialParameter getters.
                        adLoader.fetchInterstialAd(WMAdInterstitial.this);
                        // Checked only after fetchInterstialAd returns, so a delegate installed
                        // during that call is the one that receives load().
                        if(mInterstitialInterface!=null){
                            mInterstitialInterface.load();
                        }else{
                            String msg =dexg.dexa("XNQpqvqBe!poMpbefe!gbjm-JoufstujujbmJoufsgbdf!jt!ovmm");
                            DebugLog.common_e(msg);
                            // Here callback is true, so the listener hears onNoAd as well as the
                            // report being sent.
                            onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"),msg,true);
                        }
                    }else{
                        String msg =dexg.dexa("XNQpqvqBe!poMpbefe!gbjm-BeMpbefs!jt!ovmm");
                        DebugLog.common_e(msg);
                        onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"),msg,true);
                    }
                }
            });
        }
    }
    @Override
    public void sendWinNotificationWithInfo(Bundle data) {
        if(mInterstitialInterface != null) {
            mInterstitialInterface.sendWinNotificationWithInfo(data);
        }
    }

    @Override
    public void sendLossNotificationWithInfo(Bundle data) {
        if(mInterstitialInterface != null) {
            mInterstitialInterface.sendLossNotificationWithInfo(data);
        }
    }

    @Override
    public void destroy() {

        // Clearing the delegate and listener makes later calls no-ops. If the delegate's destroy
        // throws, neither field is cleared.
        try {
            if (mInterstitialInterface != null) {
                mInterstitialInterface.destroy();
                mInterstitialInterface = null;

            }
            this.adListener=null;
        } catch (Throwable e) {
            String msg=dexg.dexa("XNQpqvqBe!eftuspz!gbjm!")+e;
            DebugLog.common_weak(msg);
            // By this point adListener may already be null, and callback is false anyway, so only
            // the report goes out.
            onError(900015, dexg.dexa("\u909b\u6449\u7413\u6c90\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"),msg,false);
        }
    }

    @Override
    public void show(Context c) {
        // Uses the Context passed in, not getContext(); with no delegate it only logs, with no
        // report and no listener call.
        try {
            if (mInterstitialInterface != null) {
                mInterstitialInterface.show(c);
            }else{
                DebugLog.common_e(dexg.dexa("XNQpqvqBe!tipx!gbjm-nJoufstujujbmJoufsgbdf!jt!ovmm"));
            }
        } catch (Throwable e) {
            String msg=dexg.dexa("XNQpqvqBe!tipx!gbjm!")+e;
            DebugLog.common_e(msg);
            onError(900015, dexg.dexa("\u909b\u6449\u7413\u6c90\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"),msg,false);
        }
    }

    @Override
    public void close() {

        try {
            if (mInterstitialInterface != null) {
                mInterstitialInterface.close();
            }
        } catch (Throwable e) {
            String msg=dexg.dexa("XNQpqvqBe!dmptf!gbjm!")+e;
            DebugLog.common_e(msg);
            onError(900015, dexg.dexa("\u909b\u6449\u7413\u6c90\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"),msg,false);
        }
    }

    @Override
    public int getECPM() {
        // Returns 0 while no delegate is installed.
        return (mInterstitialInterface != null)?mInterstitialInterface.getECPM():0;
    }

    @Override
    public boolean isReady() {
        // False until a delegate exists and reports itself ready.
        return mInterstitialInterface != null && mInterstitialInterface.isReady();
    }

    @Override
    public Map getAdInfo() {
        return mInterstitialInterface != null?mInterstitialInterface.getAdInfo():null;
    }

    @Override
    public String getCurrentVCode() {
        // Returns null both when no delegate is set and when the delegate throws; only the
        // throwing case is reported.
        try {
            if (mInterstitialInterface != null) {
               return mInterstitialInterface.getCurrentVCode();
            }
        } catch (Throwable e) {
            String msg=dexg.dexa("XNQpqvqBe!hfuDvssfouWDpef!gbjm!")+e;
            DebugLog.common_e(msg);
            onError(900015, dexg.dexa("\u909b\u6449\u7413\u6c90\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"),msg,false);
        }
        return null;
    }

    @Override
    public String getRequestId() {

        // Same pattern as getCurrentVCode: null on absence or on error, with a report only on
        // error.
        try {
            if (mInterstitialInterface != null) {
               return mInterstitialInterface.getRequestId();
            }
        } catch (Throwable e) {
            String msg=dexg.dexa("XNQpqvqBe!hfuSfrvftuJe!gbjm!")+e;
            DebugLog.common_e(msg);
            onError(900015, dexg.dexa("\u909b\u6449\u7413\u6c90\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"),msg,false);
        }
        return null;
    }
}
