/*
 * Records the result of a material "del" request on the shared RefuseInvitedMaterialInfo. onStart
 * sets "loading", onSuccess sets "complete" and onFail restores "original" so the row can be
 * tapped again. Each one calls notifyDataSetChanged so the adapter redraws every row from the new
 * status.
 */
package com.melbeza.steel.im.mine.refuse;

import com.melbeza.steel.im.mine.invite.InviteApi;
import com.melbeza.steel.im.model.RefuseInvitedMaterialInfo;

class MaterialRefuseCallback implements InviteApi.InviteListener {
    final RefuseInvitedMaterialInfo info;

    final MaterialRefuseAdapter adapter;

    MaterialRefuseCallback(MaterialRefuseAdapter adapter, RefuseInvitedMaterialInfo info) {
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
