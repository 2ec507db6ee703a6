/*
 * Holds one record's values in plain fields, each with a getter and a setter and no other logic.
 * Nothing is checked or converted on the way in, so the String fields stay null and the int fields
 * stay 0 until they are set.
 */
package com.FenroTix.io.entity.init;

/**
 * Has only the implicit no-argument constructor, so every value must be set through the setters
 * after construction.
 */
public class DexListBean {

    private String chainNameX;
    private int chainTypeX;
    private String dexName;
    private int dexType;
    private String factoryAddress;
    private String icon;
    private int id;
    private String router;
    /**
     * Like id and the type fields, sort is a primitive int, so an unset value reads as 0 rather
     * than null.
     */
    private int sort;

    public String getChainNameX() {
        return chainNameX;
    }

    public int getChainTypeX() {
        return chainTypeX;
    }

    public String getDexName() {
        return dexName;
    }

    public int getDexType() {
        return dexType;
    }

    public String getFactoryAddress() {
        return factoryAddress;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getRouter() {
        return router;
    }

    public int getSort() {
        return sort;
    }

    public void setChainNameX(String chainNameX) {
        this.chainNameX = chainNameX;
    }

    public void setChainTypeX(int chainTypeX) {
        this.chainTypeX = chainTypeX;
    }

    public void setDexName(String dexName) {
        this.dexName = dexName;
    }

    public void setDexType(int dexType) {
        this.dexType = dexType;
    }

    public void setFactoryAddress(String factoryAddress) {
        this.factoryAddress = factoryAddress;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
