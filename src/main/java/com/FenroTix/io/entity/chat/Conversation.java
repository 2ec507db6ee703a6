/*
 * Summarises one private conversation from the viewer's side: the other user's id, name, avatar
 * and badge, the unread count, a preview, time and type of the last message, and whether the other
 * user is online. Only the default constructor exists and every field is boxed, so all getters
 * return null until their setters run.
 */
package com.FenroTix.io.entity.chat;

/** 私聊会话（与某人的一条会话） */
public class Conversation {
    private String conversationId;
    /**
     * The other party's id is a Long while conversationId is a String; the class does not link the
     * two.
     */
    private Long otherUserId;
    private String otherUserName;
    private String otherAvatar;
    /**
     * Integer, so code that adds to or compares the unread count must handle null first.
     */
    private Integer unreadCount;
    private String lastMessagePreview;
    private Long lastMessageTime;
    private String lastMessageType;
    /**
     * Boolean with accessors getIsOnline and setIsOnline, so it can be null and must be checked
     * before use in a condition.
     */
    private Boolean isOnline;
    private String otherBadgeIcon;
    private Integer otherBadgePhase;

    public String getConversationId() { return conversationId; }
    public Long getOtherUserId() { return otherUserId; }
    public String getOtherUserName() { return otherUserName; }
    public String getOtherAvatar() { return otherAvatar; }
    public Integer getUnreadCount() { return unreadCount; }
    public String getLastMessagePreview() { return lastMessagePreview; }
    public Long getLastMessageTime() { return lastMessageTime; }
    public String getLastMessageType() { return lastMessageType; }
    public Boolean getIsOnline() { return isOnline; }
    public String getOtherBadgeIcon() { return otherBadgeIcon; }
    public Integer getOtherBadgePhase() { return otherBadgePhase; }

    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public void setOtherUserId(Long otherUserId) { this.otherUserId = otherUserId; }
    public void setOtherUserName(String otherUserName) { this.otherUserName = otherUserName; }
    public void setOtherAvatar(String otherAvatar) { this.otherAvatar = otherAvatar; }
    public void setUnreadCount(Integer unreadCount) { this.unreadCount = unreadCount; }
    public void setLastMessagePreview(String lastMessagePreview) { this.lastMessagePreview = lastMessagePreview; }
    public void setLastMessageTime(Long lastMessageTime) { this.lastMessageTime = lastMessageTime; }
    public void setLastMessageType(String lastMessageType) { this.lastMessageType = lastMessageType; }
    public void setIsOnline(Boolean isOnline) { this.isOnline = isOnline; }
    public void setOtherBadgeIcon(String otherBadgeIcon) { this.otherBadgeIcon = otherBadgeIcon; }
    public void setOtherBadgePhase(Integer otherBadgePhase) { this.otherBadgePhase = otherBadgePhase; }
}
