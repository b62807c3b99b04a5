/*
 * Sorts suppliers by ascending distance and puts those with a valid distance before those without
 * one. Two suppliers with no valid distance compare as equal.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;

import java.util.Comparator;

final class DistanceComparator implements Comparator<SupplierInfo> {

    @Override
    public int compare(SupplierInfo o1, SupplierInfo o2) {
        if (o1.hasValidDistance()) {
            if (o2.hasValidDistance()) {
                // The result is the difference of the two distances: 300 and 1200 give -900, so
                // the nearer supplier sorts first.
                return o1.getDistance() - o2.getDistance();
            } else {
                return -1;
            }
        } else {
            if (o2.hasValidDistance()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
