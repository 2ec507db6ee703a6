/*
 * Describes one dex by its type, chain, name and icon. It adds a select flag that starts false and
 * can be set.
 */
package com.FenroTix.io.entity;

/**
 * A dex of a chain.
 */
public class DexRouterBean {

    /**
     * dexType and dexName have getters only, so they keep whatever was filled in.
     */
    private int dexType;
    /**
     * chainType is a String here but an int in DefaultTokenBean and IDoBean, so matching across
     * them needs a conversion.
     */
    private String chainType;
    private String dexName;
    private String icon;
    private boolean select;

    public int getDexType() {
        return dexType;
    }

    public String getChainType() {
        return chainType;
    }

    public void setChainType(String chainType) {
        this.chainType = chainType;
    }

    public String getDexName() {
        return dexName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
