/*
 * Seller-side counterpart of the quota increase flow, using amount type "1" for requests and
 * fragment arguments. The model comes from the EXTRA_DATA intent extra or is loaded by
 * loadProcessData behind a cancellable loading dialog; showProcessState then places in
 * fragment_container one fragment chosen by the process status. Compared with the buyer flow, the
 * seller auditing page never lists failure items, material rejections always point to the tax
 * certificate, and the quick apply form is always told the quick quota was applied. The helper
 * listener and callback classes receive this activity and use its package-visible methods.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.finance.model.UpLimitStateInfo;
import com.melbeza.steel.finance.model.UpQuotaModel;
import com.melbeza.steel.im.mine.QuickUpLimitStateFragment;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;

import retrofit2.Call;

public class IncreaseSellerQuotaActivity extends BaseActivity {
    /**
     * Intent key for a serialized UpQuotaModel; when it is absent, onCreate fetches the model
     * instead.
     */
    public static final String EXTRA_DATA = "extra_data";
    LoadingDialogHelper loadingHelper;
    UpQuotaModel quotaModel;
    ListExceptionView exceptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase_seller_quota);

        loadingHelper = new LoadingDialogHelper();
        exceptionView = (ListExceptionView) findViewById(R.id.exception_view);
        if (getIntent().getSerializableExtra(EXTRA_DATA) != null) {
            quotaModel = (UpQuotaModel) getIntent().getSerializableExtra(EXTRA_DATA);
        }

        if (quotaModel == null) {
            loadProcessData();
        } else {
            showProcessState();
        }
    }

    final void showProcessState() {
        String processState = quotaModel.getProcessStatus();
        boolean success = quotaModel.isSuccess();
        boolean investigated = quotaModel.isInvestigated();

        // When there is neither success nor investigation, the site-check dialog is shown on top
        // of whatever the status branch below displays.
        if (!success && !investigated) {
            showSiteCheckDialog();
        }

        // An "apply" status goes to the quick form until investigation is done, then to the tax
        // upload. Unmatched or null statuses show nothing.
        if (TextUtils.equals("apply", processState)) {
            if (!investigated) {
                showQuickApplyFragment();
            } else {
                showTaxFragment();
            }
        } else if (TextUtils.equals("auditing", processState)){
            // Auditing always opens the verifying page with an empty item list.
            ArrayList<UpLimitStateInfo> listInfo = new ArrayList<>();
            showStateFragment("state_verify_ing", listInfo);
        } else if (TextUtils.equals("materialReject", processState)) {
            ArrayList<UpLimitStateInfo> listInfo = new ArrayList<>();
            UpLimitStateInfo verifyItem = new UpLimitStateInfo();
            verifyItem.setMessageDesc("您提交的资料有误，请修改后重新提交");
            // The tax failure reason is used whatever the upgrade type, and the item's action is
            // the tax certificate.
            verifyItem.setMessageTip("失败原因: " + quotaModel.getMessages().getTax());
            verifyItem.setDealAction("tax_certificate");
            listInfo.add(verifyItem);
            showStateFragment("state_material_refused", listInfo);

        } else if (TextUtils.equals("reject", processState)) {//審查不通過
            ArrayList<UpLimitStateInfo> listInfo = new ArrayList<>();
            UpLimitStateInfo verifyItem = new UpLimitStateInfo();
            verifyItem.setMessageDesc("您的信用不足，请积累信用后再次申请\n" + quotaModel.getNextDateString() + " 后再次申请");
            listInfo.add(verifyItem);
            showStateFragment("state_apply_refused", listInfo);
        }
    }

    private void showQuickApplyFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The applied flag is fixed at true, both when updating an existing form and when creating
        // a new one.
        if (fragment instanceof ApplyIncreaseQuotaFragment) {
            ((ApplyIncreaseQuotaFragment) fragment).setQuickQuotaApplied(true);
        } else {
            fragment = new ApplyIncreaseQuotaFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isQuickQuotaApplyed", true);
            bundle.putString("amount_type", "1");
            fragment.setArguments(bundle);
            ft.replace(R.id.fragment_container, fragment).commit();
        }
    }

    private void showSiteCheckDialog() {
        new CommonDialog.DialogBuilder(this)
                .setTitle("实地考察未完成，完成后即可直接进行提额操作！")
                .setMessageEnabled(false).setTitleSize(17)
                .setCanceledOnTouchOutside(false)
                .setConfirmText("确定申请提额")
                .setCancelText("取消")
                .setCallback(new SellerQuotaDialogListener(this))
                .setCancelColor(R.color.textColorButton)
                .create(CommonDialog.class).show();
    }

    final void showMessageDialog(String title) {
        new CommonDialog.DialogBuilder(this)
                .setTitle(title)
                .setMessageEnabled(false)
                .setTitleSize(17)
                .setConfirmText("我知道了")
                .setShowCancel(false)
                .create(CommonDialog.class).show();
    }

    public void loadProcessData() {
        Call call = ServiceFactory.create(ImNetService.class)
                .increaseQuoteProcessData(ApiEndpoints.UPGRADE_PROCESS_DATA_URL, "1");

        // SellerQuotaCancelListener holds the call, and SellerQuotaCallback handles its response
        // together with this activity.
        loadingHelper.showWithListener(this, "加载中", new SellerQuotaCancelListener(this, call));
        call.enqueue(new SellerQuotaCallback(this));
    }

    private void showStateFragment(String state, ArrayList<UpLimitStateInfo> listItems) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // An existing state fragment is refreshed in place; only a newly created one gets the
        // model id.
        if (fragment instanceof QuickUpLimitStateFragment) {
            ((QuickUpLimitStateFragment)fragment).refreshState(state, listItems);
        } else {
            fragment = QuickUpLimitStateFragment.newInstance(state, listItems, quotaModel.getId());
            ft.replace(R.id.fragment_container, fragment).commit();
        }
    }

    public void showTaxFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Always a new instance, replacing whatever is in the container.
        Fragment fragment = new TaxCertificateUploadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tax_id", quotaModel.getId());
        bundle.putString("amount_type", "1");
        fragment.setArguments(bundle);
        ft.replace(R.id.fragment_container, fragment).commit();
    }

    final void submitApply() {
        // The click is tracked before the confirm request is sent with amount type "1".
        UmengTracker.trackEvent("提高赊销额度-确定申请提额-点击");
        Call call = ServiceFactory.create(ImNetService.class)
                .confirmIncreaseQuota(ApiEndpoints.INVESTIGATE_ADD_UPGRADE_URL, "1");
        loadingHelper.showWithListener(this, "", new SellerCallCancelListener(this, call));
        call.enqueue(new SellerSubmitCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Successful results for these request codes belong to the tax upload fragment
        if (requestCode == 36865
                || requestCode == 8209
                || requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a tax upload fragment currently in the container receives these OK results;
                // otherwise they stop here.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment instanceof TaxCertificateUploadFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
