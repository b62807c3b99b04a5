/*
 * Drives the buyer identity check. It collects company name, account number and bank number into
 * form and submits them, and it runs the reset, re-auth, amount-verify and status requests, each
 * handled by its own callback class. processModel holds the process state, which the three status
 * methods pass to the AuthProcessListener only when both exist. A bundle written by init lets
 * onCreate restore processModel, and the form setters must run before loadAuthForm submits.
 */
package com.melbeza.steel.finance.presenter;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.finance.model.BuyerAuthFormModel;
import com.melbeza.steel.finance.model.BuyerAuthProcessModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.mvp.BasePresenter;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.db.CompanyContract;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;

import retrofit2.Call;

/**
 * 这是买家身份认证的presenter
 */

public class BuyerAuthPresenterImpl extends BasePresenter implements BuyerAuthContract.BuyerAuthPresenter {

    /**
     * Assigned in this class only by onCreate from a saved bundle; the status methods check it for
     * null, but getProcessModel may return null.
     */
    BuyerAuthProcessModel processModel;
    /**
     * Result of a local company lookup; submitPaymentAmount clears it first and getFormModel
     * returns it.
     */
    BuyerAuthFormModel cachedForm;
    /**
     * Holds the entered fields until submission; reloadAuthForm swaps in an empty instance.
     */
    BuyerAuthFormModel form = new BuyerAuthFormModel();
    /**
     * Cleared in onDestroy, so forwarding of status and request errors stops after destruction.
     */
    AuthProcessListener view;
    private ImNetService netService;
    private FragmentManager fragmentManager;
    BuyerAuthContract.BuyerAuthView formView;
    //来源标识，未传入时为 -1
    private int identitySource = -1;

    /**
     * Passed by refreshAuthStatus to ProcessModelCallback together with the dialog and the
     * showDialog flag.
     */
    public interface AuthCallback {

        /**
         * 一个webservice执行完毕的回调
         */
        void onFinished();
    }

    public BuyerAuthPresenterImpl(BaseActivity activity,
                              FragmentManager fragmentManager) {
        super(activity);
        this.fragmentManager = fragmentManager;
        //注册fragment生命周期回调
        registerFragmentCallbacks();
        netService = ServiceFactory.create(ImNetService.class);
    }

