/*
 * Carries the three values of a blacklist add request: target uid, reason text and duration, all
 * boxed so each may be null.
 */
package com.FenroTix.io.entity.chat;

/**
 * 添加黑名单请求
 */
public class AddBlacklistRequest {
    private Long uid;
    private String reason;
    private Integer duration;

    /**
     * The only constructor, so all three fields are given at once; the setters can replace any of
     * them later.
     */
    public AddBlacklistRequest(Long uid, String reason, Integer duration) {
        this.uid = uid;
        this.reason = reason;
        this.duration = duration;
    }

    // Getters
    public Integer getDuration() { return duration; }
    public String getReason() { return reason; }
    public Long getUid() { return uid; }

    // Setters
    public void setDuration(Integer duration) { this.duration = duration; }
    public void setReason(String reason) { this.reason = reason; }
    public void setUid(Long uid) { this.uid = uid; }
}
