/*
 * Screen that collects legal representative identity material in a hosted identity card fragment.
 * On a fresh start it uses the status model passed in the intent or, when none was passed, fetches
 * material from the server with MaterialInfoCallback. As a CreditQuotaView it hands out that
 * model, opens the image picker on request and finishes with a success toast after submission.
 * Activity results go to the ImagePicker first.
 */
package com.melbeza.steel.finance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ImagePicker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.order.model.CompanyAccountInfo;

public class LegalIdentityActivity extends BaseActivity implements CreditQuotaView{

    public static final String START_FROM_KEY = "START_FROM";
    public static final String LEGAL_ID_KEY = "legal_id";
    public static final String START_FROM_QUICK_UP = "START_FROM_QUICK_UP";
    public static final String LEGAL_IDENTITY_KEY = "legal_identity";

    /**
     * Status model from the intent; it stays null when the caller passed none, and getQuotaStatus
     * then returns null too.
     */
    CreditQuotaStatusModel quotaStatus;
    Dialog loadingDialog;
    /**
     * Built at construction with this activity and a photo listener; showImContact opens its
     * choice dialog and onActivityResult feeds results back into it.
     */
    private ImagePicker resultHandler = new ImagePicker(this, new LegalIdentityPhotoListener(this));
    /**
     * Callback from the latest showImContact call; each call overwrites the previous one.
     */
    ImagePicker.FileCallback resultCallback;
    private String legalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legal_identity_activity_layout);
        this.quotaStatus = (CreditQuotaStatusModel)getIntent().getSerializableExtra(LEGAL_IDENTITY_KEY);
        this.legalId = getIntent().getStringExtra(LEGAL_ID_KEY);
        // The container is only empty on a fresh start; after recreation the fragment manager
        // restores the fragment, and this check stops a second one from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            if (quotaStatus == null) {
                requestLimitMaterial();
            } else {
               showUpLimitFragment();
            }
        }
        Titlebar titlebar = findViewById(R.id.title_bar);
        String from = getIntent().getStringExtra(START_FROM_KEY);
        // Only the quick-up entry changes the title; other callers keep the title from the layout.
        if (START_FROM_QUICK_UP.equals(from)) {
            titlebar.setTitle("提交法人信息");
        }
    }

    private void requestLimitMaterial() {
        loadingDialog = DialogUtils.showLoadingDialog(this, getString(R.string.loading));
        loadingDialog.show();
       ServiceFactory.create(ImNetService.class)
                .quickUpLimitMaterial(ApiEndpoints.UPGRADE_QUICK_RENDER_DATA_URL,"2")
                .enqueue(new MaterialInfoCallback(this));
    }

    /**
     * Adds rather than replaces, so it relies on the empty-container check in onCreate; the
     * fragment gets the legal id and a from_up_limit marker.
     */
    final void showUpLimitFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new IdentifyCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from","from_up_limit");
        bundle.putString(LEGAL_ID_KEY,legalId);
        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void showEmptyState() {
        
    }

    @Override
    public CreditQuotaStatusModel getQuotaStatus() {
        return this.quotaStatus;
    }

    @Override
    public void refreshStatus() {
        
    }

    @Override
    public void hideLoading() {
        ToastUtils.showToastOnce(this, "提交资料成功");
        finish();
    }

    @Override
    public void showImContact(ImagePicker.FileCallback lidCallback) {
        this.resultCallback = lidCallback;
        this.resultHandler.showChoiceDialog();
    }

    @Override
    public void showQuotaStatus(CreditQuotaStatusModel quotaStatusModel) {
        ToastUtils.showToastOnce(this, "提交资料成功");
        finish();
    }

    @Override
    public void showAccountInfo(CompanyAccountInfo companyAccountInfo) {
        ToastUtils.showToastOnce(this, "提交资料成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultHandler.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
