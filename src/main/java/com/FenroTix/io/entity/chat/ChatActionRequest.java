/*
 * Describes one chat request as an action name plus whichever optional fields that action needs:
 * message ids, content and its type, an image URL, a conversation, a target user or paging. The
 * two constructors cover the content case and the paging case; every other field starts null and
 * can only be filled through its setter.
 */
package com.FenroTix.io.entity.chat;

public class ChatActionRequest {
    private String action;
    private String messageId;
    private String content;
    private String replyToMessageId;
    private String contentType;
    private String imageUrl;
    private String conversationId;
    /**
     * A numeric user id, unlike messageId and conversationId, which are strings; null when no
     * target user is set.
     */
    private Long targetUserId;
    private Integer page;
    private Integer pageSize;

    /**
     * For actions that carry text; page and pageSize stay null.
     */
    public ChatActionRequest(String action, String content) {
        this.action = action;
        this.content = content;
    }

    /**
     * For list actions; content stays null, and both paging values are boxed, so a caller may pass
     * null to leave them unset.
     */
    public ChatActionRequest(String action, Integer page, Integer pageSize) {
        this.action = action;
        this.page = page;
        this.pageSize = pageSize;
    }

    // Getters
    public String getAction() { return action; }
    public String getContent() { return content; }
    public String getContentType() { return contentType; }
    public String getConversationId() { return conversationId; }
    public String getImageUrl() { return imageUrl; }
    public String getMessageId() { return messageId; }
    public Integer getPage() { return page; }
    public Integer getPageSize() { return pageSize; }
    public String getReplyToMessageId() { return replyToMessageId; }
    public Long getTargetUserId() { return targetUserId; }

    // Setters
    public void setAction(String action) { this.action = action; }
    public void setContent(String content) { this.content = content; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public void setPage(Integer page) { this.page = page; }
    public void setPageSize(Integer pageSize) { this.pageSize = pageSize; }
    public void setReplyToMessageId(String replyToMessageId) { this.replyToMessageId = replyToMessageId; }
    public void setTargetUserId(Long targetUserId) { this.targetUserId = targetUserId; }
}
