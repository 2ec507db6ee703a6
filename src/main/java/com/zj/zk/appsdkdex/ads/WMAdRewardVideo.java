/*
 * Wraps a rewarded video ad for one slot and keeps construction separate from loading. The
 * constructor only checks its arguments, copies the slot id, orientation, size and listener, and
 * records the result in parametersIsValid. load() gets an IAdLoader through dexe.dexa, passes this
 * object to fetchRewordVideoAd, and then expects a delegate to be set through setImplement. If it
 * is, load() calls that delegate's load. show, the status calls, ad info and bidding forward to
 * the delegate and fall back to null, 0 or false, or do nothing, when there is none. Errors are
 * logged and sent to ReportUtils.exReport, and they reach the listener's onNoAd only on the
 * loading path.
 */
package com.zj.zk.appsdkdex.ads;

import android.content.Context;
import android.os.Bundle;

import com.zj.zk.appsdkdex.Iparameter.IRewordParameter;
import com.zj.zk.appsdkdex.WMDexAdHelper;
import com.zj.zk.common.IAdLoader;
import com.zj.zk.common.Iinterface.IGetBuyerIdListener;
import com.zj.zk.common.Iinterface.IRewordInterface;
import com.zj.zk.common.Ilistener.XAdRewardVideoListener;
import com.zj.zk.common.bean.RewordBean;
import com.zj.zk.common.bean.WMAdSlot;
import com.zj.zk.common.utils.DebugLog;
import com.zj.zk.common.utils.ReportUtils;
import com.zj.zk.dexe;
import com.zj.zk.dexg;

import java.util.Map;

public class WMAdRewardVideo implements IRewordInterface, IRewordParameter {
    /**
     * Gates load(): it stays false when the constructor's checks fail, so load() then does nothing
     * and no callback ever fires.
     */
    public boolean parametersIsValid = false;
    /**
     * Delegate set through setImplement, normally during fetchRewordVideoAd; it is cleared by
     * destroy.
     */
    public IRewordInterface rewordInterface;
    public XAdRewardVideoListener adListener;
    public String adslotId;
    public int orientation;
    public int adWidth;
    public int adHeight;


    /**
     * Nothing is fetched here; the caller must call load() and later show(context).
     */
    public WMAdRewardVideo(WMAdSlot wmAdSlot, XAdRewardVideoListener rewardListener) {
        if (parametersIsValid(wmAdSlot, rewardListener)) {
            adslotId = wmAdSlot.getSlotId();
            orientation = wmAdSlot.getOrientation();
            adListener = rewardListener;
            adWidth = wmAdSlot.getAdWidth();
            adHeight = wmAdSlot.getAdHeight();
        }
    }

    @Override
    public int getAdHeight() {
        DebugLog.common_all(dexg.dexa("XNSfxbseBe!beIfjhiu>") + adHeight);
        return adHeight;
    }

    @Override
    public int getAdWidth() {
        DebugLog.common_all(dexg.dexa("XNSfxbseBe!beXjeui>") + adWidth);
        return adWidth;
    }

