/*
 * Builds and loads a native ad for one slot. The constructor checks the slot and listener, copies
 * the slot id and size, and starts loading at once. Loading asks dexe.dexa for an IAdLoader and
 * passes this object to its fetchNativePotAd. This object exposes the slot id, size, context and
 * listener through its getters and accepts a delegate through setImplement. Once a delegate is
 * set, the status, bidding and destroy calls forward to it; before that they return null, 0 or
 * false, or do nothing. Failures are logged and sent to ReportUtils.exReport, and some also reach
 * the listener's onNoAd.
 */
package com.zj.zk.appsdkdex.ads;

import android.content.Context;
import android.os.Bundle;

import com.zj.zk.appsdkdex.Iparameter.INativePotParameter;
import com.zj.zk.appsdkdex.WMDexAdHelper;
import com.zj.zk.common.IAdLoader;
import com.zj.zk.common.Iinterface.IGetBuyerIdListener;
import com.zj.zk.common.Iinterface.INativePotInterface;
import com.zj.zk.common.Ilistener.XAdNativePotListener;
import com.zj.zk.common.bean.NativeBean;
import com.zj.zk.common.bean.WMAdSlot;
import com.zj.zk.common.utils.DebugLog;
import com.zj.zk.common.utils.ReportUtils;
import com.zj.zk.dexe;
import com.zj.zk.dexg;

public class WMAdNativePot implements INativePotInterface, INativePotParameter {
    /**
     * Delegate installed by setImplement; it is null until then and again after destroy, so every
     * forwarding method checks it first.
     */
    public INativePotInterface nativePotInterface;
    public String adSlotId;
    public XAdNativePotListener adListener;
    public int adWidth;
    public int adHeight;

    /**
     * When validation fails, the fields keep their defaults (null and 0) and no load is started,
     * and the listener is not notified because parametersIsValid passes false as the callback
     * flag.
     */
    public WMAdNativePot(WMAdSlot wmAdSlot, XAdNativePotListener adNativePotListener) {
        if (parametersIsValid(wmAdSlot, adNativePotListener)) {
            adSlotId = wmAdSlot.getSlotId();
            adListener = adNativePotListener;
            adWidth = wmAdSlot.getAdWidth();
            adHeight = wmAdSlot.getAdHeight();
            // Loading starts here, so there is no separate load call; the fields above must be
            // assigned first because loadAd reads adSlotId and its callbacks use adListener.
            loadAd();
        }
    }

    @Override
    public int getAdHeight() {
        DebugLog.common_all(dexg.dexa("XNObujwfBe!beIfjhiu>") + adHeight);
        return adHeight;
    }

    @Override
    public int getAdWidth() {
        DebugLog.common_all(dexg.dexa("XNObujwfBe!beXjeui>") + adWidth);
        return adWidth;
    }

    @Override
    public Context getContext() {
        // The context comes from WMDexAdHelper.gapc, not from the caller, and both loading and
        // error reporting use it.
        return WMDexAdHelper.gapc();
    }

    @Override
    public String getAdSlotId() {
        return adSlotId;
    }

    @Override
    public IGetBuyerIdListener getBuyerIdListener() {
        // The buyer id listener, extra bean and server bid token are all null, because this
        // wrapper supplies none of them.
        return null;
    }

    @Override
    public XAdNativePotListener getNativePotListener() {
        return adListener;
    }

    @Override
    public NativeBean getExtraBean() {
        return null;
    }

    @Override
    public String getServerBidToken() {
        return null;
    }

