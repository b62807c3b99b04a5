/*
 * Click handler that passes the clicked view to the owning supplier fragment's showPopupMenu.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {

    final MySupplierFragment owner;

    FragmentClickListener(MySupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showPopupMenu(view);
    }
}
