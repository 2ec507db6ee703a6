/*
 * Holds a set of search and display settings as plain mutable fields, two boolean switches and
 * eight ints, read and written only through getters and setters with no validation or derived
 * values.
 */
package com.FenroTix.io.entity;

public class SettingStatus {
    /**
     * The accessors are isSmartSearch() and setSmartSearch, so a bean-style mapper exposes this as
     * property smartSearch, not isSmartSearch; the same holds for goldVisible.
     */
    private boolean isSmartSearch;

    private boolean isGoldVisible;

    private int time;

    /**
     * Setters accept any int, so keeping minLiquidity <= maxLiquidity (and minCount <= maxCount)
     * is up to the code that fills this object; all four start at 0.
     */
    private int minLiquidity;

    private int maxLiquidity;

    private int minCount;

    private int maxCount;

    private int applies;

    private int liquidityRank;

    private int countRank;

    public boolean isSmartSearch() {
        return isSmartSearch;
    }

    public void setSmartSearch(boolean smartSearch) {
        isSmartSearch = smartSearch;
    }

    public boolean isGoldVisible() {
        return isGoldVisible;
    }

    public void setGoldVisible(boolean goldVisible) {
        isGoldVisible = goldVisible;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMinLiquidity() {
        return minLiquidity;
    }

    public void setMinLiquidity(int minLiquidity) {
        this.minLiquidity = minLiquidity;
    }

    public int getMaxLiquidity() {
        return maxLiquidity;
    }

    public void setMaxLiquidity(int maxLiquidity) {
        this.maxLiquidity = maxLiquidity;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getApplies() {
        return applies;
    }

    public void setApplies(int applies) {
        this.applies = applies;
    }

    public int getLiquidityRank() {
        return liquidityRank;
    }

    public void setLiquidityRank(int liquidityRank) {
        this.liquidityRank = liquidityRank;
    }

    public int getCountRank() {
        return countRank;
    }

    public void setCountRank(int countRank) {
        this.countRank = countRank;
    }
}
