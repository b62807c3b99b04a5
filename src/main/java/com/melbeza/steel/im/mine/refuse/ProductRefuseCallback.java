/*
 * Records the result of a product "del" request on the shared RefuseInvitedProductInfo. onStart
 * sets "loading", onSuccess sets "complete" and onFail restores "original" so the row can be
 * tapped again. Each one calls notifyDataSetChanged so the adapter rebinds every row from the new
 * status.
 */
package com.melbeza.steel.im.mine.refuse;

import com.melbeza.steel.im.mine.invite.InviteApi;
import com.melbeza.steel.im.model.RefuseInvitedProductInfo;

class ProductRefuseCallback implements InviteApi.InviteListener {
    final ProductRefuseAdapter adapter;
    final RefuseInvitedProductInfo info;

    ProductRefuseCallback( ProductRefuseAdapter adapter,RefuseInvitedProductInfo info) {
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
