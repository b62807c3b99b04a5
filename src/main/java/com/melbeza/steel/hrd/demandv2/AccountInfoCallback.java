/*
 * Handles the account-info response. On success it checks the phone number, stores the account,
 * then starts IM login and category fetching from the application context. Failures are ignored.
 */
package com.melbeza.steel.hrd.demandv2;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.melbeza.imcore.IMSysUtil;
import com.melbeza.steel.im.login.ImLoginHelper;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;

class AccountInfoCallback extends BaseModelIMCallback<BaseModelIM<AccountHelper.Account>, AccountHelper.Account> {
    final DemandOrderPresenter presenter;

    AccountInfoCallback(DemandOrderPresenter demandOrderPresenter) {
        this.presenter = demandOrderPresenter;
    }

    @Override
    public void onFail(String msg) {
    }

    @Override
    public void onSuccess(AccountHelper.Account account) {
        // An empty phone number is only reported to analytics along with the member id; the
        // account is still saved and login still proceeds.
        if (TextUtils.isEmpty(account.getPhone())) {
            MobclickAgent.reportError(IMSysUtil.sAppContext, "获取用户信息，手机号为空 memberId:" + account.getMemberId());
        }
        // The account is saved first, and IM login and the category fetch run after it in that
        // order. Both get a null listener, so their results are not observed here.
        AccountHelper.getInstance(this.presenter.activity.getApplication()).saveAccount(account);
        ImLoginHelper.login(this.presenter.activity.getApplication(), null);
        ImDataManager.fetchCategories((Context) this.presenter.activity.getApplication(), (ImDataManager.CategoryListener) null);
    }
}
