/*
 * Response shape for initialization: a code, a message and a nested config. ConfigListHolder turns
 * a JSON object of key-to-config entries into AdBridge items. Type 1 then picks from them by
 * weight, while type 2 sorts and caches them so later calls skip parsing.
 */
package com.caldavo.sdk.lx.model;

import ads.loader.AdBridge;
import ads.loader.AdManager;
import ads.loader.sdk.core.InitCallback;

import android.app.Activity;
import android.app.Application;

import com.caldavo.sdk.lx.ExParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InitResponseData {

    public String code;
    public ConfigData data;
    public String msg;

    public static class ConfigData{
        public InitReturnData config;
    }
    

    public static class ConfigListHolder{
        public int type;
        public String json;
        public List<AdBridge> items;

        public ConfigListHolder(int type, String json) {
            this.type = type;
            this.json = json;
        }

        // type 1: 按权重挑选; type 2: 排序后缓存，之后直接返回副本
        public List<AdBridge> parseConfigs(AdManager manager){
            if (type == 2 && items != null){
                // Arrays.asList over a sized array gives a list of nulls of the right length,
                // which Collections.copy requires because its destination must be at least as long
                // as the source. The caller gets a new list, but it holds the same AdBridge
                // objects.
                ArrayList<AdBridge> res = new ArrayList<>(Arrays.asList(new AdBridge[items.size()]));
                Collections.copy(res,items);
                return res;
            }

            List<AdBridge> res = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.getString(key);
                    // Each key becomes the adId of an AdBridge whose init and loadAd do nothing,
                    // and the value string goes to setConfigJson. For example, one key "a" yields
                    // one item with adId "a".
                    AdBridge adBridge = new AdBridge() {
                        @Override
                        public void init(Application application, InitCallback callback) {

                        }

                        @Override
                        public void loadAd(Activity activity, String adId, ExParams params, AdConfig launchAd, AdCallback adCallback) {

                        }
                    };
                    adBridge.adId = key;
                    adBridge.setConfigJson(value);
                    res.add(adBridge);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Any other type returns the parsed list unfiltered. For type 2, even an empty result
            // is cached and returned as a copy from then on.
            if (type == 1){
                res = manager.pickByWeight(res);
            }else if (type == 2){
                manager.sortByWeight(res);
                items = res;
            }
            return res;
        }
    }
}
