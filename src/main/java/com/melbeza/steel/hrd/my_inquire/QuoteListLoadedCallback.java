/*
 * Applies the filtered quotes from the province dialog: it replaces the adapter's quote list and
 * re-sorts it by the sort type the header dropdown currently shows.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.text.TextUtils;

import com.melbeza.steel.hrd.my_inquire.filter.InquireFilterDialog;
import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.hrd.my_inquire.model.QuoteListSortType;

import java.util.List;

class QuoteListLoadedCallback implements InquireFilterDialog.OnFilterResultListener {
    final ProvinceFilterClickListener owner;

    QuoteListLoadedCallback(ProvinceFilterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(List<DemandAndQuotePriceInfo.DemandQuoteListBean> modelList) {
        owner.holder.adapter.quoteList = modelList;
        String text = owner.holder.dropdownView.getText().toString();
        // The dropdown text is matched against each sort type's value; any text other than the
        // synthesize or trade value falls back to time order.
        if (TextUtils.equals(text, QuoteListSortType.SortType.SYNTHESIZE_SORT.value)) {
            owner.holder.adapter.sortQuotes();
            owner.holder.adapter.notifyDataSetChanged();
        } else if (TextUtils.equals(text, QuoteListSortType.SortType.TRADE_SORT.value)) {
            owner.holder.adapter.sortAndNotify();
        } else {
            owner.holder.adapter.sortByTimeAndNotify();
        }
        owner.holder.adapter.notifyDataSetChanged();
    }
}
