/*
 * Each endpoint is BASE_URL followed directly by its path, and all are built once when the class
 * initializes.
 */
package com.FenroTix.io.config;

import com.FenroTix.io.utils.SpUtil;

/**
 * Server addresses. Every path hangs off one base, the API line chosen in ChangeNetActivity
 * (SpUtil CHANGE_URL, ending in "api/"); a new line applies from the next start.
 */
public class URLConstant {

    /**
     * Read once during class initialization. Because this and every constant below are static
     * final, they all keep that value until the process restarts.
     */
    public static final String BASE_URL = SpUtil.getChangeURL();

    /**
     * The paths are joined with no separator, so the base must end in a slash: a base ending in
     * "api/" gives "api/addWhaleList".
     */
    public static final String addWhaleList = BASE_URL + "addWhaleList";
    public static final String blacklistAdd = BASE_URL + "blacklistAdd";
    public static final String buyInterest = BASE_URL + "buyInterest";
    public static final String buyRecords = BASE_URL + "buyRecords";
    public static final String chainInfo = BASE_URL + "chainInfo";
    public static final String chatroomErrorReport = BASE_URL + "chatroomErrorReport";
    public static final String checkToken = BASE_URL + "checkToken";
    public static final String contacts = BASE_URL + "contacts";
    public static final String deleteWhaleList = BASE_URL + "deleteWhaleList";
    public static final String getAccountTransaction = BASE_URL + "getAccountTransaction";
    public static final String getAnnouncementAll = BASE_URL + "getAnnouncementAll";
    public static final String getBanner = BASE_URL + "getBanner";
    public static final String getConfigs = BASE_URL + "getConfigs";
    public static final String getCurrentGroupBalance = BASE_URL + "getCurrentGroupBalance";
    public static final String getHolders = BASE_URL + "getHolders";
    public static final String getIdoDetail = BASE_URL + "getIdoDetail";
    public static final String getIdos = BASE_URL + "getIdos";
    public static final String getKline = BASE_URL + "getKline";
    public static final String getPairs = BASE_URL + "getPairs";
    public static final String getSearch = BASE_URL + "getSearch";
    public static final String getSearchPair = BASE_URL + "getSearchPair";
    public static final String getTokenInfo = BASE_URL + "getTokenInfo";
    public static final String getTokens = BASE_URL + "getTokens";
    public static final String getVersion = BASE_URL + "getVersion";
    public static final String getViPRecords = BASE_URL + "getViPRecords";
    public static final String groupCreate = BASE_URL + "groupCreate";
    public static final String groupDelete = BASE_URL + "groupDelete";
    public static final String groupEdit = BASE_URL + "groupEdit";
    public static final String groupPairAdd = BASE_URL + "groupPairAdd";
    public static final String groupPairDelete = BASE_URL + "groupPairDelete";
    public static final String groupPairList = BASE_URL + "groupPairList";
    public static final String homeDefaults = BASE_URL + "homeDefaults";
    public static final String indexGroup = BASE_URL + "indexGroup";
    public static final String initPairs = BASE_URL + "initPairs";
    public static final String liquidityList = BASE_URL + "liquidityList";
    public static final String miningGetCode = BASE_URL + "miningGetCode";
    public static final String miningInfo = BASE_URL + "miningInfo";
    public static final String miningLogin = BASE_URL + "miningLogin";
    public static final String miningNotices = BASE_URL + "miningNotices";
    public static final String miningRegister = BASE_URL + "miningRegister";
    public static final String miningTeam = BASE_URL + "miningTeam";
    public static final String miningUserInfo = BASE_URL + "miningUserInfo";
    public static final String multifunctional = BASE_URL + "multifunctional";
    public static final String pollInfo = BASE_URL + "pollInfo";
    public static final String qqGroup = BASE_URL + "qqGroup";
    public static final String ranking = BASE_URL + "ranking";
    public static final String rankingPeriods = BASE_URL + "rankingPeriods";
    public static final String recommends = BASE_URL + "recommends";
    public static final String rewardClock = BASE_URL + "rewardClock";
    public static final String rewardDetailV2 = BASE_URL + "rewardDetailV2";
    public static final String searchDapp = BASE_URL + "searchDapp";
    public static final String setVipRecord = BASE_URL + "setVipRecord";
    /**
     * Like the others, this is fixed at class load and does not follow a later change of line.
     */
    public static final String shareURL = BASE_URL + "shareURL";
    public static final String supInfo = BASE_URL + "supInfo";
    public static final String tokenPrice = BASE_URL + "tokenPrice";
    public static final String tokenUrl = BASE_URL + "tokenUrl";
    public static final String updateUserInfo = BASE_URL + "updateUserInfo";
    public static final String uploadAvatar = BASE_URL + "uploadAvatar";
    public static final String uploadImage = BASE_URL + "uploadImage";
    public static final String useReport = BASE_URL + "useReport";
    public static final String userWallet = BASE_URL + "userWallet";
    public static final String videoFlag = BASE_URL + "videoFlag";
    public static final String videoUidUsing = BASE_URL + "videoUidUsing";
    public static final String walletObserve = BASE_URL + "walletObserve";
    public static final String walletSearch = BASE_URL + "walletSearch";
    public static final String whaleFind = BASE_URL + "whaleFind";
    public static final String whaleList = BASE_URL + "whaleList";
    public static final String withdrawal = BASE_URL + "withdrawal";
    /**
     * The underscores are part of the path string as sent.
     */
    public static final String withdrawal_ad_report = BASE_URL + "withdrawal_ad_report";

    /**
     * Unlike the constants, this is built on each call. orderId is appended as is, without URL
     * encoding, and a null id gives the text "orderId=null".
     */
    public static String billingWithdrawDetail(String orderId) {
        return BASE_URL + "billing/withdraw/detail?orderId=" + orderId;
    }
}
