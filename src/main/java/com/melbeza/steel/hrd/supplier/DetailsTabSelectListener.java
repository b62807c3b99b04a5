/*
 * Switches the details list between the company-info tab (position 0) and the goods tab (any other
 * position). It toggles load-more and either loads the first goods page on the first visit or
 * redraws the existing list.
 */
package com.melbeza.steel.hrd.supplier;

class DetailsTabSelectListener implements SupplierDetailsAdapter.TabSelectListener {
    /**
     * Adapter reference
     */
    final SupplierDetailsAdapter owner;

    DetailsTabSelectListener(SupplierDetailsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int position) {
        SupplierDetailsActivity context = (SupplierDetailsActivity) owner.context;
        if (position == 0) { // company info
            owner.currentTab = 0;
            context.setLoadingMoreEnabled(false);
            owner.notifyDataSetChanged();
        } else { // goods list
            owner.currentTab = 1;
            context.setLoadingMoreEnabled(true);
            // firstTab is cleared before loading, so later visits to the goods tab reuse the
            // loaded list instead of requesting page 1 again.
            if (owner.firstTab) {
                owner.firstTab = false;
                context.showLoading();
                context.loadGoods(1);
            } else {
                context.applyNoMoreData();
                owner.notifyDataSetChanged();
            }
        }
    }
}
