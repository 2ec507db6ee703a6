/*
 * Describes one popup item: a title, an icon given either as an int or as a String, and optional
 * type and status ints.
 */
package com.FenroTix.io.entity;

public class PopItemBean {
    private String title;
    private int type;
    private String netIcon;

    private int localIcon;

    private int status;

    /**
     * Each constructor sets only the title and one of the two icon fields, so the other icon stays
     * 0 or null; type and status stay 0 unless they are passed.
     */
    public PopItemBean(String title, int localIcon) {
        this.title = title;
        this.localIcon = localIcon;
    }

    public PopItemBean(String title, String netIcon) {
        this.title = title;
        this.netIcon = netIcon;
    }

    public PopItemBean(String title, String netIcon, int type) {
        this.title = title;
        this.netIcon = netIcon;
        this.type = type;
    }

    public PopItemBean(String title, int localIcon, int type) {
        this.title = title;
        this.localIcon = localIcon;
        this.type = type;
    }

    /**
     * Arguments run title, localIcon, type, status; ints passed in another order still compile but
     * land in the wrong fields.
     */
    public PopItemBean(String title, int localIcon, int type, int status) {
        this.title = title;
        this.status = status;
        this.localIcon = localIcon;
        this.type = type;
    }

    public int getLocalIcon() {
        return localIcon;
    }

    public String getNetIcon() {
        return netIcon;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setLocalIcon(int localIcon) {
        this.localIcon = localIcon;
    }

    public void setNetIcon(String netIcon) {
        this.netIcon = netIcon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
