/*
 * Confirms the steelworks picker: it saves the current selection as history, copies it into a new
 * ArrayList and returns that copy with RESULT_OK under "selected_steel_works".
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;

class SteelworksConfirmListener implements Titlebar.OnRightClickListener {
    final SelectSteelworksActivity activity;

    SteelworksConfirmListener(SelectSteelworksActivity a_) {
        activity = a_;
    }

    @Override
    public void onRightClick() {
        activity.saveHistory(activity.selectedSteelWorks);
        Intent intent = new Intent();
        ArrayList<SteelWorkInfo> result = new ArrayList<>();
        // The copy gives putParcelableArrayListExtra the ArrayList it requires, whatever list type
        // selectedSteelWorks holds.
        result.addAll(activity.selectedSteelWorks);
        intent.putParcelableArrayListExtra("selected_steel_works", result);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
