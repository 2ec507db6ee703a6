/*
 * Stand-in for ChatKit (com.stfalcon.chatkit), which is not served by a public registry: the
 * RecyclerView adapter of a chat. It keeps the messages newest first (position 0 is the newest,
 * shown at the bottom by MessagesList), inserts a date header after the oldest message of each
 * calendar day (so it shows above that day's messages), picks the incoming or outgoing holder by
 * comparing each message's author id with the sender id, and creates and binds the holders
 * configured in MessageHolders.
 */
package com.stfalcon.chatkit.messages;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage>
        extends RecyclerView.Adapter<MessageHolders.BaseViewHolder<?>> {

    /** Turns a date header's date into its text. */
    public interface DateHeadersFormatter {
        String format(Date date);
    }

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private DateHeadersFormatter dateHeadersFormatter;
    private RecyclerView recyclerView;

    /** The messages, newest first. */
    private final List<MESSAGE> messages = new ArrayList<>();
    /** What the list shows: the messages with a Date header after each day's oldest message. */
    private List<Object> items = new ArrayList<>();

    /**
     * senderId is the current user's id (null: every message is incoming); imageLoader loads the
     * avatars and may be null.
     */
    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    public void setDateHeadersFormatter(DateHeadersFormatter formatter) {
        this.dateHeadersFormatter = formatter;
        notifyDataSetChanged();
    }

    /** Adds a message as the newest one (position 0); scroll moves the list to it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        messages.add(0, message);
        refresh();
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Appends older messages after the oldest one shown. The list is taken newest first; with
     * reverse it is taken oldest first and its order reversed (the caller's list is not changed).
     */
    public void addToEnd(List<MESSAGE> list, boolean reverse) {
        List<MESSAGE> copy = new ArrayList<>(list);
        if (reverse) {
            Collections.reverse(copy);
        }
        messages.addAll(copy);
        refresh();
    }

    /** Removes the message: the same object, or a message with the same non-null id. */
    public void delete(MESSAGE message) {
        String id = message.getId();
        boolean removed = false;
        for (int i = messages.size() - 1; i >= 0; i--) {
            MESSAGE m = messages.get(i);
            if (m == message || (id != null && id.equals(m.getId()))) {
                messages.remove(i);
                removed = true;
            }
        }
        if (removed) {
            refresh();
        }
    }

    /** Removes every message and header. */
    public void clear() {
        messages.clear();
        refresh();
    }

    /** Messages plus date headers. */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Date) {
            return MessageHolders.VIEW_TYPE_DATE_HEADER;
        }
        IUser user = ((IMessage) item).getUser();
        boolean outgoing = senderId != null && user != null && senderId.equals(user.getId());
        return outgoing ? MessageHolders.VIEW_TYPE_OUTCOMING : MessageHolders.VIEW_TYPE_INCOMING;
    }

    @Override
    public MessageHolders.BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageHolders.BaseViewHolder<?> holder = holders.createViewHolder(parent, viewType);
        if (holder instanceof MessageHolders.BaseMessageViewHolder) {
            ((MessageHolders.BaseMessageViewHolder<?>) holder).imageLoader = imageLoader;
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(MessageHolders.BaseViewHolder<?> holder, int position) {
        if (holder instanceof MessageHolders.DefaultDateHeaderViewHolder) {
            ((MessageHolders.DefaultDateHeaderViewHolder) holder).formatter = dateHeadersFormatter;
        }
        ((MessageHolders.BaseViewHolder<Object>) holder).onBind(items.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /** Rebuilds the shown items from the messages and tells the list what changed. */
    private void refresh() {
        final List<Object> before = items;
        final List<Object> after = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE m = messages.get(i);
            after.add(m);
            Date day = m.getCreatedAt();
            boolean oldestOfDay = i == messages.size() - 1
                    || !sameDay(day, messages.get(i + 1).getCreatedAt());
            if (oldestOfDay && day != null) {
                after.add(day);
            }
        }
        items = after;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return before.size();
            }

            @Override
            public int getNewListSize() {
                return after.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                Object a = before.get(oldPosition);
                Object b = after.get(newPosition);
                if (a instanceof Date || b instanceof Date) {
                    return a instanceof Date && b instanceof Date && sameDay((Date) a, (Date) b);
                }
                return a == b;
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return before.get(oldPosition).equals(after.get(newPosition));
            }
        }, false).dispatchUpdatesTo(this);
    }

    private static boolean sameDay(Date a, Date b) {
        if (a == null || b == null) {
            return a == b;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
