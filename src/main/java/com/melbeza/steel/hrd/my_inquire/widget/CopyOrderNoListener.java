/*
 * Copies the inquiry number, which is the value of the row's OrderRequestInfo, to the clipboard as
 * plain text and confirms with a one-time toast.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.OrderRequestInfo;
import com.melbeza.steel.libutils.utils.ToastUtils;

class CopyOrderNoListener implements View.OnClickListener {
    final InquireInfoDetailsView detailsView;
    final OrderRequestInfo info;

    CopyOrderNoListener(InquireInfoDetailsView detailsView, OrderRequestInfo info) {
        this.detailsView = detailsView;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        String orderNoText = info.getValues();
        // The clipboard service object is an android.content.ClipboardManager, a subclass of the
        // android.text type used here, so the cast succeeds.
        ClipboardManager cm = (ClipboardManager) detailsView.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(orderNoText);
        String toastText = "询价单编号复制成功";
        ToastUtils.showToastOnce(detailsView.context, toastText);
    }
}
