/*
 * Handles the result of ending quotation. Failure runs the base handling and then hides the
 * loading indicator. Success sends a local broadcast of the buyer-end-quote action to receivers
 * inside the app, then reloads the demand info.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class QuoteEndCallback extends ResultCallback<BaseModelIM<String>,String> {
    final InquireInfoAndQuoteActivity activity;

    QuoteEndCallback(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s, String s1) {
        super.onFail(s, s1);
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String s) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity.getApplication()).sendBroadcast(new Intent("melbeza.intent.action_buyer_end_quote"));

        activity.loadDemandInfo();
    }
}
