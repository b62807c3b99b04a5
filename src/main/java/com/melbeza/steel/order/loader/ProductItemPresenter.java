/*
 * Keeps one trade-order product entry in step with the name, material and steel-factory pickers:
 * each selection is written into the product bean, then shown on the attached OrderWorkView.
 */
package com.melbeza.steel.order.loader;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.order.fragment.MaterialSearchFragment;
import com.melbeza.steel.order.fragment.ProductNameFragment;
import com.melbeza.steel.order.fragment.SteelFactoryFragment;
import com.melbeza.steel.order.model.TradeOrderModel;
import com.melbeza.steel.order.widget.OrderWorkView;

import java.util.List;

public class ProductItemPresenter implements ProductNameFragment.ProductNameListener, MaterialSearchFragment.MaterialSelectListener, SteelFactoryFragment.SelectionListener {

    private TradeOrderModel.OrderProductInfoBean.ProductListBean productBean;
    private OrderWorkView view;

    /**
     * A null bean is replaced by a new empty one, so productBean is never null afterwards.
     */
    public ProductItemPresenter(TradeOrderModel.OrderProductInfoBean.ProductListBean bean) {
        if (bean != null) {
            productBean = bean;
        } else {
            productBean = new TradeOrderModel.OrderProductInfoBean.ProductListBean();
        }
    }

    /**
     * Must be set before any selection arrives, because the callbacks use the view without a null
     * check.
     */
    public void setView(OrderWorkView view) {
        this.view = view;
    }

    @Override
    public void onProductNameSelected(String productName, String spec) {
        productBean.setProductName(productName);
        view.showProductName(productName,spec);
    }

    @Override
    public void onSelected(String materialName, String spec) {
        productBean.setMaterialName(materialName);
        view.showMaterial(materialName);
    }

    @Override
    public void onSelected(List<SteelWorkInfo> list) {
        // Null or empty lists change nothing. If the no-limit entry is anywhere in the list, the
        // bean gets the fixed no-limit label. Otherwise only the first name is stored, so for [A,
        // B] the bean stores A while the view shows both.
        if (list != null && list.size() > 0) {
            if (list.contains(SteelWorkInfo.NOLIMIT_STEELWORKINFO)) {
                productBean.setFactoryName("不限钢厂");
            } else {
                productBean.setFactoryName(list.get(0).getName());
            }
            view.showSteelFactories(list);
        }
    }
}
