/*
 * Holds one share option: an int type, its display name, a link and a note, all settable with no
 * checks. type is 0 and the texts are null until set.
 */
package com.FenroTix.io.entity;

/**
 * A link offered on the share screen: its label, address and note.
 */
public class ShareBean {

    private int type;
    private String typeName;
    private String url;
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
