/*
 * Overflow hook for a BoundedList: it removes the last entry of the history category's product
 * names and returns true. The name list must not be empty when this runs.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.utils.BoundedList;

class RemoveLastProductListener implements BoundedList.OverflowListener {
    final DemandOrderProductNameV2Activity activity;
    RemoveLastProductListener(DemandOrderProductNameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onOverflow() {
        activity.historyCategory.getProductNames()
                .remove(activity.historyCategory.getProductNames().size() - 1);
        return true;
    }
}
