/*
 * Copies the product form the user is viewing. It records the click, pulls the current index back
 * into the form list's range, and gives the presenter a clone of that bean to show as a new entry;
 * a null list does nothing.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libview.a.f.BottomDialog;

import java.util.List;

/**
 * CopyProductListener is a class implements {@link BottomDialog.OptionCallback}, and will be invoked when
 * the user wants to copy current product information.
 * <p>
 * CopyProductListener是{@link BottomDialog.OptionCallback}的一个实现类，当用户要复制当前商品信息时会调用相关方法。
 */
class CopyProductListener implements BottomDialog.OptionCallback {
    final DemandOrderCreateV2Activity activity;
    CopyProductListener(DemandOrderCreateV2Activity activity) {
        this.activity = activity;
    }


    // ==============================================================================
    // CopyProductListener methods
    // CopyProductListener的方法列表。
    // ==============================================================================

    @Override
    public void onClick() {
        try {
            UmengTracker.trackEvent("发布询价单-复制当前商品-点击");
            List<DemandOrderForm.DemandOrderFormBean> list = activity.demandOrderForm.getDemandOrderFormList();
            if (list != null) {
                // An index past the end is moved to the last item and written back to the
                // activity; for example, with 3 forms and index 3 it becomes 2.
                if (list.size() <= activity.currentIndex) {
                    activity.currentIndex = list.size() - 1;
                }
                // The presenter gets the object returned by clone, not the stored bean itself.
                activity.presenter.showFormBean(activity.demandOrderForm.getDemandOrderFormList()
                        .get(activity.currentIndex).clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }
}
