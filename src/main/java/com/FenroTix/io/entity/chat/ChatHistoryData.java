/*
 * Wraps a list of ChatItem messages; the list is null until setMessages is called.
 */
package com.FenroTix.io.entity.chat;

import java.util.List;

public class ChatHistoryData {
    private List<ChatItem> messages;

    public List<ChatItem> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatItem> messages) {
        this.messages = messages;
    }
}
