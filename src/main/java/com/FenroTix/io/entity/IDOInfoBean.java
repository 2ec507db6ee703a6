/*
 * Holds one record's descriptive data as a plain bean. Text fields hold names, links, addresses
 * and images, and int fields hold taxes, chain and exchange types, an id and times. Most text
 * setters turn null into an empty string, so those getters return non-null once their setter has
 * run. icon, dexName and dexIcon are stored exactly as given. Any field that is never set stays
 * null or 0.
 */
package com.FenroTix.io.entity;

public class IDOInfoBean {

    /**
     * Like the other String fields, this is null until its setter runs. The empty-string guard
     * applies only when a value goes through the setter.
     */
    private String backImage;
    private String blackHoleAddress;
    /**
     * buyTax and sellTax are plain ints with no range or sign check, so any int, including a
     * negative one, is stored unchanged.
     */
    private int buyTax;
    private int chainType;
    private String desc;
    private int dexType;
    private String icon;
    private int id;
    private String name;
    private String official;
    private String platForm;
    private int sellTax;
    private int startTime;
    private String symbol;
    private String telegram;
    /**
     * startTime and time are raw ints with no conversion or validation, so 0 or a negative number
     * passes straight through.
     */
    private int time;
    private String tokenAddress;
    private String totalSupply;
    private String twitter;

    /**
     * dexName and dexIcon have no null guard, unlike most text fields: passing null to their
     * setters stores null, so readers must check for it.
     */
    private String dexName;
    private String dexIcon;

    public String getDexIcon() {
        return dexIcon;
    }

    public void setDexIcon(String dexIcon) {
        this.dexIcon = dexIcon;
    }

    public String getDexName() {
        return dexName;
    }

    public void setDexName(String dexName) {
        this.dexName = dexName;
    }

    public String getBackImage() {
        return backImage;
    }

    /**
     * Null becomes "", so callers of getBackImage need no null check. Any other value, including
     * blank text, is kept unchanged.
     */
    public void setBackImage(String backImage) {
        if(backImage==null){
            this.backImage ="";
        } else {
            this.backImage = backImage;
        }
    }

    public String getBlackHoleAddress() {
        return blackHoleAddress;
    }

    public void setBlackHoleAddress(String blackHoleAddress) {
        if(blackHoleAddress==null){
            this.blackHoleAddress = "";
        } else {
            this.blackHoleAddress = blackHoleAddress;
        }
    }

    public int getBuyTax() {
        return buyTax;
    }

    public void setBuyTax(int buyTax) {
        this.buyTax = buyTax;
    }

    public int getChainType() {
        return chainType;
    }

    public void setChainType(int chainType) {
        this.chainType = chainType;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * setDesc(null) makes getDesc() return "", while setDesc(" ") keeps the single space: only
     * null is replaced, never blank text.
     */
    public void setDesc(String desc) {
        if(desc==null){
            this.desc="";
        } else {
            this.desc = desc;
        }
    }

    public int getDexType() {
        return dexType;
    }

    public void setDexType(int dexType) {
        this.dexType = dexType;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * This setter has no null guard, so setIcon(null) leaves getIcon() returning null.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if(name==null){
            this.name = "";
        } else {
            this.name = name;
        }
    }

    public String getOfficial() {
        return official;
    }

    public void setOfficial(String official) {
        if(official==null){
            this.official = "";
        } else {
            this.official = official;
        }
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        if(platForm==null){
            this.platForm = "";
        } else {
            this.platForm = platForm;
        }
    }

    public int getSellTax() {
        return sellTax;
    }

    public void setSellTax(int sellTax) {
        this.sellTax = sellTax;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        if(symbol==null){
            this.symbol = "";
        } else {
            this.symbol = symbol;
        }
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        if(telegram==null){
            this.telegram = "";
        } else {
            this.telegram = telegram;
        }
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getTokenAddress() {
        return tokenAddress;
    }

    /**
     * Null becomes "", so a never-set tokenAddress (null) and one set to null ("") read back
     * differently and do not compare equal.
     */
    public void setTokenAddress(String tokenAddress) {
        if(tokenAddress==null){
            this.tokenAddress = "";
        } else {
            this.tokenAddress = tokenAddress;
        }
    }

    public String getTotalSupply() {
        return totalSupply;
    }

    /**
     * totalSupply is held as text and never parsed here, so its size is never limited by a numeric
     * type. A null argument is stored as "".
     */
    public void setTotalSupply(String totalSupply) {
        if(totalSupply==null){
            this.totalSupply = "";
        } else {
            this.totalSupply = totalSupply;
        }
    }

    public String getTwitter() {
        return twitter;
    }

    /**
     * Follows the same null-to-"" rule as the other guarded text setters.
     */
    public void setTwitter(String twitter) {
        if(twitter==null){
            this.twitter = "";
        } else {
            this.twitter = twitter;
        }
    }
}
