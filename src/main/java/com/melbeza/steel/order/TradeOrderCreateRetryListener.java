/*
 * Bound to the error view when a network failure comes first; its refresh reaches the activity
 * through the callback and calls loadTradeContext again.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.view.ListExceptionView;

class TradeOrderCreateRetryListener implements ListExceptionView.OnRefreshListener {
    final TradeOrderCreateCallback holder;
    TradeOrderCreateRetryListener(TradeOrderCreateCallback holder){
        this.holder = holder;
    }

    @Override
    public void onRefresh() {
        holder.activity.loadTradeContext();
    }
}
