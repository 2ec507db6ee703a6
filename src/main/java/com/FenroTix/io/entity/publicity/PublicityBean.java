/*
 * One discover entry with a page url, title, picture url and text. direction is an Integer that
 * stays null when absent, and both it and content have getters only.
 */
package com.FenroTix.io.entity.publicity;

/**
 * A discover entry: a page with its title, picture and text.
 */
public class PublicityBean {

    private String url;
    private String title;
    private String imgUrl;
    private String content;
    private Integer direction;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public String getContent() {
        return content;
    }

    public Integer getDirection() {
        return direction;
    }
}
