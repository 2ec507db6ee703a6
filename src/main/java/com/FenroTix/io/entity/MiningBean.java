/*
 * Carries the settings for one mining entry as a plain bean: contract, router, pair, LP and token
 * addresses, decimals, prices, icons, symbols and display flags. Each setter stores its argument
 * unchanged, with no null guard or range check. Unset String fields therefore read back as null,
 * ints as 0 and booleans as false.
 */
package com.FenroTix.io.entity;

public class MiningBean {

    /**
     * Because this field starts with a capital letter, setContractAddress can assign it without a
     * this prefix. The accessors still use the usual getContractAddress and setContractAddress
     * names.
     */
    private String ContractAddress;
    private int chainId;
    private String goldAddress;
    /**
     * goldDecimal and tokenDecimal are plain ints with no check, so 0 or a negative value is
     * accepted as given.
     */
    private int goldDecimal;
    private String goldIcon;
    private String goldPair;
    /**
     * Prices are strings, so a price keeps every digit it was given until a caller parses it. No
     * rounding happens here.
     */
    private String goldPrice;
    private String rewardSymbol;
    /**
     * Because the field name starts with is, the accessors are isOutputToken and setOutputToken.
     * isShowAPY follows the same pattern.
     */
    private boolean isOutputToken;
    private String outputIcon;

    private String title;
    private String tokenAddress;
    private int tokenDecimal;
    private String tokenIcon;
    private String tokenPrice;
    private String router;
    private String pair;

    private boolean isShowAPY;
    private String usdtPair;
    private String lpAddress;
    /**
     * isSolo is an int, not a boolean, so its accessors are getIsSolo and setIsSolo. Any int value
     * can be stored, not just 0 or 1.
     */
    private int isSolo;
    private String token0Symbol;
    private String token1Symbol;

    /**
     * Free text stored as given: null stays null, and no default is applied.
     */
    private String msg;


    public boolean isShowAPY() {
        return isShowAPY;
    }

    public void setShowAPY(boolean showAPY) {
        isShowAPY = showAPY;
    }

    public String getRewardSymbol() {
        return rewardSymbol;
    }

    public void setRewardSymbol(String rewardSymbol) {
        this.rewardSymbol = rewardSymbol;
    }

    public boolean isOutputToken() {
        return isOutputToken;
    }

    public void setOutputToken(boolean outputToken) {
        isOutputToken = outputToken;
    }

    public String getOutputIcon() {
        return outputIcon;
    }

    public void setOutputIcon(String outputIcon) {
        this.outputIcon = outputIcon;
    }

    public String getTokenIcon() {
        return tokenIcon;
    }

    public void setTokenIcon(String tokenIcon) {
        this.tokenIcon = tokenIcon;
    }

    public String getGoldIcon() {
        return goldIcon;
    }

    public void setGoldIcon(String goldIcon) {
        this.goldIcon = goldIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoldPair() {
        return goldPair;
    }

    public void setGoldPair(String goldPair) {
        this.goldPair = goldPair;
    }

    public String getUsdtPair() {
        return usdtPair;
    }

    public void setUsdtPair(String usdtPair) {
        this.usdtPair = usdtPair;
    }

    public String getPair() {
        return pair;
    }

    public void setPair(String pair) {
        this.pair = pair;
    }

    public String getTokenPrice() {
        return tokenPrice;
    }

    public void setTokenPrice(String tokenPrice) {
        this.tokenPrice = tokenPrice;
    }

    public String getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getChainId() {
        return chainId;
    }

    public void setChainId(int chainId) {
        this.chainId = chainId;
    }

    public String getTokenAddress() {
        return tokenAddress;
    }

    public void setTokenAddress(String tokenAddress) {
        this.tokenAddress = tokenAddress;
    }

    public String getGoldAddress() {
        return goldAddress;
    }

    public void setGoldAddress(String goldAddress) {
        this.goldAddress = goldAddress;
    }

    public int getTokenDecimal() {
        return tokenDecimal;
    }

    public void setTokenDecimal(int tokenDecimal) {
        this.tokenDecimal = tokenDecimal;
    }

    public int getGoldDecimal() {
        return goldDecimal;
    }

    public void setGoldDecimal(int goldDecimal) {
        this.goldDecimal = goldDecimal;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getContractAddress() {
        return ContractAddress;
    }

    /**
     * No this prefix is needed here because the field name differs in case from the parameter
     * contractAddress.
     */
    public void setContractAddress(String contractAddress) {
        ContractAddress = contractAddress;
    }

    public String getLpAddress() {
        return lpAddress;
    }

    public void setLpAddress(String lpAddress) {
        this.lpAddress = lpAddress;
    }

    public int getIsSolo() {
        return isSolo;
    }

    public void setIsSolo(int isSolo) {
        this.isSolo = isSolo;
    }

    public String getToken0Symbol() {
        return token0Symbol;
    }

    public void setToken0Symbol(String token0Symbol) {
        this.token0Symbol = token0Symbol;
    }

    public String getToken1Symbol() {
        return token1Symbol;
    }

    public void setToken1Symbol(String token1Symbol) {
        this.token1Symbol = token1Symbol;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
