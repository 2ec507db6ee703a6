/*
 * Chooses and runs the ad networks for one ad slot request. loadAd checks that the SDK engine is
 * initialised and, if the engine's config is not ready, parks a task on the engine. checkAndLoad
 * then validates the slot and builds an ordered list of channel bridges, either from a per-slot
 * config or from the registered channels reordered by pickByWeight. A ChannelAdLoader tries those
 * bridges one at a time: each failure moves on to the next, and the first success or the last
 * failure is reported to the caller's sdkADLifeCycle. The registered channels, slot configs and
 * sort mode live here and are read through the engine's adManager.
 */
package ads.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.caldavo.sdk.lx.ExParams;
import com.caldavo.sdk.lx.LEXSDK;
import com.caldavo.sdk.lx.model.InitResponseData;
import com.caldavo.sdk.lx.model.InitReturnData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdManager {

    /**
     * Registered channel bridges shared by every request. Requests copy the list but reuse the
     * same AdBridge objects, so pickByWeight's writes to weightPercent land on these objects.
     */
    public List<AdBridge> channels = new ArrayList<>();

    /**
     * Slot configs keyed by the numeric slot ID. checkAndLoad rejects a slot whose parsed ID is
     * not a key here.
     */
    public Map<Long, InitReturnData.AdConfig> adConfigs = new HashMap<>();

    /**
     * TYPE_WEIGHT makes checkAndLoad filter and reorder channels through pickByWeight when a slot
     * has no config of its own; TYPE_ORDER keeps the registered order.
     */
    public SortType sortType = SortType.TYPE_WEIGHT;

    /**
     * Activity of the most recent checkTask, written under the AdManager lock and passed straight
     * on to the new ChannelAdLoader.
     */
    private Activity loadActivity;

    public AdManager() {
        channels.clear();
        adConfigs.clear();
    }

    public enum AdSlotType {
        TYPE_SPLASH(1), TYPE_DY_INFO_FLOW(2), TYPE_INCENTIVE_VIDEO(3),
        TYPE_BANNER(4), TYPE_INSERT_SCREEN(5), TYPE_VIDEO_PATCH(6);

        public int code;

        AdSlotType(int code) {
            this.code = code;
        }

    }

    public enum SortType {
        TYPE_WEIGHT(1), TYPE_ORDER(2);

        public int code;

        SortType(int code) {
            this.code = code;
        }

    }

    /**
     * Sorts in place by ascending weight, so the lowest weight comes first. A weight that is null
     * or not a number counts as 0.
     */
    public void sortByWeight(List<AdBridge> list) {
        Collections.sort(list, new Comparator<AdBridge>() {
            @Override
            public int compare(AdBridge adSource1, AdBridge adSource2) {
                float weight1 = parseWeight(adSource1.weight);
                float weight2 = parseWeight(adSource2.weight);
                if (weight1 == weight2) {
                    return 0;
                }
                if (weight1 < weight2) {
                    return -1;
                }
                return 1;
            }

            public float parseWeight(String weight) {
                float w = 0f;
                try {
                    w = Float.valueOf(weight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return w;
            }
        });
    }


    /**
     * Drives one request through a list of channels in sequence. It passes itself to each bridge
     * as both config and callback, so the bridge's results come back to the methods below, which
     * either advance currentIndex or forward the result to the caller's loader.
     */
    public class ChannelAdLoader implements AdBridge.AdConfig, AdBridge.AdCallback {

        public String adSlotId ;

        public String channelId ;

        public ExParams params ;

        public LEXSDK.NormalLeXAdLoader loader ;

        public Activity activity ;

        /**
         * Index into channelList of the channel being tried; only the two failure callbacks
         * advance it.
         */
        public int currentIndex = 0;

        public List<AdBridge> channelList;

        public AdResponse adResponse ;

        public AdBridge currentChannel = null;

        /**
         * Bound to the main looper, so the timeout retry runs on the main thread.
         */
        public Handler handler;
        public Runnable timeoutTask = () -> reloadCurrent();

        public boolean inFlutter = false;

        /**
         * Cleared once the retry has been scheduled, so each loader retries at most once,
         * including when the retry itself calls scheduleTimeout again.
         */
        public boolean firstAttempt = true;

        public ChannelAdLoader(Activity activity,
                        String adSlotId,
                        ExParams params,
                        LEXSDK.NormalLeXAdLoader loader,
                        List<AdBridge> channelList) {
            handler = new Handler(Looper.getMainLooper());
            this.activity = activity;
            this.adSlotId = adSlotId;
            this.params = params;
            this.loader = loader;
            this.channelList = channelList;
            // The engine param is cast to Boolean, so when present it must be one or the cast
            // throws.
            Object obj = AdEngine.EngineHolder.DTEngineObject.engine.getParam("isInFlutter");
            if (obj != null) {
                inFlutter = (Boolean) obj;
            }
        }

        private void reloadCurrent() {
            loadCurrent();
        }

        public void scheduleTimeout() {
            AdLog.logger.log(String.format("开始请求广告(%s)", adSlotId));
            // In Flutter, channel "2" is retried once after 1.5 s if no result has arrived
            if (inFlutter &&
                    "2".equals(channelId) &&
                    firstAttempt) {
                handler.postDelayed(timeoutTask,1500);
                firstAttempt = false;
            }
        }

        /**
         * Loads currentChannel, which selectChannel must set first. The timeout is armed before
         * load so that a callback fired during load can still cancel it.
         */
        public final void loadCurrent() {
            channelId = currentChannel == null ? "" : currentChannel.channelId;
            String appAdTypeName = (
                    adConfigs.containsKey(adSlotId) ? adConfigs.get(adSlotId).appAdTypeName : "");

            scheduleTimeout();
            currentChannel.load(activity, adSlotId, params, this,this);
        }

        public void selectChannel() {
            currentChannel = channelList.get(currentIndex);
            loadCurrent();
        }

        @Override
        public void onShow() {
            AdLog.logger.log(String.format("展示广告(%s)成功", adSlotId));
            if (loader != null) {
                loader.sdkADLifeCycle.onRenderSuccess();
            }
        }

        @Override
        public void onSuccess(AdResponse adResponse) {
            // Cancels the pending retry so that the same channel is not loaded again after a
            // result has arrived.
            handler.removeCallbacks(timeoutTask);
            AdLog.logger.log(String.format("请求广告(%s)成功", adSlotId));
            this.adResponse = adResponse;
            if (loader != null) {
                // The loader is handed this object, which holds adResponse and currentChannel.
                loader.adLoaderHolder = this;
                loader.sdkADLifeCycle.onGetSuccess();
            }
        }

        @Override
        public void onClick() {
            AdLog.logger.log(String.format("广告(%s)点击", adSlotId));
            if (loader != null) {
                loader.sdkADLifeCycle.onClicke();
            }
        }

        @Override
        public void onAdClosed() {
            if (loader != null) {
                loader.sdkADLifeCycle.onClose();
            }
        }

        @Override
        public void onFail(Object channelData, String code, String msg) {
            // Same cancellation as in onSuccess, done before the next channel arms its own
            // timeout.
            handler.removeCallbacks(timeoutTask);
            AdLog.logger.log(String.format("请求广告(%s)失败, errorCode : %s, errorMsg : %s",
                    adSlotId, code, msg));
            // Moves to the next channel. With three channels, failures at index 0 and 1 try 1 and
            // 2; a failure at 2 makes the index 3, and the failure goes to the loader with a null
            // code turned into "".
            this.currentIndex ++;
            if (this.currentIndex < channelList.size()) {
                selectChannel();
                return ;
            }
            if (loader != null) {
                loader.sdkADLifeCycle.onGetFailed(TextUtils.isEmpty(code) ? "" : code, msg);
            }
        }

        @Override
        public void onRenderFail(String errorCode, String errorMsg) {
            AdLog.logger.log(String.format("展示广告(%s)失败,errorCode : %s, errorMsg : %s",
                    adSlotId, errorCode, errorMsg));
            // A render failure also moves to the next channel, which makes a full new load, not
            // only a new render.
            this.currentIndex ++;
            if (this.currentIndex < channelList.size()) {
                selectChannel();
                return ;
            }
            if (loader != null) {
                loader.sdkADLifeCycle.onRenderFailed(TextUtils.isEmpty(errorCode) ? "" : errorCode, errorMsg);
            }
        }

        @Override
        public void onDownload() {
            if (loader != null) {
                loader.sdkADLifeCycle.onStartDown();
            }
        }
    }


    public synchronized void loadAd(Activity activity,
                                    String adSlotId,
                                    ExParams params,
                                    LEXSDK.NormalLeXAdLoader loader) {
        AdEngine engine = AdEngine.EngineHolder.DTEngineObject.engine;

        if (!engine.sdkInited) {
            AdLog.logger.log("请先调用sdk初始化方法");
            loader.sdkADLifeCycle.onGetFailed("", "请先调用sdk初始化方法");
            return ;
        }

        // Takes the AdManager lock itself because it may run later from the engine's
        // pendingAction, outside this synchronized method.
        Runnable checkTask = () -> {
            synchronized (AdManager.this) {
                loadActivity = activity;
                checkAndLoad(engine, loader, adSlotId, params);
            }
        };

        Runnable requestTask = () -> {
            requestAds(params, activity, adSlotId, loader);
        };

        if (!engine.configReady) {
            // The engine holds one pending task in this field, so a later call made before the
            // config is ready replaces it.
            engine.pendingAction = checkTask;
             return ;
        }

        checkTask.run();
    }


    private void checkAndLoad(AdEngine engine,
                              LEXSDK.NormalLeXAdLoader loader,
                              String adSlotId,
                              ExParams params) {
        if (engine == null ||
                engine.initData == null) {
            AdLog.logger.log("没有执行初始化流程");
            loader.sdkADLifeCycle.onGetFailed("", "没有初始化或初始化失败");
            return ;
        }

        if (!engine.initData.channelOn) {
            AdLog.logger.log("该渠道的广告是关闭状态");
            loader.sdkADLifeCycle.onGetFailed("", "应用或广告位广告状态未开启");
            return ;
        }

        List<AdBridge> myChannels = engine.adManager.channels;
        if (myChannels == null || myChannels.isEmpty()) {
            AdLog.logger.log("无可用广告渠道，请检查服务端配置或sdk依赖包是否缺失");
            loader.sdkADLifeCycle.onGetFailed("", "无可用广告渠道，请检查服务端配置或sdk依赖包是否缺失");
            return ;
        }

        // adSlotId must parse as a long. The parsed value keys adConfigs, the status lookup and
        // each bridge's adValues, while the string form keys configHolders.
        long appAdId = 0;
        try {
            appAdId = Long.valueOf(adSlotId);
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.logger.log("appAdId格式异常 : " + adSlotId);
            loader.sdkADLifeCycle.onGetFailed("", "appAdId格式异常 : " + adSlotId);
            return;
        }

        if (!engine.adManager.adConfigs.containsKey(appAdId)) {
            AdLog.logger.log(String.format("服务器无该广告(%s)配置", adSlotId));
            loader.sdkADLifeCycle.onGetFailed("", String.format("服务器无该广告(%s)配置", adSlotId));
            return;
        }

        ExParams params_ = (params == null ? new ExParams() : params);
        int appAdStatus = engine.initData.getAppAdStatus(appAdId);
        // Only status 1 proceeds. Statuses -1, 0, 2, 3 and 4 fail with a message, and a value
        // outside these cases matches no case and continues as 1 does.
        switch (appAdStatus) {
            // -1 广告位异常
            case -1:
                AdLog.logger.log("广告位异常");
                loader.sdkADLifeCycle.onGetFailed("", "广告位异常");
                return;
            // 0 广告位待审核状态
            case 0:
                AdLog.logger.log("广告位待审批状态");
                loader.sdkADLifeCycle.onGetFailed("", "广告位待审批状态");
                return;
            // 1  广告位审核通过状态
            case 1:
                break;
            // 2 广告位审核失败状态
            case 2:
                AdLog.logger.log("广告位审批失败状态");
                loader.sdkADLifeCycle.onGetFailed("", "广告位审批失败状态");
                return;
            // 3 广告位冻结状态
            case 3:
                AdLog.logger.log("广告位冻结状态");
                loader.sdkADLifeCycle.onGetFailed("", "广告位冻结状态");
                return;
            // 4 广告位关闭状态
            case 4 :
                AdLog.logger.log("广告位关闭状态");
                loader.sdkADLifeCycle.onGetFailed("", "广告位关闭状态");
                return;
        }

        // Filled with nulls up to the size of channels, because Collections.copy needs a
        // destination at least as long as the source.
        List<AdBridge> sortedChannels = new ArrayList<>(Arrays.asList(new AdBridge[engine.adManager.channels.size()]));

        InitResponseData.ConfigListHolder configHolder = engine.configHolders.get(adSlotId);
        // Without a slot config the registered list is used. Under weight sort it is filtered and
        // reordered; otherwise it keeps registration order.
        if (configHolder == null || TextUtils.isEmpty(configHolder.json)) {
            Collections.copy(sortedChannels, engine.adManager.channels);
            if (engine.adManager.sortType == SortType.TYPE_WEIGHT) {
                sortedChannels = pickByWeight(sortedChannels);
                AdLog.logger.log("按比例");
            }
        } else {
            AdLog.logger.log("按广告位策略 : " + configHolder.json);
            // With a slot config the null placeholders are dropped, and the order follows the
            // parsed config, keeping only channel IDs that have a registered bridge.
            sortedChannels.clear();
            Map<String, AdBridge> bridgeMap = AdLog.MapUtil.toMap(engine.adManager.channels, bridge -> bridge.channelId);
            List<AdBridge> dynamicChannels = configHolder.parseConfigs(this);
            for (AdBridge channel : dynamicChannels) {
                AdBridge mappedChannel = bridgeMap.get(channel.channelId);
                if (mappedChannel != null) {
                    sortedChannels.add(mappedChannel);
                }
            }
        }

        // Drops channels with no ad ID for this slot, so a channel can be registered and weighted
        // yet still be skipped.
        Iterator<AdBridge> bridgeIterator = sortedChannels.iterator();
        while (bridgeIterator.hasNext()) {
            AdBridge bridge = bridgeIterator.next();
            if (TextUtils.isEmpty(bridge.adValues.get(appAdId))) {
                bridgeIterator.remove();
            }
        }
        AdLog.logger.log("本次有效渠道 : " + Arrays.toString(sortedChannels.toArray()));
        if (sortedChannels.isEmpty()) {
            AdLog.logger.log("无可用广告渠道");
            loader.sdkADLifeCycle.onGetFailed("", "无可用广告渠道");
            return;
        }
        // Starts the sequence at index 0 with loadActivity, which checkTask set just before this
        // call.
        new ChannelAdLoader(loadActivity, adSlotId, params_, loader, sortedChannels).selectChannel();
    }

    /**
     * Loads through every registered channel in registration order, without the status, config,
     * weight and ad-ID checks that checkAndLoad makes.
     */
    private void requestAds(ExParams params,
                            Activity activity,
                            String adSlotId,
                            LEXSDK.NormalLeXAdLoader nativeLoader) {

        ArrayList<AdBridge> sdkChannels = new ArrayList<>(Arrays.asList(new AdBridge[channels.size()]));
        Collections.copy(sdkChannels, channels);

        ExParams params_ = (params == null ? new ExParams() : params);
        new ChannelAdLoader(activity, adSlotId, params_, nativeLoader, sdkChannels).selectChannel();
    }

    /**
     * Keeps channels whose weight is non-empty, not "0" and parses to a non-zero value; for
     * example "abc" parses to 0 and is dropped. Zero or one survivor is returned as is, with
     * weightPercent left as the raw weight. Two or more survivors get weightPercent rewritten as a
     * percentage of the sum.
     */
    public List<AdBridge> pickByWeight(List<AdBridge> channels) {
        List<AdBridge> ruleChannels = new ArrayList<>();
        float sumWright = 0;
        for (AdBridge channel : channels) {
            if (!TextUtils.isEmpty(channel.weight) && !"0".equals(channel.weight)) {
                channel.weightPercent = 0;
                try {
                    channel.weightPercent = Float.valueOf(channel.weight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (channel.weightPercent == 0) {
                    continue;
                }
                sumWright += channel.weightPercent;
                ruleChannels.add(channel);
            }
        }
        if (ruleChannels.isEmpty()) {
            return ruleChannels;
        } else if (ruleChannels.size() == 1) {
            return ruleChannels;
        } else {
            int ruleSize = ruleChannels.size();
            int[] arr = new int[ruleSize];

            for (int i = 0; i < ruleSize; i++) {
                // Weights become percentages of the total, for example "30" and "10" sum to 40 and
                // give 75 and 25. The array holds each channel's list index.
                float ratio = (ruleChannels.get(i).weightPercent / sumWright) * 100;
                ruleChannels.get(i).weightPercent = ratio;
                arr[i] = i;
            }

            // The order comes from AdLog.ArrayUtil.shuffle applied to the index array; this method
            // does not read the percentages again.
            arr = AdLog.ArrayUtil.shuffle(arr);

            // Snapshot of the filtered list, needed because ruleChannels is cleared and then
            // refilled in the shuffled index order.
            List<AdBridge> loadBridges = new ArrayList<>(Arrays.asList(new AdBridge[ruleChannels.size()]));
            Collections.copy(loadBridges, ruleChannels);

            ruleChannels.clear();

            for (int ind : arr) {
                ruleChannels.add(loadBridges.get(ind));
            }
        }
        return ruleChannels;
    }
}
