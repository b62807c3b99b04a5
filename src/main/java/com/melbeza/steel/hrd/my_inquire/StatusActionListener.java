/*
 * Title-button handler whose action depends on the position and quote info captured when it was
 * built.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.hrd.my_inquire.model.DemandAndQuotePriceInfo;
import com.melbeza.steel.hrd.my_inquire.widget.InquireInfoTitleBar;

class StatusActionListener implements InquireInfoTitleBar.TitleButtonListener {
    final int position;
    final DemandAndQuotePriceInfo info;
    final InquireInfoAndQuoteActivity activity;

    StatusActionListener(InquireInfoAndQuoteActivity activity, int position, DemandAndQuotePriceInfo info) {
        this.activity = activity;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onTitleButtonClick() {
        // At position 2, a quote amount above 0 asks to confirm stopping quotes and 0 or less
        // opens editing with false; any other position opens the create-order screen.
        if (position == 2) {
            if (info.getQuoteAmount() > 0) {
                activity.showStopQuoteConfirm();
            } else {
                activity.editDemandOrder(false);
            }
        } else {
            activity.openCreateOrder();
        }
    }
}
