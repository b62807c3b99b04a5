/*
 * Backs the ordinary credit application form: each field setter stores the value in model, lets
 * the view show that field's error state and recomputes whether submission is allowed. Whether the
 * user is a buyer is read once at construction and picks both the tracking event and the submit
 * endpoint. PresenterAttachCallbacks sets and clears view, and request holds the pending
 * submission so it can be cancelled.
 */
package com.melbeza.steel.finance.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.melbeza.steel.finance.model.OrdinaryOpenModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

import retrofit2.Call;

public class OrdinaryOpenPresenterImpl implements OrdinaryOpenContract.OrdinaryOpenPresenter {

    /**
     * Set only by submitApplication and cleared by the result callback, so cancelRequest acts only
     * on an outstanding submission.
     */
    Call request;
    OrdinaryOpenContract.OrdinaryOpenView view;
    Activity activity;

    private ImNetService netService;
    private OrdinaryOpenModel model;
    private boolean agreed;
    //true：买家；false：卖家
    private boolean buyer;

    public OrdinaryOpenPresenterImpl(FragmentManager fragmentManager, Activity activity) {
        registerFragmentCallbacks(fragmentManager);
        model = new OrdinaryOpenModel();
        // The mobile number comes from the logged-in account, not from user input.
        model.setMobelNum(AccountHelper.getInstance(activity).getAccount().getPhone());
        this.activity = activity;
        netService = ServiceFactory.create(ImNetService.class);
        buyer = AccountHelper.getInstance(activity).isBuyer();
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelRequest() {
        // Skips a null or already cancelled request.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }

    @Override
    public void setCompanyName(String value) {
        model.setCompanyName(value);
        if (view != null) {
            view.setCompanyError(value);
            view.setSubmitEnabled(canSubmit());
        }
    }

    @Override
    public void setContactPerson(String value) {
        model.setContactPerson(value);
        if (view != null) {
            view.setContactError(value);
            view.setSubmitEnabled(canSubmit());
        }
    }

    @Override
    public void setDetailedAddress(String value) {
        model.setDetailedAddress(value);
        if (view != null) {
            view.setDetailedAddressError(value);
            view.setSubmitEnabled(canSubmit());
        }
    }

    @Override
    public void setCaptcha(String value) {
        model.setCaptcha(value);
        if (view != null) {
            view.setSubmitEnabled(canSubmit());
        }
    }

    @Override
    public OrdinaryOpenModel getData() {
        return model;
    }

    @Override
    public void onNext() {
        // Only a seller with relevance selected is stopped with a tip; buyers submit even when it
        // is selected.
        if (!buyer && model.isRelevance()) {
            view.showRelevanceTip();
        } else {
            submitApplication();
        }
    }

    @Override
    public void setAddress(String value) {
        model.setAddressValue(value);
        if (view != null) {
            view.setAddressError(value);
            view.setSubmitEnabled(canSubmit());
        }
    }

    /**
     * 获取验证码
     */
    @Override
    public void requestCaptcha() {
        // Sends the account phone and login key; CaptchaCallback ignores a successful result.
        netService.getCaptcha(ApiEndpoints.FINANCE_SEND_CAPTCHA_URL, AccountHelper.getInstance(activity).getAccount().getPhone(), AccountHelper.getInstance(activity).getLoginKey()).enqueue(new CaptchaCallback(this));
    }

    @Override
    public void setRelevance(boolean selection) {
        // Unlike the other setters this leaves the submit state alone, since relevance is not part
        // of canSubmit.
        model.setRelevance(selection);
    }

    @Override
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
        if (view != null) {
            view.setSubmitEnabled(canSubmit());
        }
    }

    /**
     * 提交申请
     */
    @Override
    public void submitApplication() {
        if (buyer) {
            UmengTracker.trackEvent("买家普通赊购服务-提交申请");
        } else {
            UmengTracker.trackEvent("卖家普通赊销服务-提交申请");
        }
        view.showLoading();
        // Sends the whole model to the buyer or seller endpoint and keeps the call for
        // cancelRequest.
        request = netService.creditServiceOrdinaryOpen(buyer ? ApiEndpoints.FINANCE_BUYER_SUBMIT_URL : ApiEndpoints.FINANCE_SELLER_SUBMIT_URL, model);
        request.enqueue(new OrdinaryOpenResultCallback(this));
    }

    private boolean canSubmit() {
        // All five text fields must be non-empty and the agreement checked; an empty captcha alone
        // keeps submit disabled.
        return !TextUtils.isEmpty(model.getCompanyName()) && !TextUtils.isEmpty(model.getAddressValue())
                && !TextUtils.isEmpty(model.getDetailedAddress()) && !TextUtils.isEmpty(model.getCaptcha())
                && !TextUtils.isEmpty(model.getContactPerson()) && agreed;

    }

    private void registerFragmentCallbacks(FragmentManager fragmentManager) {
        fragmentManager.registerFragmentLifecycleCallbacks(new PresenterAttachCallbacks(this), false);
    }
}
