/*
 * Opens the province filter dialog for the quote list. Each click reads the inquiry's province
 * list and works out which provinces to preselect from the previous names. The dialog is built
 * once with a leading nationwide entry, and each click registers a QuoteListLoadedCallback to
 * apply the filtered quotes.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

import com.melbeza.steel.hrd.my_inquire.filter.InquireFilterDialog;
import com.melbeza.steel.hrd.my_inquire.model.SelectedInquireProvinceInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.ArrayList;
import java.util.List;

class ProvinceFilterClickListener implements View.OnClickListener {
    final InquireQuoteAdapter.HeaderHolder holder;
    final InquireQuoteAdapter owner;

    ProvinceFilterClickListener(InquireQuoteAdapter.HeaderHolder holder, InquireQuoteAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("我的询价-筛选-点击");
        List<String> provinces = holder.adapter.inquireInfo.getProvinceSearchList();
        List<String> selectedProvinces = null;
        // Preselection is computed only when an earlier non-empty name list is shorter than the
        // current province list, for example 3 earlier names against 5 provinces. On the first
        // click, or with 5 of 5, it stays null.
        if (provinces != null && holder.adapter.selectedNames != null && holder.adapter.selectedNames.size() != 0 && holder.adapter.selectedNames.size() < provinces.size()) {
            selectedProvinces = InquireQuoteAdapter.difference(holder.adapter.selectedNames, provinces);
        }
        // The current list becomes the baseline for the next click.
        holder.adapter.selectedNames = provinces;
        // The dialog is built once and reused; its nationwide entry starts selected and every
        // province entry starts unselected.
        if (holder.adapter.quoteFilter == null) {
            //全国也加入一个选项
            List<SelectedInquireProvinceInfo> list = new ArrayList<>();
            SelectedInquireProvinceInfo nationwide = new SelectedInquireProvinceInfo();
            nationwide.setProvinceName("");
            nationwide.setSelected(true);
            list.add(0, nationwide);

            if (provinces != null && provinces.size() > 0) {
                for (int i = 0; i < provinces.size(); i++) {
                    SelectedInquireProvinceInfo model = new SelectedInquireProvinceInfo();
                    model.setProvinceName(provinces.get(i));
                    model.setSelected(false);
                    list.add(model);
                }

            }

            holder.adapter.quoteFilter = new InquireFilterDialog(holder.adapter.activity, holder.adapter.quoteList, list);
        }
        holder.adapter.quoteFilter.showWithProvinces(selectedProvinces);
        // The result listener is set again on every click, after the dialog is shown.
        holder.adapter.quoteFilter.setResultListener(new QuoteListLoadedCallback(this));
    }
}
