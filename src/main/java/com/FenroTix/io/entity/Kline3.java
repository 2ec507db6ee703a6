/*
 * Bundles chart data as a plain bean: a list of chart points, a list of transactions, a day-level
 * base line, a poll, a collect flag, a type and a check time. Each accessor reads or writes its
 * field directly. The list setters keep the caller's list instead of copying it.
 */
package com.FenroTix.io.entity;

import com.FenroTix.io.entity.kline.KChartBean;
import com.FenroTix.io.entity.kline.KLineBaseBean;

import java.util.ArrayList;

public class Kline3 {

    private int checkTime;
    private KLineBaseBean dayLine;
    /**
     * Because the field is named isCollect, its accessors are isCollect and setCollect. It reads
     * false until set.
     */
    private boolean isCollect;
    private int type;
    /**
     * Stays null until setLine runs. getLine returns this same list, so edits made through it
     * change the bean.
     */
    private ArrayList<KChartBean> line;
    /**
     * Like line, this holds the caller's list by reference and is null when unset.
     */
    private ArrayList<TransactionBean> lineTransaction;
    private PollBean poll;

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(int checkTime) {
        this.checkTime = checkTime;
    }

    public KLineBaseBean getDayLine() {
        return dayLine;
    }

    public void setDayLine(KLineBaseBean dayLine) {
        this.dayLine = dayLine;
    }

    public ArrayList<KChartBean> getLine() {
        return line;
    }

    public void setLine(ArrayList<KChartBean> line) {
        this.line = line;
    }

    public ArrayList<TransactionBean> getLineTransaction() {
        return lineTransaction;
    }

    public void setLineTransaction(ArrayList<TransactionBean> lineTransaction) {
        this.lineTransaction = lineTransaction;
    }

    public PollBean getPoll() {
        return poll;
    }

    public void setPoll(PollBean poll) {
        this.poll = poll;
    }
}
