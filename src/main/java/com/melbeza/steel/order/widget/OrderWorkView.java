package com.melbeza.steel.order.widget;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;

import java.util.List;

/**
 * The product editor page as its presenter sees it: each selection is shown in its row.
 */
public interface OrderWorkView {
    void showPrice(String price);

    void showUnit(String unit);

    void showMaterial(String material);

    void showNorm(String norm);

    void showSteelFactories(List<SteelWorkInfo> steelWorkInfos);

    void showProductName(String productName, String code);

    void showQuantity(String quantity);
}
