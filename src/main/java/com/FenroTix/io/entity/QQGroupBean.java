/*
 * Holds one group's title, icon and join link as settable text. Nothing is validated, so url may
 * be null or any string until set.
 */
package com.FenroTix.io.entity;

/**
 * A community group: its title, icon and join link.
 */
public class QQGroupBean {

    private String title;
    private String icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
