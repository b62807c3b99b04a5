/*
 * Makes the current-location area the popup's selection. If it is already selected, a toast says
 * at least one area must remain and nothing changes; otherwise it resets unitIndex to 0, clears
 * the area choices and reruns the search.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

import com.melbeza.steel.libutils.utils.ToastUtils;

class AreaSelectClickListener implements View.OnClickListener {
    final SelectAreaPopup popup;

    AreaSelectClickListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (popup.currentLocationText.isSelected()) {
            ToastUtils.showToastOnce(popup.context, "至少保留 1 个地区");
            return;
        }
        popup.currentLocationText.setSelected(true);
        popup.unitIndex = 0;
        popup.clearAreaSelection();
        popup.search();
    }
}
