/*
 * Toggles a tapped region in the filter view's selected set, holding the set to at most five
 * regions, then redraws the region list and refreshes the filter's result count.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;
import android.widget.AdapterView;

import com.melbeza.steel.libutils.utils.ToastUtils;

class BusinessDistrictFilterListener implements AdapterView.OnItemClickListener {
    final SupplierFilterView filterView;

    BusinessDistrictFilterListener(SupplierFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the regions list directly, so the adapter's rows must follow the
        // same order as that list.
        String region = filterView.regions.get(position);
        if (filterView.selectedRegions.contains(region)) {
            filterView.selectedRegions.remove(region);
        } else {
            if (filterView.selectedRegions.size() >= 5) {
                ToastUtils.showToastOnce(filterView.getContext(), "最多选择 5 个地区");
                return;
            }
            filterView.selectedRegions.add(region);
        }
        filterView.regionAdapter.notifyDataSetChanged();
        filterView.refreshCount();
    }
}
