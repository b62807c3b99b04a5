/*
 * Defines the contract between view and presenter for buyer authentication. BuyerAuthView receives
 * step-state changes, messages and the limit dialog. BuyerAuthPresenter loads the form, submits
 * the payment and verification amounts, polls status and retries. AuthProcessListener is told how
 * a status refresh ended, or gets a retry action after a failure.
 */
package com.melbeza.steel.finance.presenter;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.steel.finance.model.BuyerAuthFormModel;
import com.melbeza.steel.finance.model.BuyerAuthProcessModel;
import com.melbeza.steel.libutils.mvp.BaseView;
import com.melbeza.steel.view.ListExceptionView;

/**
 * 买家认证主框架
 */
public class BuyerAuthContract {

    public interface BuyerAuthView extends BaseView<BuyerAuthPresenter> {
        /**
         * PaymentResultCallback passes 4 when the amount is already submitted and 8 when it has
         * expired.
         */
        void setStepState(int state);

        void showToast(String message);

        void showErrorMessage(String message);

        void showAuthLimitDialog();

        void showNotice(String message);


        void showTip(String message);

    }

    public interface BuyerAuthPresenter {
        int STEP_SECOND = 2;
        /**
         * These codes match the string error codes that PaymentResultCallback checks: 22 leads to
         * step state 8, 21 to step state 4, and 13 to the limit dialog.
         */
        int CODE_AMOUNT_EXPIRED = 22;
        int CODE_ALREADY_SUBMITTED = 21;
        int CODE_VERIFY_AMOUNT_RETRY = 13;

        void attachView(BuyerAuthView targetView);

        void loadAuthForm(IWxCallback callback);

        void submitPaymentAmount(String amount, IWxCallback callback);

        void startPolling();

        void onDestroy();

        boolean isPaying();

        /**
         * The retry listeners pass cancelable true and their owner's callback;
         * DialogRefreshCallback and RetryRefreshCallback pass true with a null callback.
         */
        void refreshAuthStatus(boolean cancelable, BuyerAuthPresenterImpl.AuthCallback callback);

        void reloadAuthForm();

        void showAuthFailed();

        void setProcessListener(AuthProcessListener listener);

        void handleRequestError(String url, String errorCode, String message, Object data);


        BuyerAuthFormModel getFormModel();

        BuyerAuthProcessModel getProcessModel();

        void saveBankInfo(String bankName, String bankNo);

        void onAuthSuccess();

        void confirmAuthPayment(IWxCallback callback);

        void retryAuth();

        void submitVerifyAmount(String payerName);

        void verifyAuthDeposit(IWxCallback callback);

        void setPayerName(String payerName);

        void onAuthFailedRetry();

        void showToast(String message);

        interface AuthProcessListener {
            void onFailed(BuyerAuthProcessModel data);

            void onSucceeded(BuyerAuthProcessModel data);

            void onProcessing(BuyerAuthProcessModel data);

            void onRequestError(String url, String errorCode, String message, Object data);

            /**
             * ProcessModelCallback passes action 1 after onFail and 2 after onReqFailure, with an
             * empty message.
             */
            void showErrorWithRetry(int action, ListExceptionView.OnRefreshListener listener, String message);

        }
    }
}
