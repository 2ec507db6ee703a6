package com.FenroTix.io.entity.chat;

import java.util.List;

/**
 * A page of pinned messages.
 */
public class PinnedPageData {

    private List<ChatItem> messages;
    private Integer page;
    private Boolean hasMore;

    public List<ChatItem> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatItem> messages) {
        this.messages = messages;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }
}
