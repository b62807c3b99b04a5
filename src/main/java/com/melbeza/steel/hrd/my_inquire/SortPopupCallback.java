/*
 * Reacts to the sort popup in the quote list header. Any click dismisses the popup if it is
 * showing. Selecting an option stores its value in the adapter's sort type, shows that value in
 * the dropdown, re-sorts and refreshes the list, and logs a tracking event for the chosen order.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.text.TextUtils;

import com.melbeza.steel.hrd.my_inquire.model.QuoteListSortType;
import com.melbeza.steel.hrd.my_inquire.widget.InquireListSortPopupWindow;
import com.melbeza.steel.im.tracking.UmengTracker;

class SortPopupCallback implements InquireListSortPopupWindow.SortItemClickListener {

    private final InquireQuoteAdapter.HeaderHolder owner;

    SortPopupCallback(InquireQuoteAdapter.HeaderHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
        }
    }

    @Override
    public void onSelect(String text, String value) {
        if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
        }
        owner.adapter.sortType.setSelectedSortValue(value);
        owner.dropdownView.setText(value);
        // The comprehensive option sorts and then notifies explicitly, the trade option uses the
        // adapter's combined sort-and-notify, and any other value, including an unknown one, falls
        // back to sorting by time.
        if(TextUtils.equals(value, QuoteListSortType.SortType.SYNTHESIZE_SORT.value)){
            UmengTracker.trackEvent("我的询价-综合排序-点击");
            owner.adapter.sortQuotes();
            owner.adapter.notifyDataSetChanged();
        }else if(TextUtils.equals(value, QuoteListSortType.SortType.TRADE_SORT.value)){
            owner.adapter.sortAndNotify();
            UmengTracker.trackEvent("我的询价-累计成交-点击");
        }else{
            owner.adapter.sortByTimeAndNotify();
            UmengTracker.trackEvent("我的询价-最新报价-点击");
        }
    }
}
