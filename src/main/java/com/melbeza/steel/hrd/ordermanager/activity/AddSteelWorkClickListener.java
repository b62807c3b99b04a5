/*
 * Adds the text typed in the search box as a new custom steel-works entry when clicked: it is
 * appended to the activity's selected list and shown as a selected view, an analytics event is
 * logged, and the filter and the search box are then reset.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

class AddSteelWorkClickListener implements View.OnClickListener {

    final SelectSteelworksActivity activity;

    AddSteelWorkClickListener(SelectSteelworksActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        SteelWorkInfo info = new SteelWorkInfo();
        // The name is taken exactly as typed, with no trimming or check.
        info.setName(this.activity.searchEditText.getText().toString());
        this.activity.selectedSteelWorks.add(info);
        this.activity.addSelectedView(info);
        UmengTracker.trackAddSteelWorkClick();
        this.activity.filterSteelWorks("");
        this.activity.searchEditText.setText("");
    }
}
