package com.melbeza.steel.im.mine;

import com.melbeza.steel.hrd.my_inquire.MyInquireActivity;
import com.melbeza.steel.im.mine.view.MyQuoteOrderView;

/**
 * Quote order counts of the buyer "mine" page: the title opens the inquiry list on tab 0, each
 * count its own tab.
 */
class QuoteOrderListener implements MyQuoteOrderView.QuoteOrderTabListener {
    final BuyerMineView host;

    QuoteOrderListener(BuyerMineView buyerMineView) {
        host = buyerMineView;
    }

    @Override
    public void onOrderEnterClick() {
        MyInquireActivity.start(host.activity, 0);
    }

    @Override
    public void onTitleClick() {
        MyInquireActivity.start(host.activity, 0);
    }

    @Override
    public void onTab1Click() {
        MyInquireActivity.start(host.activity, 1);
    }

    @Override
    public void onTab2Click() {
        MyInquireActivity.start(host.activity, 2);
    }

    @Override
    public void onTab3Click() {
        MyInquireActivity.start(host.activity, 3);
    }
}
