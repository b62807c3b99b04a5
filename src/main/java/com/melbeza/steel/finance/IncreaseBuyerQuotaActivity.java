/*
 * Drives the buyer-side quota increase flow, tagging its requests and fragment arguments with
 * amount type "2". The UpQuotaModel comes from the "extra_data" intent extra or, when that is
 * absent, is fetched by loadProcessData behind a cancellable loading dialog. showProcessState maps
 * the model's process status to one fragment in fragment_container: the quick apply form, the tax
 * certificate upload, or a state page with failure items. The listener and callback classes built
 * here receive this activity and use its package-visible methods.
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

public class IncreaseBuyerQuotaActivity extends BaseActivity {
    ListExceptionView exceptionView;
    /**
     * Null until it is set from the intent or by the loading path. Every branch of
     * showProcessState reads it, so it must be set before that method runs.
     */
    UpQuotaModel quotaModel;
    LoadingDialogHelper loadingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase_buyer_quota);

        loadingHelper = new LoadingDialogHelper();

        // A missing extra leaves quotaModel null, which sends onCreate down the network path
        // below.
        if (getIntent().getSerializableExtra("extra_data") != null) {
            quotaModel = (UpQuotaModel) getIntent().getSerializableExtra("extra_data");
        }

        exceptionView = (ListExceptionView) findViewById(R.id.exception_view);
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

        // The site-check dialog does not replace the state screen; it is shown on top of whichever
        // branch below matches. For example, status "apply" with neither success nor investigation
        // shows the dialog over the quick apply form.
        if (!success && !investigated) {
            showSiteCheckDialog();
        }

        // Status strings are compared with the null-safe TextUtils.equals. A status matching none
        // of the four values, including null, leaves the container untouched.
        if (TextUtils.equals("apply", processState)) {
            if (!investigated) {
                showQuickApplyFragment();
            } else {
                showTaxFragment();
            }
        } else if (TextUtils.equals("auditing", processState)){
            boolean companyAuth = quotaModel.isCompanyAuthen();
            boolean declaration = quotaModel.isDeclaration();
            ArrayList<UpLimitStateInfo> listInfo = new ArrayList<>();
            // Each flagged failure adds one item, with company authentication first. With both
            // flags set the page lists two items; with neither, it still opens the verifying page
            // with an empty list.
            if (companyAuth || declaration) {
                if (companyAuth) {
                    UpLimitStateInfo verifyItem = new UpLimitStateInfo();
                    verifyItem.setMessageDesc("您提交的企业信息有误, 请修改后重新提交");
                    verifyItem.setMessageTip("失败原因: " + quotaModel.getMessages().getCompanyAuthen());
                    verifyItem.setDealAction("company_material");
                    listInfo.add(verifyItem);
                }
                if (declaration) {
                    UpLimitStateInfo verifyItem = new UpLimitStateInfo();
                    verifyItem.setMessageDesc("您提交的声明书有误, 请修改后重新提交");
                    verifyItem.setMessageTip("失败原因: " + quotaModel.getMessages().getDeclaration());
                    verifyItem.setDealAction("partner_certificate");
                    listInfo.add(verifyItem);
                }
            }
            showStateFragment("state_verify_ing", listInfo);
        } else if (TextUtils.equals("materialReject", processState)) {
            String upgradeType = quotaModel.getUpgradeType();
            ArrayList<UpLimitStateInfo> listInfo = new ArrayList<>();
            UpLimitStateInfo verifyItem = new UpLimitStateInfo();
            verifyItem.setMessageDesc("您提交的资料有误，请修改后重新提交");
            // Only upgrade type "quick" uses the quick failure reason and the legal identity
            // action. Any other value, including null, takes the tax reason and the tax
            // certificate action.
            if (TextUtils.equals("quick", upgradeType)) {
                verifyItem.setMessageTip("失败原因: " + quotaModel.getMessages().getQuick());
                verifyItem.setDealAction("legal_identity");
            } else {
                verifyItem.setMessageTip("失败原因: " + quotaModel.getMessages().getTax());
                verifyItem.setDealAction("tax_certificate");
            }
            listInfo.add(verifyItem);
            showStateFragment("state_material_refused", listInfo);
        } else if (TextUtils.equals("reject", processState)) {//審查不通過
            ArrayList<UpLimitStateInfo> listInfo = new ArrayList<>();
            UpLimitStateInfo verifyItem = new UpLimitStateInfo();
            // getNextDateString is inserted as given, on a second line after the credit message.
            verifyItem.setMessageDesc("您的信用不足，请积累信用后再次申请\n" + quotaModel.getNextDateString() + " 后再次申请");
            listInfo.add(verifyItem);
            showStateFragment("state_apply_refused", listInfo);
        }
    }

    /**
     * An ApplyIncreaseQuotaFragment already in the container is updated in place with the applied
     * flag instead of being replaced. The transaction begun above is committed only when a new
     * fragment is added.
     */
    private void showQuickApplyFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof ApplyIncreaseQuotaFragment) {
            ((ApplyIncreaseQuotaFragment) fragment).setQuickQuotaApplied(quotaModel.isQuickQuotaApplyed());
        } else {
            fragment = new ApplyIncreaseQuotaFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isQuickQuotaApplyed", quotaModel.isQuickQuotaApplyed());
            // Amount type "2" marks the buyer side; the seller activity passes "1" for the same
            // key.
            bundle.putString("amount_type", "2");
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
                .setCallback(new IncreaseBuyerQuotaCallback(this))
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

    private void showStateFragment(String state, ArrayList<UpLimitStateInfo> listItems) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Reusing the current state fragment keeps its existing id and only swaps the state and
        // items; a new instance is built with the model id.
        if (fragment instanceof QuickUpLimitStateFragment) {
            ((QuickUpLimitStateFragment)fragment).refreshState(state, listItems);
        } else {
            fragment = QuickUpLimitStateFragment.newInstance(state, listItems, quotaModel.getId());
            ft.replace(R.id.fragment_container, fragment).commit();
        }
    }

    public void showTaxFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Unlike the other two fragment helpers, this one always replaces the container with a
        // fresh instance, passing the model id as tax_id.
        Fragment fragment = new TaxCertificateUploadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tax_id", quotaModel.getId());
        bundle.putString("amount_type", "2");
        fragment.setArguments(bundle);
        ft.replace(R.id.fragment_container, fragment).commit();
    }

    public void loadProcessData() {
        Call call = ServiceFactory.create(ImNetService.class)
                .increaseQuoteProcessData(ApiEndpoints.UPGRADE_PROCESS_DATA_URL, "2");
        // The loading dialog gets the call through CallCancelListener2, and UpQuotaCallback2
        // receives the response together with this activity.
        loadingHelper.showWithListener(this, "加载中", new CallCancelListener2(this, call));
        call.enqueue(new UpQuotaCallback2(this));
    }

    final void submitApply() {
        UmengTracker.trackEvent("提高赊购额度-确定申请提额-点击");
        Call call = ServiceFactory.create(ImNetService.class)
                .confirmIncreaseQuota(ApiEndpoints.INVESTIGATE_ADD_UPGRADE_URL, "2");
        loadingHelper.showWithListener(this, "", new BuyerQuotaCancelListener(this, call));
        call.enqueue(new BuyerQuotaCallback(this));
    }

    public void showStateVerifying() {
        // Passes a null item list, whereas the auditing branch always passes a list.
        showStateFragment("state_verify_ing", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Successful results for these request codes belong to the tax upload fragment
        if (requestCode == 36865
                || requestCode == 8209
                || requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Results are forwarded only when the tax upload fragment is the one in the
                // container. With any other fragment, a non-OK result or another request code, the
                // result stops here.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment instanceof TaxCertificateUploadFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
