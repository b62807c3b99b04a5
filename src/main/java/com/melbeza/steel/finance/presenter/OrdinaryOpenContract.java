/*
 * Pairs the ordinary credit application presenter with its view. The presenter takes each form
 * field, the agreement flag and the relevance choice, and runs the captcha, submit and cancel
 * requests. The view shows per-field error states, loading, success, the submit button state and a
 * relevance tip, and gets setPresenter from BaseView.
 */
package com.melbeza.steel.finance.presenter;

import com.melbeza.steel.finance.model.OrdinaryOpenModel;
import com.melbeza.steel.libutils.mvp.BaseView;

/**
 * 普通赊销申请 协议
 */

public class OrdinaryOpenContract {

    public interface OrdinaryOpenPresenter {

        OrdinaryOpenModel getData();

        /**
         * 提交申请
         */
        void submitApplication();

        void setCompanyName(String value);

        void setContactPerson(String value);

        void setDetailedAddress(String value);

        void setAddress(String value);

        void setRelevance(boolean isSelect);

        void setCaptcha(String value);

        void setAgreed(boolean agreed);

        void cancelRequest();

        void requestCaptcha();

        /**
         * Checks the relevance choice before deciding whether to submit.
         */
        void onNext();
    }

    public interface OrdinaryOpenView extends BaseView<OrdinaryOpenPresenter> {

        void setAddressError(String value);

        void setCompanyError(String value);

        void setContactError(String value);

        void setDetailedAddressError(String value);

        void showLoading();

        void hideLoading();

        void showSuccess();

        void setSubmitEnabled(boolean enabled);

        void showRelevanceTip();
    }
}
