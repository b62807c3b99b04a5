/*
 * Returns the picked warehouse to the caller as a JSON string under the selected_ware_house extra,
 * then finishes the activity. The activity's launch intent is reused as the result, so its
 * original extras go back as well.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.melbeza.steel.adapter.WareHouseAdapter;
import com.melbeza.steel.hrd.ordermanager.model.WareHouseModel;

class WareHouseSelectCallback implements WareHouseAdapter.OnWareHouseSelectListener {

    final SelectWarHouseActivity activity;

    WareHouseSelectCallback(SelectWarHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(WareHouseModel model) {
        Intent intent = activity.getIntent();
        // Hand the selected warehouse back as JSON
        intent.putExtra("selected_ware_house", new com.google.gson.Gson().toJson(model));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
