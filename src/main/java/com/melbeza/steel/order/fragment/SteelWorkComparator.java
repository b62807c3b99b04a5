/*
 * Sorts steel works so that those with the letter "#" come last. Among "#" entries, and among all
 * other entries, order is by full name ignoring case, not by letter; for example, a "B" entry
 * sorts before a "#" entry.
 */
package com.melbeza.steel.order.fragment;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

import java.util.Comparator;

final class SteelWorkComparator implements Comparator<SteelWorkInfo> {
    SteelWorkComparator() {
    }

    @Override
    public int compare(SteelWorkInfo o1, SteelWorkInfo o2) {
        if ("#".equals(o1.getSteelWorkLetter()) && "#".equals(o2.getSteelWorkLetter())) {
            return o1.getFullName().compareToIgnoreCase(o2.getFullName());
        } else if ("#".equals(o1.getSteelWorkLetter())) {
            return 1;
        } else if ("#".equals(o2.getSteelWorkLetter())) {
            return -1;
        } else {
            return o1.getFullName().compareToIgnoreCase(o2.getFullName());
        }
    }
}
