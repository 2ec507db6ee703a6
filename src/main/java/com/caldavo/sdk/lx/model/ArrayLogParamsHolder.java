/*
 * Holds a list of string-to-string maps in a public field, which can be set through the
 * constructor or directly. The no-arg constructor leaves it null.
 */
package com.caldavo.sdk.lx.model;

import java.util.List;
import java.util.Map;

public class ArrayLogParamsHolder {

    public List<Map<String,String>> paramsList;

    public ArrayLogParamsHolder(){}

    public ArrayLogParamsHolder(List<Map<String, String>> paramsList) {
        this.paramsList = paramsList;
    }
}
