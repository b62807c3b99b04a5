/*
 * Undoes the selection of one steel works when its selected view is clicked: it clears the
 * selected flag on the matching entry in both the full list and the current search results,
 * refreshes the list adapter, then asks the activity to remove the selected view.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

class DeselectSteelWorkClickListener implements View.OnClickListener {

    final SelectSteelworksActivity activity;

    /**
     * 要取消选择的钢厂
     */
    final SteelWorkInfo info;

    DeselectSteelWorkClickListener(SelectSteelworksActivity context, SteelWorkInfo workInfo) {
        activity = context;
        info = workInfo;
    }

    @Override
    public void onClick(View view) {
        // contains and indexOf go through SteelWorkInfo equality, so the flag is cleared on the
        // list's own instance, which may be a different object from info.
        if (activity.allSteelWorks.contains(this.info)) {
            int index = activity.allSteelWorks.indexOf(this.info);
            SteelWorkInfo tmp = activity.allSteelWorks.get(index);
            tmp.setSelected(false);
        }

        if (activity.searchResults.contains(this.info)) {
            int index = activity.searchResults.indexOf(this.info);
            SteelWorkInfo tmp = activity.searchResults.get(index);
            tmp.setSelected(false);
        }
        activity.adapter.notifyDataSetChanged();
        activity.removeSelected(this.info);
    }
}
