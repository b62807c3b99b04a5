/*
 * Applies a GP steel-work name picked from the adapter to the activity's selected list and returns
 * the whole list to the caller with RESULT_OK under "selected_steel_works".
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.melbeza.steel.adapter.GpSteelWorkAdapter;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

import java.util.ArrayList;

class SteelWorkNameCallback implements GpSteelWorkAdapter.OnSteelWorkSelectListener {
    final SelectGPSteelWorkActivity activity;

    SteelWorkNameCallback(SelectGPSteelWorkActivity builder) {
        activity = builder;
    }

    @Override
    public void onSelected(String gpSteelWorkName) {
        // 替换已有位置的钢厂或增加钢厂
        if (activity.factoryPosition >= 0 && activity.factoryPosition < activity.selectedSteelWorks.size()) {
            activity.selectedSteelWorks.get(activity.factoryPosition).setName(gpSteelWorkName);
        } else {
            SteelWorkInfo steelWorkInfo = new SteelWorkInfo();
            steelWorkInfo.setName(gpSteelWorkName);
            activity.selectedSteelWorks.add(steelWorkInfo);
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_steel_works", (ArrayList<? extends Parcelable>) activity.selectedSteelWorks);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