    @Override
    public Context getContext() {
        return WMDexAdHelper.gapc();
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public String getAdSlotId() {
        return adslotId;
    }

    /**
     * Sets the flag on every path as well as returning it, so a later call with different
     * arguments also changes whether load() proceeds; the slot is checked before the listener.
     */
    public boolean parametersIsValid(WMAdSlot wmAdSlot, XAdRewardVideoListener rewardListener) {
        DebugLog.common_all(dexg.dexa("XNSfxbseBe!mpbe!tubsu"));
        if (wmAdSlot == null) {
            String errorMsg = dexg.dexa("XNSfxbseBe!beTmpu!jt!ovmm");
            DebugLog.common_e(errorMsg);
            onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), errorMsg, false);
            parametersIsValid = false;
            return false;
        }
        if (rewardListener == null) {
            String errorMsg = dexg.dexa("XNSfxbseBe!beMjtufofs!jt!ovmm");
            DebugLog.common_e(errorMsg);
            onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), errorMsg, false);
            parametersIsValid = false;
            return false;
        }
        parametersIsValid = true;
        return true;
    }

    /**
     * The report is always sent, with adslotId still null if validation failed; the listener hears
     * only when isNeedCallback is true and adListener is set.
     */
    private void onError(int code, String code_msg, String errorMsg, boolean isNeedCallback) {
        if (isNeedCallback && adListener != null) {
            adListener.onNoAd(errorMsg);
        }
        ReportUtils.exReport(getContext(), adslotId, code, code_msg, errorMsg);
    }

    @Override
    public void destroy() {
        // If the delegate's destroy throws, adListener is not cleared and the error is reported
        // under code 900016 without a callback.
        try {
            if (rewordInterface != null) {
                rewordInterface.destroy();
                rewordInterface = null;
            }
            adListener = null;
        } catch (Throwable e) {
            String errorMsg = dexg.dexa("XNSfxbseBe!eftuspz!gbjm!") + (e);
            DebugLog.common_weak(errorMsg);
            onError(900016, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u62f2\u9a07\ua8d2\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), errorMsg, false);
        }
    }

    @Override
    public Map getAdInfo() {
        // Returns null without a delegate; there is no try block, so exceptions from the delegate
        // propagate.
        if (rewordInterface != null) {
            return rewordInterface.getAdInfo();
        }
        return null;
    }

    @Override
    public String getCurrentVCode() {
        try {
            if (rewordInterface != null) {
                return rewordInterface.getCurrentVCode();
            }
        } catch (Throwable e) {
            String errorMsg = dexg.dexa("XNSfxbseBe!hfuDvssfouWDpef!gbjm!") + (e);
            DebugLog.common_e(errorMsg);
            onError(900016, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u62f2\u9a07\ua8d2\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), errorMsg, false);
        }
        return null;
    }

    @Override
    public int getECPM() {
        if (rewordInterface != null) {
            return rewordInterface.getECPM();
        }
        return 0;
    }

    @Override
    public String getRequestId() {
        try {
            if (rewordInterface != null) {
                return rewordInterface.getRequestId();
            }
        } catch (Throwable e) {
            String errorMsg = dexg.dexa("XNSfxbseBe!hfuSfrvftuJe!gbjm!") + (e);
            DebugLog.common_e(errorMsg);
            onError(900016, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u62f2\u9a07\ua8d2\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), errorMsg, false);
        }
        return null;
    }

    @Override
    public boolean isReady() {
        // Returns false without a delegate; there is no try block here either.
        if (rewordInterface != null) {
            return rewordInterface.isReady();
        }
        return false;
    }

    @Override
    public void load() {
        if (parametersIsValid) {
            // Uses the same context that getContext returns.
            dexe.dexa(WMDexAdHelper.gapc(), adslotId, new dexe.dexb() {
                @Override
                public void onFailed(String errorMsg) {
                    String msg = dexg.dexa("XNSfxbseBe!cvjme!beMpbefs!gbjm!") + (errorMsg);
                    DebugLog.common_e(msg);
                    // adListener may already be null if destroy ran before this callback.
                    if (adListener != null) {
                        adListener.onNoAd(msg);
                    }
                }

                @Override
                public void onLoaded(IAdLoader adLoader) {
                    if (adLoader != null) {
                        // After this call, rewordInterface is checked at once, so the loader must
                        // call setImplement before fetchRewordVideoAd returns. For example, if the
                        // loader never calls it, the listener gets onNoAd and the failure is
                        // reported under code 200022.
                        adLoader.fetchRewordVideoAd(WMAdRewardVideo.this);
                        if (rewordInterface != null) {
                            rewordInterface.load();
                        } else {
                            String errorMsg = dexg.dexa("XNSfxbseBe!poMpbefe!gbjm-sfxpseJoufsgbdf!jt!ovmm");
                            DebugLog.common_e(errorMsg);
                            onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), errorMsg, true);
                        }
                    } else {
                        // A null loader is handled like a missing delegate: it is logged, reported
                        // under code 200022 and passed to the listener.
                        String errorMsg = dexg.dexa("XNSfxbseBe!poMpbefe!gbjm-BeMpbefs!jt!ovmm");
                        DebugLog.common_e(errorMsg);
                        onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), errorMsg, true);
                    }
                }
            });
        }
    }

    @Override
    public void sendLossNotificationWithInfo(Bundle bundle) {
        // Without a delegate, loss and win notifications are dropped silently.
        if (rewordInterface != null) {
            rewordInterface.sendLossNotificationWithInfo(bundle);
        }
    }

    @Override
    public void sendWinNotificationWithInfo(Bundle bundle) {
        if (rewordInterface != null) {
            rewordInterface.sendWinNotificationWithInfo(bundle);
        }
    }

    @Override
    public void setImplement(IRewordInterface wm_implement) {
        // Assigning here during fetchRewordVideoAd is what lets load() go on to call the
        // delegate's load.
        this.rewordInterface = wm_implement;
    }


    @Override
    public void show(Context context) {
        try {
            if (rewordInterface != null) {
                rewordInterface.show(context);
            } else {
                DebugLog.common_e(dexg.dexa("XNSfxbseBe!tipx!gbjm-sfxpseJoufsgbdf!jt!ovmm"));
            }
        } catch (Throwable e) {
            String errorMsg = dexg.dexa("XNSfxbseBe!tipx!gbjm!") + (e);
            DebugLog.common_e(errorMsg);
            onError(900016, dexg.dexa("\u909b\u6449\ufffd\ufffd\ufffd\u62f2\u9a07\ua8d2\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), errorMsg, false);
        }
    }

    @Override
    public IGetBuyerIdListener getBuyerIdListener() {
        return null;
    }

    @Override
    public RewordBean getExtraBean() {
        return null;
    }

    @Override
    public String getServerBidToken() {
        return null;
    }

    @Override
    public XAdRewardVideoListener getRewardListener() {
        return adListener;
    }
}
