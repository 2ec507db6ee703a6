/*
 * Records a check-in: who checked in, with id, name, avatar, identity code and text, and badge
 * icon and level, plus a timestamp. All fields are boxed and only the default constructor exists,
 * so each getter returns null until its setter runs.
 */
package com.FenroTix.io.entity.chat;

/**
 * 签到数据
 */
public class CheckInData {
    /**
     * A Long, while ChatItem keeps its sender id as a String.
     */
    private Long userId;
    private String userName;
    private String avatar;
    private Long timestamp;
    /**
     * Integer here but int in ChatItem and Author, so copying a null value into those throws on
     * unboxing.
     */
    private Integer userIdentity;
    private String userIdentityText;
    /** 徽章图标 */
    private String badgeIcon;
    /** 徽章等级 */
    private Integer badgePhase;

    // Getters
    public String getAvatar() { return avatar; }
    public String getBadgeIcon() { return badgeIcon; }
    public Integer getBadgePhase() { return badgePhase; }
    public Long getTimestamp() { return timestamp; }
    public Long getUserId() { return userId; }
    public Integer getUserIdentity() { return userIdentity; }
    public String getUserIdentityText() { return userIdentityText; }
    public String getUserName() { return userName; }

    // Setters
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setBadgeIcon(String badgeIcon) { this.badgeIcon = badgeIcon; }
    public void setBadgePhase(Integer badgePhase) { this.badgePhase = badgePhase; }
    public void setTimestamp(Long timestamp) { this.timestamp = timestamp; }
    public void setUserId(Long userId) { this.userId = userId; }
    public void setUserIdentity(Integer userIdentity) { this.userIdentity = userIdentity; }
    public void setUserIdentityText(String userIdentityText) { this.userIdentityText = userIdentityText; }
    public void setUserName(String userName) { this.userName = userName; }
}
