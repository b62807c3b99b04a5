/*
 * Tracks one toggle request for a province in the invite region list. onStart puts the item into a
 * loading state, success flips it relative to the status it had before the request, and failure
 * restores that prior status. On success it also adjusts the activity's shared selectedCount and
 * the selected-region summary view, so the count moves in step with the items marked SELECTED.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.invite.InviteApi;
import com.melbeza.steel.im.mine.view.InviteRegionItem;

class InviteRegionItemCallback implements InviteApi.InviteListener {
    final InviteRegionSettingActivity activity;
    final InviteRegionItem.RegionStatus originalStatus;
    final InviteRegionItem item;
    final String provinceName;

    InviteRegionItemCallback(InviteRegionSettingActivity activity, InviteRegionItem item,
            InviteRegionItem.RegionStatus originalStatus, String provinceName) {
        this.activity = activity;
        this.item = item;
        this.provinceName = provinceName;
        this.originalStatus = originalStatus;
    }

    @Override
    public void onStart() {
        this.item.setStatus(InviteRegionItem.RegionStatus.LOADING);
    }

    @Override
    public void onSuccess() {
        // Skipped once the page is destroyed, so neither the count nor any view changes after
        // teardown.
        if (!this.activity.isPageDestroyed()) {
            if (this.originalStatus == InviteRegionItem.RegionStatus.NORMAL) {
                this.activity.selectedCount = this.activity.selectedCount + 1;
                this.item.setStatus(InviteRegionItem.RegionStatus.SELECTED);
            } else {
                this.activity.selectedCount = this.activity.selectedCount - 1;
                this.item.setStatus(InviteRegionItem.RegionStatus.NORMAL);
            }
            InviteSelectedRegionView regionView = this.activity.findViewById(R.id.invite_selected_region_view);
            // The second argument is true when the province was NORMAL and has just become
            // selected, and false when it has just been deselected.
            regionView.setProvinceSelected(this.provinceName, this.originalStatus == InviteRegionItem.RegionStatus.NORMAL);
        }
    }

    @Override
    public void onFail() {
        if (!this.activity.isPageDestroyed()) {
            if (this.originalStatus == InviteRegionItem.RegionStatus.NORMAL) {
                this.item.setStatus(InviteRegionItem.RegionStatus.NORMAL);
            } else {
                this.item.setStatus(InviteRegionItem.RegionStatus.SELECTED);
            }
        }
    }
}
