/*
 * Handles taps on the owning dialog's province grid so that at least one region stays selected.
 * Item 0 is a default entry that selecting any other item clears, and selectedCount counts the
 * other chosen items. Each tap, except a refused one on the default entry, ends by redrawing the
 * grid and rerunning the search.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.hrd.my_inquire.model.SelectedInquireProvinceInfo;
import com.melbeza.steel.hrd.my_inquire.ProvinceAdapter;
import com.melbeza.steel.libutils.utils.ToastUtils;

class ProvinceSelectListener implements ProvinceAdapter.ItemClickCallback {
    final OrderListFilterDialog owner;

    ProvinceSelectListener(OrderListFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        SelectedInquireProvinceInfo provinceInfo = owner.provinces.get(position);

        if (position == 0) {
            if (provinceInfo.isSelected()) {
                ToastUtils.showToastOnce(owner.context, "至少保留一个地区");
                return;
            } else {
                provinceInfo.setSelected(true);
                owner.resetProvinceSelection();
            }
        } else {
            if (provinceInfo.isSelected()) {
                // With selectedCount at 1 the last chosen province cannot be cleared; only a toast
                // shows, but the grid refresh and search below still run.
                if (owner.selectedCount == 1) {
                    ToastUtils.showToastOnce(owner.context, "至少保留一个地区");
                } else {
                    provinceInfo.setSelected(false);
                    owner.selectedCount--;
                }
            } else {
                SelectedInquireProvinceInfo defaultProvince = owner.provinces.get(0);
                defaultProvince.setSelected(false);
                owner.selectedCount++;
                provinceInfo.setSelected(true);
            }
        }

        owner.refreshProvinceGrid();
        owner.search();
    }
}
