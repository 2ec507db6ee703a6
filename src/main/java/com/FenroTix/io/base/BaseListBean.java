package com.FenroTix.io.base;

import java.util.ArrayList;

/**
 * A list answer: either the envelope itself with a list in data, or a page {items} nested in a
 * BaseBean.
 */
public class BaseListBean<T> {

    private int code;
    private String message;
    private ArrayList<T> data;
    private ArrayList<T> items;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public ArrayList<T> getItems() {
        return items;
    }
}
