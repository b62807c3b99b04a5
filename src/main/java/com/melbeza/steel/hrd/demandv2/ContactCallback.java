/*
 * Callback for a contact lookup made by the presenter. On success it reports the contact as JSON
 * to Umeng, copies its phone into the demand order form and continues with
 * verifySecurityThenSubmit, passing on the resend flag. On error it shows a toast and hides the
 * progress.
 */
package com.melbeza.steel.hrd.demandv2;

import com.umeng.analytics.MobclickAgent;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

class ContactCallback implements IWxCallback {
    final DemandOrderPresenter owner;
    final boolean resend;

    ContactCallback(DemandOrderPresenter owner, boolean resend) {
        this.owner = owner;
        this.resend = resend;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(Object... rs) {
        // A result that is empty or not a Contact is ignored, and no further call is made.
        if (rs != null && rs.length > 0 && rs[0] instanceof Contact) {
            Contact info = (Contact) rs[0];
            MobclickAgent.reportError(owner.activity, "发询价单phone为空，重新获取用户信息 contactinfo="
                    + GsonUtils.getPlainGson().toJson(info));
            owner.demandOrderForm.setContactTel(info.getPhone());
            owner.verifySecurityThenSubmit(resend);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.showToastOnce(owner.activity, "获取身份信息异常");
        owner.view.hideProgress();
    }
}
