/*
 * Decides and stores a channel type for the device and routes the remote config to a register or
 * callback handler. The type is cached in a volatile field, with -1 meaning not yet resolved.
 * getChannelType fills it lazily, from the store or from whether a config exists, and
 * setChannelType persists changes. dispatch matches the config's tag lists against the device
 * manufacturer and brand, trying register tags before callback tags.
 */
package com.lorradex.channel;

import android.os.Build;

import com.lorradex.annotation.ApiVersion;
import com.lorradex.handler.CallbackHandler;
import com.lorradex.handler.RegisterHandler;
import com.lorradex.store.ChannelStore;
import com.lorradex.config.ConfigCenter;
import com.lorradex.config.FeatureSwitch;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 渠道管理器，负责渠道的识别和分发
 *
 */
@ApiVersion(version = {0, 1, 340, 15})
public class ChannelManager {

    // -1 marks the value as unresolved, and isSupported treats only 0 and 3 as supported.
    public volatile int channelType = -1;

    public static ChannelManager instance = new ChannelManager();

    public volatile long updateTime = 0;

    public volatile long expireTime = 0;

    private ChannelManager() {}

    public static ChannelManager getInstance() {
        return instance;
    }

    public int getChannelType() {
        // With the feature switch off, this returns 0 without reading or changing the cached
        // field. isSupported reads the field directly and does not consult the switch.
        if (!FeatureSwitch.getInstance().isEnabled()) {
            return 0;
        }
        if (channelType == -1) {
            int type = ChannelStore.getInstance().readChannelType();

            // A stored -1 means nothing was saved. The fallback is then 1 without a config and 2
            // with one, and that fallback is cached but not written to the store.
            if (type == -1) {
                if (ConfigCenter.getInstance().getConfig() == null) {
                    channelType = 1;
                }
                else {
                    channelType = 2;
                }
            }
            else {
                channelType = type;
            }
        }
        return channelType;
    }

    /**
     * 设置渠道类型
     *
     * @param type
     */
    public void setChannelType(int type) {
        // The store is written only when the value changes, so setting the same type again causes
        // no write.
        if (channelType != type) {
            ChannelStore.getInstance().saveChannelType(type);
        }
        channelType = type;
    }

    /**
     * 渠道分发
     */
    public void dispatch() {
        JSONObject object = ConfigCenter.getInstance().getConfig();
        // A null config gives no tag matches, so it also ends in the final else branch with type
        // 1.
        if (object == null) {
            channelType = 1;
        }
        // Register tags take priority: if the device matches both lists, only RegisterHandler
        // runs, and it receives the current cached type.
        if (hasRegisterTag(object)) {
            RegisterHandler handler = new RegisterHandler();
            handler.handle(object, channelType);
        }
        else if (hasCallbackTag(object)) {
            CallbackHandler handler = new CallbackHandler();
            handler.handle(object, channelType);
        }
        else {
            channelType = 1;
        }
    }

    /**
     * 判定当前设备是否在配置的标签中
     *
     * @param prefix 配置中对应的标签
     */
    public boolean matchesDevice(String prefix) {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        if (manufacturer != null && brand != null) {
            // Matches if either value equals the prefix, ignoring case; for example, prefix "ABC"
            // matches manufacturer "abc". A null prefix never matches, because equalsIgnoreCase
            // returns false for null.
            return manufacturer.equalsIgnoreCase(prefix) || brand.equalsIgnoreCase(prefix);
        }
        if (manufacturer != null) {
            return manufacturer.equalsIgnoreCase(prefix);
        }
        if (brand != null) {
            return brand.equalsIgnoreCase(prefix);
        }
        return false;
    }

    /**
     *
     * @param config
     * @return 是否包含当前渠道（机型）的注册标签
     */
    public boolean hasRegisterTag(JSONObject config) {
        if (config == null) {
            return false;
        }

        JSONArray array = config.optJSONArray("register");
        if(array == null || array.length() == 0) {
            return false;
        }

        // Returns on the first tag that matches the device. The callback check below works the
        // same way on the "callback" array.
        for (int i = 0; i < array.length(); i ++) {
            String tag = array.optString(i);
            if (matchesDevice(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param config
     * @return 是否包含当前渠道（机型）的回调标签
     */
    public boolean hasCallbackTag(JSONObject config) {
        if (config == null) {
            return false;
        }
        JSONArray array = config.optJSONArray("callback");
        if(array == null || array.length() == 0) {
            return false;
        }

        for(int i = 0; i < array.length(); i++) {
            String tag = array.optString(i);
            if (matchesDevice(tag)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSupported() {
        return channelType == 0 || channelType == 3;
    }

    public void setTimes(long updateTime, long expireTime) {
        this.updateTime = updateTime;
        this.expireTime = expireTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
    public long getExpireTime() {
        return expireTime;
    }
}
