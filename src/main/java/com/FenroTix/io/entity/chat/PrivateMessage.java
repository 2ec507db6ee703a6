/*
 * Holds one private message between two users: the sender's and the recipient's id, name, avatar,
 * badge icon and level as parallel from and to fields, the content with its type, optional image
 * URL and timestamp, and reply data as a replied message id plus a QuotedMessage. There is only
 * the default constructor, and every field is an object type that returns null until its setter
 * runs.
 */
package com.FenroTix.io.entity.chat;

/** 私聊消息项 */
public class PrivateMessage {
    private String messageId;
    /**
     * User ids are Long here, matching Conversation.otherUserId, while messageId is a String.
     */
    private Long fromUserId;
    private String fromUserName;
    private String fromAvatar;
    private Long toUserId;
    private String toUserName;
    private String toAvatar;
    private String content;
    /**
     * Long, unlike ChatItem's primitive timestamp, so an absent time is null instead of 0.
     */
    private Long timestamp;
    /**
     * The reply id and QuotedMessage are stored separately; setting one leaves the other
     * unchanged.
     */
    private String replyToMessageId;
    private QuotedMessage quotedMessage;
    private String contentType;
    private String imageUrl;
    /**
     * Badge fields come in from and to pairs, each holding its own icon and level.
     */
    private String fromBadgeIcon;
    private Integer fromBadgePhase;
    private String toBadgeIcon;
    private Integer toBadgePhase;

    public String getMessageId() { return messageId; }
    public Long getFromUserId() { return fromUserId; }
    public String getFromUserName() { return fromUserName; }
    public String getFromAvatar() { return fromAvatar; }
    public Long getToUserId() { return toUserId; }
    public String getToUserName() { return toUserName; }
    public String getToAvatar() { return toAvatar; }
    public String getContent() { return content; }
    public Long getTimestamp() { return timestamp; }
    public String getReplyToMessageId() { return replyToMessageId; }
    public QuotedMessage getQuotedMessage() { return quotedMessage; }
    public String getContentType() { return contentType; }
    public String getImageUrl() { return imageUrl; }
    public String getFromBadgeIcon() { return fromBadgeIcon; }
    public Integer getFromBadgePhase() { return fromBadgePhase; }
    public String getToBadgeIcon() { return toBadgeIcon; }
    public Integer getToBadgePhase() { return toBadgePhase; }

    public void setMessageId(String messageId) { this.messageId = messageId; }
    public void setFromUserId(Long fromUserId) { this.fromUserId = fromUserId; }
    public void setFromUserName(String fromUserName) { this.fromUserName = fromUserName; }
    public void setFromAvatar(String fromAvatar) { this.fromAvatar = fromAvatar; }
    public void setToUserId(Long toUserId) { this.toUserId = toUserId; }
    public void setToUserName(String toUserName) { this.toUserName = toUserName; }
    public void setToAvatar(String toAvatar) { this.toAvatar = toAvatar; }
    public void setContent(String content) { this.content = content; }
    public void setTimestamp(Long timestamp) { this.timestamp = timestamp; }
    public void setReplyToMessageId(String replyToMessageId) { this.replyToMessageId = replyToMessageId; }
    public void setQuotedMessage(QuotedMessage quotedMessage) { this.quotedMessage = quotedMessage; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setFromBadgeIcon(String fromBadgeIcon) { this.fromBadgeIcon = fromBadgeIcon; }
    public void setFromBadgePhase(Integer fromBadgePhase) { this.fromBadgePhase = fromBadgePhase; }
    public void setToBadgeIcon(String toBadgeIcon) { this.toBadgeIcon = toBadgeIcon; }
    public void setToBadgePhase(Integer toBadgePhase) { this.toBadgePhase = toBadgePhase; }
}
