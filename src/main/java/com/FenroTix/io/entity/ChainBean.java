/*
 * Pairs a chain's type and name with its DexRouterBean list in value, plus a selected flag.
 */
package com.FenroTix.io.entity;

import java.util.ArrayList;

/**
 * A chain with its dexes.
 */
public class ChainBean {

    private String type;
    private String name;
    private ArrayList<DexRouterBean> value;
    private boolean selected;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until set or parsed, so callers should check it before iterating.
     */
    public ArrayList<DexRouterBean> getValue() {
        return value;
    }

    public void setValue(ArrayList<DexRouterBean> value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The flag changes only through this setter.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
