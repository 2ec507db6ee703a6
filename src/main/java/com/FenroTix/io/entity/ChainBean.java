package com.FenroTix.io.entity;

import java.util.List;

/**
 * A chain with its dexes.
 */
public class ChainBean {

    private String type;
    private String name;
    private List<DexRouterBean> value;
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

    public List<DexRouterBean> getValue() {
        return value;
    }

    public void setValue(List<DexRouterBean> value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
