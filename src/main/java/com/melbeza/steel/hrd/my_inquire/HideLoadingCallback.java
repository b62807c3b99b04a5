/*
 * Runs after the move to the public hall succeeds and hides the make-public guide panel on the
 * list header, which it reaches through the CancelQuoteCallback parent chain.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

class HideLoadingCallback implements InquireInfoAndQuoteActivity.SuccessCallback {
    final CancelQuoteCallback parent;

    HideLoadingCallback(CancelQuoteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        // 隐藏立即公开引导面板
        parent.parent.holder.privateToPublic.setVisibility(View.GONE);
    }
}
