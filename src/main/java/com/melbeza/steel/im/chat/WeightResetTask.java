/*
 * Deferred action that sets the message RecyclerView's LinearLayout weight back to 1.
 */
package com.melbeza.steel.im.chat;

import android.widget.LinearLayout;

class WeightResetTask implements Runnable {
    final ChatActivity activity;

    WeightResetTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)activity.recyclerView.getLayoutParams();
        // The weight is written into the existing params object without a setLayoutParams call, so
        // it takes effect at the view's next layout pass.
        params.weight = 1;
    }
}
