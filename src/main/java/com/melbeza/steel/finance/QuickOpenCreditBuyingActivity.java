/*
 * Hosts the quick credit-opening flow in one fragment container. The status comes from the
 * launching intent or, if absent, from a request whose callback returns here, and
 * handleCreditStatus maps its stage to a fragment. statusFragment and quotaFragment are kept and
 * toggled with hide and show, while the other screens replace the container and drop both.
 * currentFragment drives the back-press check, and imagePickListener holds the requester of a
 * pending image pick until the picker's callback uses it.
 */
package com.melbeza.steel.finance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ImagePicker;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.order.model.CompanyAccountInfo;
import com.melbeza.steel.view.ListExceptionView;

import retrofit2.Call;

public class QuickOpenCreditBuyingActivity extends BaseCreditActivity implements CreditQuotaView {
    /**
     * Intent extra carrying a Serializable status model; when it is present, no status request is
     * made.
     */
    public static final String CREDIT_BUYING_STATUS_EXTRA = "credit_buying_status";

    /**
     * Kept so that showEmptyState and refreshStatus can hide and show it instead of rebuilding it;
     * clearFragments drops it when the container is replaced.
     */
    private Fragment statusFragment;

    private Fragment quotaFragment;

    /**
     * The fragment last put in view; onBackPressed checks it for unsaved input.
     */
    private Fragment currentFragment;

    /**
     * The last status handled; showAccountInfo falls back to its authentication data when given
     * null.
     */
    private CreditQuotaStatusModel creditStatus;
    /**
     * One-shot target for the next picked file. showImContact sets it, and ImagePickerListener
     * clears it after delivery.
     */
    ImagePicker.FileCallback imagePickListener;

    /**
     * Built at field initialization with this activity; its results come back through
     * onActivityResult.
     */
    private ImagePicker imagePicker = new ImagePicker(this, new ImagePickerListener
            (this));

    /**
     * Inflated from the view stub the first time an error is shown.
     */
    ListExceptionView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setBackClickListener(new QuickOpenBackListener(this));

