/*
 * Click handler for the amount filter row; every tap ends by rerunning the popup search.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

import com.melbeza.steel.hrd.demand.model.FilterInfo;
import com.melbeza.steel.view.FilterShrinkView;

class FilterItemClickListener implements FilterShrinkView.OnFilterItemClickListener {
    final SelectAreaPopup popup;

    FilterItemClickListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The last entry only reveals unitLayout and changes no selection, but the search still
        // reruns below.
        if (position == popup.amountFilters.size() - 1) {
            if (popup.unitLayout.getVisibility() == View.GONE) {
                popup.unitLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Single choice: every other entry is cleared and the tapped one toggles. Tapping the
            // already selected entry leaves none selected.
            for (int i = 0; i < popup.amountFilters.size(); i++) {
                if (i != position) {
                    popup.amountFilters.get(i).setSelected(false);
                }
            }
            FilterInfo info = popup.amountFilters.get(position);
            if (info.isSelected()) {
                info.setSelected(false);
            } else {
                info.setSelected(true);
            }
            popup.amountFilterView.refresh();
        }
        popup.search();
    }
}
