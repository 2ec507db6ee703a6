/*
 * Configuration returned by initialization: a strategy, per-slot ad configs with their provider
 * entries, app-level provider configs, and string maps and flags. The equality of several nested
 * types compares one field only (strategyTypeId, providerId or v). getAppAdStatus finds a slot's
 * status through a map built lazily from adConfigs.
 */
package com.caldavo.sdk.lx.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InitReturnData {
    /**
     * 广告策略
     */
    public AdStrategy adStrategy;
    /**
     * adConfigs为
     * 广告位配置
     */
    public List<AdConfig> adConfigs;
    /**
     * 广告商配置
     */
    public List<AppProviderConfig> adProviderConfigS;

    public Map<String,String> sdkConfig = new HashMap<>();
    public Map<String,String> appConfig = new HashMap<>();
    public int appStatus = 0;
    public boolean channelOn = false;
    public boolean downCheck = true;
    public int clientId = 0;

    //for fast search by id
    public Map<Long,AdConfig> adConfigMap = new HashMap<>();

    public static class AdStrategy{
        //策略id
        public int id;
        public int strategyTypeId;
        public String strategyTypeName;
        public String config;

        /**
         * Only strategyTypeId is compared, so two strategies with different ids but the same type
         * are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof AdStrategy)) return false;
            return ((AdStrategy) obj).strategyTypeId == strategyTypeId;
        }
    }

    public static class AdConfig{
        public String name;
        public long appAdId;
        public int appAdTypeId;
        public String appAdTypeName;
        public int status;
        public String strategyConfig;
        public int strategyTypeId;
        /**
         * 广告商配置类
         */
        public List<ProviderAdConfig> providerAdConfigs;
    }

    /*adConfigs下的数组providerAdConfigs对应的类*/
    public static class ProviderAdConfig {

        public int providerId;

        public String providerConfig;

        public String providerName;

        public String multiConfig;


        @Override

        public boolean equals(Object obj) {
            // Entries are equal when their providerId matches, whatever their configs hold.
            if (!(obj instanceof ProviderAdConfig)) return false;
            return ((ProviderAdConfig) obj).providerId == providerId;
        }
    }


    /*返回字段之adProviderConfigS对应的类*/
    public static class AppProviderConfig {

        public int providerId;

        public String providerConfig;

        public String appName;

        public String providerName;

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof AppProviderConfig)) return false;
            return ((AppProviderConfig) obj).providerId == providerId;
        }
    }

    public static class MultiConfig{
        public int st;
        public List<MultiConfigDetail> ca;
    }


    public static class MultiConfigDetail{
        public String ai;
        public int ls;
        public String sv;
        public String v;

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof MultiConfigDetail)) return false;
            // A null or empty v never equals anything, not even the same object.
            if (TextUtils.isEmpty(v)) return false;
            return v.equals(((MultiConfigDetail) obj).v);
        }

        /**
         * An ls of 1 or less turns logging on; 2 or more turns it off.
         */
        public boolean logOn(){
            return ls <= 1;
        }
    }




    /**
     * 根据应用广告位id获取其状态，未找到时返回-1
     */
    public int getAppAdStatus(long id){
        if (adConfigs == null) return -1;
        // Later entries overwrite earlier ones with the same appAdId. An empty adConfigs leaves
        // the map empty, so the loop runs again on each call.
        if (adConfigMap.isEmpty())
            for (AdConfig config : adConfigs){
                adConfigMap.put(config.appAdId,config);
            }
        // Example: with a config whose appAdId is 5, getAppAdStatus(5) returns its status; any
        // unknown id returns -1.
        if (adConfigMap.containsKey(id)){
            return adConfigMap.get(id).status;
        }

        return -1;
    }
}
