/*
 * Groups the token lists and banners of one listing response into separate ArrayLists, each with a
 * getter and a setter. Every getter returns the stored list itself, so a caller that edits it
 * changes this bean's contents. Unset lists stay null.
 */
package com.FenroTix.io.entity.publicity;

import com.FenroTix.io.entity.BannerBean;

import java.util.ArrayList;

public class PublicityListBean {

    /**
     * Four of the lists hold PublicityBean entries, split by category: hot community, all, hot and
     * new.
     */
    private ArrayList<PublicityBean > hotCommunityTokens;
    private ArrayList<PublicityBean > allTokens;
    /**
     * Banners are the only list typed as BannerBean.
     */
    private ArrayList<BannerBean> banners;
    private ArrayList<PublicityBean > hotTokens;
    private ArrayList<PublicityBean > newTokens;

    public ArrayList<PublicityBean> getHotCommunityTokens() {
        return hotCommunityTokens;
    }

    public void setHotCommunityTokens(ArrayList<PublicityBean> hotCommunityTokens) {
        this.hotCommunityTokens = hotCommunityTokens;
    }

    public ArrayList<PublicityBean> getAllTokens() {
        return allTokens;
    }

    public void setAllTokens(ArrayList<PublicityBean> allTokens) {
        this.allTokens = allTokens;
    }

    public ArrayList<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<BannerBean> banners) {
        this.banners = banners;
    }

    public ArrayList<PublicityBean> getHotTokens() {
        return hotTokens;
    }

    public void setHotTokens(ArrayList<PublicityBean> hotTokens) {
        this.hotTokens = hotTokens;
    }

    public ArrayList<PublicityBean> getNewTokens() {
        return newTokens;
    }

    public void setNewTokens(ArrayList<PublicityBean> newTokens) {
        this.newTokens = newTokens;
    }
}
