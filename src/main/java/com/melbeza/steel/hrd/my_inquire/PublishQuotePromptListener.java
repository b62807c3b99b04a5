/*
 * Starts the make-public flow from the quote list header: a tap records an event and shows a
 * confirm dialog asking whether to publish the inquiry to the purchase hall. CancelQuoteCallback
 * handles that dialog's buttons and reaches the adapter's activity and header through this
 * listener's holder field.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class PublishQuotePromptListener implements View.OnClickListener {
    final InquireQuoteAdapter.HeaderHolder holder;
    final InquireQuoteAdapter parent;

    PublishQuotePromptListener(InquireQuoteAdapter.HeaderHolder holder, InquireQuoteAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("买家-询价单详情-立即公开—点击");
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(holder.adapter.activity);
        builder.setTitle("将询价单发布到求购大厅获得更多报价？")
                .setConfirmText("好的").setCancelText("取消")
                .setCallback(new CancelQuoteCallback(this))
                .create(CommonDialog.class).show();
    }
}
