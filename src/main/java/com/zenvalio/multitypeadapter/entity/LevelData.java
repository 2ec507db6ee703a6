/*
 * Holds a list of items plus an optional header and footer item, all of one type.
 */
package com.zenvalio.multitypeadapter.entity;

import java.util.ArrayList;
import java.util.List;

public final class LevelData<T> {
    private List<T> data;
    private T header;
    private T footer;

    public LevelData() {
    }

    public LevelData(List<? extends T> data) {
        this(data, null, null);
    }

    public LevelData(List<? extends T> data, T header, T footer) {
        // The list is copied, so later changes to the caller's list do not show here, and null
        // stays null.
        this.data = null == data ? null : new ArrayList<>(data);
        this.header = header;
        this.footer = footer;
    }

    public void setData(List<T> data) {
        this.data = null == data ? null : new ArrayList<>(data);
    }

    /**
     * Returns the stored copy itself, so edits made through it change this object.
     */
    public List<T> getData() {
        return data;
    }

    public T getFooter() {
        return footer;
    }

    public T getHeader() {
        return header;
    }

    public void removeFooter() {
        footer = null;
    }

    public void removeHeader() {
        header = null;
    }

    public void setFooter(T footer) {
        this.footer = footer;
    }

    public void setHeader(T header) {
        this.header = header;
    }

}
