/*
 * Toggles a hot product-name tag from the popup's productFilters. It keeps the data item, the
 * tag's TextView selection and the popup's selectedProductCount in step, and it caps selections at
 * 10. After any change it refreshes hotFilterView and reruns the search.
 */
package com.melbeza.steel.areafilter;

import android.view.View;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.FilterInfo;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.view.FilterShrinkView;

class FilterTagClickListener implements FilterShrinkView.OnFilterItemClickListener {
    // 热门品名Tag点击事件

    final SelectAreaPopup popup;

    FilterTagClickListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(View view, int position) {
        FilterInfo item = popup.productFilters.get(position);
        if (item.isSelected()) {
            item.setSelected(false);
            popup.selectedProductCount--;
            TextView tv = (TextView) view.findViewById(R.id.text);
            tv.setSelected(false);
        } else {
            // The cap is checked only when selecting. With 10 already chosen, an 11th tap shows a
            // toast and returns before any state, refresh or search changes.
            if (popup.selectedProductCount >= 10) {
                ToastUtils.showToastOnce(popup.context, "最多选择10个热门品名");
                return;
            }
            item.setSelected(true);
            popup.selectedProductCount++;
            TextView tv = (TextView) view.findViewById(R.id.text);
            tv.setSelected(true);
        }
        popup.hotFilterView.refresh();
        popup.search();
    }
}
