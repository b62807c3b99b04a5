/*
 * Runs one supplier search for its page when located callbacks are dispatched, using the manager's
 * current location, which is null after a failed location attempt.
 */
package com.melbeza.steel.hrd.supplier.area;

import com.melbeza.steel.hrd.invite_supplier.LocationHelper;

class LocationRefreshCallback implements LocationHelper.LocationCallback {
    final int page;
    final SupplierSearchManager manager;

    LocationRefreshCallback(SupplierSearchManager manager, int page) {
        this.manager = manager;
        this.page = page;
    }

    @Override
    public void onLocated() {
        manager.searchSuppliers(page, manager.location);
    }
}
