/*
 * Handles a tap on the contact entry of the order detail screen. It records a seller or buyer
 * click event, then branches on the demand's contactDisplay value to show an informational dialog
 * or start a call. Values 2 and 3 show a dialog to sellers. For non-sellers they dial directly or
 * go through FakeNumberHelper.requestFakeNumber, and both of those paths record the contact with
 * addDemandContact. Value 0 shows a dialog to everyone, value 1 dials directly for everyone
 * without recording the contact, and any other value does nothing beyond the tracking event.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.hrd.demand.data.FakeNumberHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

class ContactClickListener implements View.OnClickListener {

    final GrabOrderDetailActivityV2 activity;

    ContactClickListener(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isSeller) {
            UmengTracker.trackSellerContactClick();
        } else {
            UmengTracker.trackBuyerContactClick();
        }
        // Both values are read through orderInfo.hrdDemand, so that object must be loaded before
        // this button can be tapped.
        int contactDisplay = activity.orderInfo.hrdDemand.contactDisplay;
        String contactTel = activity.orderInfo.hrdDemand.contactTel;
        if (contactDisplay == 0) {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
            builder.setTitle("买家未公开")
                    .setMessage("买家未开通电话联系功能")
                    .setConfirmText("知道了")
                    .setShowCancel(false);
            builder.create(CommonDialog.class).show();
        } else {
            if (contactDisplay == 2) {
                if (activity.isSeller) {
                    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
                    builder.setTitle("报价后可见")
                            .setMessage("买家留下了真实手机号, 您报价后便可进行电话联系")
                            .setConfirmText("知道了")
                            .setShowCancel(false);
                    builder.create(CommonDialog.class).show();
                } else {
                    FakeNumberHelper.dialNumber(activity, contactTel);
                    activity.addDemandContact();
                }
            } else if (contactDisplay == 3) {
                if (activity.isSeller) {
                    UmengTracker.trackVirtualNumberSellerClick();
                    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
                    builder.setTitle("报价后可见")
                            .setMessage("买家设置了平台虚拟号, 您报价后便可进行电话联系")
                            .setConfirmText("知道了")
                            .setShowCancel(false);
                    builder.create(CommonDialog.class).show();
                } else {
                    UmengTracker.trackVirtualNumberBuyerClick();
                    // Besides the buyer's number, the demand id and a fixed source label are
                    // passed on to the number request.
                    FakeNumberHelper.requestFakeNumber(activity, contactTel, activity.orderInfo.hrdDemand.id, "询价单详情");
                    activity.addDemandContact();
                }
            } else if (contactDisplay == 1) {
                FakeNumberHelper.dialNumber(activity, contactTel);
            }
        }
    }
}
