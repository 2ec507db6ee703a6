/*
 * Carries the id, author name and text of the message a reply quotes. Only messageId can be
 * changed after parsing.
 */
package com.FenroTix.io.entity.chat;

/**
 * The message a reply quotes.
 */
public class QuotedMessage {

    private String messageId;
    private String userName;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
