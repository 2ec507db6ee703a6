/*
 * Holds one contact channel as three settable text fields. Nothing is checked, so any of them can
 * be null until it is set or filled from outside.
 */
package com.FenroTix.io.entity;

/**
 * One contact channel: its name, icon and the link it opens.
 */
public class ContactBean {

    private String title;
    private String imgUrl;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
