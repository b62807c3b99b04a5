/*
 * Click handler for the reset button; it passes each click straight to SelectAreaPopup.reset() and
 * does nothing else.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class FilterResetListener implements View.OnClickListener {
    // 重置按钮点击事件

    final SelectAreaPopup popup;

    FilterResetListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.reset();
    }
}
