package com.FenroTix.io.entity.free;

/**
 * A badge the user holds: its icon, banner and whether it was bought.
 */
public class FreeCheckListBean {

    private String icon;
    private String banner;
    private int purchaseStatus;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }
}
