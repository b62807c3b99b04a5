/*
 * Handles the Done button of SelectAreaPopup. When a listener is registered, it gathers every
 * current selection from the popup, passes them to onFilterApplied, and then stores them with
 * saveSelection. The dialog is dismissed whether or not a listener exists.
 */
package com.melbeza.steel.areafilter;

import android.view.View;

import com.melbeza.steel.hrd.demand.model.FilterInfo;

import java.util.List;

class FilterConfirmListener implements View.OnClickListener {
    // 完成按钮点击事件

    final SelectAreaPopup popup;

    FilterConfirmListener(SelectAreaPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            String areaName = popup.getSelectedAreas(); // 获取选择地区名称
            List<String> products = popup.getSelectedProducts(); // 获取选择品类热门品名
            FilterInfo amount = popup.getSelectedAmount(); // 获取用户选择采购量
            boolean onlyBigSeller = popup.bigSellerText.isSelected(); // 是否只看大大卖家标志
            String priceOption = popup.canOrderText.isSelected() ? "2" : ""; // 用户点击可报价按钮
            String purchaseDisplayOption = popup.purchaseDisplayText.isSelected() ? "2" : ""; // 只看有采购量按钮
            FilterInfo company = popup.getSelectedCompany(); //获取采购商类型
            // Stores the wheel position on the popup before the same index is used below to pick
            // the unit from unitList.
            popup.unitIndex = popup.unitWheel.getCurrentItem();
            int index = popup.amountFilters.indexOf(amount);
            // Amount is sent as a 1-based position string. The third entry of amountFilters (index
            // 2) becomes "3", and an amount not in the list (index -1) becomes "".
            String amountIndex = index != -1 ? String.valueOf(index + 1) : "";
            // 向用户回调选择结果
            popup.listener.onFilterApplied("全国".equals(areaName) ? "" : areaName, onlyBigSeller, priceOption,
                purchaseDisplayOption, company, popup.sortType,
                products, amountIndex, SelectAreaPopup.unitList.get(popup.unitIndex));

            popup.saveSelection(onlyBigSeller, priceOption, purchaseDisplayOption, company, areaName, products, amount);
        }

        popup.dialog.dismiss();
    }
}
