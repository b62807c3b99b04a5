/*
 * Handles a tap on one distance tag in the supplier filter. The tag's text becomes the distance
 * filter. Then notifyStart is called, menu 0 is relabelled with that text, and the menu is reset.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;
import android.widget.TextView;

class SupplierTagClickListener implements View.OnClickListener {
    final SupplierFilterAdapter.DistanceViewHolder tagHolder;

    SupplierTagClickListener(SupplierFilterAdapter.DistanceViewHolder distanceViewHolder) {
        tagHolder = distanceViewHolder;
    }

    @Override
    public void onClick(View v) {
        tagHolder.filterHelper.setDistance(((TextView) v).getText().toString());
        tagHolder.filterCallback.notifyStart();
        tagHolder.filterCallback.updateMenu(0, ((TextView) v).getText().toString());
        tagHolder.filterCallback.resetMenu();
    }
}
