/*
 * Closes the map fragment when it is shown as a dialog; otherwise it forwards the click to the
 * host activity's back handling.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SupplierMapFragment fragment;

    BackClickListener(SupplierMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getShowsDialog()) {
            fragment.dismiss();
        } else {
            fragment.getActivity().onBackPressed();
        }
    }
}
