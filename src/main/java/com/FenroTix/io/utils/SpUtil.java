/*
 * Stores the app's settings and cached data in one private SharedPreferences file and exposes them
 * as pairs of static getters and setters, keyed by the string constants declared here. The context
 * is looked up lazily from the application singleton. When it cannot be found, getters return a
 * fallback and setters return false without writing. Setters save with commit(), which runs
 * synchronously and reports whether the write succeeded. Structured values are stored as JSON
 * text: some setters serialize beans through JsonUtils, others take JSON the caller has already
 * built, and getters parse it with Gson or JsonUtils, putting empty lists or default beans in
 * place of missing data. A few accessors do more: the chain-net getter writes back a default over
 * unreadable data, clearing the free login disconnects the socket manager, and the upgrade-popup
 * counter starts again for each new version name.
 */
package com.FenroTix.io.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.entity.BannerBean;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.DefaultTokenBean;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.MABean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.TipBean;
import com.FenroTix.io.entity.free.FreeIncome;
import com.FenroTix.io.entity.publicity.PublicityBean;
import com.FenroTix.io.network.WsManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据
 */

public class SpUtil {
    /**
     * Name of the one preferences file that getPreferences opens. Every value in this class lives
     * in this file, so changing the string makes all values stored on existing installs
     * unreachable.
     */
    public static final String Share_Preferences_Name_Mode_Private = "sp_private";
    /**
     * Works with UPGRADE_POPUP_COUNT_KEY as a counter tied to one version. This key holds the
     * version name the count belongs to, so any other version name is treated as a count of zero.
     */
    private static final String UPGRADE_VERSION_NAME_KEY = "UPGRADE_VERSION_NAME";
    private static final String UPGRADE_POPUP_COUNT_KEY = "UPGRADE_POPUP_COUNT";
    /**
     * Application context, cached after the first successful lookup. It is volatile so a value
     * written by one thread is visible to the others. It stays null until
     * AppApplication.getInstance() returns an instance.
     */
    private static volatile Context mcontext = null;


    /**
     * Returns the cached context, or tries to fetch it from the application singleton. If the
     * singleton is not available yet, it returns null without caching anything, so the lookup is
     * tried again on the next call.
     */
    private static Context getAppContext() {
        if (mcontext == null) {
            AppApplication application = AppApplication.getInstance();
            if (application != null) {
                // Only the application context is kept. The static field therefore refers to an
                // object that lives as long as the process, not to a screen's context.
                mcontext = application.getApplicationContext();
            }
        }
        return mcontext;
    }

