/*
 * Describes a chat participant in the form ChatKit's IUser expects, exposing id, name and avatar
 * through the three overridden getters. It also carries an identity code with its display text, a
 * violation count, and a badge icon and level, which plain getters and setters read and write.
 */
package com.FenroTix.io.entity.chat;

import com.stfalcon.chatkit.commons.models.IUser;

public class Author implements IUser {

    private String id;
    private String name;
    private String avatar;
    private int userIdentity;
    private String userIdentityText;
    private int violationCount;
    /** 徽章图标 */
    private String badgeIcon;
    /** 徽章等级 */
    private Integer badgePhase;

    /**
     * Sets the three IUser fields plus the identity code and text; violationCount stays 0 and both
     * badge fields stay null until their setters are called.
     */
    public Author(String id, String name, String avatar, int userIdentity, String userIdentityText) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.userIdentity = userIdentity;
        this.userIdentityText = userIdentityText;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public String getUserIdentityText() {
        return userIdentityText;
    }

    public int getViolationCount() {
        return violationCount;
    }

    public String getBadgeIcon() {
        return badgeIcon;
    }

    public Integer getBadgePhase() {
        return badgePhase;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public void setUserIdentityText(String userIdentityText) {
        this.userIdentityText = userIdentityText;
    }

    public void setViolationCount(int violationCount) {
        this.violationCount = violationCount;
    }

    public void setBadgeIcon(String badgeIcon) {
        this.badgeIcon = badgeIcon;
    }

    public void setBadgePhase(Integer badgePhase) {
        this.badgePhase = badgePhase;
    }
}
