/*
 * Holds one announcement's id, type, title, two text bodies and creation time. desc and context
 * have getters only, so they arrive by reflection and cannot be changed through the class.
 */
package com.FenroTix.io.entity;

/**
 * An announcement or message.
 */
public class TipBean {

    private int id;
    private int type;
    private String title;
    private String desc;
    private String context;
    /**
     * createTime is text, so sorting by it compares characters rather than times unless the format
     * is fixed-width.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public String getContext() {
        return context;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
