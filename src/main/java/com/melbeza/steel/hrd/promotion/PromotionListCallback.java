/*
 * Receives a page's promotion list and passes it to PromotionHelper.showPromotionList, together
 * with the activity (which may be null) and the group given at request time.
 */
package com.melbeza.steel.hrd.promotion;

import android.app.Activity;
import android.view.ViewGroup;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

import java.util.List;

final class PromotionListCallback extends ResultCallback<BaseModelIM<List<PromotionModel>>, List<PromotionModel>> {

    final Activity activity;
    final ViewGroup group;

    PromotionListCallback(Activity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onSuccess(List<PromotionModel> data) {
        PromotionHelper.showPromotionList(activity, group, data);
    }

    @Override
    public void onFail(String message, List<PromotionModel> data) {

    }
}
