/*
 * Hides the fragment's company account layout on any click of the view it is attached to.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final IdentifyCertFragment owner;

    HideViewClickListener(IdentifyCertFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.companyAccountLayout.setVisibility(View.GONE);
    }
}