    /**
     * Opens the private preferences file on each call and returns null when no context exists,
     * which is why every accessor checks the result first. Accessors call this twice: once for the
     * null check and once for the actual read or write.
     */
    private static SharedPreferences getPreferences() {
        Context context = getAppContext();
        if (context != null) {
            return context.getSharedPreferences(Share_Preferences_Name_Mode_Private, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * 以下为 sp 文件 key 值
     */
    public static final String KEY_TOKEN = "KEY_TOKEN"; //自己用户token
    //授权令牌
    public static final String AUTHORIZTION = "AUTHORIZTION";
    /**
     * Holds a long that reads back as 0 when missing. In all these constants, the string value is
     * what gets saved on disk, not the Java name. Some differ: LOCALE_BANNER is saved as
     * LOCALE_BANNER_NEW, KEY_HISTORY as KEY_HISTORY_LOCAL and FREE_LOGIN as FREE_LOGIN_token.
     * Editing any string orphans the data saved under the old one.
     */
    public static final String AUTHORIZTIONTIME = "AUTHORIZTIONTIME";
    //收藏的数据
    public static final String KEY_COLLECTION = "KEY_COLLECTION";
    /**
     * Kept separate from KEY_COLLECTION; the list and its count are written by different setters.
     */
    public static final String KEY_COLLECTION_SIZE = "KEY_COLLECTION_SIZE";
    public static final String KEY_HISTORY = "KEY_HISTORY_LOCAL";
    public static final String KEY_DISCOVER_HISTORY = "KEY_DISCOVER_HISTORY";
    public static final String KEY_USER_NAME = "KEY_USER_NAME";
    public static final String LOCALE_MA_DATA = "LOCALE_MA_DATA";
    public static final String LOCALE_CHAIN = "LOCALE_CHAIN";
    public static final String LOCALE_CHANNEL = "LOCALE_CHANNEL";
    //指纹权限
    public static final String LOCALE_FINGEPRINT = "LOCALE_FINGEPRINT";
    public static final String LOCALE_BANNER = "LOCALE_BANNER_NEW";
    public static final String LOCALE_CHAIN_LIST = "LOCALE_CHAIN_LIST";
    public static final String LOCALE_POINT_BEAN = "LOCALE_POINT_BEAN";
    public static final String LOCALE_TRANSFER_HISTORY = "LOCALE_TRANSFER_HISTORY";
    public static final String LOCALE_TRANSFER_BEAN = "LOCALE_TRANSFER_BEAN";
    //上次进入IDO界面的时间点
    public static final String LOCALE_LAST_INTO_IDO = "LOCALE_LAST_INTO_IDO";
    public static final String LOCALE_KLINE_TIME_TYPE = "LOCALE_KLINE_TIME_TYPE";
    public static final String LOCALE_FLOAT_OPEN = "LOCALE_FLOAT_OPEN";
    public static final String LOCALE_SHOW_TIP = "LOCALE_SHOW_TIP";
    public static final String LOCALE_CHAIN_NET = "LOCALE_CHAIN_NET";
    public static final String CHAIN_NET_ID = "CHAIN_NET_ID";
    public static final String LOCALE_NET_LIST = "LOCALE_NET_LIST";
    public static final String LOCALE_SETTING_STATUS = "LOCALE_SETTING_STATUS";
    public static final String BASE_URL = "BASE_URL";
    public static final String BASE_FREE_URL = "BASE_FREE_URL";
    public static final String LOCALE_FLOAT_LIST = "LOCALE_FLOAT_LIST";
    public static final String LOCALE_DEX_LIST = "LOCALE_DEX_LIST";
    public static final String LOCALE_DEFAULT_LIST = "LOCALE_DEFAULT_LIST";
    public static final String SOPHIX_TIME = "SOPHIX_TIME";
    public static final String FREE_INCOME = "FREE_INCOME";
    public static final String FREE_LOGIN = "FREE_LOGIN_token";
    public static final String FREE_LOGIN_ID = "FREE_LOGIN_ID";
    public static final String FREE_LOGIN_TIP = "FREE_LOGIN_TIP";
    public static final String FREE_SHOW = "FREE_SHOW";
    public static final String CHANGE_URL = "CHANGE_URL";
    public static final String ERROR = "ERROR";
    public static final String FREE_AD = "FREE_AD";
    public static final String SOPHIX_DATA = "SOPHIX_DATA";
    public static final String MANUAL_SOPHIX_DATA = "MANUAL_SOPHIX_DATA";
    public static final String CUSTOM_PAIR = "CUSTOM_PAIR";
    public static final String START_FAN_TAG = "START_FAN_TAG";
    public static final String TOP_314_FLAG_TAG = "TOP_314_FLAG_TAG";
    public static final String AD_SHOW_TAG = "AD_SHOW_TAG";
    public static final String USER_IDENTITY = "USER_IDENTITY";
    public static final String FREE_FRIEND_LIST_TYPE = "FREE_FRIEND_LIST_TYPE";
    public static final String CHATROOM_AVATAR_NAME_PROMPT_DATE = "CHATROOM_AVATAR_NAME_PROMPT_DATE";
    public static final String API_KEY = "API_KEY";
    public static final String SECRET_KEY = "SECRET_KEY";
    public static final String EXCHANGE_TYPE = "EXCHANGE_TYPE";
    public static final String PASSPHRASE = "PASSPHRASE";
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    public static final String API_AMOUNT = "API_AMOUNT";
    public static final String COMPOUND_MODE = "COMPOUND_MODE";

    //获取token
    public static String getToken() {
        // Returns the stored token, or "" when the key is missing or the file cannot be opened.
        // Callers should test for an empty string, not for null.
        if (getPreferences() != null) {
            return getPreferences().getString(KEY_TOKEN, "");
        }
        return "";
    }

    public static String getAuthoriztion() {
        if (getPreferences() != null) {
            return getPreferences().getString(AUTHORIZTION, "");
        }
        return "";
    }

    /**
     * commit() writes to disk synchronously and returns whether the write succeeded. Every boolean
     * setter in this class returns that same result, and returns false when the file cannot be
     * opened.
     */
    public static boolean setAuthoriztion(String data) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(AUTHORIZTION, data).commit();
        }
        return false;
    }

    public static long getAuthoriztionTime() {
        if (getPreferences() != null) {
            return getPreferences().getLong(AUTHORIZTIONTIME, 0);
        }
        return 0;
    }

    /**
     * Saves the number exactly as given, with no unit conversion, so the code that writes it and
     * the code that reads it must agree on the unit.
     */
    public static boolean setAuthoriztionTime(long data) {
        if (getPreferences() != null) {
            return getPreferences().edit().putLong(AUTHORIZTIONTIME, data).commit();
        }
        return false;
    }

    //获取用户昵称
    public static String getName() {
        // Reads KEY_USER_NAME with "" as the fallback for both a missing key and a missing file.
        if (getPreferences() != null) {
            return getPreferences().getString(KEY_USER_NAME, "");
        }
        return "";
    }

    //用于获取保存收藏
    public static boolean setCollection(ArrayList<String> str) {
        // Each address is wrapped in a PairItemBean with only its address set, so the saved JSON
        // is a list of beans, not a list of strings. For example, ["a","b"] is saved as two beans.
        // getCollectionList expects exactly this shape.
        ArrayList<PairBean.PairItemBean> arrayList = new ArrayList<>();
        for (String pairAddress : str) {
            PairBean.PairItemBean pairItemBean = new PairBean.PairItemBean();
            pairItemBean.setPairAddress(pairAddress);
            arrayList.add(pairItemBean);
        }
        //保存在本地
        if (getPreferences() != null) {
            // Replaces the whole stored collection rather than merging into it. An empty input
            // list saves an empty JSON list.
            return getPreferences().edit().putString(KEY_COLLECTION, com.FenroTix.io.utils.JsonUtils.listToJson(arrayList)).commit();
        }
        return false;
    }


    //获取收藏记录
    public static ArrayList<String> getCollectionList() {
        // Does the reverse of setCollection: it parses the stored list of beans and keeps only
        // each address, in the stored order.
        if (getPreferences() != null) {
            ArrayList<String> pairBeans = new ArrayList<>();
            //获取之前缓存的收藏
            String arrayList = getPreferences().getString(KEY_COLLECTION, "");
            Type listType = new TypeToken<List<PairBean.PairItemBean>>() {
            }.getType();
            Gson gson = new Gson();
            // Gson returns null for the empty fallback string, so on a fresh install this reaches
            // the null check below and the method returns an empty list. Text that is not a JSON
            // list of beans makes Gson throw, and the exception reaches the caller.
            ArrayList<PairBean.PairItemBean> bookList = gson.fromJson(arrayList, listType);
            if (bookList!=null) {
                for (PairBean.PairItemBean pairBean : bookList) {
                    pairBeans.add(pairBean.getPairAddress());
                }
            }
            return pairBeans;
        }
        return new ArrayList<>();
    }


    //用于获取收藏个数
    public static boolean setCollectionSize(int clearCacheSize) {
        // Saves an int under its own key. Nothing here keeps it equal to the size of the list
        // returned by getCollectionList.
        if (getPreferences() != null) {
            return getPreferences().edit().putInt(KEY_COLLECTION_SIZE, clearCacheSize).commit();
        }
        return false;
    }

    public static int getCollectionSize() {
        // 0 when never set or when the file cannot be opened.
        if (getPreferences() != null) {
            return getPreferences().getInt(KEY_COLLECTION_SIZE, 0);
        }
        return 0;
    }

    /**
     * History keeps whole PairItemBean objects, unlike the collection, which keeps only addresses.
     */
    public static boolean setHistory(ArrayList<PairBean.PairItemBean> params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(KEY_HISTORY, com.FenroTix.io.utils.JsonUtils.listToJson(params)).commit();
        }
        return false;
    }

