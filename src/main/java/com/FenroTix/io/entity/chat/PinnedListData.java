/*
 * Holds a list of pinned ChatItem messages together with a total count and a hasMore flag; all
 * three stay null until their setters run.
 */
package com.FenroTix.io.entity.chat;

import java.util.List;

/**
 * 置顶列表数据
 */
public class PinnedListData {
    private List<ChatItem> messages;
    private Integer total;
    private Boolean hasMore;

    // Getters
    public Boolean getHasMore() { return hasMore; }
    public List<ChatItem> getMessages() { return messages; }
    public Integer getTotal() { return total; }

    // Setters
    public void setHasMore(Boolean hasMore) { this.hasMore = hasMore; }
    public void setMessages(List<ChatItem> messages) { this.messages = messages; }
    public void setTotal(Integer total) { this.total = total; }
}
