/*
 * Holds one chat message as a flat record: sender id, name, avatar, identity code and text, badge
 * icon and level, the content with its type and optional image URL, and reply data as both the
 * replied message id and a QuotedMessage. It has only the default constructor, getters and
 * setters, so nothing is derived or validated here; timestamp and userIdentity are primitives that
 * read 0 when unset, while the object fields read null.
 */
package com.FenroTix.io.entity.chat;

public class ChatItem {
    /**
     * The sender id is a String here, whereas CheckInData and UserInfoData hold user ids as Long,
     * so values moving between them need conversion.
     */
    private String userId;
    private String userName;
    private String avatar;
    private String content;
    private String messageId;
    /**
     * replyToMessageId and quotedMessage are independent fields; setting one does not set or check
     * the other.
     */
    private String replyToMessageId;
    private QuotedMessage quotedMessage;
    private long timestamp;
    private int userIdentity;
    private String userIdentityText;
    private String contentType;
    /**
     * Set independently of contentType; nothing here ties an image URL to any content type value.
     */
    private String imageUrl;
    /** 徽章图标 */
    private String badgeIcon;
    /** 徽章等级 */
    private Integer badgePhase;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getReplyToMessageId() {
        return replyToMessageId;
    }

    public void setReplyToMessageId(String replyToMessageId) {
        this.replyToMessageId = replyToMessageId;
    }

    public QuotedMessage getQuotedMessage() {
        return quotedMessage;
    }

    public void setQuotedMessage(QuotedMessage quotedMessage) {
        this.quotedMessage = quotedMessage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getUserIdentityText() {
        return userIdentityText;
    }

    public void setUserIdentityText(String userIdentityText) {
        this.userIdentityText = userIdentityText;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBadgeIcon() {
        return badgeIcon;
    }

    public void setBadgeIcon(String badgeIcon) {
        this.badgeIcon = badgeIcon;
    }

    public Integer getBadgePhase() {
        return badgePhase;
    }

    public void setBadgePhase(Integer badgePhase) {
        this.badgePhase = badgePhase;
    }
}
