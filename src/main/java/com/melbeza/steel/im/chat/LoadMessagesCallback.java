package com.melbeza.steel.im.chat;

import android.view.View;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.steel.R;

class LoadMessagesCallback implements IWxCallback {
    final ChatActivity activity;
    final long msgId;
    final boolean loadMore;

    LoadMessagesCallback(ChatActivity activity, long msgId, boolean loadMore) {
        this.activity = activity;
        this.msgId = msgId;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(Object... result) {
        // Results arriving after the screen is invalid or closing are ignored.
        if (activity.isActivityDestroyed() || activity.isFinishing()) {
            return;
        }

        activity.pageSize = 20;
        activity.recyclerView.refreshComplete();
        int count = (Integer) result[0];
        // The jump-to-new-messages bar shows only on the first page of an initial load (msgId 0)
        // with 11 to 99 unread.
        if (count > 0 && activity.loadedPageCount == 0 && msgId == 0 && activity.unreadCount > 10 && activity.unreadCount < 100) {
            activity.gotoNewMsgsTopView.setVisibility(View.VISIBLE);
            activity.gotoNewMsgsTopView.setText(String.valueOf(activity.unreadCount) + activity.getString(R.string.newmsg));
        }

        // Incremented after the check above, so only the first successful load can show the bar.
        activity.loadedPageCount++;

        final Integer usePosition = (Integer) result[1];
        activity.onMessagesLoaded(usePosition);

        if (loadMore) {
            activity.showUnreadReminder();
        }
        activity.sendGoodsCard();
    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onError(int errCode, String description) {

    }
}
