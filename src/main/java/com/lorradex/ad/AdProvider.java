/*
 * Builds and configures ad providers from JSON settings. The nested factory parses the settings
 * into an AdConfig and picks a concrete provider by the item's platform name. It then hands that
 * provider the requester and config and calls loadConfig, which copies the item's values into
 * public fields. Subclasses supply execute, and the listener is set separately through setListener
 * because the factory does not assign it.
 */
package com.lorradex.ad;

import android.content.Context;
import android.text.TextUtils;

import com.lorradex.annotation.ApiVersion;
import com.lorradex.platform.AdConfig;
import com.lorradex.platform.AdConfig.ConfigItem;
import com.lorradex.platform.AdListener;
import com.lorradex.platform.ProviderCreator;
import com.lorradex.platform.ProviderRegistry;
import com.lorradex.request.AdRequester;

import java.util.Map;

import org.json.JSONObject;

@ApiVersion(version = {0, 1, 1406, 92})
public abstract class AdProvider {

    public AdListener   listener;
    public Context    context;
    public AdConfig   config;
    public AdRequester           requester;
    // The fields from configItem through groupName stay null until loadConfig runs with a config
    // whose item is non-null.
    public ConfigItem            configItem;
    public Map<String, Object>   extras;
    public String                adUnitId;
    public String                platformName;
    public String                appKey;
    public String                groupName;


    public AdProvider(Context context) {
        this.context = context;
    }


    // Copies the config's current item into the fields below. If the config or its item is null,
    // it returns early and leaves those fields as they were, so it must run after setConfig to
    // have any effect.
    public void loadConfig() {
        if(config == null){
            return;
        }
        configItem = config.getConfigItem();
        if(configItem == null){
            return;
        }
        extras = configItem.getExtras();
        adUnitId = configItem.getAdUnitId();
        platformName = configItem.getPlatformName();
        appKey = configItem.getAppKey();
        groupName = configItem.getGroupName();
    }


    public String getAppKey() {
        return appKey;
    }


    public String getGroupName() {
        return groupName;
    }


    public AdConfig getConfig() {
        return config;
    }


    public String getAdUnitId() {
        return adUnitId;
    }


    public void setConfig(AdConfig config) {
        this.config = config;
    }


    public void setListener(AdListener listener) {
        this.listener = listener;
    }


    public void setRequester(AdRequester requester) {
        this.requester = requester;
    }


    public abstract boolean execute(Object... params);


    @ApiVersion(version = {0, 1, 1406, 186})
    public static class Factory {

        // Returns null when requester or configJsonObject is null, when parsing yields no config
        // or no item, or when no creator is registered for the lookup key.
        public static AdProvider create(Context context, AdRequester requester, JSONObject configJsonObject, JSONObject extrasJsonObject) {
            if( requester == null
                    || configJsonObject == null)
            {
                return null;
            }
            final AdConfig Config = AdConfig.parse(configJsonObject, extrasJsonObject);
            if(Config == null)
            {
                return null;
            }
            final ConfigItem item = Config.getConfigItem();
            if(item == null){
                return null;
            }
            final String platformName = item.getPlatformName();
            // TextUtils.equals tolerates null, so a null platform name falls through to the else
            // branch, where isEmpty also treats it as empty.
            if(TextUtils.equals(platformName, "custom"))
            {
                //create custom provider
                final CustomProvider provider = new CustomProvider(context);
                provider.setRequester(requester);
                provider.setConfig(Config);
                provider.loadConfig();
                return provider;
            }

            else
            {
                final ProviderCreator creator;
                // A null, empty or "global" platform name looks the creator up by ad unit id, and
                // any other name looks it up by group name. For example, platform "x" with group
                // "g" queries the registry with "g".
                if( TextUtils.isEmpty(platformName)
                        || TextUtils.equals(platformName, "global"))
                {
                creator = ProviderRegistry
                             .get(item.getAdUnitId());
                }

                else
                {
                creator = ProviderRegistry
                             .get(item.getGroupName());
                }
                if(creator == null){
                    return null;
                }
                final AdProvider provider = creator.create(context);
                // setConfig must come before loadConfig, otherwise loadConfig sees a null config
                // and the provider's fields stay null.
                provider.setRequester(requester);
                provider.setConfig(Config);
                provider.loadConfig();
                return provider;
            }
        }
    }
}
