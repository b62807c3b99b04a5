/*
 * Runs the quick credit-limit-raise screen, which lists three materials: company documents, a
 * statement and legal-person info. Each material is a MaterialStatuView whose tag holds its status
 * string. On create the screen builds the rows and requests their statuses, and
 * MaterialInfoCallback receives the response. updateStatusView turns a status into a label, a
 * colour and an error tip, and also stores it in the row's tag. A row click calls jumpToMaterial,
 * which reads that tag to pick a sub-screen. Sub-screens open with request code 2, and a
 * successful return reloads the statuses. The commit button submits the request through
 * SubmitMaterialCallback.
 */
package com.melbeza.steel.im.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.LegalIdentityActivity;
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.finance.model.QuickUpLimitMaterialInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.widget.MaterialStatuView;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.List;

public class ApplayMaterialActivityLayout extends BaseActivity {
    /**
     * These status strings are compared against each row's tag in jumpToMaterial and
     * updateStatusView.
     */
    public static final String STATUS_ING = "ing";
    public static final String STATUS_INIT = "init";
    public static final String STATUS_NEED_REFRESH = "need_refresh";
    public static final String STATUS_PASS = "pass";
    public static final String STATUS_FAIL = "fail";
    TextView commitButton;
    ListExceptionView errorView;
    /**
     * Shared by loading and committing; each call creates and shows a new dialog in this field.
     */
    Dialog loadingDialog;
    /**
     * Read by jumpToMaterial for the legal-person row, so it must be set before that row is
     * clicked.
     */
    QuickUpLimitMaterialInfo materialInfo;
    private ImNetService netService;
    private TextView tipsView;
    /**
     * List order defines the category index: 0 company, 1 statement, 2 legal person.
     */
    List<MaterialStatuView> statusViews = new ArrayList<>();