    private void registerFragmentCallbacks() {
        // Passing false means fragments held by child managers are not reported to the callback.
        fragmentManager.registerFragmentLifecycleCallbacks(new PresenterAttachCallback(this), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Key "data" matches what init writes, so a bundle filled by init restores the process
        // model here.
        if (savedInstanceState != null) {
            processModel = (BuyerAuthProcessModel) savedInstanceState.getSerializable("data");
        }
        // Read on every creation; -1 when the intent has no such extra, which keeps the source
        // query off the apply URL.
        identitySource = activity.getIntent().getIntExtra("identity_source", -1);
    }

    @Override
    public void init(Bundle bundle) {
        // Writes nothing when no process model exists, so a later onCreate leaves processModel
        // null.
        if (processModel != null) {
            bundle.putSerializable("data", processModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }

    @Override
    public void attachView(BuyerAuthContract.BuyerAuthView buyerAuthView) {
        formView = buyerAuthView;
    }

    @Override
    public void setProcessListener(AuthProcessListener authProcessListener) {
        view = authProcessListener;
    }

    @Override
    public boolean isPaying() {
        // True only with all three form fields non-empty, a process model present and fewer than
        // two failed attempts: a count of 0 or 1 passes, 2 does not.
        return !TextUtils.isEmpty(form.companyName) && !TextUtils.isEmpty(form.accountNo) &&
                !TextUtils.isEmpty(form.bankNo) && processModel != null &&
                processModel.getAuthFailedCount() < 2;
    }

    @Override
    public void showToast(String name) {
        // Stores the value as the account number before echoing it to the form view.
        form.accountNo = name;
        formView.showToast(name);
    }

    @Override
    public void showAuthFailed() {
        // Hands the model to onSucceeded; without both a listener and a model nothing happens.
        if (view != null) {
            if (processModel != null) {
                view.onSucceeded(processModel);
            }
        }
    }

    @Override
    public void onAuthFailedRetry() {
        Call reset = netService.currentFlowReset(ApiEndpoints.BUYER_AUTH_FLOW_RESET_URL);
        addCall(reset);
        reset.enqueue(new DialogRefreshCallback(this, reset,
                showDialog("", reset)));
    }

    @Override
    public BuyerAuthProcessModel getProcessModel() {
        return processModel;
    }

    @Override
    public void retryAuth() {
        Call retry = netService.buyerReAuth(ApiEndpoints.BUYER_AUTH_REAUTH_URL);
        addCall(retry);
        Dialog dialog = showDialog("", retry);
        retry.enqueue(new RetryRefreshCallback(this, retry, dialog));
    }

    @Override
    public void startPolling() {
        if (view != null) {
            if (processModel != null) {
                // Hands the model to onFailed under the same two null checks.
                view.onFailed(processModel);
            }
        }
    }

    @Override
    public void onAuthSuccess() {
        if (view != null) {
            if (processModel != null) {
                // Hands the model to onProcessing under the same two null checks.
                view.onProcessing(processModel);
            }
        }
    }

    @Override
    public void refreshAuthStatus(boolean showDialog, AuthCallback callback) {
        Call processCall = netService.getBuyerAuthProcess(ApiEndpoints.BUYER_AUTH_QUERY_PROCESS_URL);
        addCall(processCall);
        // The loading dialog exists only when requested; otherwise ProcessModelCallback gets null
        // along with the false flag.
        Dialog loadingDialog = null;
        if (showDialog) {
            loadingDialog = showDialog("加载中...", processCall);
        }

        processCall.enqueue(new ProcessModelCallback(this, loadingDialog, processCall, callback, showDialog));
    }

    @Override
    public BuyerAuthFormModel getFormModel() {
        return cachedForm;
    }

    @Override
    public void handleRequestError(String code, String message, String requestTag, Object data) {
        if (view != null) {
            view.onRequestError(code, message, requestTag, data);
        }
    }

    @Override
    public void reloadAuthForm() {
        // Discards all entered fields, so isPaying returns false until they are set again.
        form = new BuyerAuthFormModel();
    }

    @Override
    public void verifyAuthDeposit(final IWxCallback callback) {
        final Call verifyCall = netService.couldQuickOpenCreditBuy(ApiEndpoints.SPEED_BUYER_IDENTITY_CHECK_URL);
        verifyCall.enqueue(new VerifyResultCallback(this, callback));
    }

    @Override
    public void setPayerName(String name) {
        // Stores the value as companyName, then passes it to showErrorMessage.
        form.companyName = name;
        formView.showErrorMessage(name);
    }

    @Override
    public void confirmAuthPayment(IWxCallback callback) {
        netService.quickOpenCreditBuy(ApiEndpoints.SPEED_BUYER_SUBMIT_URL).enqueue(new ConfirmResultCallback(this, callback));
    }

    @Override
    public void saveBankInfo(String bankName, String bankNum) {
        form.bankName = bankName;
        form.bankNo = bankNum;
        // Both values are always stored; display prefers the bank name, then the number through
        // showNotice, and an empty tip when both are empty, e.g. ("", "123") gives
        // showNotice("123").
        if (!TextUtils.isEmpty(bankName)) {
            formView.showTip(bankName);
        } else if (!TextUtils.isEmpty(bankNum)) {
            formView.showNotice(bankNum);
        } else {
            formView.showTip("");
        }
    }

    @Override
    public void submitVerifyAmount(String amount) {
        final Call matchCall = netService.verifyMoney(ApiEndpoints.BUYER_AUTH_VERIFY_TRANS_FUND_URL, amount);
        addCall(matchCall);
        final Dialog dialog = showDialog("正在核验...", matchCall);
        matchCall.enqueue(new AuthCompleteCallback(this, matchCall, dialog));
    }

    @Override
    public void submitPaymentAmount(final String companyName, IWxCallback callback) {
        // Cleared first so getFormModel does not return a previous company's form while this
        // lookup runs.
        cachedForm = null;
        if (callback != null) {
            callback.onProgress(0);
        }
        String userId = AccountHelper.getInstance(getActivity()).getUserId();
        // Queries locally stored rows for the current user whose company_name equals the given
        // name.
        Cursor c = DatabaseHelper.query(getActivity(), CompanyContract.CompanyUri.uri, userId,
                null, "company_name=?", new String[]{companyName}, null);
        // A local hit builds the form from the first row, reports it through onSuccess and returns
        // without a network request; the cursor is closed on both paths.
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                cachedForm = new BuyerAuthFormModel(c);

                if (callback != null) {
                    callback.onSuccess(cachedForm);
                }
                c.close();
                return;
            }
        }

        if (c != null) {
            c.close();
        }

        // Reached only when no local row was read; the remote lookup by company name reports
        // through AuthFormCallback.
        Call qccCall = netService.getQccBankInfo(ApiEndpoints.BUYER_AUTH_QUERY_QCC_URL, companyName);
        addCall(qccCall);
        qccCall.enqueue(new AuthFormCallback(this, qccCall, callback));
    }

    @Override
    public void loadAuthForm(IWxCallback callback) {
        String usrId = AccountHelper.getInstance(activity).getUserId();
        // A stored home-page status of "seller" submits as seller_auth; any other value, or none
        // (default "buyer"), submits as buyer_auth.
        String authType = PreferenceStore.getInstance(activity).getString(PrefKeys.localHomePageStatusKey(usrId),
                "buyer").equals("seller") ? "seller_auth" : "buyer_auth";
        // The source query is appended only when set, e.g. source 3 adds "?source=3".
        final Call submitCall = netService.buyerAuthFormCommit(ApiEndpoints.BUYER_AUTH_APPLY_URL +
                        (identitySource != -1 ? "?source=" + identitySource : ""),
                form.companyName, form.accountNo, form.bankNo, authType);
        // Reset right after the call is built, so only the first submission after onCreate carries
        // the source.
        identitySource = -1;
        addCall(submitCall);
        Dialog dialog = showDialog("提交中...", submitCall);

        submitCall.enqueue(new PaymentResultCallback(this, dialog, submitCall, callback));
    }
}