        // With no status in the intent, the screen fetches it behind a loading dialog, and the
        // callback then calls handleCreditStatus.
        CreditQuotaStatusModel status = (CreditQuotaStatusModel) getIntent().getSerializableExtra(CREDIT_BUYING_STATUS_EXTRA);
        if (status != null) {
            handleCreditStatus(status);
        } else {
            requestCreditStatus();
        }
    }

    /**
     * Any stage not handled below, and stage 701 with a page stage other than 100 or 200, leaves
     * the container unchanged; the status is still stored and the service button still shown. For
     * example, stage 701 with page stage 100 and certificate type 2 shows SubmitThreeCertsFragment
     * through showEmptyState.
     */
    final void handleCreditStatus(CreditQuotaStatusModel result) {
        // Stored before the dispatch so that showAccountInfo(null), reached for stage 400, can
        // read the authentication data from it.
        creditStatus = result;
        getCustomerServiceButton().setVisibility(View.VISIBLE);

        switch (result.getStage()) {
            case 100:
                showEmptyState();
                break;
            case 200:
                // Passing null keeps the stored status as it is.
                showQuotaStatus((CreditQuotaStatusModel) null);
                break;
            case 400:
                showAccountInfo((CompanyAccountInfo) null);
                break;
            case 701:
                int pageStage = result.getPageStage();
                if (pageStage == 100) {
                    int certificateType = result.getCertificateType();
                    if (certificateType == 1) {
                        refreshStatus();
                    } else {
                        showEmptyState();
                    }
                } else if (pageStage == 200) {
                    showQuotaStatus((CreditQuotaStatusModel) null);
                }
                break;
        }
    }


    /**
     * The dialog cannot be cancelled by touch or back, so it stays until CreditStatusCallback
     * dismisses it on any outcome.
     */
    final void requestCreditStatus() {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        String loginKey = AccountHelper.getInstance(this).getLoginKey();
        Call<BaseModelIM<CreditQuotaStatusModel>> statusCall = service.getCreditBuyingFastStatusData
                (ApiEndpoints.FINANCE_FAST_BUYER_INIT_URL, loginKey);
        Dialog dialog = DialogUtils.createLoadingDialog(this, getResources().getString(R
                .string.loading));
        statusCall.enqueue(new CreditStatusCallback(this, dialog));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Without the super call, no fragment or view state is written to the bundle, so recreation
     * does not restore old fragments. onCreate rebuilds the screen from the intent or a new
     * request.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees the result first; only results it does not claim go to the base
        // activity.
        if (!imagePicker.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a current fragment that implements InputChecker and reports input triggers the
        // prompt; anything else goes back normally.
        if (currentFragment instanceof InputChecker && ((InputChecker) currentFragment).hasInput
                ()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public CreditQuotaStatusModel getQuotaStatus() {
        return creditStatus;
    }

    @Override
    public void showEmptyState() {
        // showEmptyState and refreshStatus mirror each other. Each hides the other kept fragment
        // and shows its own, creating and adding it on first use, so switching back and forth
        // keeps both instances and their entered data.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (quotaFragment != null) {
            transaction.hide(quotaFragment);
        }
        if (statusFragment != null) {
            transaction.show(statusFragment);
        } else {
            statusFragment = new SubmitThreeCertsFragment();
            transaction.add(R.id.fragment_container, statusFragment);
        }
        currentFragment = statusFragment;
        transaction.commit();
    }

    @Override
    public void showQuotaStatus(CreditQuotaStatusModel status) {
        // Drops the kept fragments because replace removes them from the container; the next
        // showEmptyState or refreshStatus then creates fresh ones.
        clearFragments();
        if (status != null) {
            creditStatus = status;
        }

        // A new instance is made on each call and replaces whatever the container holds.
        currentFragment = new IdentifyCardFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment)
                .commit();
    }

    @Override
    public void refreshStatus() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (statusFragment != null) {
            transaction.hide(statusFragment);
        }
        if (quotaFragment != null) {
            transaction.show(quotaFragment);
        } else {
            quotaFragment = new Submit3in1CertFragment();
            transaction.add(R.id.fragment_container, quotaFragment);
        }

        currentFragment = quotaFragment;
        transaction.commit();
    }

    @Override
    public void showAccountInfo(CompanyAccountInfo accountInfo) {
        clearFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentFragment = new SmallAuthenticationFragment();
        Bundle args = new Bundle();
        // With a null argument the data comes from the stored status, which handleCreditStatus
        // sets before it reaches here.
        CompanyAccountInfo data = accountInfo;
        if (data == null) {
            data = creditStatus.getApplyAuthentication();
        }
        args.putSerializable(SmallAuthenticationFragment.PARAM_DATA_KEY, data);
        currentFragment.setArguments(args);
        transaction.replace(R.id.fragment_container, currentFragment).commit();
    }

    private void clearFragments() {
        statusFragment = null;
        quotaFragment = null;
    }

    private void showExitDialog() {
        new CommonDialog.DialogBuilder(this)
                .setTitle("").setTitleSize(15)
                .setShowMessage(false)
                .setConfirmText("")
                .setCancelText("")
                .setCallback(new QuickOpenCancelCallback(this))
                .create(CommonDialog.class).show();
    }

    /**
     * The callback is stored before the chooser opens so the file picked later can be routed back
     * to it. A second call before a pick replaces the first requester.
     */
    @Override
    public void showImContact(ImagePicker.FileCallback callback) {
        imagePickListener = callback;
        imagePicker.showChoiceDialog();
    }


    @Override
    public void hideLoading() {
        // Like the other replacing screens, it forgets the kept fragments before putting a
        // CreditQuotaStatusFragment with status 0 in the container.
        clearFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentFragment = new CreditQuotaStatusFragment();
        Bundle args = new Bundle();
        args.putInt("status", 0);
        currentFragment.setArguments(args);
        transaction.replace(R.id.fragment_container, currentFragment).commit();
    }

    /**
     * repErr true shows the request-error view and false the network-error view;
     * CreditStatusCallback picks which.
     */
    void showErrorView(boolean repErr) {
        // A ViewStub can be inflated only once, so later calls reuse the inflated view and just
        // make it visible again, keeping the retry listener set at inflation.
        if (errorView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.error_view_stub);
            errorView = (ListExceptionView) viewStub.inflate();
            errorView.setRefreshListener(new QuickOpenRetryListener(this));
        } else {
            errorView.setVisibility(View.VISIBLE);
        }

        if (repErr) {
            errorView.showRepError();
        } else {
            errorView.showNetError();
        }
    }
}
