/*
 * Resets the filter dialog. The three tags are deselected, the first province entry is selected
 * again and the province selection is reset, and the view and count label are refreshed. Then the
 * dialog closes, and the listener, if set, receives the full unfiltered quoteList.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class FilterResetClickListener implements View.OnClickListener {
    final InquireFilterDialog holder;

    FilterResetClickListener(InquireFilterDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("我的询价-筛选-重置-点击");
        holder.sellerQuotaTag.setSelected(false);
        holder.buyerGuaranteeTag.setSelected(false);
        holder.inviteSupplierTag.setSelected(false);
        holder.provinceList.get(0).setSelected(true);
        holder.resetProvinceSelection();
        holder.refresh();
        holder.countText.setText(holder.countLabel());

        holder.dialog.dismiss();
        if (holder.resultListener != null) {
            holder.resultListener.onResult(holder.quoteList);
        }
    }
}
