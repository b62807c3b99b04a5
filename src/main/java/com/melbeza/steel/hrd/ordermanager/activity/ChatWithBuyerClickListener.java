/*
 * Opens a chat with the order's buyer from the order detail screen. It first records one of two
 * tracking events, chosen by whether this listener was attached to the phone-call entry or to the
 * chat entry.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.HrdOrderCardInfo;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class ChatWithBuyerClickListener implements View.OnClickListener {

    final GrabOrderDetailActivityV2 activity;
    /**
     * Only picks which tracking event fires; the chat that opens afterwards is the same for both
     * values.
     */
    final boolean isPhoneCall;

    ChatWithBuyerClickListener(GrabOrderDetailActivityV2 activity, boolean isPhoneCall) {
        this.activity = activity;
        this.isPhoneCall = isPhoneCall;
    }

    @Override
    public void onClick(View v) {
        if (isPhoneCall) {
            UmengTracker.trackPhoneCallWithBuyer();
        } else {
            UmengTracker.trackChatWithBuyer();
        }
        HrdOrderCardInfo info = new HrdOrderCardInfo();
        info.setDemandId(activity.demandId + "");
        ChatActivity.startChatWithOrder(activity, activity.orderInfo.buyerAccountId, "", info);
    }
}
