/*
 * Receives the area and filter popup's choices for the grab-order hall and forwards them to the
 * activity's applyFilter, logging one analytics event for a final apply and another for an
 * intermediate change.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.areafilter.SelectAreaPopup;
import com.melbeza.steel.hrd.demand.model.FilterInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.List;

class GrabOrderFilterCallback implements SelectAreaPopup.SelectAreaListener {

    final GrabOrderHallActivity activity;

    GrabOrderFilterCallback(GrabOrderHallActivity externalActivity) {
        activity = externalActivity;
    }

    @Override
    public void onFilterApplied(String sort, boolean gpQueryFlag, String area, String mark, FilterInfo filterInfo, String description, List<String> details, String saleChannelId, String buyerIssueType) {
        // applyFilter takes seven of the nine values, and both callbacks pass the same subset in
        // the same order.
        activity.applyFilter(sort, gpQueryFlag, area, description, details, saleChannelId, buyerIssueType);
        UmengTracker.trackFilterApplied();
    }

    @Override
    public void onFilterChanged(String sort, boolean gpQueryFlag, String area, String mark, FilterInfo filterInfo, String description, List<String> details, String saleChannelId, String buyerIssueType) {
        this.activity.applyFilter(sort, gpQueryFlag, area, description, details, saleChannelId, buyerIssueType);
        UmengTracker.trackFilterChanged();
    }
}
