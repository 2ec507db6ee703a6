/*
 * Picks and drives ad providers for one ad request. loadAd waits for SDK configuration to finish
 * initializing, then rejects the request with a logged and reported failure when the SDK, channel,
 * ad id or ad slot status does not allow it. Otherwise it orders a copy of the configured
 * providers: in weight mode selectByWeight drops zero-weight providers and shuffles the rest by
 * weighted random draws, and in other modes the stored order is kept. An AdLoaderHolder walks that
 * list through one iterator, asking each provider in turn until a load succeeds, and forwards
 * load, show and click events to the caller's loader. The provider list, ad configs and sort mode
 * read during loading come from config.strategy, while the weighted shuffle and the holder's
 * ad-type lookup use this instance.
 */
package com.evsarel.sdk.duotsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.evsarel.sdk.duotsdk.model.InitReturnData;
import com.evsarel.sdk.duotsdk.model.SdkLogParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import adsdk.core.engine.base.AdCallbacks;
import adsdk.core.engine.base.LoadedAd;
import adsdk.core.engine.base.SdkConfig;
import adsdk.core.engine.base.log.AdLogger;
import adsdk.core.engine.base.report.EventReporter;
import adsdk.core.engine.base.task.ContainerCallback;

public class StrategyManger {

    /**
     * Candidate ad providers; each provider's random string is parsed as a float weight by
     * sortProviders and selectByWeight, and text that fails to parse counts as 0.
     */
    public List<AdCallbacks> providers = new ArrayList<>();
    public SdkConfig config;
    /**
     * Ad configurations keyed by numeric ad id; AdLoaderHolder reads appAdTypeName from here for
     * its log messages.
     */
    public Map<Long, InitReturnData.AdConfig> adConfigs = new HashMap<>();

    /**
     * Returns this so it can be chained after construction.
     */
    public StrategyManger setConfig(SdkConfig config) {
        this.config = config;
        return this;
    }

    public StrategyManger() {
        providers.clear();
        adConfigs.clear();
    }

    /**
     * Static bridge to selectByWeight, called from the anonymous task in loadAd; the raw List
     * types pass through unchecked.
     */
    public static List selectByWeightFor(StrategyManger manger, List list) {
        return manger.selectByWeight(list);
    }

    /**
     * TYPE_WEIGHT makes loadAd reorder providers through selectByWeight; any other mode uses the
     * providers in their stored order.
     */
    public enum SortMode {
        TYPE_WEIGHT(1),
        TYPE_ORDER(2);

        public int typeId;

        SortMode(int typeId) {
            this.typeId = typeId;
        }
    }

