/*
 * Forwards area-filter popup events to GPOrderHallActivity.applyFilter. The changed and applied
 * callbacks both pass all nine arguments through unchanged. As a result, applyFilter runs on every
 * intermediate change as well as on the final apply, and the activity cannot tell the two apart.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.areafilter.SelectAreaPopup;
import com.melbeza.steel.hrd.demand.model.FilterInfo;

import java.util.List;

class GpOrderHallFilterCallback implements SelectAreaPopup.SelectAreaListener {

    final GPOrderHallActivity activity;

    GpOrderHallFilterCallback(GPOrderHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterChanged(String provinceCity, boolean isProvince, String areaName,
                                String availCount, FilterInfo filterInfo, String sortBy, List<String> locationName,
                                String productName, String productType) {
        // The arguments keep the popup's order, so applyFilter's parameter list has to stay in
        // step with both callbacks.
        activity.applyFilter(provinceCity, isProvince, areaName, availCount, filterInfo, sortBy,
                locationName, productName, productType);
    }

    @Override
    public void onFilterApplied(String provinceCity, boolean isProvince, String areaName,
                                String availCount, FilterInfo filterInfo, String sortBy, List<String> locationName,
                                String productName, String productType) {
        activity.applyFilter(provinceCity, isProvince, areaName, availCount, filterInfo, sortBy,
                locationName, productName, productType);
    }
}
