/*
 * Flips the popup's purchaseDisplayText selection on each click and reruns the search;
 * FilterConfirmListener later sends it as "2" or "".
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class PurchaseDisplayToggleListener implements View.OnClickListener {
    // 只看有采购量点击事件

    final SelectAreaPopup popup;

    PurchaseDisplayToggleListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.purchaseDisplayText.isSelected()) {
            popup.purchaseDisplayText.setSelected(false);
        } else {
            popup.purchaseDisplayText.setSelected(true);
        }
        popup.search();
    }
}
