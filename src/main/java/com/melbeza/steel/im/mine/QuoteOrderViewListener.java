/*
 * Maps the quote order view's clicks to order manager screens: the title opens
 * MyOrderManagerActivity at index 0, tabs 1 to 3 open the same activity at indices 1 to 3, and the
 * order entry opens MyOrderGPManagerActivity at index 1.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.hrd.ordermanager.activity.MyOrderGPManagerActivity;
import com.melbeza.steel.hrd.ordermanager.activity.MyOrderManagerActivity;
import com.melbeza.steel.im.mine.view.MyQuoteOrderView;
import com.melbeza.steel.im.tracking.UmengTracker;

class QuoteOrderViewListener implements MyQuoteOrderView.QuoteOrderTabListener {
    final SellerIdentityView host;

    QuoteOrderViewListener(SellerIdentityView sellerIdentityView) {
        host = sellerIdentityView;
    }

    @Override
    public void onTitleClick() {
        // Each tracked click starts its screen first and records the event afterwards.
        MyOrderManagerActivity.start(host.activity, 0);
        UmengTracker.trackQuoteTitleClick();
    }

    @Override
    public void onOrderEnterClick() {
        // The order entry is the only click here that sends no tracking event.
        MyOrderGPManagerActivity.start(host.activity, 1);
    }

    @Override
    public void onTab1Click() {
        MyOrderManagerActivity.start(host.activity, 1);
        UmengTracker.trackQuoteTab1Click();
    }

    @Override
    public void onTab2Click() {
        MyOrderManagerActivity.start(host.activity, 2);
        UmengTracker.trackQuoteTab2Click();
    }

    @Override
    public void onTab3Click() {
        MyOrderManagerActivity.start(host.activity, 3);
        UmengTracker.trackQuoteTab3Click();
    }

}
