/*
 * Handles taps on an OrderCardView's buyer-contact flag by building a new dialog from the card's
 * context on each tap. The dialog has only a confirm button and explains that, after quoting, the
 * seller can talk to the buyer online or through a virtual number.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.libutils.utils.CommonDialog;

class ConnectBuyerTipClickListener implements View.OnClickListener {
    final OrderCardView header;

    ConnectBuyerTipClickListener(OrderCardView orderCardView) {
        header = orderCardView;
    }

    @Override
    public void onClick(View v) {
        new CommonDialog.DialogBuilder(header.getContext()).setShowCancel(false)
                .setConfirmText("我知道了").setTitle((CharSequence) "联系买家：报价后，在报价管理中的页面与买家在线沟通或通过虚拟号码沟通")
                .create(CommonDialog.class).show();
    }
}
