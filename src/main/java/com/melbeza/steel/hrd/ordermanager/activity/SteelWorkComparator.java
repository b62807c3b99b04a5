/*
 * Orders steel works for the selection list: entries whose index letter is # come after all
 * lettered ones, within the # group an entry named 其他 or 其它 sorts last, and all other pairs
 * compare by full name, ignoring case.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

import java.util.Comparator;

class SteelWorkComparator implements Comparator<SteelWorkInfo> {

    final SelectSteelworksActivity activity;

    SteelWorkComparator(SelectSteelworksActivity context) {
        activity = context;
    }

    @Override
    public int compare(SteelWorkInfo info1, SteelWorkInfo info2) {
        if ("#".equals(info1.getSteelWorkLetter()) && "#".equals(info2.getSteelWorkLetter())) {
            // 都为# 则还需要按照 其他 进行排序
            if ("其他".equals(info1.getName()) || "其它".equals(info1.getName())) {
                return 1;
            }
            // For example, # Foo against # 其他 reaches this check and returns -1, so 其他 is placed
            // after Foo.
            if ("其他".equals(info2.getName()) || "其它".equals(info2.getName())) {
                return -1;
            }
            return info1.getFullName().compareToIgnoreCase(info2.getFullName());
        } else if ("#".equals(info1.getSteelWorkLetter())) {
            return 1;
        } else if ("#".equals(info2.getSteelWorkLetter())) {
            return -1;
        }
        // For loaded entries the full name holds the pinyin set by SteelWorksLoadCallback, so
        // Chinese names sort by their pinyin spelling.
        return info1.getFullName().compareToIgnoreCase(info2.getFullName());
    }
}
