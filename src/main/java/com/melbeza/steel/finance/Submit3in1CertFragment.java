/*
 * Form for the three-in-one certificate: company name, unified social credit code and one license
 * image. A picked image arrives in onFileReady, which shows a cancellable upload dialog. Files
 * within MAX_IMAGE_BYTES are uploaded at once; larger ones first run ImageCompressTask on the
 * thread pool. Upload3in1CertCallback receives the upload reply. When the host already holds a
 * quota status, onActivityCreated restores the earlier values and image and may lock the fields.
 * Submit is enabled only while the image URL and both text fields are non-empty, and it goes
 * through submitThreeInOne in the base class.
 */
package com.melbeza.steel.finance;

import android.app.Dialog;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.im.mine.BaseCertFragment;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.DialogUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 专门为三证合一提供用户输入界面的Fragment。
 *
 * 用户输入主要包括：
 * <li>企业名称
 * <li>统一社会信用代码
 * <li>营业执照影印件（图片）
 */
public class Submit3in1CertFragment extends CreditQuotaBaseFragment implements View.OnClickListener, InputChecker {

    /**
     * Inflated once and then cached by onCreateView.
     */
    private View rootView;
    // 顶部提示文字
    private View topTipView;
    // 上次审核错误提示文字
    private TextView errorTipView;
    // 营业执照
    private SimpleDraweeView certImageView;
    /**
     * showCertImage keeps this and removeButton opposite: add shows only while no image is
     * displayed, remove only while one is.
     */
    private View addButton;
    private View removeButton;
    // 企业名称
    TextView companyNameView;
    // 统一社会信用代码
    TextView creditCodeView;

    private TextView normalHintView;
    private TextView highlightHintView;
    /**
     * The uri currently on screen; it is set along with certImageUrl so that a click on the image
     * can preview it.
     */
    private Uri certImageUri;
    /**
     * The image URL sent with the form. Whether it is empty decides the submit button state,
     * hasInput, and whether an image click previews or picks.
     */
    String certImageUrl;
    // 容器，包裹公司名称、统一社会信用代码
    View editContainer;
    private TextView submitButton;
    // 切换至多证件录入
    private View switchMultipleView;

    /**
     * The most recent compression task; each compressAndUpload replaces it.
     */
    AsyncTask<Void, Void, File> compressTask;
    /**
     * The most recent upload call; each uploadCertImage replaces it.
     */
    Call uploadCall;
    // 转至1688验证的企业，企业名称和统一社会信用代码不可手动填写
    boolean isAuth1688;
    /**
     * Created lazily and cleared by dismissLoadingDialog, so the next upload builds a fresh
     * dialog.
     */
    private Dialog loadingDialog;

