/*
 * Network callback for the steel works list. A non-empty result is appended to the result
 * activity's gpWorkModels and saved as JSON in preferences under "local_gp_order_company_select".
 * A null or empty result changes nothing.
 */
package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.hrd.ordermanager.model.GPSteelWorkModel;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import java.util.List;

class SteelWorkCallback extends SimpleResultCallback<List<GPSteelWorkModel>> {
    final GrabOrderSearchResultActivity activity;
    SteelWorkCallback(GrabOrderSearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFail(String msg, List<GPSteelWorkModel> data) {
        super.onFail(msg, data);
    }

    @Override
    public void onSuccess(List<GPSteelWorkModel> models) {
        if(models!=null&&models.size()>0){
            activity.gpWorkModels.addAll(models);
            // The saved JSON holds only this response's models, not the whole gpWorkModels list.
            PreferenceStore.getDefaultInstance(activity).putString("local_gp_order_company_select",new com.google.gson.Gson().toJson(models));//存储本地
        }


    }
}
