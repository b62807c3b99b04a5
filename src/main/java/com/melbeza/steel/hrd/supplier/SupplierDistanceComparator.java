package com.melbeza.steel.hrd.supplier;

import com.melbeza.steel.hrd.supplier.model.SupplierInfo;

import java.util.Comparator;

/**
 * Orders suppliers by ascending distance, with every supplier lacking a valid distance after those
 * that have one. For example 120 against 300 returns -180, and 120 against an invalid distance
 * returns -1. Two invalid distances compare as equal.
 */
final class SupplierDistanceComparator implements Comparator<SupplierInfo> {
	@Override
	public int compare(SupplierInfo lhs, SupplierInfo rhs) {
		if (lhs.hasValidDistance()) {
			if (rhs.hasValidDistance()) {
				return lhs.getDistance() - rhs.getDistance();
			} else {
				return -1;
			}
		} else if (rhs.hasValidDistance()) {
			return 1;
		} else {
			return 0;
		}
	}
}
