package com.FenroTix.io.entity.free;

/**
 * One place of a ranking: the user and their count.
 */
public class FreeRankItem {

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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRankingNumbers() {
        return rankingNumbers;
    }

    public void setRankingNumbers(String rankingNumbers) {
        this.rankingNumbers = rankingNumbers;
    }
}
