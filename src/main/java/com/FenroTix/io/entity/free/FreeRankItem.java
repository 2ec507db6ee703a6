/*
 * One ranking row: its position in sort, the user's name and avatar, and their count, kept as text
 * in rankingNumbers.
 */
package com.FenroTix.io.entity.free;

/**
 * One place of a ranking: the user and their count.
 */
public class FreeRankItem {

    /**
     * sort is the only field with a setter.
     */
    private int sort;
    private String userName;
    private String avatar;
    private String rankingNumbers;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRankingNumbers() {
        return rankingNumbers;
    }
}
