/*
 * Connects the filter drawer to the recommendation fragment. Live match counts come from that
 * fragment, and confirming applies the selection there and then closes the drawer.
 */
package com.melbeza.steel.hrd.invite_supplier;

class SupplierFilterCallback implements SupplierFilterView.Callback {

    final InviteSupplierActivity activity;

    SupplierFilterCallback(InviteSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public int countMatches(SupplierFilterView.Selection selection) {
        return activity.recommendationFragment.countFiltered(selection);
    }

    @Override
    public void onConfirm(SupplierFilterView.Selection selection) {
        activity.recommendationFragment.applyFilter(selection);
        activity.drawerLayout.closeDrawer(activity.filterView);
    }
}