    public void loadAd() {
        // The callback gets either a failure message or a loader; only the loader path can lead to
        // a delegate being installed.
        dexe.dexa(getContext(), adSlotId, new dexe.dexb() {
            @Override
            public void onFailed(String errorMsg) {
                String msg = dexg.dexa("XNObujwfBe!cvjme!beMpbefs!gbjm!") + (errorMsg);
                DebugLog.common_e(msg);
                // The null check matters because destroy clears adListener, so a callback that
                // arrives after destroy reaches no listener.
                if (adListener != null) {
                    adListener.onNoAd(msg);
                }
            }

            @Override
            public void onLoaded(IAdLoader adLoader) {
                if (adLoader != null) {
                    // This call does not assign nativePotInterface itself; a delegate reaches this
                    // object only through setImplement.
                    adLoader.fetchNativePotAd(WMAdNativePot.this);
                } else {
                    String errorMsg = dexg.dexa("XNObujwfBe!poMpbefe!gbjm-BeMpbefs!jt!ovmm");
                    DebugLog.common_e(errorMsg);
                    // Unlike the validation failures, this passes true, so the listener gets
                    // onNoAd in addition to the report.
                    onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), errorMsg, true);
                }
            }
        });
    }

    /**
     * Checks the slot first and returns on the first failure, so with both arguments null only the
     * slot error is reported; adSlotId is still null when that report is sent.
     */
    public boolean parametersIsValid(WMAdSlot wmAdSlot, XAdNativePotListener adNativePotListener) {
        DebugLog.common_all(dexg.dexa("XNObujwfBe!mpbe!tubsu"));
        if (wmAdSlot == null) {
            String errorMsg = dexg.dexa("XNObujwfBe!beTmpu!jt!ovmm");
            DebugLog.common_e(errorMsg);
            onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), errorMsg, false);
            return false;
        }
        if (adNativePotListener == null) {
            String errorMsg = dexg.dexa("XNObujwfBe!beMjtufofs!jt!ovmm");
            DebugLog.common_e(errorMsg);
            onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), errorMsg, false);
            return false;
        }
        return true;
    }

    /**
     * isNeedCallback controls only the listener notification; the report is sent in every case.
     */
    private void onError(int code, String code_msg, String errorMsg, boolean isNeedCallback) {
        if (isNeedCallback && adListener != null) {
            adListener.onNoAd(errorMsg);
        }
        ReportUtils.exReport(getContext(), adSlotId, code, code_msg, errorMsg);
    }

    @Override
    public void destroy() {
        try {
            if (nativePotInterface != null) {
                nativePotInterface.destroy();
                nativePotInterface = null;
            }
            adListener = null;
        } catch (Throwable e) {
            String errorMsg = dexg.dexa("XNObujwfBe!eftuspz!gbjm!") + (e);
            DebugLog.common_weak(errorMsg);
            onError(900014, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u70b0\u7d82\u922b\u7e73\u7814\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), errorMsg, false);
        }
    }

    @Override
    public String getCurrentVCode() {
        try {
            // Returns null when there is no delegate or when the delegate throws; a throwable is
            // logged and reported under code 900014.
            if (nativePotInterface != null) {
                return nativePotInterface.getCurrentVCode();
            }
        } catch (Throwable e) {
            String errorMsg = dexg.dexa("XNObujwfBe!hfuDvssfouWDpef!gbjm!") + (e);
            DebugLog.common_e(errorMsg);
            onError(900014, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u70b0\u7d82\u922b\u7e73\u7814\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), errorMsg, false);
        }
        return null;
    }

    @Override
    public int getECPM() {
        // Returns 0 without a delegate; this method has no try block, so exceptions from the
        // delegate propagate to the caller.
        if (nativePotInterface != null) {
            return nativePotInterface.getECPM();
        }
        return 0;
    }

    @Override
    public String getRequestId() {
        try {
            if (nativePotInterface != null) {
                return nativePotInterface.getRequestId();
            }
        } catch (Throwable e) {
            String errorMsg = dexg.dexa("XNObujwfBe!hfuSfrvftuJe!gbjm!") + (e);
            DebugLog.common_e(errorMsg);
            onError(900014, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u70b0\u7d82\u922b\u7e73\u7814\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), errorMsg, false);
        }
        return null;
    }

    @Override
    public boolean isReady() {
        try {
            // Returns false when there is no delegate as well as when the delegate throws.
            if (nativePotInterface != null) {
                return nativePotInterface.isReady();
            }
        } catch (Throwable e) {
            String errorMsg = dexg.dexa("XNObujwfBe!jtSfbez!gbjm!") + (e);
            DebugLog.common_w(errorMsg);
            onError(900014, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u70b0\u7d82\u922b\u7e73\u7814\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), errorMsg, false);
        }
        return false;
    }

    @Override
    public void sendLossNotificationWithInfo(Bundle bundle) {
        // Without a delegate, loss and win notifications are dropped silently.
        if (nativePotInterface != null) {
            nativePotInterface.sendLossNotificationWithInfo(bundle);
        }
    }

    @Override
    public void sendWinNotificationWithInfo(Bundle bundle) {
        if (nativePotInterface != null) {
            nativePotInterface.sendWinNotificationWithInfo(bundle);
        }
    }

    @Override
    public void setImplement(INativePotInterface wm_implement) {
        // Every forwarding method reads this field, so passing null returns them all to their
        // fallback values.
        this.nativePotInterface = wm_implement;
    }
}
