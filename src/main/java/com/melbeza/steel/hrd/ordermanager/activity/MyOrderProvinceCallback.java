/*
 * Stores the province filter options and the count from the filter request on
 * MyOrderListSearchActivity. It opens the filter dialog afterwards only when built with reload
 * set. Every outcome dismisses the loading dialog, and failures leave the previous options
 * untouched.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.areafilter.OrderFilterRequest;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfos;

class MyOrderProvinceCallback implements OrderFilterRequest.OrderFilterListener {

    final MyOrderListSearchActivity activity;
    final boolean reload;

    MyOrderProvinceCallback(MyOrderListSearchActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onSuccess(MyOrderedManagerInfos infos) {
        activity.loadingDialog.dismiss();
        if (infos != null) {
            activity.filterOptions = infos.getProvinceList();
            // A null reply skips both assignments but still opens the dialog when reload is set.
            activity.filterType = infos.getCount();
        }
        if (reload) {
            activity.showFilterDialog();
        }
    }

    @Override
    public void onFail(String msg, MyOrderedManagerInfos defaultResult) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onReqFailure(String respMsg, String respCode, MyOrderedManagerInfos defaultResult) {
        activity.loadingDialog.dismiss();
    }
}
