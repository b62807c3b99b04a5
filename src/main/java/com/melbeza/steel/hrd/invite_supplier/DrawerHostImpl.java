/*
 * Lets the recommendation fragment reach the activity's filter panel: it returns the activity's
 * filter view and opens the drawer that holds that view.
 */
package com.melbeza.steel.hrd.invite_supplier;

class DrawerHostImpl implements RecommendSupplierFragment.FilterPanelListener {

    final InviteSupplierActivity activity;

    DrawerHostImpl(InviteSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public SupplierFilterView getFilterView() {
        return activity.filterView;
    }

    @Override
    public void openFilterDrawer() {
        activity.drawerLayout.openDrawer(activity.filterView);
    }
}
