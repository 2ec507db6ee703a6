/*
 * Carries one user's trading mode, available margin and auto-restart flag as a plain mutable bean
 * with no validation and no defaults beyond Java's own.
 */
package com.FenroTix.io.entity.free;

/**
 * 用户配置实体类
 *
 * 用于存储用户的交易模式配置、保证金余额和自动循环交易配置
 */
public class UserConfigBean {

    /**
     * 用户ID
     */
    private int uid;

    /**
     * 交易模式
     */
    private String tradingMode;

    /**
     * 可用保证金
     */
    private double availableMargin;

    /**
     * 是否自动开始新一轮交易
     */
    private Boolean autoCycleRestart;

    // ============= Getter 方法 =============

    public Boolean getAutoCycleRestart() {
        // Returns null when never set, so unboxing it to boolean throws NullPointerException.
        return autoCycleRestart;
    }

    /**
     * Primitive double, so an unset margin reads as 0.0, the same as a real zero balance.
     */
    public double getAvailableMargin() {
        return availableMargin;
    }

    public String getTradingMode() {
        return tradingMode;
    }

    public int getUid() {
        return uid;
    }

    // ============= Setter 方法 =============

    public void setAutoCycleRestart(Boolean autoCycleRestart) {
        this.autoCycleRestart = autoCycleRestart;
    }

    public void setAvailableMargin(double availableMargin) {
        this.availableMargin = availableMargin;
    }

    public void setTradingMode(String tradingMode) {
        this.tradingMode = tradingMode;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
