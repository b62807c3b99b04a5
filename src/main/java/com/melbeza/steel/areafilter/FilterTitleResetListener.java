/*
 * Confirms the unit shown on unitWheel. It hides the picker, sets the amount filter title to
 * 采购量（U） for the chosen unit U, and reruns the search.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

class FilterTitleResetListener implements View.OnClickListener {
    // 选择了单位后的按钮点击事件

    final SelectAreaPopup popup;

    FilterTitleResetListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.unitLayout.setVisibility(View.GONE);
        String unit = SelectAreaPopup.unitList.get(popup.unitWheel.getCurrentItem());
        popup.amountFilterView.setTitle("采购量（" + unit + "）");
        popup.search();
    }
}
