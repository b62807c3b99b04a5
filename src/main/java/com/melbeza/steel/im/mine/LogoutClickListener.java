/*
 * Click handler that opens a common dialog asking the user to contact customer service during
 * working hours to close the account; the click itself calls no server and changes no state.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.libutils.utils.CommonDialog;

class LogoutClickListener implements View.OnClickListener {

    final AccountSafeActivity activity;

    LogoutClickListener(AccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new CommonDialog.DialogBuilder(activity).setTitle((CharSequence) "账号注销").
                setMessage("请在工作日 9:00-18:00 联系客服 400-555-0100，并说明注销原因，平台将在15个工作日内给您完成注销").
                create(CommonDialog.class).show();
    }
}
