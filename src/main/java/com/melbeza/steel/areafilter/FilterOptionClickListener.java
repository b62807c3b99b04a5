/*
 * Single-choice handler for company filters. Every other entry is cleared, the tapped one toggles,
 * the filter view redraws and the search reruns. At most one entry stays selected, and tapping the
 * selected one leaves none.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

import com.melbeza.steel.hrd.demand.model.FilterInfo;
import com.melbeza.steel.view.FilterShrinkView;

class FilterOptionClickListener implements FilterShrinkView.OnFilterItemClickListener {
    final SelectAreaPopup popup;

    FilterOptionClickListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(View view, int position) {
        for (int i = 0; i < popup.companyFilters.size(); i++) {
            if (i != position) {
                popup.companyFilters.get(i).setSelected(false);
            }
        }
        FilterInfo info = popup.companyFilters.get(position);
        if (info.isSelected()) {
            info.setSelected(false);
        } else {
            info.setSelected(true);
        }
        popup.companyFilterView.refresh();
        popup.search();
    }
}
