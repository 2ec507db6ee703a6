package com.FenroTix.io.entity;

/**
 * One tab of a tab row: its title, whether it is selected, and the type it stands for.
 */
public class TypeBean {

    public TypeBean(String title, boolean select, int type) {
        this.title = title;
        this.select = select;
        this.type = type;
    }

    private String title;
    private boolean select;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
