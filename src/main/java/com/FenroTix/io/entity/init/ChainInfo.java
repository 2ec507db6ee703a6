/*
 * Holds one chain's configuration as flat scalars and strings, with no logic beyond get and set.
 * The list-like fields dexList, mainAddresses and multihopAddresses are kept as strings, the same
 * type ChainInfoCallback's getters produce for them by serializing its lists to JSON, so those
 * values can be copied across directly. pairModel is also a string here, whereas ChainInfoCallback
 * exposes it as an object, so that one field needs its own conversion. Instances come either from
 * the all-field constructor or from the empty one followed by setters.
 */
package com.FenroTix.io.entity.init;

public class ChainInfo {

    private String browser;
    private String browserToken;
    private String chainIcon;
    private String chainName;
    private String colorNumber;
    private String defaultPair;
    private String masterCoinSymbol;
    private String masterCoinAddress;
    /**
     * Kept as a String, so comparing it against a numeric chain id needs a conversion by the
     * caller.
     */
    private String chainId;
    private String usdtAddress;
    /**
     * Boxed Long, so an id that was never assigned stays null, unlike the int fields below, which
     * default to 0.
     */
    private Long id;

    /**
     * Held as text rather than a list; nothing here parses it, so its format is whatever the
     * writer stored.
     */
    private String dexList;
    private String mainAddresses;
    private String multihopAddresses;
    private String pairModel;

    private int chainType;
    private int masterCoinDecimals;

    /**
     * Parameter order differs from field order: id comes first, chainId comes before chainName,
     * and chainType and masterCoinDecimals come before colorNumber. Most parameters are adjacent
     * Strings, so swapping, for example, usdtAddress and masterCoinAddress still compiles and
     * stores each value in the other field.
     */
    public ChainInfo(Long id, String browser, String browserToken, String chainIcon, String chainId,
                     String chainName, int chainType, int masterCoinDecimals, String colorNumber,
                     String masterCoinSymbol, String dexList, String defaultPair, String usdtAddress,
                     String masterCoinAddress, String mainAddresses, String multihopAddresses, String pairModel) {
        this.id = id;
        this.browser = browser;
        this.browserToken = browserToken;
        this.chainIcon = chainIcon;
        this.chainId = chainId;
        this.chainName = chainName;
        this.chainType = chainType;
        this.masterCoinDecimals = masterCoinDecimals;
        this.colorNumber = colorNumber;
        this.masterCoinSymbol = masterCoinSymbol;
        this.dexList = dexList;
        this.defaultPair = defaultPair;
        this.usdtAddress = usdtAddress;
        this.masterCoinAddress = masterCoinAddress;
        this.mainAddresses = mainAddresses;
        this.multihopAddresses = multihopAddresses;
        this.pairModel = pairModel;
    }

    /**
     * Leaves every String and id null, and chainType and masterCoinDecimals at 0, until setters
     * fill them.
     */
    public ChainInfo() {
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

    public String getDexList() {
        return dexList;
    }

    public Long getId() {
        return id;
    }

    public String getMainAddresses() {
        return mainAddresses;
    }

    public String getMasterCoinAddress() {
        return masterCoinAddress;
    }

    /**
     * Returns 0 when unset, which reads the same as a coin with no decimal places.
     */
    public int getMasterCoinDecimals() {
        return masterCoinDecimals;
    }

    public String getMasterCoinSymbol() {
        return masterCoinSymbol;
    }

    public String getMultihopAddresses() {
        return multihopAddresses;
    }

    public String getPairModel() {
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

    public void setDexList(String dexList) {
        this.dexList = dexList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMainAddresses(String mainAddresses) {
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

    public void setMultihopAddresses(String multihopAddresses) {
        this.multihopAddresses = multihopAddresses;
    }

    public void setPairModel(String pairModel) {
        this.pairModel = pairModel;
    }

    public void setUsdtAddress(String usdtAddress) {
        this.usdtAddress = usdtAddress;
    }
}