    /**
     * The back key can cancel this dialog, which runs UploadCancelListener; touches outside it
     * cannot.
     */
    private Dialog createUploadDialog() {
        Resources res = getResources();
        Dialog dialog = DialogUtils.createProgressDialog(getActivity(),
                res.getString(R.string.upload_and_analysis));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Clearing the field lets showLoadingDialog build a new dialog next time; a second call does
     * nothing.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            DialogUtils.dismissDialog(loadingDialog);
            loadingDialog = null;
        }
    }

    /**
     * 移除已选择的图片。
     */
    private void removeCertImage() {
        // The URL is cleared before redrawing, so updateSubmitButton sees no image and disables
        // submit; the hints go back to their initial texts.
        certImageUrl = null;
        showCertImage(null);
        setHints(R.string.submit_3in1_cert_normal_hint, R.string.submit_3in1_cert_highlight_hint);
        updateSubmitButton();
    }

    private void showLoadingDialog() {
        // Reuses an existing dialog, so repeated picks do not open a second one.
        if (loadingDialog == null) {
            loadingDialog = createUploadDialog();
            loadingDialog.setOnCancelListener(new UploadCancelListener(this));
        }
        loadingDialog.show();
    }

    /**
     * 提交录入的公司信息。
     */
    private void submitCompanyInfo() {
        // Sends the fields as displayed with an empty remark; the button is enabled only when all
        // three values are present.
        String companyName = companyNameView.getText().toString();
        String creditCode = creditCodeView.getText().toString();
        submitThreeInOne(accountHelper.getLoginKey(), companyName, creditCode, "", certImageUrl);
    }

    /**
     * 切换至多证件录入。
     */
    private void switchToMultipleCerts() {
        host.showEmptyState();
    }

    final void updateSubmitButton() {
        // Any empty value disables the button and switches it to the plain submit label; with all
        // three filled, the confirm label is shown.
        boolean disabled = TextUtils.isEmpty(certImageUrl)
                || TextUtils.isEmpty(companyNameView.getText())
                || TextUtils.isEmpty(creditCodeView.getText());
        submitButton.setEnabled(!disabled);
        submitButton.setText(disabled ? R.string.submit_company_info : R.string.confirmed_and_submit_info);
    }

    @Override
    public boolean hasInput() {
        // True when any one of the three values is filled, unlike updateSubmitButton, which needs
        // all three.
        return !TextUtils.isEmpty(certImageUrl)
                || !TextUtils.isEmpty(companyNameView.getText())
                || !TextUtils.isEmpty(creditCodeView.getText());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The views exist by now because onCreateView runs before onActivityCreated. A null status
        // leaves the form empty and the button in its layout state.
        super.onActivityCreated(savedInstanceState);
        CreditQuotaStatusModel model = host.getQuotaStatus();
        if (model != null) {
            // Stage 701 with a reject detail replaces the top tip with the error tip quoting that
            // detail.
            if (model.getStage() == 701 && !TextUtils.isEmpty(model.getRejectDetail())) {
                topTipView.setVisibility(View.GONE);
                errorTipView.setVisibility(View.VISIBLE);
                errorTipView.setText(getResources().getString(R.string.audit_fail_tip, model.getRejectDetail()));
            } else {
                topTipView.setVisibility(View.VISIBLE);
                errorTipView.setVisibility(View.GONE);
            }
            isAuth1688 = model.isAuth1688();
            // The fields are filled from the status and made read-only, and the switch to multiple
            // certificates is hidden.
            if (isAuth1688) {
                editContainer.setVisibility(View.VISIBLE);
                companyNameView.setText(model.getCompanyName());
                companyNameView.setEnabled(false);
                creditCodeView.setText(model.getSocialCreditCode());
                creditCodeView.setEnabled(false);
                switchMultipleView.setVisibility(View.GONE);
            }
            String certUrl = model.getSocialCreditCodeUrl();
            // A stored image URL restores the image, displaying the part before "@_@". It also
            // hides the normal hint, shows the fields with the stored values and hides the switch.
            if (!TextUtils.isEmpty(certUrl)) {
                this.certImageUrl = certUrl;
                String beforeAt = getBeforeSeparator(certUrl);
                showCertImage(Uri.parse(beforeAt));
                setHints(0, R.string.analysis_3in1_cert_success_hint);
                editContainer.setVisibility(View.VISIBLE);
                companyNameView.setText(model.getCompanyName());
                creditCodeView.setText(model.getSocialCreditCode());
                switchMultipleView.setVisibility(View.GONE);
            }
            updateSubmitButton();
        }
    }

    /**
     * 点击响应事件。
     */
    @Override
    public void onClick(View v) {
        // Clicks come from the four views that bindViews wires to this listener.
        switch (v.getId()) {
            case R.id.remove_btn:
                removeCertImage();
                break;
            case R.id.switch_to_multiple_certs:
                UmengTracker.trackEvent("\u5f00\u901a\u8d4a\u8d2d\u670d\u52a1-\u4e09\u8bc1\u5408\u4e00-\u5207\u6362\u81f3\u591a\u8bc1\u4ef6-\u70b9\u51fb");
                switchToMultipleCerts();
                break;
            case R.id.cert_img:
                // With an image present, a click previews it; otherwise it starts picking one.
                if (!TextUtils.isEmpty(certImageUrl)) {
                    openImagePreview(certImageUri.toString());
                } else {
                    selectCertImage();
                }
                break;
            case R.id.btn_submit:
                UmengTracker.trackEvent("\u5f00\u901a\u8d4a\u8d2d\u670d\u52a1-\u4e09\u8bc1\u5408\u4e00-\u63d0\u4ea4-\u70b9\u51fb");
                submitCompanyInfo();
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are bound once; later calls return the cached root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.submit_3_in_1_cert, container, false);
            bindViews(rootView);
        }
        return rootView;
    }

    private void compressAndUpload(File image) {
        compressTask = new ImageCompressTask(this, image);
        compressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sends the image as a multipart part named "file" under its own file name, plus the login key
     * as a plain-text part.
     */
    final void uploadCertImage(File image) {
        // (1)上传图片构建的请求体；
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), image);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", image.getName(), requestFile);
        // (2)键的请求体；
        RequestBody key = RequestBody.create(
                MediaType.parse("text/plain"), accountHelper.getLoginKey());
        uploadCall = netService.upload3in1CertImage(ApiEndpoints.FINANCE_LICENCE_UPLOAD_URL, key, body);
        uploadCall.enqueue(new Upload3in1CertCallback(this, image));
    }

    private void bindViews(View root) {
        topTipView = root.findViewById(R.id.top_tip);
        errorTipView = (TextView) root.findViewById(R.id.error_tip);
        certImageView = (SimpleDraweeView) root.findViewById(R.id.cert_img);
        certImageView.setOnClickListener(this);
        addButton = root.findViewById(R.id.add_btn);
        removeButton = root.findViewById(R.id.remove_btn);
        removeButton.setOnClickListener(this);
        normalHintView = (TextView) root.findViewById(R.id.normal_hint);
        highlightHintView = (TextView) root.findViewById(R.id.highlight_hint);
        editContainer = root.findViewById(R.id.edit_text_container);
        companyNameView = (TextView) editContainer.findViewById(R.id.company_name);
        creditCodeView = (TextView) editContainer.findViewById(R.id.credit_code);
        // The company name filter is built with a limit of 128.
        InputFilter[] companyInputFilters = {
                new BaseCertFragment.LengthTipFilter(getContext(), 128)
        };
        companyNameView.setFilters(companyInputFilters);
        // The credit code accepts letters and digits, its filter is built with a limit of 18, and
        // input is upper-cased as it is typed.
        InputFilter[] codeFilters = {
                new BaseCertFragment.AlnumInputFilter(getContext(), "\u4ec5\u652f\u6301\u6570\u5b57\u548c\u5b57\u6bcd"),
                new BaseCertFragment.LengthTipFilter(getContext(), 18),
                new InputFilter.AllCaps()
        };
        creditCodeView.setFilters(codeFilters);
        // The same watcher instance listens to both text fields.
        FormTextWatcher textWatcher = new FormTextWatcher(this);
        companyNameView.addTextChangedListener(textWatcher);
        creditCodeView.addTextChangedListener(textWatcher);
        submitButton = (TextView) root.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        switchMultipleView = root.findViewById(R.id.switch_to_multiple_certs);
        switchMultipleView.setOnClickListener(this);
    }

    /**
     * 显示营业执照的影印件。
     */
    void showCertImage(Uri imageUri) {
        // The uri is stored before display so onClick previews what is on screen; null shows the
        // placeholder.
        certImageUri = imageUri;
        if (imageUri == null) {
            certImageView.setActualImageResource(R.drawable.company_cert_placeholder);
        } else {
            certImageView.setImageURI(certImageUri);
        }
        // Exactly one of the add and remove buttons is visible.
        addButton.setVisibility((imageUri == null) ? View.VISIBLE : View.GONE);
        removeButton.setVisibility((imageUri == null) ? View.GONE : View.VISIBLE);
    }

    /**
     * Null or empty text hides the view so it takes no space.
     */
    private void setHintText(TextView view, String text) {
        view.setText(text);
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An id of 0 means no text, e.g. setHints(0, x) hides the normal hint.
     */
    private void setHintRes(TextView view, int textId) {
        if (textId == 0) {
            setHintText(view, null);
        } else {
            setHintText(view, getString(textId));
        }
    }

    void setHints(int normalTextId, int highlightTextId) {
        setHintRes(normalHintView, normalTextId);
        setHintRes(highlightHintView, highlightTextId);
    }

    @Override
    public void onFileReady(File file) {
        // The dialog is shown first, so it covers both the direct upload and the compression path.
        showLoadingDialog();
        // Files up to 1,048,576 bytes are uploaded as they are; a 3 MB file is compressed first.
        if (file.length() <= MAX_IMAGE_BYTES) {
            uploadCertImage(file);
        } else {
            compressAndUpload(file);
        }
    }
}
