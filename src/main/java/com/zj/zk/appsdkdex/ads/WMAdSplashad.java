/*
 * Wraps a splash ad behind ISplashInterface and passes ad calls on to a delegate ISplashInterface
 * held in splashInterface. load and getBuyerIdWithAdSlotId first check their arguments and store
 * the request state in fields. buildAdLoader then gets an IAdLoader through dexe.dexa and hands
 * this object to fetchSplashAd, and doRequest sends either a buyer-id request or a load to the
 * delegate once one is set. The delegate reads the stored slot, size, countdown and listeners back
 * through the ISplashParameter getters. While no delegate exists, the query methods return null, 0
 * or false, and failures are logged and reported through onError.
 */
package com.zj.zk.appsdkdex.ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zj.zk.appsdkdex.Iparameter.ISplashParameter;
import com.zj.zk.appsdkdex.WMDexAdHelper;
import com.zj.zk.common.IAdLoader;
import com.zj.zk.common.Iinterface.IGetBuyerIdListener;
import com.zj.zk.common.Iinterface.ISplashInterface;
import com.zj.zk.common.Ilistener.XAdSplashListener;
import com.zj.zk.common.bean.SplashBean;
import com.zj.zk.common.bean.WMAdSlot;
import com.zj.zk.common.utils.ConstantInfo;
import com.zj.zk.common.utils.DebugLog;
import com.zj.zk.common.utils.ReportUtils;
import com.zj.zk.common.utils.Utils;
import com.zj.zk.dexe;
import com.zj.zk.dexg;

import java.util.Map;

public class WMAdSplashad implements ISplashInterface, ISplashParameter {

  public String adSlotId;
  public XAdSplashListener adListener;
  public WMAdSlot adSlot;
  /**
   * Delegate that does the real work; null until setImplement runs, and cleared by destroy.
   */
  public ISplashInterface splashInterface;
  /**
   * Extra splash bean taken from the slot's ext map in load; when it is present, getAdHeight
   * shrinks the height.
   */
  public SplashBean mapSplashDrop;

  public String serverBidToken;
  /**
   * Set only by getBuyerIdWithAdSlotId and cleared by load, so null here marks the load path,
   * where getAdWidth and getAdHeight log their values.
   */
  public IGetBuyerIdListener getBuyerIdListener;
  public int adWidth;
  public int adHeight;
  public int countDownDuration;

  /**
   * Height in dp of the bottom layout, converted with Utils.dip2px in getAdHeight.
   */
  public final int SPLASH_BOTTOM_LAYOUT_HEIGHT = 120;

  /**
   * Releases the delegate and drops the listener and extra bean; a throwable is logged and
   * reported as 900017 without calling the listener.
   */
  @Override
  public void destroy() {
    try {
      if (splashInterface != null) {
        splashInterface.destroy();
        splashInterface = null;
      }

      adListener = null;
      mapSplashDrop = null;
    } catch (Throwable t) {
      String msg = dexg.dexa("XNTqmbtiBe!eftuspz!gbjm!")
          + t;
      DebugLog.common_weak(msg);
      onError(900017, dexg.dexa("\u909b\u6449\u6f41\u6c90\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), msg, false);
    }
  }

  /**
   * Fails for an empty or null slot id and for a null listener, reporting 200022 without calling
   * onNoAd.
   */
  public boolean buyerIdParametersIsValid(String adSlotId, IGetBuyerIdListener getBuyerIdListener) {
    if (TextUtils.isEmpty(adSlotId)) {
      String msg = dexg.dexa("XNTqmbtiBe!beTmpuJe!jt!ovmm");
      DebugLog.common_e(msg);
      onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, false);
      return false;
    }
    if (getBuyerIdListener == null) {
      String msg = dexg.dexa("XNTqmbtiBe!hfuCvzfsJeMjtufofs!jt!ovmm");
      DebugLog.common_e(msg);
      onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, false);
      return false;
    }

    return true;
  }

  @Override
  public int getAdHeight() {
    // Leave room for the bottom layout when an extra splash bean is present.
    int height = adHeight;
    if (height > 0) {
      // Example: if dip2px(120) gives 360, an adHeight of 1920 is returned as 1560; zero or
      // negative heights pass through unchanged.
      if (getExtraBean() != null) {
        height -= Utils.dip2px(SPLASH_BOTTOM_LAYOUT_HEIGHT);
      }
    }

    if (getBuyerIdListener == null) {
      DebugLog.common_all(dexg.dexa("XNTqmbtiBe!beIfjhiu>") + height);
    }

    return height;
  }

