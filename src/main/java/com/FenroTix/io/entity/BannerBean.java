/*
 * Holds one banner's image and link as received. Only seizeScreenTimes and localImageUrl can be
 * changed after parsing.
 */
package com.FenroTix.io.entity;

/**
 * A banner of the splash, home or free-tab ad: its image, link and display counts.
 */
public class BannerBean {

    private String bannerImageUrl;
    private String bannerUrl;
    private int direction;
    private int openScreenTimes;
    private int seizeScreenTimes;
    /**
     * The only path field here that has a setter and no counterpart sent with the banner.
     */
    private String localImageUrl;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getDirection() {
        return direction;
    }

    public int getOpenScreenTimes() {
        return openScreenTimes;
    }

    public int getSeizeScreenTimes() {
        return seizeScreenTimes;
    }

    /**
     * The only server count with a setter, so it can be changed in memory after parsing.
     */
    public void setSeizeScreenTimes(int seizeScreenTimes) {
        this.seizeScreenTimes = seizeScreenTimes;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }
}
