/*
 * Receives the result of GrabHelperActivity.loadMessages and writes it back into the activity. It
 * resets pageSize to 20 and decides the new-message button on the first load from an empty list.
 * It counts successful loads and then calls refreshList with the position the conversation
 * reported.
 */
package com.melbeza.steel.im.conversation;

import android.view.View;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.steel.R;

class LoadMessageCallback implements IWxCallback {

    final GrabHelperActivity activity;
    final long firstMsgId;

    LoadMessageCallback(GrabHelperActivity activity, long firstMsgId) {
        this.activity = activity;
        this.firstMsgId = firstMsgId;
    }

    @Override
    public void onSuccess(Object... arg0) {
        activity.pageSize = 20;

        // arg0[0] is a flag where only 1 counts as a load, and arg0[1] is the scroll position.
        // Both are unboxed from Integer, so other types throw ClassCastException.
        int flag = (Integer) (arg0[0]);
        if (flag == 1) {
            // Example: unreadCount 25 shows the button with "25" in the new_msg_count text, while
            // 20 or fewer hides it.
            if (activity.loadCount == 0 && firstMsgId == 0) {
                if (activity.unreadCount > 20) {
                    activity.goTopButton.setVisibility(View.VISIBLE);
                    activity.goTopButton.setText(String.format(activity.getResources().getString(R.string.new_msg_count), activity.unreadCount + ""));
                } else {
                    activity.goTopButton.setVisibility(View.GONE);
                }
            }
            activity.loadCount++;
        }
        activity.refreshList((Integer) arg0[1]);
    }

    @Override
    public void onError(int errCode, String description) {
    }

    @Override
    public void onProgress(int progress) {

    }
}
