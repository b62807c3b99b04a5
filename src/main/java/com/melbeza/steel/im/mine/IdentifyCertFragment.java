/*
 * Form for a single combined business certificate. The user picks a license image, which is
 * uploaded for analysis (files over 1 MiB first go through a background task), then fills or
 * corrects company name, credit code and legal representative and submits. Values from an earlier
 * submission, read from the "data" argument, are filled back in when the view is first built.
 * Non-private fields and methods stay reachable from the helper classes created here, such as
 * watchers, dialog listener and upload callbacks, each of which receives this fragment in its
 * constructor.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.model.ThreeIdentityInfo;
import com.melbeza.steel.im.model.UploadImageAndAnalysisResult;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class IdentifyCertFragment extends BaseCertFragment implements View.OnClickListener {

    private TextView exampleView;
    private View uploadHint1View;
    private View uploadHint2View;
    private View analysisFailureView;

    private TextView submitButton;
    private Dialog uploadDialog;
    /**
     * Earlier submission read in readArguments; it stays null without arguments, and then
     * bindViews fills nothing back.
     */
    private ThreeIdentityInfo.CommitInfo commitInfo;
    /**
     * Cached so onCreateView inflates and binds only once per fragment instance, keeping entered
     * values when the view is requested again.
     */
    private View rootView;

    View editContainer;
    SimpleDraweeView certImage;
    EditText companyNameEdit;
    TextView creditCodeEdit;
    TextView legalRepresentativeEdit;
    /**
     * Gates submit; bindViews never sets it, and onActivityResult clears it when the preview
     * returns a media list.
     */
    boolean licenseVerified;
    /**
     * URL shown in the image preview; while it is empty, a tap on the image calls finishStep
     * instead of opening the preview.
     */
    String licenseUrl;
    /**
     * Value sent with the submission; it alone decides whether the image counts as present in
     * updateSubmitButton and submit.
     */
    String licensePath;
    /**
     * Background task for images over 1 MiB, started in analyzeImageInBackground.
     */
    AsyncTask<Void, Void, File> uploadTask;
    /**
     * Call for direct uploads, also handed to its own ImageUploadCallback.
     */
    Call<BaseModelIM<UploadImageAndAnalysisResult>> uploadCall;

    private View errorCompanyNameView;

    View companyAccountLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cert_img:
                UmengTracker.trackCertImageClick();
                if (!TextUtils.isEmpty(licenseUrl)){
                    ArrayList<String> images = new ArrayList<>();
                    images.add(licenseUrl);
                    Intent intent = new Intent(getContext(), PreAndDownloadImagePagerActivity.class);
                    // Extra keys must match those the preview screen reads; request code 1 ties
                    // this launch to the check in onActivityResult.
                    intent.putStringArrayListExtra("iamge_urls",
                        images);
                    intent.putExtra("current_position", 0);
                    intent.putExtra("show_local_img", true);
                    intent.putExtra("show_download", false);
                    intent.putExtra("show_right_delete", true);
                    startActivityForResult(intent, 1);
                } else {
                    finishStep();
                }
                break;

            case R.id.btn_submit:
                submit();
                break;

            case R.id.switch_to_multiple_certs:
                switchToMultipleCerts();
                break;

            case R.id.error_company_name:
                showCompanyNameError();
                break;

            case R.id.example:
                // The instanceof check turns the tap into nothing when the fragment is hosted by
                // another activity.
                if (getActivity() != null && getActivity() instanceof IdentifyActivity) {
                    ((IdentifyActivity) getActivity()).setExampleAuthVisible(true);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for the preview launched with code 1 counts; a non-empty media_list resets
        // the image, license state and fields and hides the edit area.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList<Parcelable> mediaFileList = data.getParcelableArrayListExtra("media_list");
            if (mediaFileList != null && mediaFileList.size() > 0) {
                certImage.setImageResource(R.drawable.add_image);
                licenseVerified = false;
                licenseUrl = "";
                licensePath = "";
                // A company name locked by the earlier submission (disabled in bindViews) keeps
                // its text.
                if (companyNameEdit.isEnabled()) {
                    companyNameEdit.setText("");
                }
                creditCodeEdit.setText("");
                legalRepresentativeEdit.setText("");
                editContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.identify_3_in_1_cert, container, false);
            // readArguments must run before bindViews, because bindViews fills the fields from
            // commitInfo.
            readArguments();
            bindViews(rootView);
        }
        return rootView;
    }

    private void bindViews(View rootView) {

        exampleView = (TextView) rootView.findViewById(R.id.example);
        exampleView.setOnClickListener(this);

        companyAccountLayout = rootView.findViewById(R.id.company_account_ll);

        certImage = (SimpleDraweeView) rootView.findViewById(R.id.cert_img);
        certImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        certImage.setImageResource(R.drawable.add_image);
        certImage.setOnClickListener(this);

        uploadHint1View = rootView.findViewById(R.id.upload_hint_1);
        uploadHint2View = rootView.findViewById(R.id.upload_hint_2);
        analysisFailureView = rootView.findViewById(R.id.analysis_failure_prompt);

        editContainer = rootView.findViewById(R.id.edit_text_container);

        companyNameEdit = (EditText) editContainer.findViewById(R.id.company_name);
        creditCodeEdit = (TextView) editContainer.findViewById(R.id.credit_code);
        legalRepresentativeEdit = (TextView) editContainer.findViewById(R.id.legal_representative_name);

        // Company name goes through LengthTipFilter with a limit of 128.
        InputFilter[] textFilters = new InputFilter[]{new LengthTipFilter(getContext(), 128)};
        companyNameEdit.setFilters(textFilters);

        // Filters run in array order, so text first passes AlnumInputFilter and is then
        // upper-cased by AllCaps; typing "ab1" ends up as "AB1" if the first filter keeps it.
        InputFilter[] creditcodeFilters = new InputFilter[]{new AlnumInputFilter(getContext(), getString(R.string.creditCodeConstraintToast)),
                new InputFilter.AllCaps()};
        creditCodeEdit.setFilters(creditcodeFilters);
        // One watcher instance serves both credit code and legal representative; company name gets
        // its own InputWatcher.
        SubmitStateWatcher textWatcher = new SubmitStateWatcher(this);
        creditCodeEdit.addTextChangedListener(textWatcher);
        legalRepresentativeEdit.addTextChangedListener(textWatcher);
        companyNameEdit.addTextChangedListener(new InputWatcher(this));

        submitButton = (TextView) rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        rootView.findViewById(R.id.switch_to_multiple_certs)
            .setOnClickListener(this);

        errorCompanyNameView = rootView.findViewById(R.id.error_company_name);
        errorCompanyNameView.setOnClickListener(this);


        // 回填已提交的信息
        if (commitInfo != null){
            if (!TextUtils.isEmpty(commitInfo.getCompanyName())){
                companyNameEdit.setText(commitInfo.getCompanyName());
            }

            String idCardFrontImg = commitInfo.getSocialCreditCodeImgShow();
            String socialCreditCode = commitInfo.getSocialCreditCode();
            String socialCreditCodeImg = commitInfo.getSocialCreditCodeImg();
            String ceoNameCn = commitInfo.getCeoNameCn();

            // The display image feeds licenseUrl for the preview while the stored image value
            // feeds licensePath for submission; both are set only when the display image is
            // non-empty, and licenseVerified is left unchanged.
            if (!TextUtils.isEmpty(idCardFrontImg)){
                this.licenseUrl = idCardFrontImg;
                certImage.setImageURI(idCardFrontImg);
                this.licensePath = socialCreditCodeImg;
                editContainer.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(socialCreditCode)){
                creditCodeEdit.setText(socialCreditCode);
            }

            if (!TextUtils.isEmpty(ceoNameCn)){
                legalRepresentativeEdit.setText(ceoNameCn);
            }

            // When the name may not be changed, the field is disabled and the error_company_name
            // view appears; tapping it calls showCompanyNameError.
            if (!commitInfo.isCompanyNameModifiable()) {
                companyNameEdit.setEnabled(false);
                errorCompanyNameView.setVisibility(View.VISIBLE);
            }

            // Runs after every restored field is set, so the button reflects the filled-back
            // values.
            updateSubmitButton();
        }

    }

    /**
     * Enables submit only when licensePath and all three text fields are non-empty; a restored
     * form with an empty legal representative keeps the button disabled with the
     * submit_identification label. An enabled button also hides the analysis failure prompt.
     * licenseVerified is not checked here; submit checks it.
     */
    final void updateSubmitButton(){
        boolean certImageEmpty = TextUtils.isEmpty(licensePath);
        boolean companyNameEditEmpty = TextUtils.isEmpty(companyNameEdit.getText());
        boolean creditCodeEditEmpty = TextUtils.isEmpty(creditCodeEdit.getText());
        boolean legalRepresentativeEditEmpty = TextUtils.isEmpty(legalRepresentativeEdit.getText());

        boolean submitButtonDisabled = certImageEmpty ||
                                       companyNameEditEmpty ||
                                       creditCodeEditEmpty ||
                                       legalRepresentativeEditEmpty;


        submitButton.setEnabled(!submitButtonDisabled);
        submitButton.setText(submitButtonDisabled ? R.string.submit_identification : R.string.confirmed_and_submit_identification);
        if (!submitButtonDisabled){
            setAnalysisFailureVisible(false);
        }
    }

    /**
     * True as soon as any one of the four values is non-empty, unlike updateSubmitButton, which
     * needs all four; a form holding only a company name returns true.
     */
    @Override
    public boolean isFormValid() {
        return !TextUtils.isEmpty(licensePath) ||
               !TextUtils.isEmpty(companyNameEdit.getText()) ||
               !TextUtils.isEmpty(creditCodeEdit.getText()) ||
               !TextUtils.isEmpty(legalRepresentativeEdit.getText());

    }

    /**
     * The loading dialog is shown before either path. Files up to 1024 * 1024 = 1,048,576 bytes
     * are uploaded as they are; a file of 1,048,577 bytes goes to CompressFileTask instead.
     */
    @Override
    public void onFileSelected(File file) {
        showUploadDialog();
        if (file.length() <= 1024 * 1024) { // 不超过1M直接上传
            uploadAnalysisImage(file);
        } else {
            analyzeImageInBackground(file);
        }
    }

    /**
     * Sends no request for an empty name; the answer goes to BooleanResultCallback, which receives
     * this fragment.
     */
    final void checkCompanyNameAudit() {
        String companyName = companyNameEdit.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            return;
        }
        ServiceFactory.create(ImNetService.class).querySellerAuditByName(ApiEndpoints.SELLER_AUDIT_BY_NAME_URL, companyName)
                      .enqueue(new BooleanResultCallback(this));
    }

    /**
     * Each call attaches fresh listeners to the close and company account views, replacing those
     * set before.
     */
    final void showCompanyAccountLayout(){
        companyAccountLayout.setVisibility(View.VISIBLE);
        companyAccountLayout.findViewById(R.id.close).setOnClickListener(new HideViewClickListener(this));
        companyAccountLayout.findViewById(R.id.company_account_tv).setOnClickListener(new OpenDynamicPageListener(this));
    }

    /**
     * Touches outside the dialog do not close it while the upload runs.
     */
    private Dialog createUploadDialog() {
        Dialog dialog = DialogUtils.createLoadingDialog(getActivity(), getResources().getString(R.string.upload_and_analysis));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Clearing the field makes the next showUploadDialog build a new dialog with its dismiss
     * listener; further calls do nothing.
     */
    final void dismissUploadDialog(){
        if (uploadDialog != null){
            DialogUtils.dismissDialog(uploadDialog);
            uploadDialog = null;
        }
    }

    private void readArguments(){
        Bundle bundle = getArguments();
        if (bundle != null){
            commitInfo = (ThreeIdentityInfo.CommitInfo) bundle.getSerializable("data");
        }
    }

    /**
     * The dialog and its DialogDismissListener are created once and reused until
     * dismissUploadDialog clears them.
     */
    private void showUploadDialog(){
        if (uploadDialog == null){
            uploadDialog = createUploadDialog();
            uploadDialog.setOnDismissListener(new DialogDismissListener(this));
        }
        uploadDialog.show();
    }

    /**
     * Checks run in order: missing image value first, then unverified image, each showing a toast
     * and stopping; only then is the request id fetched and submitIntegratedCert called with the
     * three text values and licensePath.
     */
    private void submit() {
        if (TextUtils.isEmpty(licensePath)) {
            ToastUtils.showToastOnce(getActivity(), "请上传您的营业执照图片");
            return;
        }
        if (!licenseVerified) {
            ToastUtils.showToastOnce(getActivity(), "请上传真实的营业执照图片");
            return;
        }

        // The submission carries the member's login key from RequestIdHelper.
        String requestId = RequestIdHelper.getRequestId(getActivity());
        submitIntegratedCert(requestId,
                companyNameEdit.getText().toString(),
                creditCodeEdit.getText().toString(),
                legalRepresentativeEdit.getText().toString(),
                licensePath);
    }

    /**
     * Casts the host to IdentifyActivity without a check, so another host throws
     * ClassCastException; the detail fragment then replaces this one in R.id.container.
     */
    private void switchToMultipleCerts(){
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.container, ((IdentifyActivity) getActivity()).getDetailFragment());
        transaction.commit();
    }

    /**
     * Both hints always share one visibility, and hidden means GONE, so they take no layout space.
     */
    void setUploadHintsVisible(boolean visible) {
        uploadHint1View.setVisibility(visible ? View.VISIBLE : View.GONE);
        uploadHint2View.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hidden means GONE; updateSubmitButton also hides it once the form is complete.
     */
    void setAnalysisFailureVisible(boolean visible) {
        analysisFailureView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on AsyncTask's shared thread pool instead of the default serial executor, so it does
     * not queue behind other AsyncTasks.
     */
    private void analyzeImageInBackground(File file) {
        uploadTask = new CompressFileTask(this, file);
        uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sends the file as a multipart part named "file" with file name "image", plus the request id
     * as a text/plain part; the callback gets this fragment, the file and the call.
     */
    private void uploadAnalysisImage(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "image", requestFile);
        RequestBody requestId = RequestBody.create(MediaType.parse("text/plain"), RequestIdHelper.getRequestId(getActivity()));
        uploadCall = imNetService.uploadAnalysisImage(ApiEndpoints.UPLOAD_ANALYSIS_IMAGE_URL, requestId, body);
        uploadCall.enqueue(new ImageUploadCallback(this, file, uploadCall));
    }

}
