/*
 * Handles taps on the province grid. Index 0 is an all-regions entry that excludes the individual
 * provinces, and at least one entry must stay selected. Each tap updates the flags in the dialog's
 * provinceList and its selectedProvinceCount, then refreshes the grid and the count text.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.view.View;

import com.melbeza.steel.hrd.my_inquire.model.SelectedInquireProvinceInfo;
import com.melbeza.steel.hrd.my_inquire.ProvinceAdapter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class ProvinceItemClickListener implements ProvinceAdapter.ItemClickCallback {

    final InquireFilterDialog filter;

    ProvinceItemClickListener(InquireFilterDialog filter) {
        this.filter = filter;
    }

    @Override
    public void onItemClick(View v, int p) {
        SelectedInquireProvinceInfo info = filter.provinceList.get(p);
        // Example: with all selected, tapping A clears all and sets the count to 1. Tapping A
        // again hits the count-of-one guard, so A stays selected and only the toast appears.
        if (p == 0) {
            if (info.isSelected()) {
                ToastUtils.showToastOnce(filter.context, "至少保留一个地区");
                return;
            } else {
                info.setSelected(true);
                filter.resetProvinceSelection();
            }
        } else if (info.isSelected()) {
            if (filter.selectedProvinceCount == 1) {
                ToastUtils.showToastOnce(filter.context, "至少保留一个地区");
            } else {
                info.setSelected(false);
                filter.selectedProvinceCount--;
            }
        } else {
            filter.provinceList.get(0).setSelected(false);
            filter.selectedProvinceCount++;
            info.setSelected(true);
        }
        filter.refresh();
        filter.countText.setText(filter.countLabel());
    }
}
