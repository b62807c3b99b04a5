/*
 * Tracks the selected quote-list sort option and lists the remaining options, using the enum's
 * display labels as the values.
 */
package com.melbeza.steel.hrd.my_inquire.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class QuoteListSortType {
    public enum SortType {
        SYNTHESIZE_SORT("综合排序"),
        LATEST_SORT("最新报价"),
        TRADE_SORT("累计成交");

        public String value;

        SortType(String value) {
            this.value = value;
        }
    }

    /**
     * Starts on the composite-sort label. Selection is compared as strings, not as enum constants.
     */
    private String selectedSortValue = SortType.SYNTHESIZE_SORT.value;

    public String getSelectedSortValue() {
        return selectedSortValue;
    }

    /**
     * Builds all three labels in a fixed order, then removes the selected one. For example,
     * selecting the LATEST_SORT label leaves the TRADE_SORT and SYNTHESIZE_SORT labels. Any other
     * value, including null or an unknown label, reaches the else branch and drops TRADE_SORT.
     */
    public List<String> getUnSelectedSortValue() {
        ArrayList<String> unSelectedSortValue = new ArrayList<>();
        unSelectedSortValue.add(SortType.LATEST_SORT.value);
        unSelectedSortValue.add(SortType.TRADE_SORT.value);
        unSelectedSortValue.add(SortType.SYNTHESIZE_SORT.value);
        if (TextUtils.equals(selectedSortValue, SortType.SYNTHESIZE_SORT.value)) {
            unSelectedSortValue.remove(SortType.SYNTHESIZE_SORT.value);
        } else if (TextUtils.equals(selectedSortValue, SortType.LATEST_SORT.value)) {
            unSelectedSortValue.remove(SortType.LATEST_SORT.value);
        } else {
            unSelectedSortValue.remove(SortType.TRADE_SORT.value);
        }
        return unSelectedSortValue;
    }

    public void setSelectedSortValue(String selectedSortValue) {
        this.selectedSortValue = selectedSortValue;
    }

}
