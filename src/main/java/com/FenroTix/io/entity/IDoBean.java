/*
 * Carries one IDO project's id, names, icons, dex, chain and start time. dexName, dexIcon and
 * advertisement have getters only, so they arrive from outside and cannot be changed through the
 * class.
 */
package com.FenroTix.io.entity;

/**
 * An IDO project of the discover lists.
 */
public class IDoBean {

    private int id;
    private String name;
    private String symbol;
    private String icon;
    private String dexName;
    private String dexIcon;
    private int chainType;
    /**
     * advertisement is an int, and it is 0 when the data leaves it out.
     */
    private int advertisement;
    /**
     * Seconds, not milliseconds. Multiply by 1000 before passing it to java.util.Date, so
     * 1700000000 becomes 1700000000000.
     */
    private long startTime;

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
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDexName() {
        return dexName;
    }

    public String getDexIcon() {
        return dexIcon;
    }

    public int getChainType() {
        return chainType;
    }

    public void setChainType(int chainType) {
        this.chainType = chainType;
    }

    public int getAdvertisement() {
        return advertisement;
    }

    /** Seconds since the epoch. */
    public long getStartTime() {
        return startTime;
    }
}
