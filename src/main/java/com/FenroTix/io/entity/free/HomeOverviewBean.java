/*
 * Bundles two flags with three FreeQuantificationInfoBean slots, myLive, mySimulation and
 * systemLive, behind getters and setters with no logic.
 */
package com.FenroTix.io.entity.free;

public class HomeOverviewBean {
    /**
     * hasLive and hasSimulation are stored apart from myLive and mySimulation and nothing here
     * ties them together, so a true flag does not by itself mean the matching object is non-null;
     * systemLive has no flag at all.
     */
    private boolean hasLive;
    private boolean hasSimulation;
    private FreeQuantificationInfoBean myLive;
    private FreeQuantificationInfoBean mySimulation;
    private FreeQuantificationInfoBean systemLive;

    public FreeQuantificationInfoBean getMyLive() {
        return myLive;
    }

    public FreeQuantificationInfoBean getMySimulation() {
        return mySimulation;
    }

    public FreeQuantificationInfoBean getSystemLive() {
        return systemLive;
    }

    public boolean isHasLive() {
        return hasLive;
    }

    public boolean isHasSimulation() {
        return hasSimulation;
    }

    public void setHasLive(boolean hasLive) {
        this.hasLive = hasLive;
    }

    public void setHasSimulation(boolean hasSimulation) {
        this.hasSimulation = hasSimulation;
    }

    public void setMyLive(FreeQuantificationInfoBean myLive) {
        this.myLive = myLive;
    }

    public void setMySimulation(FreeQuantificationInfoBean mySimulation) {
        this.mySimulation = mySimulation;
    }

    public void setSystemLive(FreeQuantificationInfoBean systemLive) {
        this.systemLive = systemLive;
    }
}
