/*
 * Click handler that hides the unit picker by setting unitLayout to GONE and leaves every filter
 * selection untouched.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class FilterHideListener implements View.OnClickListener {
    // 点击隐藏单位选择框

    final SelectAreaPopup popup;

    FilterHideListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.unitLayout.setVisibility(View.GONE);
    }
}
