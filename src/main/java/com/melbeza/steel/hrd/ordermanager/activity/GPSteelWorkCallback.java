/*
 * Handles the reply listing GP steel works for the order hall's company filter: a non-empty list
 * is appended to the activity's companies and cached as JSON in preferences, while a failure, a
 * null or an empty list makes the activity restore its company selection instead.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.google.gson.Gson;
import com.melbeza.steel.hrd.ordermanager.model.GPSteelWorkModel;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import java.util.List;

class GPSteelWorkCallback extends SimpleResultCallback<List<GPSteelWorkModel>> {

    final GPOrderHallActivity activity;

    GPSteelWorkCallback(GPOrderHallActivity context) {
        this.activity = context;
    }

    @Override
    public void onFail(String s, List<GPSteelWorkModel> list) {
        super.onFail(s, list);
        this.activity.restoreCompanySelection();
    }

    @Override
    public void onSuccess(List<GPSteelWorkModel> list) {
        if (list != null && list.size() > 0) {
            activity.companies.addAll(list);
            // Saved under the local_gp_order_company_select key; a null or empty reply leaves the
            // earlier saved value in place.
            PreferenceStore.getDefaultInstance(activity).saveString("local_gp_order_company_select", new Gson().toJson(list));
        } else {
            activity.restoreCompanySelection();
        }
    }
}
