/*
 * Collects three certificate images plus a company name and registration number, then submits
 * them. Picking an empty slot records pendingIndex and asks the base class for an image;
 * onFileReady then shows progress and either compresses files over 1 MiB on the thread pool or
 * uploads them directly, keeping the task or call per slot so cancelUploads can stop it in
 * onDestroy. showCert stores a slot's URL and image, and updateSubmitState, run after cert and
 * text changes, enables submitting only when every input is present. Data already saved in the
 * host's quota status is restored in onActivityCreated.
 */
package com.melbeza.steel.finance;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.finance.model.UploadFileResult;
import com.melbeza.steel.finance.view.UploadCertImageView;
import com.melbeza.steel.im.mine.BaseCertFragment;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class SubmitThreeCertsFragment extends CreditQuotaBaseFragment implements View.OnClickListener, InputChecker {

    /**
     * Size of every per-slot array; each TYPE constant below is an index into them.
     */
    private static final int CERT_COUNT = 3;
    public static final int TYPE_BUSINESS_LICENSE = 0;
    public static final int TYPE_TAX_REG = 1;
    public static final int TYPE_ORG_CODE = 2;

    private View rootView;

    private UploadCertImageView[] certImageViews = new UploadCertImageView[CERT_COUNT];
    private View[] removeButtons = new View[CERT_COUNT];
    /**
     * Uploaded or restored URL per slot; a null or empty entry means the slot still needs a
     * certificate.
     */
    String[] certUrls = new String[CERT_COUNT];
    private Uri[] certUris = new Uri[CERT_COUNT];
    /**
     * Pending work per slot, kept so cancelUploads can stop it when the fragment is destroyed.
     */
    final AsyncTask[] compressTasks = new AsyncTask[CERT_COUNT];
    final Call[] uploadCalls = new Call[CERT_COUNT];
    /**
     * Slot chosen in pickCert and read when the picked file arrives in onFileReady; a second pick
     * before that overwrites it.
     */
    private int pendingIndex;

    private TextView companyNameEdit;
    private TextView regNumEdit;
    private TextView submitButton;
    private View switchButton;
    private View topTipView;
    private TextView errorTipText;
    private boolean authenticated1688;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and bound only once; later calls reuse the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.submit_3_certs, container, false);
            bindViews(rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CreditQuotaStatusModel model = host.getQuotaStatus();
        if (model != null) {
            //审核不通过，提示
            if (model.getStage() == 701 && !TextUtils.isEmpty(model.getRejectDetail())) {
                topTipView.setVisibility(View.GONE);
                errorTipText.setVisibility(View.VISIBLE);
                errorTipText.setText(getResources().getString(R.string.audit_fail_tip, model.getRejectDetail()));
            } else {
                topTipView.setVisibility(View.VISIBLE);
                errorTipText.setVisibility(View.GONE);

            }

            //自动带出 1688 已认证信息
            authenticated1688 = model.isAuth1688();
            // An authenticated status fills in and locks the name and registration number, and
            // hides switching to the combined certificate.
            if (authenticated1688) {
                companyNameEdit.setText(model.getCompanyName());
                companyNameEdit.setEnabled(false);
                regNumEdit.setText(model.getRegCode());
                regNumEdit.setEnabled(false);
                switchButton.setVisibility(View.GONE);
            }

            // A stored business license URL is taken to mean all three were saved, so every slot
            // is restored and switching is hidden.
            if (!TextUtils.isEmpty(model.getBusinessLicenseUrl())) {
                restoreCert(TYPE_BUSINESS_LICENSE, model.getBusinessLicenseUrl());
                restoreCert(TYPE_TAX_REG, model.getTaxregCodeUrl());
                restoreCert(TYPE_ORG_CODE, model.getOrganCodeUrl());
                companyNameEdit.setText(model.getCompanyName());
                regNumEdit.setText(model.getRegCode());
                switchButton.setVisibility(View.GONE);
            }

            // Runs after restoring, so the button reflects the restored data.
            updateSubmitState();
        }
    }

    /**
     * Keeps the full stored value as the slot URL and shows the image from the Uri parsed from
     * what getBeforeSeparator returns for it.
     */
    private void restoreCert(int type, String afterSeparator) {
        String beforeSeparator = getBeforeSeparator(afterSeparator);
        showCert(type, afterSeparator, Uri.parse(beforeSeparator));
    }

    private void bindViews(View rootView) {
        topTipView = rootView.findViewById(R.id.top_tip);
        errorTipText = rootView.findViewById(R.id.error_tip);

        certImageViews[TYPE_BUSINESS_LICENSE] = (UploadCertImageView) rootView.findViewById(R.id.business_license);
        certImageViews[TYPE_TAX_REG] = (UploadCertImageView) rootView.findViewById(R.id.tax_reg_cert);
        certImageViews[TYPE_ORG_CODE] = (UploadCertImageView) rootView.findViewById(R.id.org_reg_code_cert);

        for (UploadCertImageView imageView : certImageViews) {
            imageView.setOnClickListener(this);
        }

        removeButtons[TYPE_BUSINESS_LICENSE] = rootView.findViewById(R.id.business_license_remove_btn);
        removeButtons[TYPE_TAX_REG] = rootView.findViewById(R.id.tax_reg_cert_remove_btn);
        removeButtons[TYPE_ORG_CODE] = rootView.findViewById(R.id.org_reg_code_cert_remove_btn);
        for (View removeButton : removeButtons) {
            removeButton.setOnClickListener(this);
        }
        companyNameEdit = rootView.findViewById(R.id.company_name);
        regNumEdit = rootView.findViewById(R.id.reg_num);
        // Company name is capped at 128 characters; the registration number takes only letters and
        // digits, at most 18, uppercased by AllCaps.
        companyNameEdit.setFilters(new InputFilter[]{new BaseCertFragment.LengthTipFilter(getContext(), 128)});
        regNumEdit.setFilters(new InputFilter[]{
                new BaseCertFragment.AlnumInputFilter(getContext(), "仅支持数字和字母"),
                new BaseCertFragment.LengthTipFilter(getContext(), 18),
                new InputFilter.AllCaps()});
        // Every edit of either field recomputes the submit button state.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        };

        companyNameEdit.addTextChangedListener(watcher);
        regNumEdit.addTextChangedListener(watcher);

        submitButton = rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        switchButton = rootView.findViewById(R.id.switch_to_3_in_1_cert);
        switchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.business_license:
                pickCert(TYPE_BUSINESS_LICENSE);
                break;
            case R.id.business_license_remove_btn:
                removeCert(TYPE_BUSINESS_LICENSE);
                break;
            case R.id.tax_reg_cert:
                pickCert(TYPE_TAX_REG);
                break;
            case R.id.tax_reg_cert_remove_btn:
                removeCert(TYPE_TAX_REG);
                break;
            case R.id.org_reg_code_cert:
                pickCert(TYPE_ORG_CODE);
                break;
            case R.id.org_reg_code_cert_remove_btn:
                removeCert(TYPE_ORG_CODE);
                break;
            case R.id.btn_submit:
                UmengTracker.trackEvent("开通赊购服务-三证多证件-提交-点击");
                submit();
                break;

            case R.id.switch_to_3_in_1_cert:
                UmengTracker.trackEvent("开通赊购服务-三证多证件-切换至三证合一-点击");
                switchTo3In1();
                break;
            default:
                break;
        }
    }

    private void switchTo3In1() {
        // Asks the host to refresh its status; this fragment changes nothing itself here.
        host.refreshStatus();
    }

    private void submit() {
        String loginKey = accountHelper.getLoginKey();
        String companyName = companyNameEdit.getText().toString();
        String regNum = regNumEdit.getText().toString();
        // Indices follow the TYPE constants: license, tax registration, organization code.
        String businessLicenseUrl = certUrls[0];
        String taxRegCodeUrl = certUrls[1];
        String orgCodeUrl = certUrls[2];
        submitBusinessLicense(loginKey, companyName, regNum, "",
                businessLicenseUrl, taxRegCodeUrl, orgCodeUrl);
    }

    /**
     * Clears both the view and the URL, then recomputes the button so a removed cert disables
     * submitting.
     */
    private void removeCert(int type) {
        resetCertView(type);
        certUrls[type] = null;
        updateSubmitState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops compress or upload work still pending for any slot.
        cancelUploads();
    }

    /**
     * The button is enabled only when all three URLs and both fields are non-empty; here enabled
     * is true when something is missing. Example: with certUrls {a, b, null} the loop sets enable
     * true at index 2, so the button is disabled and shows submit_company_info.
     */
    final void updateSubmitState() {
        boolean enable = false;
        for (int i = 0; i < certUrls.length && !enable; i++) {
            enable = TextUtils.isEmpty(certUrls[i]);
        }

        boolean enabled = enable |
                (TextUtils.isEmpty(companyNameEdit.getText()) ||
                        TextUtils.isEmpty(regNumEdit.getText()));

        submitButton.setEnabled(!enabled);
        submitButton.setText(enabled ? R.string.submit_company_info : R.string.confirmed_and_submit_info);
    }

    /**
     * Clears the Uri and image and restores the add state, but leaves certUrls untouched; callers
     * clear the URL themselves.
     */
    final void resetCertView(int type) {
        certUris[type] = null;
        UploadCertImageView imageView = certImageViews[type];
        imageView.setImageURI(null);
        imageView.setAddButtonVisible(true);
        imageView.setClickable(true);
        imageView.setUploadingProgressVisible(false);
        removeButtons[type].setVisibility(View.GONE);
    }

    /**
     * cancel(false) lets a running compression finish without interruption; a slot's view is reset
     * only when it had pending work, so finished slots keep their image.
     */
    private void cancelUploads() {
        for (int i = 0; i < CERT_COUNT; i++) {
            boolean cleanRequired = false;
            AsyncTask compressTask = compressTasks[i];
            if (compressTask != null) {
                compressTask.cancel(false);
                compressTasks[i] = null;
                cleanRequired = true;
            }

            Call uploadCall = uploadCalls[i];
            if (uploadCall != null) {
                uploadCall.cancel();
                uploadCalls[i] = null;
                cleanRequired = true;
            }
            if (cleanRequired) {
                resetCertView(i);
            }
        }
    }

    /**
     * 1 << 20 is 1,048,576 bytes: a 2 MB photo goes through compressCert, a 500 KB one is uploaded
     * directly. The slot stays unclickable until the work ends.
     */
    private void prepareUpload(int type, File file) {
        UploadCertImageView imageView = certImageViews[type];
        imageView.setClickable(false);
        imageView.setAddButtonVisible(false);
        imageView.setUploadingProgressVisible(true);
        if (file.length() > 1 << 20) {
            compressCert(type, file);
        } else {
            uploadFile(type, file);
        }
    }

    /**
     * An empty slot starts image selection; a filled slot opens a preview of its Uri.
     */
    private void pickCert(int type) {
        //显示原图
        if (TextUtils.isEmpty(certUrls[type])) {
            pendingIndex = type;
            selectCertImage();
        } else {
            openImagePreview(certUris[type].toString());
        }
    }

    @Override
    public void onFileReady(File file) {
        prepareUpload(pendingIndex, file);
    }

    /**
     * Sends the file as multipart part "file" with the login key as a text/plain body; the call is
     * stored per slot for cancellation, and UploadCallback receives the slot and file.
     */
    final void uploadFile(final int type, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), accountHelper.getLoginKey());
        Call<BaseModelIM<UploadFileResult>> call = netService.uploadFinanceFile(
                ApiEndpoints.FINANCE_FILE_UPLOAD_URL, body, part);
        uploadCalls[type] = call;
        call.enqueue(new UploadCallback(this, type, file));
    }

    /**
     * Clears the URL, recomputes the button and resets the slot; the toast appears only while the
     * fragment is resumed.
     */
    final void onUploadFailed(int type) {
        certUrls[type] = null;
        updateSubmitState();
        resetCertView(type);
        if (isResumed()) {
            ToastUtils.showCenterRes(getContext(), R.string.upload_failure, Toast.LENGTH_SHORT);
        }
    }

    /**
     * THREAD_POOL_EXECUTOR lets compressions for different slots run in parallel instead of on
     * AsyncTask's serial default executor.
     */
    private void compressCert(int type, File file) {
        AsyncTask<Void, Void, File> task = new IndexedImageCompressTask(this, file, type);
        compressTasks[type] = task;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shows the image, keeps the slot clickable for preview, shows the remove button and records
     * the URL; it does not refresh the submit button itself.
     */
    void showCert(int type, String certUrl, Uri certUri) {
        certUris[type] = certUri;
        UploadCertImageView imageView = certImageViews[type];
        imageView.setImageURI(certUri);
        imageView.setClickable(true);
        imageView.setUploadingProgressVisible(false);
        removeButtons[type].setVisibility(View.VISIBLE);
        certUrls[type] = certUrl;
    }

    /**
     * True when any slot has a URL or either field has text; for example, only a typed company
     * name already returns true.
     */
    @Override
    public boolean hasInput() {
        boolean hasInput = false;
        for (int i = 0; i < certUrls.length && !hasInput; i++) {
            hasInput = !TextUtils.isEmpty(certUrls[i]);
        }
        return hasInput |
                (!TextUtils.isEmpty(companyNameEdit.getText()) || !TextUtils.isEmpty(regNumEdit.getText()));
    }
}
