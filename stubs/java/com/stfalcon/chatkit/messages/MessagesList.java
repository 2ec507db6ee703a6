/*
 * Stand-in for ChatKit (com.stfalcon.chatkit), which is not served by a public registry: the chat
 * list view, a RecyclerView laid out bottom-up so adapter position 0 (the newest message) is at
 * the bottom.
 */
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the adapter, first giving the list a vertical, reversed LinearLayoutManager if it has
     * none yet (a later adapter keeps the same layout manager).
     */
    public <MESSAGE extends IMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter) {
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        }
        super.setAdapter(adapter);
    }
}
