/*
 * Holds one blacklist entry: the blocked user's uid, phone, name and avatar, the reason, creation
 * and expiry times with a preformatted expiry text, remaining time, a status string, an
 * in-blacklist flag and the operator who acted. Every field is boxed and only the default
 * constructor exists, so each value stays null until its setter is called, and callers must
 * null-check before unboxing.
 */
package com.FenroTix.io.entity.chat;

/**
 * 黑名单信息
 */
public class BlacklistInfo {
    private Long uid;
    private String phoneNumber;
    private String userName;
    private String avatar;
    private String reason;
    private Long createTime;
    private Long expireTime;
    private String expireTimeText;
    /**
     * Stored as its own value next to expireTime rather than computed here; nothing in this class
     * keeps the two consistent.
     */
    private Long remainingTime; // 剩余时间
    private String status;
    /**
     * getInBlacklist returns null when unset, so using it directly in a condition throws a
     * NullPointerException on unboxing.
     */
    private Boolean inBlacklist;
    private String operatorName;
    private Long operatorId;

    // Getters
    public String getAvatar() { return avatar; }
    public Long getCreateTime() { return createTime; }
    public Long getExpireTime() { return expireTime; }
    public String getExpireTimeText() { return expireTimeText; }
    public Boolean getInBlacklist() { return inBlacklist; }
    public Long getOperatorId() { return operatorId; }
    public String getOperatorName() { return operatorName; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getReason() { return reason; }
    public Long getRemainingTime() { return remainingTime; }
    public String getStatus() { return status; }
    public Long getUid() { return uid; }
    public String getUserName() { return userName; }

    // Setters
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setCreateTime(Long createTime) { this.createTime = createTime; }
    public void setExpireTime(Long expireTime) { this.expireTime = expireTime; }
    public void setExpireTimeText(String expireTimeText) { this.expireTimeText = expireTimeText; }
    public void setInBlacklist(Boolean inBlacklist) { this.inBlacklist = inBlacklist; }
    public void setOperatorId(Long operatorId) { this.operatorId = operatorId; }
    public void setOperatorName(String operatorName) { this.operatorName = operatorName; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public void setReason(String reason) { this.reason = reason; }
    public void setRemainingTime(Long remainingTime) { this.remainingTime = remainingTime; }
    public void setStatus(String status) { this.status = status; }
    public void setUid(Long uid) { this.uid = uid; }
    public void setUserName(String userName) { this.userName = userName; }
}
