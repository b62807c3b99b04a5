/*
 * Receives the buyer quick-entry list for BuyerMainEnterFragment. A non-empty reply is saved as
 * JSON under the preference key the fragment reads in loadData. It then replaces the fragment's
 * list and refreshes the adapter. A null or empty reply and both failure callbacks leave the
 * current entries in place.
 */
package com.melbeza.steel.home.widget;

import com.melbeza.steel.home.model.HomeBuyMainEnterInfo;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import com.google.gson.Gson;

import java.util.List;

class BuyerEnterCallback extends SimpleResultCallback<List<HomeBuyMainEnterInfo>> {

    final BuyerMainEnterFragment owner;

    BuyerEnterCallback(BuyerMainEnterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<HomeBuyMainEnterInfo> infoList) {
        if (infoList == null || infoList.size() == 0) return;
        PreferenceStore.getDefaultInstanceCompat(owner.getActivity().getApplicationContext())
                .putString("home_buyer_main_enter_data", new Gson().toJson(infoList));
        owner.enterList.clear();
        owner.enterList.addAll(infoList);
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReqFailure(String errCode, String errMsg, List<HomeBuyMainEnterInfo> infoList) {

    }

    @Override
    public void onFail(String msg, List<HomeBuyMainEnterInfo> infoList) {

    }
}
