/*
 * Reports whether a configuration is set, along with a trading mode string and a long uid, as
 * plain fields with getters and setters.
 */
package com.FenroTix.io.entity.free;

public class SimulationConfigCheckBean {
    private boolean configured;
    private String tradingMode;
    /**
     * uid is a long here, wider than the int uid in FreeQuantificationInfoBean.
     */
    private long uid;

    public String getTradingMode() {
        return tradingMode;
    }

    public long getUid() {
        return uid;
    }

    public boolean isConfigured() {
        return configured;
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }

    public void setTradingMode(String tradingMode) {
        this.tradingMode = tradingMode;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
