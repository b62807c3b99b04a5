/*
 * Click listener that closes the Activity hosting the SellerIdentityFragment; the fragment must be
 * attached, since getActivity is dereferenced directly.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final SellerIdentityFragment fragment;

    FinishActivityClickListener(SellerIdentityFragment sellerIdentityFragment) {
        this.fragment = sellerIdentityFragment;
    }
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
