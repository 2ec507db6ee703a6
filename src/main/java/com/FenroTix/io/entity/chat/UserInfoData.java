/*
 * Holds a user's id, name, avatar, identity code, violation count and an image-enabled flag; all
 * are boxed, so each getter returns null until set.
 */
package com.FenroTix.io.entity.chat;

public class UserInfoData {
    private Long userId;
    private String userName;
    private String avatar;
    private Integer userIdentity;
    /**
     * Long here but int in Author, so moving a value across needs an explicit narrowing and a null
     * check.
     */
    private Long violationCount;
    /**
     * Boolean, so a missing flag reads null, and using getUserImageEnabled directly in a condition
     * throws when it is null.
     */
    private Boolean userImageEnabled;

    public String getAvatar() {
        return avatar;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getUserIdentity() {
        return userIdentity;
    }

    public Boolean getUserImageEnabled() {
        return userImageEnabled;
    }

    public String getUserName() {
        return userName;
    }

    public Long getViolationCount() {
        return violationCount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserIdentity(Integer userIdentity) {
        this.userIdentity = userIdentity;
    }

    public void setUserImageEnabled(Boolean userImageEnabled) {
        this.userImageEnabled = userImageEnabled;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViolationCount(Long violationCount) {
        this.violationCount = violationCount;
    }
}
