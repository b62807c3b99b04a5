package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libview.a.f.BottomDialog;

/**
 * AddProductListener is a class that implements {@link BottomDialog.OptionCallback}, which listens on the
 * click event on the specified button.
 * <p>
 * AddProductListener 是一个实现了{@link BottomDialog.OptionCallback}的类，用来监听指定按钮上的点击事件。
 */
class AddProductListener implements BottomDialog.OptionCallback {
    final DemandOrderCreateV2Activity activity;

    AddProductListener(DemandOrderCreateV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // AddProductListener methods
    // AddProductListener的方法列表。
    // ==============================================================================

    @Override
    public void onClick() {
        UmengTracker.trackEvent("发布询价单-新增一条商品-点击");
        // Appends a fresh, empty form bean through the presenter. Unlike CopyProductListener,
        // nothing is taken from the current product.
        activity.presenter.showFormBean(new DemandOrderForm.DemandOrderFormBean());
    }
}
