/*
 * Bundles seven PairBean results, one per category, each with its own getter and setter and no
 * shared logic.
 */
package com.FenroTix.io.entity;

public class InitBean {

    /**
     * Each result starts null and stays null until its setter runs, so a caller reading a category
     * that was never filled gets null, not an empty PairBean.
     */
    private PairBean dayPairSearchResult;
    private PairBean downPairSearchResult;
    private PairBean mainPairSearchResult;
    private PairBean newPairSearchResult;
    private PairBean topPairSearchResult;
    private PairBean totalLiquidityPairSearchResult;
    private PairBean upPairSearchResult;

    /**
     * Getters return the stored PairBean instance, so changes made through it show up in this
     * bean.
     */
    public PairBean getDayPairSearchResult() {
        return dayPairSearchResult;
    }

    public PairBean getDownPairSearchResult() {
        return downPairSearchResult;
    }

    public PairBean getMainPairSearchResult() {
        return mainPairSearchResult;
    }

    public PairBean getNewPairSearchResult() {
        return newPairSearchResult;
    }

    public PairBean getTopPairSearchResult() {
        return topPairSearchResult;
    }

    public PairBean getTotalLiquidityPairSearchResult() {
        return totalLiquidityPairSearchResult;
    }

    public PairBean getUpPairSearchResult() {
        return upPairSearchResult;
    }

    /**
     * Setters replace the reference without checks; passing null clears a category, and setting
     * one category leaves the other six unchanged.
     */
    public void setDayPairSearchResult(PairBean dayPairSearchResult) {
        this.dayPairSearchResult = dayPairSearchResult;
    }

    public void setDownPairSearchResult(PairBean downPairSearchResult) {
        this.downPairSearchResult = downPairSearchResult;
    }

    public void setMainPairSearchResult(PairBean mainPairSearchResult) {
        this.mainPairSearchResult = mainPairSearchResult;
    }

    public void setNewPairSearchResult(PairBean newPairSearchResult) {
        this.newPairSearchResult = newPairSearchResult;
    }

    public void setTopPairSearchResult(PairBean topPairSearchResult) {
        this.topPairSearchResult = topPairSearchResult;
    }

    public void setTotalLiquidityPairSearchResult(PairBean totalLiquidityPairSearchResult) {
        this.totalLiquidityPairSearchResult = totalLiquidityPairSearchResult;
    }

    public void setUpPairSearchResult(PairBean upPairSearchResult) {
        this.upPairSearchResult = upPairSearchResult;
    }


}
