/*
 * Flips the selected state of the popup's bigSellerText on each click, then calls popup.search()
 * so results reflect the new filter.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class BigSellerToggleListener implements View.OnClickListener {
    // 只看大大卖家按钮点击事件

    final SelectAreaPopup popup;

    BigSellerToggleListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.bigSellerText.isSelected()) {
            popup.bigSellerText.setSelected(false);
        } else {
            popup.bigSellerText.setSelected(true);
        }
        popup.search();
    }
}
