/*
 * Lists what a presenter can ask an order card to display: the order form, tips, notices,
 * warnings, contact, work info, and a refresh through update.
 */
package com.melbeza.steel.hrd.demandv2.view;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demandv2.DemandOrderContract;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.mvp.BaseView;

import java.util.List;

public interface DemandOrderCardView extends BaseView<DemandOrderContract.DemandOrderPresenterContract> {
    void showOrderForm(DemandOrderForm.DemandOrderFormBean orderForm);

    void showTip(String tip);

    void update();

    void showContact(String userName, String tel);

    void showWorkInfo(List<SteelWorkInfo> steelWorkInfoList);

    void showNotice(String remark);

    void showWarning(String remark);
}