  @Override
  public void getBuyerIdWithAdSlotId(String adSlotId, IGetBuyerIdListener getBuyerIdListener) {
    // adListener is not reset here, so a failure in buildAdLoader reaches the listener left by an
    // earlier load, if any.
    if (!buyerIdParametersIsValid(adSlotId, getBuyerIdListener)) {
      return;
    }

    this.adSlotId = adSlotId;
    this.getBuyerIdListener = getBuyerIdListener;

    buildAdLoader(ConstantInfo.Config.REQUEST_SERVER_BID_BUYER_ID);
  }

  @Override
  public Context getContext() {
    return WMDexAdHelper.gapc();
  }

  @Override
  public int getCountDownDuration() {
    // An out-of-range value is replaced by 5 and written back, so 0 becomes 5 and later calls take
    // the custom branch.
    if (!ConstantInfo.Config.VALID_COUNTDOWN_RANGES.contains(countDownDuration)) {
      countDownDuration = 5;
      DebugLog.init_weak(dexg.dexa("efgbvmu!dpvouEpxo!") + countDownDuration);
    } else {
      DebugLog.init_weak(dexg.dexa("dvtupn!dpvouEpxo!") + countDownDuration);
    }

    return countDownDuration;
  }

  @Override
  public Map getAdInfo() {
    if (splashInterface != null) {
      return splashInterface.getAdInfo();
    }
    return null;
  }

  @Override
  public String getAdSlotId() {
    return adSlotId;
  }

  @Override
  public int getAdWidth() {
    if (getBuyerIdListener == null) {
      DebugLog.common_all(dexg.dexa("XNTqmbtiBe!beXjeui>") + adWidth);
    }

    return adWidth;
  }

