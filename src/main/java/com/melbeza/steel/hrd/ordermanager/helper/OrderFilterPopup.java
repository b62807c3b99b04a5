package com.melbeza.steel.hrd.ordermanager.helper;

import android.content.Context;

import com.melbeza.steel.areafilter.SelectAreaPopup;
import com.melbeza.steel.hrd.demand.model.FilterInfo;

import java.util.List;

/**
 * 求购大厅搜索结果的筛选弹窗：地区、买家类型、询价单状态、排序。界面同 {@link SelectAreaPopup}。
 */
public class OrderFilterPopup {
    private final SelectAreaPopup popup;

    public interface OrderFilterListener {
        void onFilterApplied(String province, String buyType, String demandStatus, String orderBy);

        void onFilterChanged(String province, String buyType, String demandStatus, String orderBy);
    }

    public OrderFilterPopup(Context context) {
        popup = new SelectAreaPopup(context);
    }

    /**
     * An authenticated-buyer choice is passed on as buyer type "1", no choice as "".
     */
    public void setOnFilterListener(final OrderFilterListener listener) {
        popup.setListener(new SelectAreaPopup.SelectAreaListener() {
            @Override
            public void onFilterApplied(String address, boolean identityBuyer, String classify, String purchaseDisplay,
                                        FilterInfo company, String sortKey, List<String> catid, String minPrice, String maxPrice) {
                listener.onFilterApplied(address, identityBuyer ? "1" : "", classify, sortKey);
            }

            @Override
            public void onFilterChanged(String address, boolean identityBuyer, String classify, String purchaseDisplay,
                                        FilterInfo company, String sortKey, List<String> catid, String minPrice, String maxPrice) {
                listener.onFilterChanged(address, identityBuyer ? "1" : "", classify, sortKey);
            }
        });
    }

    public void setKeyword(String keyword) {
        popup.setSearchContent(keyword);
    }

    public void show() {
        popup.show();
    }

    /**
     * Releases the popup's location client; called when the screen is destroyed.
     */
    public void dismiss() {
        popup.release();
    }
}
