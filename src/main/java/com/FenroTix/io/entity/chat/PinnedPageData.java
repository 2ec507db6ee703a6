/*
 * One page of pinned chat messages, with its page number and a flag for whether more pages exist.
 */
package com.FenroTix.io.entity.chat;

import java.util.List;

/**
 * A page of pinned messages.
 */
public class PinnedPageData {

    private List<ChatItem> messages;
    /**
     * page and hasMore are boxed and can be null when absent.
     */
    private Integer page;
    private Boolean hasMore;

    public List<ChatItem> getMessages() {
        return messages;
    }

    public Integer getPage() {
        return page;
    }

    public Boolean getHasMore() {
        return hasMore;
    }
}
