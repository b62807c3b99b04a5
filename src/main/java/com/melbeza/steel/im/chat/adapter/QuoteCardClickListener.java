/*
 * Opens a quote card's link through the app's custom-scheme entry screen, choosing between the
 * card's two links by whether the current account sent the message.
 */
package com.melbeza.steel.im.chat.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.QuoteMessageBody;
import com.melbeza.steel.common.CustomSchemeEntryActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.AccountHelper;

class QuoteCardClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final Message message;
    /**
     * Supplies both links; each click picks one of them.
     */
    final QuoteMessageBody quoteBody;

    QuoteCardClickListener(MessageAdapter messageAdapter, Message message, QuoteMessageBody quoteBody) {
        this.adapter = messageAdapter;
        this.message = message;
        this.quoteBody = quoteBody;
    }

    @Override
    public void onClick(View view) {
        // Logs a fixed tracking event name before any navigation.
        UmengTracker.onEvent("\u6d88\u606f-\u62a5\u4ef7\u5361\u7247\u6d88\u606f-\u70b9\u51fb");
        Intent intent = new Intent(this.adapter.context, CustomSchemeEntryActivity.class);
        // Uses the standard VIEW action so the chosen link's app URL travels as the intent's data
        // URI.
        intent.setAction("android.intent.action.VIEW");
        // the sender opens the "from" link, the receiver the "to" link
        if (AccountHelper.getInstance(this.adapter.context).getUserId().equals(this.message.getFrom())) {
            intent.setData(Uri.parse(this.quoteBody.getFromLink().getAppUrl()));
        } else {
            intent.setData(Uri.parse(this.quoteBody.getToLink().getAppUrl()));
        }
        this.adapter.context.startActivity(intent);
    }
}
