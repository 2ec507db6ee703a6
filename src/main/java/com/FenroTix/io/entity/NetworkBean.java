/*
 * Holds one node's id, name and url plus its last measured latency and block number, all settable.
 * time and blockNum are text, so comparing latencies means parsing them first, because "900" sorts
 * after "1000" as a string.
 */
package com.FenroTix.io.entity;

/**
 * An RPC node or API line with its last measured latency and block.
 */
public class NetworkBean {

    private int id;
    private String name;
    private String url;
    private String time;
    private String blockNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBlockNum() {
        return blockNum;
    }

    public void setBlockNum(String blockNum) {
        this.blockNum = blockNum;
    }
}
