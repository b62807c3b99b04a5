/*
 * Confirms the appointed steel-work selection by collecting the selected entries into the
 * activity's selectedSteelWorks and returning them to the caller under "selected_steel_works".
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

import java.util.ArrayList;

class ConfirmSelectionListener implements View.OnClickListener {
    final AppointedSteelWorkActvitity activity;

    ConfirmSelectionListener(AppointedSteelWorkActvitity e) {
        activity = e;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedSteelWorks == null) activity.selectedSteelWorks = new ArrayList<>();
        // The list is cleared and rebuilt from the flags on each tap, so earlier confirmations
        // leave no duplicates; a null steelWorks yields an empty result.
        activity.selectedSteelWorks.clear();
        for (int i = 0; activity.steelWorks != null && i < activity.steelWorks.size(); i++) {
            SteelWorkInfo steelWork = activity.steelWorks.get(i);
            if (steelWork.isSelected()) {
                // 只带名称回传.
                SteelWorkInfo simpleInfo = new SteelWorkInfo();
                simpleInfo.setName(steelWork.getName());
                activity.selectedSteelWorks.add(simpleInfo);
            }
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_steel_works", activity.selectedSteelWorks);
        // RESULT_OK is set even when nothing is selected.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
