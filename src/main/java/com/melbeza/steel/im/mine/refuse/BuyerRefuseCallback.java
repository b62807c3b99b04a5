/*
 * Records the result of a buyer "del" request on the shared RejectCompanyInfo. onStart sets
 * "loading", onSuccess sets "complete" and onFail sets "original". Each one then calls
 * notifyDataSetChanged so the adapter rebinds every row from the new status.
 */
package com.melbeza.steel.im.mine.refuse;

import com.melbeza.steel.im.mine.invite.InviteApi;
import com.melbeza.steel.im.model.RejectCompanyInfo;

class BuyerRefuseCallback implements InviteApi.InviteListener {

    final RejectCompanyInfo info;

    final BuyerRefuseAdapter adapter;

    BuyerRefuseCallback(BuyerRefuseAdapter adapter, RejectCompanyInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onStart() {
        info.setStatus("loading");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess() {
        info.setStatus("complete");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {
        info.setStatus("original");
        adapter.notifyDataSetChanged();
    }
}
