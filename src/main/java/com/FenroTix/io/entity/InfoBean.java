/*
 * Declares seven private fields with no accessors. holders is a Long, so it can be null.
 */
package com.FenroTix.io.entity;

public class InfoBean {

    private String github;
    private Long holders;//持有人
    private String icon;
    private String official;
    private String reddit;
    private String telegram;
    private String twitter;

}
