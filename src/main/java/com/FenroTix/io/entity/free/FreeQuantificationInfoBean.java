/*
 * Holds one strategy's performance figures, balances and display text as plain fields with getters
 * and setters and no logic. HomeOverviewBean uses this type for its myLive, mySimulation and
 * systemLive fields, so the same shape serves all three, told apart by the simulation flag.
 */
package com.FenroTix.io.entity.free;

public class FreeQuantificationInfoBean {

    /**
     * All profit, return and ratio values are doubles stored exactly as set; nothing here computes
     * the calmar or sharpe ratio, drawdown or annualized rate from the balances or cycle count.
     */
    private double accumulatedProfit;
    private double annualizedReturnRate;
    private double calmarRatio;
    private int completedCycles;
    private double currentBalance;
    private double maxDrawdown;
    private double positionValue;
    private double realTimeTotalProfit;
    private double sharpeRatio;
    /**
     * strategyIcon, strategyName and strategyTitle are strings returned as set, null when unset.
     */
    private String strategyIcon;
    private String strategyName;
    private String strategyTitle;
    /**
     * uid is an int here while SimulationConfigCheckBean stores its uid as a long, so moving a
     * value from that class into this one needs a narrowing cast.
     */
    private int uid;
    /**
     * The field is named isSimulation and its getter is isSimulation(), but its setter is
     * setSimulation(boolean), so the setter name drops the is prefix.
     */
    private boolean isSimulation;
    public double getAccumulatedProfit() {
        return accumulatedProfit;
    }

    public double getAnnualizedReturnRate() {
        return annualizedReturnRate;
    }

    public double getCalmarRatio() {
        return calmarRatio;
    }

    public int getCompletedCycles() {
        return completedCycles;
    }

    public double getCurrentBalance() {
        return currentBalance;
    }

    public double getMaxDrawdown() {
        return maxDrawdown;
    }

    public double getPositionValue() {
        return positionValue;
    }

    public double getRealTimeTotalProfit() {
        return realTimeTotalProfit;
    }

    public double getSharpeRatio() {
        return sharpeRatio;
    }

    public String getStrategyIcon() {
        return strategyIcon;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public String getStrategyTitle() {
        return strategyTitle;
    }

    public int getUid() {
        return uid;
    }

    public boolean isSimulation() {
        return isSimulation;
    }

    public void setAccumulatedProfit(double accumulatedProfit) {
        this.accumulatedProfit = accumulatedProfit;
    }

    public void setAnnualizedReturnRate(double annualizedReturnRate) {
        this.annualizedReturnRate = annualizedReturnRate;
    }

    public void setCalmarRatio(double calmarRatio) {
        this.calmarRatio = calmarRatio;
    }

    public void setCompletedCycles(int completedCycles) {
        this.completedCycles = completedCycles;
    }

    public void setCurrentBalance(double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setMaxDrawdown(double maxDrawdown) {
        this.maxDrawdown = maxDrawdown;
    }

    public void setPositionValue(double positionValue) {
        this.positionValue = positionValue;
    }

    public void setRealTimeTotalProfit(double realTimeTotalProfit) {
        this.realTimeTotalProfit = realTimeTotalProfit;
    }

    public void setSharpeRatio(double sharpeRatio) {
        this.sharpeRatio = sharpeRatio;
    }

    public void setSimulation(boolean simulation) {
        isSimulation = simulation;
    }

    public void setStrategyIcon(String strategyIcon) {
        this.strategyIcon = strategyIcon;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public void setStrategyTitle(String strategyTitle) {
        this.strategyTitle = strategyTitle;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
