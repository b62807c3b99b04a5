/*
 * Shared base for chat RecyclerView adapters. It holds the context, the message list and an item
 * action listener, reports the list size as the item count, and decides whether a message's time
 * label is shown. Subclasses call bindTimestamp from their bind step. The label is hidden when a
 * message falls within five minutes of the one above it, so a burst of messages shows a single
 * time.
 */
package com.melbeza.steel.im.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.im.widget.ChatCardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseMessageAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    /**
     * The constructor replaces this with the caller's own list, not a copy, so the adapter reads
     * whatever the caller later puts in it.
     */
    protected List<Message> messages = new ArrayList<>();
    protected OnItemActionListener listener;

    BaseMessageAdapter(Context context, List<Message> messages) {
        this.context = context;
        this.messages = messages;
    }

    protected void bindTimestamp(int pos, Message message, TextView timeView) {
        // The first row has nothing above it, so its time is always shown.
        if (pos == 0) {
            timeView.setVisibility(View.VISIBLE);
        } else {
            Message prev = messages.get(pos - 1);
            // Example: the previous message at 10:00:00 and this one at 10:04:59 are under five
            // minutes apart, so the label is hidden. At 10:05:00 the gap equals the limit, so the
            // label shows.
            if (isCloseInTime(message.getTimestamp(), prev.getTimestamp())) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
            }
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        timeView.setText(sdf.format(new Date(message.getTimestamp())));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return messages != null ? messages.size() : 0;
    }

    public interface OnItemActionListener {
        void onLinkClick(String key, String content);
        void onItemAction(View v, int pos, Message message);
        void onCardAction(String action, ChatCardView.CardData card);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * 消息间隔是否小于 5 分钟
     *
     * @param current 当前消息时间戳
     * @param prev    上一条消息时间戳
     * @return true表示两条消息间隔小于5分钟，否则大于等于五分钟
     */
    protected static boolean isCloseInTime(long current, long prev) {
        long delta = current - prev;

        // The order of the two timestamps does not matter, which also covers lists whose entries
        // are not in time order.
        if (delta < 0) {
            delta = -delta;
        }

        final long M = 5 * 60 * 1000;  // 5 mins
        return delta < M;

    }
}