    /**
     * Sorts the shared providers list in place, ascending by parsed weight; a weight that fails to
     * parse is logged and treated as 0, so it sorts before any positive weight.
     */
    public void sortProviders() {
        Collections.sort(providers, new Comparator<AdCallbacks>() {
            @Override
            public int compare(AdCallbacks o1, AdCallbacks o2) {
                float w1 = parseFloat(o1.random);
                float w2 = parseFloat(o2.random);
                if (w1 == w2) {
                    return 0;
                }
                return w1 < w2 ? -1 : 1;
            }

            public float parseFloat(String f) {
                float w = 0f;
                try {
                    w = Float.valueOf(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return w;
            }
        });
    }

    /**
     * Weighted ordering is the default; loadAd reads the mode through config.strategy.
     */
    public SortMode sortMode = SortMode.TYPE_WEIGHT;

    public enum AdType {
        TYPE_SPLASH(1),
        TYPE_DY_INFO_FLOW(2),
        TYPE_INCENTIVE_VIDEO(3),
        TYPE_BANNER(4),
        TYPE_INSERT_SCREEN(5),
        TYPE_VIDEO_PATCH(6);

        public int typeId;

        AdType(int typeId) {
            this.typeId = typeId;
        }
    }

    /**
     * Shared source for the weighted draws in selectByWeight.
     */
    public Random random = new Random();

    /**
     * adTypeId must parse as a long ad id, and a null params is replaced by an empty ExParams
     * before any provider sees it.
     */
    public synchronized void loadAd(final Activity activity, String adTypeId, final ExParams params, final DUOTSDK.NormalDUOTAdLoader archer) {

        new ContainerCallback<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {

                // Already initialized, so no waiting is needed.
                if (config.initialized) {
                    return null;
                }
                // Holds this background step until any initialization in progress finishes, by
                // re-reading config.loading in a loop.
                while (config.loading) {

                }

                // If initialization ended without success and is required, it is started again
                // with the stored application, random, params and reporter values and waited for
                // the same way; without an application nothing is retried and onPostExecute
                // reports the failure.
                if (!config.initialized && config.initRequired) {
                    if (config.application != null) {
                        config.setConfig(config.application, config.random, config.params, config.reporter);
                        while (config.loading) {

                        }
                    }
                }

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                // The reporter is created once per task, tagged with the requested ad id and
                // channel name, and handed to the AdLoaderHolder so every event of this request
                // goes through it.
                if (reporter == null) {
                    reporter = new EventReporter(config.application, config.random, config.params, config.reporter, adTypeId, config.channelName, 0).setConfig(adTypeId);
                }

                // Each check below ends the request the same way: a log line, a
                // TYPE_REQUEST_AD_FAILED report under channel "0", and onLoadFailed on the
                // caller's lifecycle, with no provider contacted.
                if (!config.initialized) {
                    AdLogger.log("sdk初始化失败");
                    reporter.log("0", SdkLogParams.LogType.TYPE_REQUEST_AD_FAILED.getValue(), null, null, "sdk初始化失败");
                    archer.adLifeCycle.onLoadFailed(null, "sdk初始化失败");
                    return;
                }

                if (!config.appInfo.channelOn) {
                    AdLogger.log("该渠道的广告是关闭状态");
                    reporter.log("0", SdkLogParams.LogType.TYPE_REQUEST_AD_FAILED.getValue(), null, null, "应用或广告位广告状态未开启");
                    archer.adLifeCycle.onLoadFailed("", "应用或广告位广告状态未开启");
                    return;
                }

                List<AdCallbacks> providers = config.strategy.providers;
                if (providers == null || providers.isEmpty()) {
                    AdLogger.log("无可用广告渠道，请检查服务端配置或sdk依赖包是否缺失");
                    reporter.log("0", SdkLogParams.LogType.TYPE_REQUEST_AD_FAILED.getValue(), null, null, "无可用广告渠道，请检查服务端配置或sdk依赖包是否缺失");
                    archer.adLifeCycle.onLoadFailed(null, "无可用广告渠道，请检查服务端配置或sdk依赖包是否缺失");
                    return;
                }

                // A non-numeric id such as "abc" makes Long.valueOf throw, and the request stops
                // here before the config lookup.
                long adId = -1L;
                try {
                    adId = Long.valueOf(adTypeId);
                } catch (Exception e) {
                    e.printStackTrace();
                    AdLogger.log("appAdId格式异常 : " + adTypeId);
                    reporter.log("0", SdkLogParams.LogType.TYPE_REQUEST_AD_FAILED.getValue(), null, null, "appAdId格式异常");
                    archer.adLifeCycle.onLoadFailed("", "appAdId格式异常 : " + adTypeId);
                    return;
                }
                // The id must also exist in config.strategy.adConfigs; a well-formed id the server
                // never configured fails here.
                if (!config.strategy.adConfigs.containsKey(adId)) {
                    AdLogger.log(String.format("服务器无该广告(%s)配置", adTypeId));
                    reporter.log("0", SdkLogParams.LogType.TYPE_REQUEST_AD_FAILED.getValue(), null, null, String.format("服务器无该广告(%s)配置", adTypeId));
                    archer.adLifeCycle.onLoadFailed(null, String.format("服务器无该广告(%s)配置", adTypeId));
                    return;
                }

                //广告位状态判断
                /*
                -1 异常
                0 待审批
                2 审批失败
                3 冻结
                4 关闭
                其余状态可以使用*/
                final ExParams adParams = params == null ? new ExParams() : params;
                // Statuses 4, 3, 2, 0 and -1 each end the request with their own message and
                // report.
                int appAdStatus = config.appInfo.getAppAdStatus(adId);
                switch (appAdStatus) {
                    case 4:
                        AdLogger.log("广告位关闭状态");
                        reporter.log("0", SdkLogParams.LogType.TYPE_REQUEST_AD_FAILED.getValue(), null, null, "广告位关闭状态");
                        archer.adLifeCycle.onLoadFailed("", "广告位关闭状态");
                        return;
                    case 3:
                        AdLogger.log("广告位冻结状态");
                        reporter.log("0", SdkLogParams.LogType.TYPE_REQUEST_AD_FAILED.getValue(), null, null, "广告位冻结状态");
                        archer.adLifeCycle.onLoadFailed("", "广告位冻结状态");
                        return;
                    case 2:
                        AdLogger.log("广告位审批失败状态");
                        reporter.log("0", SdkLogParams.LogType.TYPE_REQUEST_AD_FAILED.getValue(), null, null, "广告位审批失败状态");
                        archer.adLifeCycle.onLoadFailed("", "广告位审批失败状态");
                        return;
                    case 0:
                        AdLogger.log("广告位待审批状态");
                        reporter.log("0", SdkLogParams.LogType.TYPE_REQUEST_AD_FAILED.getValue(), null, null, "广告位待审批状态");
                        archer.adLifeCycle.onLoadFailed("", "广告位待审批状态");
                        return;
                    case -1:
                        AdLogger.log("广告位异常");
                        reporter.log("0", SdkLogParams.LogType.TYPE_REQUEST_AD_FAILED.getValue(), null, null, "广告位异常");
                        archer.adLifeCycle.onLoadFailed("", "广告位异常");
                        return;
                }

                // 复制渠道列表，权重模式下按权重随机排列
                List<AdCallbacks> adCallbacks = new ArrayList<>(Arrays.asList(new AdCallbacks[config.strategy.providers.size()]));
                synchronized (config.strategy.providers) {
                    Collections.copy(adCallbacks, config.strategy.providers);
                    if (config.strategy.sortMode == SortMode.TYPE_WEIGHT) {
                        adCallbacks = selectByWeightFor(StrategyManger.this, adCallbacks);
                        AdLogger.log("按比例");
                    }
                }

                AdLogger.log("provider list : " + Arrays.toString(adCallbacks.toArray()));

                // Weight filtering can empty a non-empty list, for example when every provider's
                // weight is "0", so emptiness is checked again.
                if (adCallbacks.isEmpty()) {
                    AdLogger.log("无可用广告渠道，请检查服务端配置或sdk依赖包是否缺失");
                    reporter.log("0", SdkLogParams.LogType.TYPE_REQUEST_AD_FAILED.getValue(), null, null, "无可用广告渠道，请检查服务端配置或sdk依赖包是否缺失");
                    archer.adLifeCycle.onLoadFailed(null, "无可用广告渠道，请检查服务端配置或sdk依赖包是否缺失");
                    return;
                }

                // The list is not empty here, so the first next() in loadNextProvider has an
                // element.
                Iterator<AdCallbacks> adspots = adCallbacks.iterator();
                AdLoaderHolder adLoader = new AdLoaderHolder(activity, adId, adParams, archer, adspots, reporter);

                // The start event is reported once per request, before the first provider is
                // asked.
                adLoader.reportRequestStart();
                adLoader.loadNextProvider();
            }

            public EventReporter reporter = null;
        }.execute();


    }

    /**
     * Callback for one ad request: it owns the provider iterator, tries providers one at a time,
     * and records which provider's ad was loaded so the caller's loader can use it.
     */
    public class AdLoaderHolder implements AdCallbacks.AdCallback {

        public AdLoaderHolder(Activity activity, long appAdId, ExParams params, DUOTSDK.NormalDUOTAdLoader adLoader, Iterator<AdCallbacks> providerIterator, EventReporter reporter) {
            this.activity = activity;
            this.appAdId = appAdId;
            this.params = params;
            this.adLoader = adLoader;
            this.providerIterator = providerIterator;
            this.reporter = reporter;
        }

        public Activity activity;
        public long appAdId;
        public ExParams params;
        public DUOTSDK.NormalDUOTAdLoader adLoader;
        public Iterator<AdCallbacks> providerIterator;
        public EventReporter reporter;
        /**
         * True between a successful load and the next failure; show events arriving while false
         * are ignored.
         */
        public boolean loaded = false;
        /**
         * Ad returned by the provider that succeeded; set in onRequestSuccess.
         */
        public LoadedAd loadedAd;

        /**
         * Channel and ad-type names of the provider currently being asked, refreshed by each
         * loadNextProvider call and used in log and report lines.
         */
        public String channelName;
        public String adTypeName;

        /**
         * Callers must ensure the iterator has a next element: loadAd checks the list is
         * non-empty, and the retry paths check hasNext. Each call advances the iterator, so a
         * provider is asked at most once per request.
         */
        public void loadNextProvider() {

            AdCallbacks adSpot = providerIterator.next();
            channelName = adSpot == null ? "" : adSpot.channelName;
            adTypeName = "";
            // The type name comes from this instance's adConfigs and stays empty when the id has
            // no entry.
            if (adConfigs.containsKey(appAdId)) {
                adTypeName = adConfigs.get(appAdId).appAdTypeName;
            }

            // The holder itself receives load, show and click results; this lifecycle object only
            // forwards startDown and onAdClosed to the user's lifecycle when both loader and user
            // lifecycle are present.
            adSpot.loadAd(activity, appAdId, params, this, new NormalAdLifeCycleImpl(null) {
                @Override
                public void startDown() {
                    if (adLoader != null && adLoader.userAdLifeCycle != null) {
                        adLoader.userAdLifeCycle.startDown();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (adLoader != null && adLoader.userAdLifeCycle != null) {
                        adLoader.userAdLifeCycle.onAdClosed();
                    }
                }
            });
        }

        public void reportRequestStart() {
            AdLogger.log(String.format("开始请求%s类型广告(%s)", adTypeName, appAdId));
            reporter.log(channelName, SdkLogParams.LogType.TYPE_REQUEST_AD.getValue(), null, null, null);
        }

        @Override
        public void onRequestSuccess(LoadedAd freeAd) {
            // Stores this holder on the caller's loader so the loaded ad and its provider stay
            // reachable after loading, then signals success if a lifecycle is set.
            loaded = true;

            AdLogger.log(String.format("渠道(%s)请求%s类型广告(%s)成功", channelName, adTypeName, appAdId));
            reporter.log(channelName, SdkLogParams.LogType.TYPE_REQUEST_AD_SUCCESS.getValue(), null, null, null);
            this.loadedAd = freeAd;
            adLoader.adLoaderHolder = this;
            if (adLoader.adLifeCycle != null) {
                adLoader.adLifeCycle.onLoadSuccess();
            }
        }

        @Override
        public void onRequestFailed(final Object params, final String errorCode, final String errorMsg) {
            // Moves on to the next provider while any remain; only when the last provider fails
            // does the caller see onLoadFailed, carrying that provider's error. For providers A, B
            // and C where A and B fail and C succeeds, the caller sees only onLoadSuccess.
            loaded = false;
            AdLogger.log(String.format("渠道(%s)请求%s类型广告(%s)失败, errorCode : %s, errorMsg : %s", channelName, adTypeName, appAdId, errorCode, errorMsg));
            reporter.log(channelName, SdkLogParams.LogType.TYPE_REQUEST_AD_FAILED.getValue(), params, errorCode, errorMsg);
            if (providerIterator.hasNext()) {
                loadNextProvider();
            } else {
                if (adLoader.adLifeCycle != null) {
                    adLoader.adLifeCycle.onLoadFailed(errorCode, errorMsg);
                }
            }
        }

        @Override
        public void onShowSuccess() {
            // Show results count only for a loaded ad; a stray callback after a failure is
            // dropped.
            if (!loaded) {
                return;
            }
            AdLogger.log(String.format("渠道(%s)展示%s类型广告(%s)成功", channelName, adTypeName, appAdId));
            reporter.log(channelName, SdkLogParams.LogType.TYPE_SHOW_AD_SUCCESS.getValue(), null, null, null);
            if (adLoader.adLifeCycle != null) {
                adLoader.adLifeCycle.onShowSuccess();
            }
        }

        @Override
        public void onShowFailed(String errorCode, String errorMsg) {
            if (!loaded) {
                return;
            }
            AdLogger.log(String.format("渠道(%s)展示%s类型广告(%s)失败,errorCode : %s, errorMsg : %s", channelName, adTypeName, appAdId, errorCode, errorMsg));
            reporter.log(channelName, SdkLogParams.LogType.TYPE_SHOW_AD_FAILED.getValue(), null, errorCode, errorMsg);
            // With providers left, a show failure clears loaded and loads from the next provider,
            // so the caller later gets another onLoadSuccess instead of onShowFailed; only the
            // last provider's show failure reaches the caller.
            if (providerIterator.hasNext()) {
                loaded = false;
                loadNextProvider();
            } else {
                if (adLoader.adLifeCycle != null) {
                    adLoader.adLifeCycle.onShowFailed(errorCode, errorMsg);
                }
            }
        }

        @Override
        public void onAdClick() {
            // Clicks are logged, reported and forwarded whether or not loaded is set.
            AdLogger.log(String.format("渠道(%s)%s类型广告(%s)点击", channelName, adTypeName, appAdId));
            reporter.log(channelName, SdkLogParams.LogType.TYPE_AD_CLICK.getValue(), null, null, null);
            if (adLoader.adLifeCycle != null) {
                adLoader.adLifeCycle.onAdClicked();
            }
        }

    }

    /**
     * 去掉权重为空或为0的渠道，再按权重随机排列
     */
    public final List<AdCallbacks> selectByWeight(List<AdCallbacks> adCallbacksList) {

        // Filters the given list in place through its iterator, so callers must pass a mutable
        // list. An empty or "0" weight is removed directly; other text is parsed, and a value of 0
        // or text that fails to parse is removed too, so "0.0" and "abc" both drop out.
        final Iterator<AdCallbacks> data = adCallbacksList.iterator();
        while (data.hasNext()) {
            AdCallbacks adCallbacks = data.next();
            if (TextUtils.isEmpty(adCallbacks.random) || "0".equals(adCallbacks.random)) {
                data.remove();
                continue;
            }
            float random = 0f;
            try {
                random = Float.valueOf(adCallbacks.random);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (random == 0f) {
                data.remove();
            }
        }

        // Zero or one provider needs no shuffling, and the same list object is returned.
        if (adCallbacksList.isEmpty()) {
            return adCallbacksList;
        }
        int size = adCallbacksList.size();
        if (size == 1) {
            return adCallbacksList;
        }
        float totalWeight = 0;
        float sum = 0;
//        从小到大排序
        Collections.sort(adCallbacksList, new Comparator<AdCallbacks>() {
            @Override
            public int compare(AdCallbacks o1, AdCallbacks o2) {
                if (o1.getWeight() == o2.getWeight())
                    return 0;
                return o1.getWeight() < o2.getWeight() ? -1 : 1;
            }
        });
        // avgList holds running totals in sorted order, taken after the sort above; for weights 2,
        // 3 and 5 it becomes [2, 5, 10], with a total of 10.
        float[] avgList = new float[size];
        for (int i = 0; i < size; i++) {
            try {
                // A weight that fails to parse here adds nothing, leaving the running total
                // unchanged at that index.
                sum = sum + Float.valueOf(adCallbacksList.get(i).random);
            } catch (Exception e) {
                e.printStackTrace();
            }
            avgList[i] = sum;
        }
        totalWeight = sum;

        List<AdCallbacks> result = new ArrayList<>();
        // Draws repeat until every provider has been placed once; a draw landing on a provider
        // already in result is discarded and drawn again. With totals [2, 5, 10], a draw of 6.3
        // passes 2 and 5 and stops at 10, so the weight-5 provider is placed next; each provider's
        // chance of coming first is its weight over the total.
        while (result.size() != adCallbacksList.size()) {
            // The draw falls in [0, totalWeight), so fractional weights each keep a share.
            float random = this.random.nextFloat() * totalWeight;

            //从小到大比较权重
            AdCallbacks resultTemp = null;
            // Takes the first index whose running total exceeds the draw; if none does, resultTemp
            // stays on the last entry.
            for (int i = 0; i < size; i++) {
                //当前渠道的权重区间
                resultTemp = adCallbacksList.get(i);
                if (random < avgList[i]) {
                    break;
                }
            }
            if (resultTemp != null && !result.contains(resultTemp)) {
                result.add(resultTemp);
            }
        }
        // The returned list is new, while the argument is left filtered and sorted.
        return result;
    }

}