    private void commitMaterials() {
        this.loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.committing));
        this.loadingDialog.show();
        this.netService.commitQuickUpLimitRequest(ApiEndpoints.UPGRADE_QUICK_SUBMIT_URL, "2").enqueue(new SubmitMaterialCallback(this));
    }

    private void initViews() {
        ((Titlebar) findViewById(R.id.title_bar)).setTitle("快速提额");
        this.tipsView = (TextView) findViewById(R.id.tips);
        this.errorView = (ListExceptionView) findViewById(R.id.error_view_layout);
        MaterialStatuView companyView = (MaterialStatuView) findViewById(R.id.company_view);
        this.statusViews.add(companyView);
        companyView.setTitleAndDesc("企业资料", "提交企业证件资料，以证企业资质。");
        MaterialStatuView statementView = (MaterialStatuView) findViewById(R.id.declare);
        this.statusViews.add(statementView);
        statementView.setTitleAndDesc("声明书", "为保障您的公司权益，声明该示例平台帐号在平台行为均为企业行为。");
        MaterialStatuView personView = (MaterialStatuView) findViewById(R.id.legal_person);
        this.statusViews.add(personView);
        personView.setTitleAndDesc("法人信息", "提交法人身份信息，用于核验企业信息。");
        this.commitButton = (TextView) findViewById(R.id.commit);
        this.commitButton.setOnClickListener(this);
        String[] titles = {"企业资料", "声明书", "法人信息"};
        String[] contents = {"提交企业证件资料，以证企业资质", "为保障您的公司权益，声明该示例平台帐号在平台行为均为企业行为", "提交法人身份信息，用于核验企业信息"};
        // Index i pairs each row with its title, its description and the category its click
        // listener passes to jumpToMaterial.
        for (int i = 0; i < this.statusViews.size(); i++) {
            MaterialStatuView statuView = this.statusViews.get(i);
            statuView.setTitleAndDesc(titles[i], contents[i]);
            statuView.setOnClickListener(new MaterialStatusClickListener(this, statuView, i));
        }
        this.errorView.setRefreshListener(new MaterialRetryListener(this));
    }

    final void loadMaterialStatus() {
        this.loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
        this.loadingDialog.show();
        this.netService.quickUpLimitMaterial(ApiEndpoints.UPGRADE_QUICK_RENDER_DATA_URL, "2").enqueue(new MaterialInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Every jumpToMaterial launch uses request code 2. Statuses reload only after a
        // successful return.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Each sub-screen launch uses code 2, so any successful return from a material page
            // triggers a reload.
            loadMaterialStatus();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other id are passed to BaseActivity.
        if (view.getId() != R.id.commit) {
            super.onClick(view);
        } else {
            commitMaterials();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.apply_material_activity_layout);
        // The network service must exist before loadMaterialStatus runs just below.
        this.netService = ServiceFactory.create(ImNetService.class);
        initViews();
        loadMaterialStatus();
    }

    /**
     * Does nothing when the tag is "ing" or "pass". Category 0 opens IdentifyStatusActivity when
     * the status is "fail" and IdentifyActivity otherwise. Category 1 opens the partner
     * certificate page, and any other category opens LegalIdentityActivity with prefilled data.
     * Example: a tag of "fail" with category 0 opens IdentifyStatusActivity. A null tag, from a
     * row never updated, passes both checks and opens the default page for its category.
     */
    void jumpToMaterial(MaterialStatuView statuView, int category) {
        String status = (String) statuView.getTag();
        if (!STATUS_ING.equals(status) && !STATUS_PASS.equals(status)) {
            if (category == 0) {
                if (STATUS_FAIL.equals(status)) {
                    Intent intent = new Intent(this, IdentifyStatusActivity.class);
                    intent.putExtra("extra_from_view", "qucik_up_limit_identity");
                    startActivityForResult(intent, 2);
                    return;
                }
                Intent intent = new Intent(this, IdentifyActivity.class);
                intent.putExtra("extra_from_view", "qucik_up_limit_identity");
                startActivityForResult(intent, 2);
            } else if (category == 1) {
                Intent intent = new Intent(this, SubmitPartnerCertificateActivity.class);
                intent.putExtra("START_FROM", "START_FROM_QUICK_UP");
                startActivityForResult(intent, 2);
            } else {
                Intent intent = new Intent(this, LegalIdentityActivity.class);
                intent.putExtra("START_FROM", "START_FROM_QUICK_UP");
                // Copies the fetched legal-person ID card URLs, ID number and name into the model,
                // so the page opens with them filled in.
                CreditQuotaStatusModel legalModel = new CreditQuotaStatusModel();
                legalModel.setIdCardBackUrl(this.materialInfo.getBackUrl());
                legalModel.setIdCardFaceUrl(this.materialInfo.getFaceUrl());
                legalModel.setLegalPersonId(this.materialInfo.getPersonId());
                legalModel.setLegalPerson(this.materialInfo.getPersonName());
                intent.putExtra("legal_identity", legalModel);
                startActivityForResult(intent, 2);
            }
        }
    }

    /**
     * The error tip is cleared first so a previous "fail" message does not remain. An unrecognised
     * status still updates the tag but leaves the row's label unchanged.
     */
    void updateStatusView(String status, MaterialStatuView statuView) {
        statuView.setErrorTip("");
        statuView.setTag(status);
        if (STATUS_INIT.equals(status)) {
            statuView.setStatus("去完成 >", false, getResources().getColor(R.color.common_blue));
            statuView.setErrorTip("");
        } else if (STATUS_FAIL.equals(status)) {
            statuView.setStatus("查看进度 >", false, getResources().getColor(R.color.common_blue));
            statuView.setErrorTip("资料有误，请修改");
        } else if (STATUS_PASS.equals(status)) {
            statuView.setErrorTip("");
            statuView.setStatus("已完成", false, Color.parseColor("#77c225"));
        } else if (STATUS_ING.equals(status)) {
            statuView.setErrorTip("");
            statuView.setStatus("已提交资料", false, Color.parseColor("#fe8e32"));
        }
    }
}
