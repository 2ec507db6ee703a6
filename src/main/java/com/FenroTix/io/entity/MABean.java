/*
 * Pairs an MA count with a selection flag; the no-argument constructor leaves the count at 0 and
 * the flag false until the setters run.
 */
package com.FenroTix.io.entity;

public class MABean {
    private int MACount;

    private boolean maSelect;

    public MABean(int MACount, boolean maSelect) {
        this.MACount = MACount;
        this.maSelect = maSelect;
    }

    public MABean() {
    }

    public int getMACount() {
        return MACount;
    }

    public boolean isMaSelect() {
        return maSelect;
    }

    public void setMACount(int MACount) {
        this.MACount = MACount;
    }

    public void setMaSelect(boolean maSelect) {
        this.maSelect = maSelect;
    }
}
