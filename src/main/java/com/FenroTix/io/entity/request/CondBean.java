package com.FenroTix.io.entity.request;

import java.util.ArrayList;

/**
 * Filter part of a paged list request: rule and group lists.
 */
public class CondBean {

    private ArrayList rules;
    private ArrayList groups;

    public void setRules(ArrayList rules) {
        this.rules = rules;
    }

    public void setGroups(ArrayList groups) {
        this.groups = groups;
    }
}
