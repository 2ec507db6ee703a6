/*
 * Holds three int counters, count, onlineCount and totalCount, each 0 until set; the class keeps
 * no relation between them, so onlineCount is not checked against totalCount.
 */
package com.FenroTix.io.entity.chat;

public class ChatOnlineData {
    private int count;
    private int onlineCount;
    private int totalCount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
