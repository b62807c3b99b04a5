/*
 * Handles a tap on the customer service screen's chat entry. It records a tracking event and
 * starts a ChatActivity conversation with the service_assistant id and a display title.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class CustomerServiceClickListener3 implements View.OnClickListener {
    final CustomerServiceActivity activity;

    CustomerServiceClickListener3(CustomerServiceActivity customerServiceActivity) {
        activity = customerServiceActivity;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackCustomerServiceChat();
        ChatActivity.startChat(this.activity, "service_assistant", "客服助手");
    }
}
