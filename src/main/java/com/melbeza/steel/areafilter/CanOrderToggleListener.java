/*
 * Flips the popup's canOrderText selection on each click, then reruns popup.search().
 * FilterConfirmListener later turns that selection into the price option "2".
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class CanOrderToggleListener implements View.OnClickListener {
    // 只看可报价按钮点击事件

    final SelectAreaPopup popup;

    CanOrderToggleListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.canOrderText.isSelected()) {
            popup.canOrderText.setSelected(false);
        } else {
            popup.canOrderText.setSelected(true);
        }
        popup.search();
    }
}