    public static ArrayList<PairBean.PairItemBean> getHistory() {
        if (getPreferences() != null) {
            String arrayList = getPreferences().getString(KEY_HISTORY, "");
            Type listType = new TypeToken<List<PairBean.PairItemBean>>() {
            }.getType();
            Gson gson = new Gson();
            // A null from Gson (nothing saved yet) is replaced with a new empty list, so callers
            // can add to the result straight away.
            ArrayList<PairBean.PairItemBean> bookList = gson.fromJson(arrayList, listType);
            if (bookList == null) {
                bookList = new ArrayList<>();
            }
            return bookList;
        }
        return new ArrayList<>();
    }

    /**
     * Serializes the whole list through JsonUtils and overwrites the previous discover history.
     */
    public static boolean setDiscoverHistory(ArrayList<PublicityBean> params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(KEY_DISCOVER_HISTORY, com.FenroTix.io.utils.JsonUtils.listToJson(params)).commit();
        }
        return false;
    }

    public static ArrayList<PublicityBean> getDiscoverHistory() {
        if (getPreferences() != null) {
            String arrayList = getPreferences().getString(KEY_DISCOVER_HISTORY, "");
            Type listType = new TypeToken<List<PublicityBean>>() {
            }.getType();
            Gson gson = new Gson();
            // Same pattern as getHistory: missing data gives an empty list that can be modified.
            ArrayList<PublicityBean> bookList = gson.fromJson(arrayList, listType);
            if (bookList == null) {
                bookList = new ArrayList<>();
            }
            return bookList;
        }
        return new ArrayList<>();
    }

    /**
     * Replaces the stored list with the given one, serialized as a single JSON array.
     */
    public static boolean setMAData(ArrayList<MABean> params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_MA_DATA, com.FenroTix.io.utils.JsonUtils.listToJson(params)).commit();
        }
        return false;
    }

    public static ArrayList<MABean> getMAData() {
        if (getPreferences() != null) {
            String arrayList = getPreferences().getString(LOCALE_MA_DATA, "");
            Type listType = new TypeToken<List<MABean>>() {
            }.getType();
            Gson gson = new Gson();
            // The TypeToken carries the element type MABean, so Gson builds MABean objects instead
            // of generic maps.
            ArrayList<MABean> bookList = gson.fromJson(arrayList, listType);
            if (bookList == null) {
                bookList = new ArrayList<>();
            }
            return bookList;
        }
        return new ArrayList<>();
    }

    public static boolean setWalletChain(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_CHAIN, params).commit();
        }
        return false;
    }

    public static String getWalletChain() {
        if (getPreferences() != null) {
            // The "" fallback already covers a missing key; the null check below also returns ""
            // if the read still gives null.
            String chain = getPreferences().getString(LOCALE_CHAIN, "");
            if (chain == null) {
                chain = "";
            }
            return chain;
        }
        return "";
    }

    public static boolean setFingerprint(boolean params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putBoolean(LOCALE_FINGEPRINT, params).commit();
        }
        return false;
    }

    /**
     * Returns false both when the flag was never saved and when the file cannot be opened.
     */
    public static boolean getFingerprint() {
        if (getPreferences() != null) {
            return getPreferences().getBoolean(LOCALE_FINGEPRINT, false);
        }
        return false;
    }

    public static boolean setBanner(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_BANNER, params).commit();
        }
        return false;
    }

    public static String getBanner() {
        if (getPreferences() != null) {
            // The banner is kept as raw text from the caller; nothing is parsed here.
            String banner = getPreferences().getString(LOCALE_BANNER, "");
            if (banner == null) {
                banner = "";
            }
            return banner;
        }
        return "";
    }

    /**
     * Key for the index data text, declared next to its accessors rather than with the other keys.
     */
    public static final String LOCALE_INDEX_DATA = "LOCALE_INDEX_DATA";

    public static boolean setIndexData(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_INDEX_DATA, params).commit();
        }
        return false;
    }

    public static String getIndexData() {
        if (getPreferences() != null) {
            String banner = getPreferences().getString(LOCALE_INDEX_DATA, "");
            if (banner == null) {
                banner = "";
            }
            return banner;
        }
        return "";
    }

    //判断修改保存 KLine 是否为美元

    public static final String LOCALE_KLINE_IS_USD = "LOCALE_KLINE_IS_USD";

    /**
     * Writes under LOCALE_KLINE_IS_USD. The method name and the key name differ, but both refer to
     * this one boolean, which reads back as false by default.
     */
    public static boolean setKLineIsGold(boolean isUSD) {
        if (getPreferences() != null) {
            return getPreferences().edit().putBoolean(LOCALE_KLINE_IS_USD, isUSD).commit();
        }
        return false;
    }

    public static boolean getKLineIsGold() {
        if (getPreferences() != null) {
            return getPreferences().getBoolean(LOCALE_KLINE_IS_USD, false);
        }
        return false;
    }

    /**
     * The chain list is saved as raw text; callers serialize it before calling this and parse it
     * after reading it.
     */
    public static boolean setChainList(String banner) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_CHAIN_LIST, banner).commit();
        }
        return false;
    }

    public static String getChainList() {
        if (getPreferences() != null) {
            String chain = getPreferences().getString(LOCALE_CHAIN_LIST, "");
            if (chain == null) {
                chain = "";
            }
            return chain;
        }
        return "";
    }

    /**
     * Saves JSON built by the caller as it is. getPointBean returns that text unparsed, or "" when
     * nothing is there.
     */
    public static boolean setPointBean(String json) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_POINT_BEAN, json).commit();
        }
        return false;
    }

    public static String getPointBean() {
        if (getPreferences() != null) {
            String bean = getPreferences().getString(LOCALE_POINT_BEAN, "");
            if (bean == null) {
                bean = "";
            }
            return bean;
        }
        return "";
    }

    /**
     * Transfer history is also raw text. This class neither appends to it nor trims it; each call
     * replaces the whole value.
     */
    public static boolean setTransferHistory(String json) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_TRANSFER_HISTORY, json).commit();
        }
        return false;
    }

    public static String getTransferHistory() {
        if (getPreferences() != null) {
            String bean = getPreferences().getString(LOCALE_TRANSFER_HISTORY, "");
            if (bean == null) {
                bean = "";
            }
            return bean;
        }
        return "";
    }

    public static boolean setTransferBean(String json) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_TRANSFER_BEAN, json).commit();
        }
        return false;
    }

    public static String getTransferBean() {
        if (getPreferences() != null) {
            String bean = getPreferences().getString(LOCALE_TRANSFER_BEAN, "");
            if (bean == null) {
                bean = "";
            }
            return bean;
        }
        return "";
    }

    public static boolean setIDOTime(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_LAST_INTO_IDO, params).commit();
        }
        return false;
    }

    /**
     * A missing key gives "0", but a file that cannot be opened gives "". Callers that parse this
     * as a number must handle both cases.
     */
    public static String getIDOTime() {
        if (getPreferences() != null) {
            String banner = getPreferences().getString(LOCALE_LAST_INTO_IDO, "0");
            if (banner == null) {
                banner = "0";
            }
            return banner;
        }
        return "";
    }

    public static boolean setKLineTimeType(int params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putInt(LOCALE_KLINE_TIME_TYPE, params).commit();
        }
        return false;
    }

    public static int getKLineTimeType() {
        if (getPreferences() != null) {
            // The fallback of 1 is returned both for a missing key and when the file cannot be
            // opened.
            return getPreferences().getInt(LOCALE_KLINE_TIME_TYPE, 1);
        }
        return 1;
    }

    public static boolean setFloatOpen(boolean params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putBoolean(LOCALE_FLOAT_OPEN, params).commit();
        }
        return false;
    }

    /**
     * false until true has been saved.
     */
    public static boolean getFloatOpen() {
        if (getPreferences() != null) {
            return getPreferences().getBoolean(LOCALE_FLOAT_OPEN, false);
        }
        return false;
    }


    /**
     * The float list is raw text that getFloatList returns unchanged, or "" when absent.
     */
    public static boolean setFloatList(String json) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_FLOAT_LIST, json).commit();
        }
        return false;
    }

    public static String getFloatList() {
        if (getPreferences() != null) {
            String bean = getPreferences().getString(LOCALE_FLOAT_LIST, "");
            if (bean == null) {
                bean = "";
            }
            return bean;
        }
        return "";
    }

    public static boolean setShowTip(boolean params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putBoolean(LOCALE_SHOW_TIP, params).commit();
        }
        return false;
    }

    public static boolean getShowTip() {
        if (getPreferences() != null) {
            // Defaults to true when the key has never been written, so the tip shows until false
            // is saved. If the file cannot be opened, it returns false instead.
            return getPreferences().getBoolean(LOCALE_SHOW_TIP, true);
        }
        return false;
    }

    //保存网络的信息
    public static boolean setChainNet(ChainNetBean params) {
        // Serializes the bean with JsonUtils; getChainNet parses it back with the same helper.
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_CHAIN_NET, com.FenroTix.io.utils.JsonUtils.objectToJson(params)).commit();
        }
        return false;
    }

    /**
     * Never returns null. It gives the stored bean when that can be read, and otherwise a default
     * with chain id 56 and the name and node address that are fixed in this method.
     */
    public static ChainNetBean getChainNet() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(LOCALE_CHAIN_NET, "");
            // Nothing saved yet: the default is returned but not written, so the key stays empty
            // until setChainNet is called.
            if (TextUtils.isEmpty(str)) {
                ChainNetBean bean = new ChainNetBean();
                //默认展示币安网络
                bean.setChainID(56);
                bean.setChainName("BSC");
                bean.setChainNet("https://bsc-dataseed4.ninicoin.io");
                return bean;
            }
            try {
                ChainNetBean lastChainBean = com.FenroTix.io.utils.JsonUtils.jsonToObject(str, ChainNetBean.class);
                // The parser returned null, so the default is saved; later reads then parse it
                // instead of landing here again.
                if (lastChainBean == null) {
                    lastChainBean = new ChainNetBean();
                    lastChainBean.setChainID(56);
                    lastChainBean.setChainName("BSC");
                    lastChainBean.setChainNet("https://bsc-dataseed4.ninicoin.io");
                    setChainNet(lastChainBean);
                }
                return lastChainBean;
            } catch (Exception e) {
                ChainNetBean bean = new ChainNetBean();
                //默认展示币安网络
                bean.setChainID(56);
                bean.setChainName("BSC");
                bean.setChainNet("https://bsc-dataseed4.ninicoin.io");
                //更新内容
                setChainNet(bean);
                return bean;
            }
        }
        // No preferences file: the default is returned and nothing can be saved.
        ChainNetBean bean = new ChainNetBean();
        //默认展示币安网络
        bean.setChainID(56);
        bean.setChainName("BSC");
        bean.setChainNet("https://bsc-dataseed4.ninicoin.io");
        return bean;
    }

    public static boolean setCustomNetList(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_NET_LIST, params).commit();
        }
        return false;
    }

    /**
     * Custom network list, saved and returned as raw text; "" when absent.
     */
    public static String getCustomNetList() {
        if (getPreferences() != null) {
            String options = getPreferences().getString(LOCALE_NET_LIST, "");
            if (options == null) {
                options = "";
            }
            return options;
        }
        return "";
    }

    /**
     * Setting status text; the guard turns a null read into "".
     */
    public static String getSettingStatus() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(LOCALE_SETTING_STATUS, "");
            if (str == null) {
                str = "";
            }
            return str;
        }
        return "";
    }

    public static boolean setSettingStatus(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_SETTING_STATUS, params).commit();
        }
        return false;
    }

    /**
     * The caller must pass a JSON array of strings, because getBaseURL parses the stored text with
     * Gson as List<String>. For example, ["a","b"] reads back as two entries.
     */
    public static boolean setBaseURL(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(BASE_URL, params).commit();
        }
        return false;
    }

    /**
     * A missing or empty value gives three fixed addresses in a fixed order. Otherwise the stored
     * list is returned as parsed, and its length can differ.
     */
    public static ArrayList<String> getBaseURL() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(BASE_URL, "");
            if (TextUtils.isEmpty(str)) {
                ArrayList<String> defaultStrings = new ArrayList<>();
                defaultStrings.add("https://api1.example/api/");
                defaultStrings.add("https://api2.example/api/");
                defaultStrings.add("https://api3.example/api/");
                return defaultStrings;
            }
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            Gson gson = new Gson();
            // Non-empty text that is not a JSON array of strings makes Gson throw. The parsed list
            // is returned as Gson produced it.
            ArrayList<String> bookList = gson.fromJson(str, listType);
            return bookList;
        }
        ArrayList<String> defaultStrings = new ArrayList<>();
        defaultStrings.add("https://api1.example/api/");
        defaultStrings.add("https://api2.example/api/");
        defaultStrings.add("https://api3.example/api/");
        return defaultStrings;
    }

    public static boolean setFreeBaseURL(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(BASE_FREE_URL, params).commit();
        }
        return false;
    }

    /**
     * Uses its own key, separate from getBaseURL, but has the same three defaults, so both return
     * the same list until one of them is saved.
     */
    public static ArrayList<String> getFreeBaseURL() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(BASE_FREE_URL, "");
            if (TextUtils.isEmpty(str)) {
                ArrayList<String> defaultStrings = new ArrayList<>();
                defaultStrings.add("https://api1.example/api/");
                defaultStrings.add("https://api2.example/api/");
                defaultStrings.add("https://api3.example/api/");
                return defaultStrings;
            }
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<String> bookList = gson.fromJson(str, listType);
            return bookList;
        }
        ArrayList<String> defaultStrings = new ArrayList<>();
        defaultStrings.add("https://api1.example/api/");
        defaultStrings.add("https://api2.example/api/");
        defaultStrings.add("https://api3.example/api/");
        return defaultStrings;
    }

    public static boolean setDefaultList(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_DEFAULT_LIST, params).commit();
        }
        return false;
    }

    /**
     * Empty storage gives a new empty list; otherwise the stored text must be a JSON array of
     * DefaultTokenBean objects.
     */
    public static ArrayList<DefaultTokenBean> getDefaultList() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(LOCALE_DEFAULT_LIST, "");
            if (TextUtils.isEmpty(str)) {
                return new ArrayList<>();
            }
            Type listType = new TypeToken<List<DefaultTokenBean>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<DefaultTokenBean> bookList = gson.fromJson(str, listType);
            return bookList;
        }
        return new ArrayList<>();
    }
    /**
     * Saves the income record as JSON text from the caller; getFreeIncomeData and getFanId both
     * read it.
     */
    public static boolean setFreeIncomeData(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(FREE_INCOME, params).commit();
        }
        return false;
    }

    /**
     * Returns null when nothing is stored, so callers must check for null. Otherwise JsonUtils
     * parses the text into a FreeIncome.
     */
    public static FreeIncome getFreeIncomeData() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(FREE_INCOME, "");
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            return JsonUtils.jsonToObject(str, FreeIncome.class);
        }
        return null;
    }
    /**
     * Commits first. Only when the commit succeeds and the new value is null or empty does it tell
     * the socket manager to disconnect without reconnecting, so a failed write leaves the
     * connection as it was.
     */
    public static boolean setFreeLogin(String params) {
        if (getPreferences() != null) {
            boolean result = getPreferences().edit().putString(FREE_LOGIN, params).commit();
            if (result) {
                if (TextUtils.isEmpty(params)) {
                    // Exceptions from the socket manager are caught and dropped here, so the
                    // return value reflects only the commit result.
                    try {
                        //如果手动登出，则为网络断开
                        WsManager.getInstance().disconnectWithoutReconnect();
                    } catch (Exception e) {
                    }
                }
            }
            return result;
        }
        return false;
    }

    /**
     * Returns the stored login text, or "" when it is absent or the file cannot be opened.
     */
    public static String getFreeLogin() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(FREE_LOGIN, "");
            return str;
        }
        return "";
    }
    /**
     * Writes FREE_LOGIN_ID. getFanId below does not read this key; it takes its value from the
     * stored income record instead.
     */
    public static boolean setFanId(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(FREE_LOGIN_ID, params).commit();
        }
        return false;
    }

    public static String getFanId() {
        if (getPreferences() != null) {
            String keyString = "";
            // getFreeIncomeData() is called up to three times, and each call reads and parses the
            // stored JSON again. The id is joined with "" before the emptiness test, so the test
            // checks the id's text form.
            if (getFreeIncomeData() != null && !TextUtils.isEmpty(getFreeIncomeData().getId() + "")) {
                keyString = getFreeIncomeData().getId() + "";
            }
            return keyString;
        }
        return "";
    }

    /**
     * The tip text is saved as given; getFreeTip returns "" when nothing is saved.
     */
    public static boolean setFreeTip(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(FREE_LOGIN_TIP, params).commit();
        }
        return false;
    }

    public static String getFreeTip() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(FREE_LOGIN_TIP, "");
            return str;
        }
        return "";
    }

    public static boolean setShowFree(boolean params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putBoolean(FREE_SHOW, params).commit();
        }
        return false;
    }

    /**
     * false until true is saved, and also when the file cannot be opened.
     */
    public static boolean getShowFree() {
        if (getPreferences() != null) {
            return getPreferences().getBoolean(FREE_SHOW, false);
        }
        return false;
    }
    public static boolean setChangeURL(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(CHANGE_URL, params).commit();
        }
        return false;
    }

    /**
     * The fixed default address is used when the key is missing and also when an empty string was
     * saved, so this method never returns "".
     */
    public static String getChangeURL() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(CHANGE_URL, "https://change.example/api/");
            if (TextUtils.isEmpty(str)) {
                return "https://change.example/api/";
            }
            return str;
        }
        return "https://change.example/api/";
    }
    public static boolean setError(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(ERROR, params).commit();
        }
        return false;
    }

    /**
     * The stored text must be a JSON array of strings; empty storage gives a new empty list.
     */
    public static ArrayList<String> getError() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(ERROR, "");
            if (TextUtils.isEmpty(str)) {
                return new ArrayList<>();
            }
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<String> bookList = gson.fromJson(str, listType);
            return bookList;
        }
        return new ArrayList<>();
    }

    public static boolean setFreeAD(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(FREE_AD, params).commit();
        }
        return false;
    }

    /**
     * Never returns null for missing data. It returns a new BannerBean when nothing is stored or
     * when the stored text is the word null in any letter case, which is what a JSON serializer
     * writes for a null object.
     */
    public static BannerBean getFreeAD() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(FREE_AD, "");
            if (TextUtils.isEmpty(str) || str.equalsIgnoreCase("null")) {
                return new BannerBean();
            }
            return com.FenroTix.io.utils.JsonUtils.jsonToObject(str, BannerBean.class);
        }
        return new BannerBean();
    }
    public static boolean setSophixData(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(SOPHIX_DATA, params).commit();
        }
        return false;
    }

    /**
     * Same rule as getFreeAD, with Event("", 0) as the placeholder for missing data or the text
     * null.
     */
    public static Event getSophixData() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(SOPHIX_DATA, "");
            if (TextUtils.isEmpty(str) || str.equalsIgnoreCase("null")) {
                return new Event("", 0);
            }
            return com.FenroTix.io.utils.JsonUtils.jsonToObject(str, Event.class);
        }
        return new Event("", 0);
    }
    public static boolean setManualSophixData(String params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(MANUAL_SOPHIX_DATA, params).commit();
        }
        return false;
    }

    /**
     * Uses its own key, so this value and the one read by getSophixData never overwrite each
     * other.
     */
    public static Event getManualSophixData() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(MANUAL_SOPHIX_DATA, "");
            if (TextUtils.isEmpty(str) || str.equalsIgnoreCase("null")) {
                return new Event("", 0);
            }
            return com.FenroTix.io.utils.JsonUtils.jsonToObject(str, Event.class);
        }
        return new Event("", 0);
    }

    /**
     * Parses the custom pairs as a JSON list of PairItemBean; empty storage gives an empty list.
     */
    public static ArrayList<PairBean.PairItemBean> getCustomPairData() {
        if (getPreferences() != null) {
            String str = getPreferences().getString(CUSTOM_PAIR, "");
            if (TextUtils.isEmpty(str)) {
                return new ArrayList<>();
            }
            Type listType = new TypeToken<List<PairBean.PairItemBean>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<PairBean.PairItemBean> bookList = gson.fromJson(str, listType);
            return bookList;
        }
        return new ArrayList<>();
    }

    /**
     * The caller's JSON must be a list of PairItemBean, the shape getCustomPairData parses.
     */
    public static boolean setCustomPairData(String json) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(CUSTOM_PAIR, json).commit();
        }
        return false;
    }

    public static final String LOCALE_INDEX_TIP = "LOCALE_INDEX_TIP";

    /**
     * Serializes the bean with JsonUtils; getShowIndexTip parses it with the same helper.
     */
    public static boolean setShowIndexTip(TipBean tipBean) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(LOCALE_INDEX_TIP, JsonUtils.objectToJson(tipBean)).commit();
        }
        return false;
    }

    public static TipBean getShowIndexTip() {
        if (getPreferences() != null) {
            // The fallback here is null. TextUtils.isEmpty treats null and "" alike, so both make
            // this method return null.
            String tip = getPreferences().getString(LOCALE_INDEX_TIP, null);
            if (!TextUtils.isEmpty(tip)) {
                return com.FenroTix.io.utils.JsonUtils.jsonToObject(tip, TipBean.class);
            }
        }
        return null;
    }


    /**
     * Saves an int flag that reads back as 0 when never written.
     */
    public static boolean set314Flag(int showFlag) {
        if (getPreferences() != null) {
            return getPreferences().edit().putInt(TOP_314_FLAG_TAG, showFlag).commit();
        }
        return false;
    }

    public static int get314Flag() {
        if (getPreferences() != null) {
            return getPreferences().getInt(TOP_314_FLAG_TAG, 0);
        }
        return 0;
    }
    /**
     * Same int pattern as set314Flag, under START_FAN_TAG, with 0 as the fallback.
     */
    public static boolean setStartFan(int showTag) {
        if (getPreferences() != null) {
            return getPreferences().edit().putInt(START_FAN_TAG, showTag).commit();
        }
        return false;
    }

    public static int getStartFan() {
        if (getPreferences() != null) {
            return getPreferences().getInt(START_FAN_TAG, 0);
        }
        return 0;
    }
    /**
     * Same int pattern again, under AD_SHOW_TAG, with 0 as the fallback.
     */
    public static boolean setADShowTag(int flag) {
        if (getPreferences() != null) {
            return getPreferences().edit().putInt(AD_SHOW_TAG, flag).commit();
        }
        return false;
    }

    public static int getADShowTag() {
        if (getPreferences() != null) {
            return getPreferences().getInt(AD_SHOW_TAG, 0);
        }
        return 0;
    }
    /**
     * Returns the counter only when versionName matches the version saved with it; a different,
     * empty or null name gives 0. For example, with "1.2" saved and a count of 2, asking for "1.2"
     * gives 2 and asking for "1.3" gives 0.
     */
    public static int getUpgradePopupCount(String versionName){
        if (getPreferences() != null && !TextUtils.isEmpty(versionName)) {
            String lastVersionName = getPreferences().getString(UPGRADE_VERSION_NAME_KEY, "");
            if(versionName.equals(lastVersionName)){
                return getPreferences().getInt(UPGRADE_POPUP_COUNT_KEY, 0);
            }
        }
        return 0;
    }

    /**
     * Starts from the saved count only when the version name is the same, adds one, and saves the
     * version and count together. For example, with "1.2" saved and a count of 2, incrementing
     * "1.3" starts from 0, saves "1.3" with 1 and returns 1.
     */
    public static int incrementUpgradePopupCount(String versionName) {
        if (getPreferences() != null && !TextUtils.isEmpty(versionName)) {
            int count = 0;
            String lastVersionName = getPreferences().getString(UPGRADE_VERSION_NAME_KEY, "");
            if(versionName.equals(lastVersionName)){
                count = getPreferences().getInt(UPGRADE_POPUP_COUNT_KEY, 0);
            }
            count++;
            // Both values go through one editor and one commit, so they are written together. The
            // commit result is not checked, and the new count is returned either way.
            getPreferences().edit()
                    .putString(UPGRADE_VERSION_NAME_KEY, versionName)
                    .putInt(UPGRADE_POPUP_COUNT_KEY, count)
                    .commit();
            return count;
        }
        return 0;
    }

    /**
     * Unlike most setters, this returns nothing, so callers cannot tell whether the write
     * succeeded.
     */
    public static void setUserIdentity(int type) {
        if (getPreferences() != null) {
            getPreferences().edit().putInt(USER_IDENTITY, type).commit();
        }
    }

    public static int getUserIdentity() {
        if (getPreferences() != null) {
            return getPreferences().getInt(USER_IDENTITY, 0);
        }
        return 0;
    }

    public static boolean setFreeFriendListType(int type) {
        if (getPreferences() != null) {
            return getPreferences().edit().putInt(FREE_FRIEND_LIST_TYPE, type).commit();
        }
        return false;
    }

    public static int getFreeFriendListType() {
        if (getPreferences() != null) {
            return getPreferences().getInt(FREE_FRIEND_LIST_TYPE, 0);
        }
        return 0;
    }

    /**
     * Returns false for a null date instead of writing it; any other text is saved as given.
     */
    public static boolean setChatroomAvatarNamePromptDate(String date) {
        if (getPreferences() != null && date != null) {
            return getPreferences().edit().putString(CHATROOM_AVATAR_NAME_PROMPT_DATE, date).commit();
        }
        return false;
    }

    public static String getChatroomAvatarNamePromptDate() {
        if (getPreferences() != null) {
            return getPreferences().getString(CHATROOM_AVATAR_NAME_PROMPT_DATE, "");
        }
        return "";
    }

    /**
     * The API key, secret key and passphrase each sit under their own key and read back as "" when
     * missing.
     */
    public static boolean setApiKey(String data) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(API_KEY, data).commit();
        }
        return false;
    }

    public static String getApiKey() {
        if (getPreferences() != null) {
            return getPreferences().getString(API_KEY, "");
        }
        return "";
    }

    public static boolean setSecretKey(String data) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(SECRET_KEY, data).commit();
        }
        return false;
    }

    public static String getSecretKey() {
        if (getPreferences() != null) {
            return getPreferences().getString(SECRET_KEY, "");
        }
        return "";
    }

    public static boolean setExchangeType(String data) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(EXCHANGE_TYPE, data).commit();
        }
        return false;
    }

    /**
     * When nothing is set, this returns a fixed exchange name rather than "", so a fresh install
     * already has an exchange type.
     */
    public static String getExchangeType() {
        if (getPreferences() != null) {
            return getPreferences().getString(EXCHANGE_TYPE, "okx");
        }
        return "okx";
    }

    public static boolean setPassphrase(String data) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(PASSPHRASE, data).commit();
        }
        return false;
    }

    public static String getPassphrase() {
        if (getPreferences() != null) {
            return getPreferences().getString(PASSPHRASE, "");
        }
        return "";
    }

    public static boolean setAccountType(String data) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(ACCOUNT_TYPE, data).commit();
        }
        return false;
    }

    /**
     * Like getExchangeType, falls back to a fixed account type instead of an empty string.
     */
    public static String getAccountType() {
        if (getPreferences() != null) {
            return getPreferences().getString(ACCOUNT_TYPE, "usdt");
        }
        return "usdt";
    }

    public static boolean setApiAmount(String data) {
        if (getPreferences() != null) {
            return getPreferences().edit().putString(API_AMOUNT, data).commit();
        }
        return false;
    }

    /**
     * The amount is kept as text, and nothing here checks that it is a number, so callers parse
     * and check it.
     */
    public static String getApiAmount() {
        if (getPreferences() != null) {
            return getPreferences().getString(API_AMOUNT, "");
        }
        return "";
    }

    public static boolean setCompoundMode(boolean params) {
        if (getPreferences() != null) {
            return getPreferences().edit().putBoolean(COMPOUND_MODE, params).commit();
        }
        return false;
    }

    /**
     * false until true has been saved, and also when the file cannot be opened.
     */
    public static boolean getCompoundMode() {
        if (getPreferences() != null) {
            return getPreferences().getBoolean(COMPOUND_MODE, false);
        }
        return false;
    }

}
