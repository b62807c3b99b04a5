/*
 * Forwards clicks to the BuyerTagView's cardClickListener, passing the clicked view, and does
 * nothing when none is set.
 */
package com.melbeza.steel.view;

import android.view.View;

class BuyerTagClickListener implements View.OnClickListener {
    final BuyerTagView tagView;

    BuyerTagClickListener(BuyerTagView view) {
        this.tagView = view;
    }

    @Override
    public void onClick(View v) {
        if (tagView.cardClickListener != null) {
            tagView.cardClickListener.onClick(v);
        }
    }
}
