/*
 * Groups three lists of FreeRankItem under owner, ranking and top, with getters and setters only.
 */
package com.FenroTix.io.entity.free;

import java.util.ArrayList;

public class FreeRankBean {
    /**
     * Each list is stored and returned as the same ArrayList reference with no copy, and is null
     * until its setter runs.
     */
    private ArrayList<FreeRankItem> owner;
    private ArrayList<FreeRankItem> ranking;
    private ArrayList<FreeRankItem> top;

    public ArrayList<FreeRankItem> getOwner() {
        return owner;
    }

    public ArrayList<FreeRankItem> getRanking() {
        return ranking;
    }

    public ArrayList<FreeRankItem> getTop() {
        return top;
    }

    public void setOwner(ArrayList<FreeRankItem> owner) {
        this.owner = owner;
    }

    public void setRanking(ArrayList<FreeRankItem> ranking) {
        this.ranking = ranking;
    }

    public void setTop(ArrayList<FreeRankItem> top) {
        this.top = top;
    }
}
