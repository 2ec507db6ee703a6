/*
 * Receives chain configuration with typed list and object fields and hands the lists out as JSON
 * text. The setters for dexList, mainAddresses and multihopAddresses take lists, but their getters
 * return JsonUtils.listToJson of the stored list. Each of those properties is therefore written as
 * a List and read back as a String. The remaining fields pass through unchanged, with pairModel
 * kept as an object. The String outputs match the String fields of ChainInfo.
 */
package com.FenroTix.io.entity.init;

import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.utils.JsonUtils;

import java.util.List;

public class ChainInfoCallback {

    private String browser;
    private String browserToken;
    private String chainIcon;
    private String chainName;
    private String colorNumber;
    private String defaultPair;
    private String masterCoinSymbol;
    private String masterCoinAddress;
    private String chainId;
    private String usdtAddress;
    /**
     * Reachable only as JSON through getDexList; no getter returns the list itself.
     */
    private List<DexListBean> dexList;
    private List<String> mainAddresses;
    private List<JumpBean> multihopAddresses;
    private PairBean.PairItemBean pairModel;

    /**
     * Primitive, so chainType and masterCoinDecimals read as 0 when never set.
     */
    private int chainType;
    private int masterCoinDecimals;

    // 列表字段以 JSON 字符串形式返回
    public String getDexList() {
        // Serializes on every call with no caching, so a list changed after setDexList shows up in
        // the next result, and repeated reads repeat the work.
        return JsonUtils.listToJson(dexList);
    }

    public String getMainAddresses() {
        return JsonUtils.listToJson(mainAddresses);
    }

    public String getMultihopAddresses() {
        return JsonUtils.listToJson(multihopAddresses);
    }

    public String getBrowser() {
        return browser;
    }

    public String getBrowserToken() {
        return browserToken;
    }

    public String getChainIcon() {
        return chainIcon;
    }

    public String getChainId() {
        return chainId;
    }

    public String getChainName() {
        return chainName;
    }

    public int getChainType() {
        return chainType;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public String getDefaultPair() {
        return defaultPair;
    }

    public String getMasterCoinAddress() {
        return masterCoinAddress;
    }

    public int getMasterCoinDecimals() {
        return masterCoinDecimals;
    }

    public String getMasterCoinSymbol() {
        return masterCoinSymbol;
    }

    /**
     * Unlike the list fields, returned as the object itself rather than as JSON.
     */
    public PairBean.PairItemBean getPairModel() {
        return pairModel;
    }

    public String getUsdtAddress() {
        return usdtAddress;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public void setBrowserToken(String browserToken) {
        this.browserToken = browserToken;
    }

    public void setChainIcon(String chainIcon) {
        this.chainIcon = chainIcon;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public void setChainType(int chainType) {
        this.chainType = chainType;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public void setDefaultPair(String defaultPair) {
        this.defaultPair = defaultPair;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list change what
     * getDexList returns.
     */
    public void setDexList(List<DexListBean> dexList) {
        this.dexList = dexList;
    }

    public void setMainAddresses(List<String> mainAddresses) {
        this.mainAddresses = mainAddresses;
    }

    public void setMasterCoinAddress(String masterCoinAddress) {
        this.masterCoinAddress = masterCoinAddress;
    }

    public void setMasterCoinDecimals(int masterCoinDecimals) {
        this.masterCoinDecimals = masterCoinDecimals;
    }

    public void setMasterCoinSymbol(String masterCoinSymbol) {
        this.masterCoinSymbol = masterCoinSymbol;
    }

    /**
     * Takes JumpBean objects; getMultihopAddresses returns them serialized together as one JSON
     * string.
     */
    public void setMultihopAddresses(List<JumpBean> multihopAddresses) {
        this.multihopAddresses = multihopAddresses;
    }

    public void setPairModel(PairBean.PairItemBean pairModel) {
        this.pairModel = pairModel;
    }

    public void setUsdtAddress(String usdtAddress) {
        this.usdtAddress = usdtAddress;
    }
}
