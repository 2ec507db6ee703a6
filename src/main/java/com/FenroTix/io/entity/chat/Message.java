/*
 * Adapts a chat message to ChatKit's IMessage: id, text, Author and creation date are exposed
 * through the overridden getters, with reply data, content type and image URL added alongside. Of
 * the three constructors, the shortest stamps the current time, the second takes an explicit date,
 * and the third also sets the reply id and QuotedMessage; contentType and imageUrl are set only
 * through setters.
 */
package com.FenroTix.io.entity.chat;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.Date;

public class Message implements IMessage {

    private String id;
    private String text;
    private Author author;
    private Date createdAt;
    private String replyToMessageId;
    private QuotedMessage quotedMessage;
    private String contentType;
    private String imageUrl;

    /**
     * Delegates to the four-argument constructor with new Date(), so createdAt is the moment of
     * construction.
     */
    public Message(String id, Author author, String text) {
        this(id, author, text, new Date());
    }

    public Message(String id, Author author, String text, Date createdAt) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.createdAt = createdAt;
    }

    public Message(String id, Author author, String text, Date createdAt, String replyToMessageId, QuotedMessage quotedMessage) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.createdAt = createdAt;
        this.replyToMessageId = replyToMessageId;
        this.quotedMessage = quotedMessage;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * Returns Author rather than IUser, which the interface allows because Author implements
     * IUser, so callers get the identity and badge getters without a cast.
     */
    @Override
    public Author getUser() {
        return author;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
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
}
