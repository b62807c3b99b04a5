/*
 * When the fragment's loading dialog is cancelled, clears the fragment's reference to that dialog
 * and cancels the pending total-count query.
 */
package com.melbeza.steel.hrd.goods;

import android.content.DialogInterface;

class SearchGoodsCancelListener implements DialogInterface.OnCancelListener {
    final SearchGoodsListFragment fragment;

    SearchGoodsCancelListener(SearchGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        fragment.loadingDialog = null;
        fragment.presenter.cancelQueryTotal();
    }
}
