/*
 * One page of the private conversation list, with its page number, total count and whether more
 * pages follow.
 */
package com.FenroTix.io.entity.chat;

import java.util.List;

/**
 * A page of private conversations.
 */
public class ConversationListData {

    private List<Conversation> conversations;
    /**
     * These are wrapper types, so a field missing from the reply reads as null, not 0 or false.
     * Unboxing one without a null check throws NullPointerException.
     */
    private Integer page;
    private Integer total;
    private Boolean hasMore;

    public List<Conversation> getConversations() {
        return conversations;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Boolean getHasMore() {
        return hasMore;
    }
}