  @Override
  public String getCurrentVCode() {
    // Returns null when no delegate is set or when the delegate throws; the throwable is reported
    // as 900017.
    try {
      if (splashInterface != null) {
        return splashInterface.getCurrentVCode();
      }
    } catch (Throwable t) {
      String msg = dexg.dexa("XNTqmbtiBe!hfuDvssfouWDpef!gbjm!")
          + t;
      DebugLog.common_e(msg);
      onError(900017, dexg.dexa("\u909b\u6449\u6f41\u6c90\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), msg, false);
    }

    return null;
  }

  @Override
  public IGetBuyerIdListener getBuyerIdListener() {
    return getBuyerIdListener;
  }

  @Override
  public int getECPM() {
    // Returns 0 while no delegate is set.
    if (splashInterface != null) {
      return splashInterface.getECPM();
    }

    return 0;
  }

  @Override
  public SplashBean getExtraBean() {
    return mapSplashDrop;
  }

  @Override
  public String getRequestId() {
    try {
      if (splashInterface != null) {
        return splashInterface.getRequestId();
      }
    } catch (Throwable t) {
      String msg = dexg.dexa("XNTqmbtiBe!hfuSfrvftuJe!gbjm!")
          + t;
      DebugLog.common_e(msg);
      onError(900017, dexg.dexa("\u909b\u6449\u6f41\u6c90\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), msg, false);
    }

    return null;
  }

  @Override
  public String getServerBidToken() {
    return serverBidToken;
  }

  @Override
  public XAdSplashListener getSplashListener() {
    return adListener;
  }

  /**
   * Uses an existing delegate directly; otherwise it asks dexe.dexa for an IAdLoader and sends the
   * request only after that loader has produced a delegate. requestType is final because the
   * callback captures it.
   */
  public void buildAdLoader(final int requestType) {
    if (splashInterface != null) {
      doRequest(requestType);
      return;
    }

    dexe.dexa(
        getContext(),
        adSlotId,
        new dexe.dexb() {
          @Override
          public void onFailed(String message) {
            // A loader failure is only logged and passed to adListener's onNoAd, with no exception
            // report.
            String msg = dexg.dexa("XNTqmbtiBe!cvjme!beMpbefs!gbjm-")
                + message;
            DebugLog.common_e(msg);

            if (adListener != null) {
              adListener.onNoAd(msg);
            }
          }

          @Override
          public void onLoaded(IAdLoader loader) {
            if (loader != null) {
              // fetchSplashAd receives this object, and splashInterface is checked again
              // afterwards, so the request goes ahead only if a delegate was installed during that
              // call, for instance via setImplement.
              loader.fetchSplashAd(WMAdSplashad.this);

              if (splashInterface != null) {
                doRequest(requestType);
              } else {
                String msg = dexg.dexa("XNSfxbseBe!poMpbefe!gbjm-sfxpseJoufsgbdf!jt!ovmm");
                DebugLog.common_e(msg);
                // Unlike the parameter checks, these loader failures also notify adListener.
                onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, true);
              }
            } else {
              String msg = dexg.dexa("XNTqmbtiBe!poMpbefe!gbjm-BeMpbefs!jt!ovmm");
              DebugLog.common_e(msg);
              onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, true);
            }
          }
        });
  }

  /**
   * Only the buyer-id type is handled apart; both server-bid and standard loads call load with the
   * stored slot and listener, and the delegate reads the token through getServerBidToken. Requires
   * splashInterface to be non-null.
   */
  public void doRequest(int requestType) {
    if (requestType == ConstantInfo.Config.REQUEST_SERVER_BID_BUYER_ID) {
      splashInterface.getBuyerIdWithAdSlotId(adSlotId, getBuyerIdListener);
    } else {
      splashInterface.load(adSlot, adListener);
    }
  }

  /**
   * Always reports through ReportUtils.exReport with the current slot id; onNoAd is called only
   * when notifyListener is true and a listener exists.
   */
  private void onError(int code, String reason, String message, final boolean notifyListener) {
    if (notifyListener && adListener != null) {
      adListener.onNoAd(message);
    }

    ReportUtils.exReport(getContext(), adSlotId, code, reason, message);
  }

  /**
   * A null slot or null listener fails with 200022 and no listener callback.
   */
  public boolean parametersIsValid(WMAdSlot adSlot, XAdSplashListener adListener) {
    DebugLog.common_all(dexg.dexa("XNTqmbtiBe!mpbe!tubsu"));

    if (adSlot == null) {
      String msg = dexg.dexa("XNTqmbtiBe!beTmpu!jt!ovmm");
      DebugLog.common_e(msg);
      onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, false);
      return false;
    }
    if (adListener == null) {
      String msg = dexg.dexa("XNTqmbtiBe!beMjtufofs!jt!ovmm");
      DebugLog.common_e(msg);
      onError(200022, dexg.dexa("\ufffd\ufffd\u648b\u9c38\u7c83\u6972\u9d66"), msg, false);
      return false;
    }

    return true;
  }

  @Override
  public boolean isReady() {
    if (splashInterface != null) {
      return splashInterface.isReady();
    }

    return false;
  }

  @Override
  public void load(WMAdSlot adSlot, XAdSplashListener adListener) {
    // The listener is stored before validation, and getBuyerIdListener is cleared so that
    // getBuyerIdListener() returns null for this request.
    this.adListener = adListener;
    this.getBuyerIdListener = null;

    if (!parametersIsValid(adSlot, adListener)) {
      return;
    }

    this.adSlot = adSlot;
    this.adSlotId = adSlot.getSlotId();
    this.serverBidToken = adSlot.getServerBidToken();

    this.adWidth = adSlot.getAdWidth();
    this.adHeight = adSlot.getAdHeight();
    this.countDownDuration = adSlot.getCountDownDuration();

    if (adSlot.getExt() != null) {
      // The cast requires the ext entry to be a SplashBean.
      mapSplashDrop = (SplashBean) adSlot.getExt().get(dexg.dexa("fyu`tqmbti`cfbo"));
    }

    // A non-empty server bid token selects the server-bid load, and a null or empty one the
    // standard load; doRequest sends both to the delegate's load.
    if (!TextUtils.isEmpty(adSlot.getServerBidToken())) {
      buildAdLoader(ConstantInfo.Config.REQUEST_SERVER_BID_LOAD);
    } else {
      buildAdLoader(ConstantInfo.Config.REQUEST_STANDARD_LOAD);
    }
  }

  @Override
  public void sendLossNotificationWithInfo(Bundle bundle) {
    // Bid outcomes are dropped silently when no delegate exists.
    if (splashInterface != null) {
      splashInterface.sendLossNotificationWithInfo(bundle);
    }
  }

  @Override
  public void sendWinNotificationWithInfo(Bundle bundle) {
    if (splashInterface != null) {
     splashInterface.sendWinNotificationWithInfo(bundle);
    }
  }

  @Override
  public void setImplement(ISplashInterface splashInterface) {
    // buildAdLoader continues only if this has run by the time fetchSplashAd returns.
    this.splashInterface = splashInterface;
  }

  @Override
  public void show(ViewGroup viewGroup) {
    try {
      // A null container or a missing delegate is only logged; no listener is told and nothing is
      // reported.
      if (viewGroup != null) {
        if (splashInterface != null) {
          splashInterface.show(viewGroup);
        } else {
          DebugLog.common_e(dexg.dexa("XNTqmbtiBe!tipx!gbjm-tqmbtiJoufsgbdf!jt!ovmm"));
        }
      } else {
        DebugLog.common_e(dexg.dexa("XNTqmbtiBe!tipx!gbjm-tqmbtiDpoubjofs!jt!ovmm"));
      }
    } catch (Throwable t) {
      String msg = dexg.dexa("XNTqmbtiBe!tipx!gbjm!")
          + t;
      DebugLog.common_e(msg);
      onError(900017, dexg.dexa("\u909b\u6449\u6f41\u6c90\ufffd\ufffd\u648b\u6945\u8447\u6972\u9d66"), msg, false);
    }
  }
}
