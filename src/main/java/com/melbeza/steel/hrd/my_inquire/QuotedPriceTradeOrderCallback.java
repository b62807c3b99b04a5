/*
 * Receives the detail ids from the trade order request and opens the trade order creation screen
 * for a result with request code 1000. The seller member id, demand id and seller chat id are read
 * from the activity's quotePriceInfo, so that must already be loaded.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;

import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.order.TradeOrderCreateActivity;

import java.util.ArrayList;
import java.util.List;

class QuotedPriceTradeOrderCallback extends SimpleResultCallback<List<String>> {

    final QuotedPriceActivity activity;

    QuotedPriceTradeOrderCallback(QuotedPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> result) {
        if (activity.isFinishingOrInvalid()) {
            return;
        }

        Intent intent = new Intent(activity, TradeOrderCreateActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the result is cast; a List of any other
        // type would throw ClassCastException.
        intent.putStringArrayListExtra("detailIds", (ArrayList<String>) result);
        intent.putExtra("memberId", activity.quotePriceInfo.getDemandMatching().getSellerMemberId());
        // Appending an empty string turns the id into a String extra.
        intent.putExtra("demandId", activity.quotePriceInfo.getDemand().getId() + "");
        intent.putExtra("order_type_extra", "3");
        intent.putExtra("chatImId", activity.quotePriceInfo.getQuoteDetailSeller().getIm());
        activity.startActivityForResult(intent, 1000);
    }
}
