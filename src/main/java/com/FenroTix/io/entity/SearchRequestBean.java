/*
 * Builds a search request through setters only. With no getters, the fields are read by reflection
 * when the object is written out.
 */
package com.FenroTix.io.entity;

import java.util.ArrayList;

/**
 * The body of the pair searches (getSearch, getSearchPair): written as JSON, never read back.
 */
public class SearchRequestBean {

    /**
     * pageId and pageSize are text, not ints, so callers pass strings such as "1" and "20".
     */
    private String pageId;
    private String pageSize;
    private String world;
    /**
     * Stores the caller's list object itself. Unset fields stay null and sort stays 0.
     */
    private ArrayList<String> pairAddress;
    private int sort;
    private String location;

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setWorld(String world) {
        this.world = world;
    }

    public void setPairAddress(ArrayList<String> pairAddress) {
        this.pairAddress = pairAddress;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
