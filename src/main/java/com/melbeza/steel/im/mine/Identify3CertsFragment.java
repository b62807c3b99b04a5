/*
 * Runs the form for certifying a company with three separate certificate images plus company name,
 * registration number and legal representative. Tapping an empty image slot records its index in
 * pendingIndex and calls finishStep; the file that later reaches onFileSelected is uploaded
 * directly or compressed first, with the task and call kept per slot so onDestroy can cancel them.
 * Tapping a filled slot opens a preview, and images returned from it are cleared in
 * onActivityResult. Fields start from the CommitInfo argument, text changes go to watchers, and
 * submit sends the fields and imagePaths through submitSeparateCert.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.model.ThreeIdentityInfo;
import com.melbeza.steel.im.model.UploadCertImageResult;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.widget.UploadImageView;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class Identify3CertsFragment extends BaseCertFragment implements View.OnClickListener {

    /**
     * Slot positions shared by imageViews, imagePaths, backgrounds and uploadCalls; each image
     * view id in onClick maps to one of them.
     */
    public static final int INDEX_BUSINESS_LICENSE = 0;
    public static final int INDEX_TAX_REG = 1;
    public static final int INDEX_ORG_REG_CODE = 2;

    private static final int MAX_IMAGE_COUNT = 3;

    /**
     * Package-private so CloseClickListener and SellerAuditCallback can hide the panel directly.
     */
    View accountView;
    private View rootView;
    private TextView companyNameView;
    private TextView regNumView;
    private TextView legalRepView;
    private TextView getExampleView;
    private TextView submitButton;
    private View errorCompanyNameView;
    /**
     * A view's tag holds the image URI shown in it; a non-null tag makes a tap open the preview
     * instead of starting a new pick.
     */
    UploadImageView[] imageViews = new UploadImageView[MAX_IMAGE_COUNT];
    /**
     * The image values submit sends, one per slot; null or empty means that slot has nothing to
     * send.
     */
    String[] imagePaths = new String[MAX_IMAGE_COUNT];
    private ThreeIdentityInfo.CommitInfo commitInfo;
    /**
     * Slot chosen by the last tap on an empty image; onFileSelected reads it, so it must be set
     * before the file arrives.
     */
    private int pendingIndex;
    /**
     * Compression task and upload call for each slot, kept so cancelUploads can stop them.
     */
    final AsyncTask<Void, Void, File>[] backgrounds = new AsyncTask[MAX_IMAGE_COUNT];
    final Call<BaseModelIM<UploadCertImageResult>>[] uploadCalls = new Call[MAX_IMAGE_COUNT];


    @Override
    public void onFileSelected(File file) {
        prepareUpload(pendingIndex, file);
    }

    @Override
    public void onClick(View view) {
        // The three image cases follow one rule: a tagged view is previewed, an untagged one sets
        // pendingIndex and continues through finishStep.
        switch (view.getId()) {
            case R.id.business_license:
                if (imageViews[INDEX_BUSINESS_LICENSE].getTag() != null) {
                    previewImage((String) imageViews[INDEX_BUSINESS_LICENSE].getTag());
                } else {
                    pendingIndex = INDEX_BUSINESS_LICENSE;
                    finishStep();
                }
                break;
            case R.id.tax_reg_cert:
                if (imageViews[INDEX_TAX_REG].getTag() != null) {
                    previewImage((String) imageViews[INDEX_TAX_REG].getTag());
                } else {
                    pendingIndex = INDEX_TAX_REG;
                    finishStep();
                }
                break;
            case R.id.org_reg_code_cert:
                if (imageViews[INDEX_ORG_REG_CODE].getTag() != null) {
                    previewImage((String) imageViews[INDEX_ORG_REG_CODE].getTag());
                } else {
                    pendingIndex = INDEX_ORG_REG_CODE;
                    finishStep();
                }
                break;
            case R.id.btn_submit:
                submit();

                break;
            case R.id.example:
                // The example view is shown only when the host is an IdentifyActivity; any other
                // host ignores the tap.
                if (getActivity() != null && getActivity() instanceof IdentifyActivity) {
                    ((IdentifyActivity) getActivity()).setExampleAuthVisible(true);
                }
                break;
            case R.id.switch_to_3_in_1_cert:
                switchToThreeInOne();
                break;
            case R.id.error_company_name:
                showCompanyNameError();
                break;
            default:
                break;
        }
    }

    private void switchToThreeInOne() {
        // The host is cast to IdentifyActivity without a check, and its upload fragment replaces
        // this one in the container.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, ((IdentifyActivity) getActivity()).getUploadFragment());
        fragmentTransaction.commit();
    }

    private void submit() {
        // Counts slots whose view carries the business flag. With none, a toast asks for a real
        // license image and nothing is sent; with only the tax image flagged the count is 1 and
        // the submit goes ahead.
        int validImageCount = 0;
        for (int i = 0; i < MAX_IMAGE_COUNT; i++) {
            if (imageViews[i].isBusinessFlag()) {
                ++validImageCount;
            }
        }
        if (validImageCount == 0) {
            ToastUtils.showToastOnce(getActivity(), "请上传真实的营业执照图片");
        } else {
            // The submission carries the member's login key.
            String serial = RequestIdHelper.getRequestId(getActivity());
            String companyName = companyNameView.getText().toString();
            String regNum = regNumView.getText().toString();
            String legalRepName = legalRepView.getText().toString();

            // Each image slot passes its imagePaths entry as it stands, null or empty included.
            submitSeparateCert(serial, companyName, regNum, legalRepName, imagePaths[INDEX_BUSINESS_LICENSE],
                    imagePaths[INDEX_TAX_REG], imagePaths[INDEX_ORG_REG_CODE]);

        }

    }

    @Override
    public boolean isFormValid() {
        // True once anything is entered: any non-empty image path or any non-empty text field.
        // With all paths null and only the legal representative typed, it still returns true.
        boolean anyImageUploaded = false;

        for (int i = 0; !anyImageUploaded && i < imagePaths.length; ++i) {
            anyImageUploaded = !TextUtils.isEmpty(imagePaths[i]);
        }

        return anyImageUploaded || !TextUtils.isEmpty(companyNameView.getText()) || !TextUtils.isEmpty(regNumView.getText())
                || !TextUtils.isEmpty(legalRepView.getText());
    }

    final void updateSubmitState() {
        // notEmpty ends true when any path or field is empty; the loop stops at the first empty
        // path. Paths [a, null, c] stop at index 1 with true, leaving the button disabled with the
        // plain submit label; all three paths and all three fields filled enable it with the
        // confirm label.
        boolean notEmpty = false;
        for (int i = 0; !notEmpty && i < imagePaths.length; ++i) {
            notEmpty = TextUtils.isEmpty(imagePaths[i]);
        }

        notEmpty |= TextUtils.isEmpty(companyNameView.getText()) || TextUtils.isEmpty(regNumView.getText())
                || TextUtils.isEmpty(legalRepView.getText());

        submitButton.setEnabled(!notEmpty);
        submitButton.setText(notEmpty ? R.string.submit_identification : R.string.confirmed_and_submit_identification);
    }

    final void showAccountPanel() {
        accountView.setVisibility(View.VISIBLE);
        // The listeners are set again each time the panel is shown, replacing the earlier ones.
        accountView.findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
        accountView.findViewById(R.id.company_account_tv).setOnClickListener(new CompanyAccountClickListener(this));
    }

    final void querySellerAudit() {
        String companyName = companyNameView.getText().toString();
        // An empty name sends no request, so the panel keeps its current visibility.
        if (!TextUtils.isEmpty(companyName)) {
            ServiceFactory.create(ImNetService.class)
                    .querySellerAuditByName(ApiEndpoints.SELLER_AUDIT_BY_NAME_URL, companyName)
                    .enqueue(new SellerAuditCallback(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Request code 1 is the preview started by previewImage. Any slot whose tag matches a
            // returned local path is reset to the empty add state with its path cleared, then the
            // submit state is recomputed.
            ArrayList<PhotoAlbumHelper.MediaInfo> list = data.getParcelableArrayListExtra("media_list");
            if (list != null && list.size() > 0) {
                List<String> localUrlList = new ArrayList<>();
                for (PhotoAlbumHelper.MediaInfo mediaInfo : list) {
                    localUrlList.add(mediaInfo.getLocalPath());
                }

                for (int i = 0; i < imageViews.length; i++) {
                    if (imageViews[i].getTag() != null && localUrlList.contains((String) imageViews[i].getTag())) {
                        imageViews[i].setImageURI(null);
                        imageViews[i].setBusinessFlag(false);
                        imageViews[i].setAddButtonVisible(true);
                        imageViews[i].setTag(null);
                        imagePaths[i] = null;
                    }
                }
                updateSubmitState();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once and then reused, so arguments and listeners are
        // not applied again when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.identify_3_certs, container, false);
            // Arguments must be read before bindViews, which fills the form from commitInfo.
            readArguments();
            bindViews(rootView);
        }

        return rootView;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            commitInfo = (ThreeIdentityInfo.CommitInfo) args.getSerializable("data");
        }
    }

    private void previewImage(String filePath) {
        // Opens the single image at position 0 as a local image with delete shown and download
        // hidden; the result comes back to onActivityResult under request code 1.
        ArrayList<String> list = new ArrayList<>();
        list.add(filePath);
        Intent intent = new Intent(getContext(), PreAndDownloadImagePagerActivity.class);
        intent.putStringArrayListExtra("iamge_urls", list);
        intent.putExtra("current_position", 0);
        intent.putExtra("show_local_img", true);
        intent.putExtra("show_download", false);
        intent.putExtra("show_right_delete", true);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onDestroy() {
        // Stops the pending compression task and upload call of every slot once the fragment is
        // destroyed.
        super.onDestroy();
        cancelUploads();
    }

    private void cancelUploads() {
        for (int i = 0; i < backgrounds.length; i++) {
            AsyncTask<Void, Void, File> task = backgrounds[i];
            if (task != null) {
                // cancel(false) does not interrupt a compression that is already running, but
                // AsyncTask then skips its onPostExecute; each slot is cleared after cancelling.
                task.cancel(false);
                backgrounds[i] = null;
            }
        }


        for (int i = 0; i < uploadCalls.length; i++) {
            Call call = uploadCalls[i];
            if (call != null) {
                call.cancel();
                uploadCalls[i] = null;
            }
        }
    }

    final void uploadImage(int index, File file) {
        // The file goes as multipart field "file" named "image", and the request id goes along as
        // a plain-text part.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "image",
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RequestBody requestId = RequestBody.create(MediaType.parse("text/plain"), RequestIdHelper.getRequestId(getActivity()));
        Call<BaseModelIM<UploadCertImageResult>> call = imNetService.uploadImage(ApiEndpoints.UPLOAD_IMAGE_URL, requestId, part);
        // The call is stored before it is enqueued so cancelUploads can reach it;
        // UploadCertImageCallback gets the slot, file and call to report back.
        uploadCalls[index] = call;
        call.enqueue(new UploadCertImageCallback(this, index, file, call));
    }

    /**
     * Locks the slot, shows progress and clears its path until the new upload reports back.
     * 1048576 bytes is 1024 × 1024, so a file of exactly that size uploads directly and one byte
     * more is compressed first.
     */
    private void prepareUpload(int index, File file) {
        UploadImageView imageView = imageViews[index];
        imageView.setClickable(false);
        imageView.setAddButtonVisible(false);
        imageView.setUploadingProgressVisible(true);
        imagePaths[index] = null;
        // 不超过 1MB 直接上传，否则先压缩
        if (file.length() <= 1048576L) {
            uploadImage(index, file);
        } else {
            startCompression(index, file);
        }
    }

    private void startCompression(int index, File file) {
        // THREAD_POOL_EXECUTOR lets compressions for different slots run in parallel instead of on
        // AsyncTask's serial default executor.
        AsyncTask<Void, Void, File> compressor = new CertImageCompressTask(this, file, index);
        backgrounds[index] = compressor;
        compressor.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void bindViews(View view) {
        // The order here fixes which view fills each slot index.
        imageViews[INDEX_BUSINESS_LICENSE] = (UploadImageView) view.findViewById(R.id.business_license);
        imageViews[INDEX_TAX_REG] = (UploadImageView) view.findViewById(R.id.tax_reg_cert);
        imageViews[INDEX_ORG_REG_CODE] = (UploadImageView) view.findViewById(R.id.org_reg_code_cert);
        for (UploadImageView imageView : imageViews) {
            imageView.setOnClickListener(this);
        }

        getExampleView = view.findViewById(R.id.example);
        getExampleView.setOnClickListener(this);

        accountView = view.findViewById(R.id.company_account_ll);
        companyNameView = view.findViewById(R.id.company_name);
        regNumView = view.findViewById(R.id.reg_num);
        legalRepView = view.findViewById(R.id.legal_representative_name);

        // The company name is held to 128 characters through LengthTipFilter.
        InputFilter[] nameFilters = new InputFilter[]{new LengthTipFilter(getContext(), 128)};
        companyNameView.setFilters(nameFilters);

        // Filters run in array order, so AlnumInputFilter sees the input before AllCaps
        // upper-cases it.
        InputFilter[] regNumFilters = new InputFilter[2];
        regNumFilters[0] = new AlnumInputFilter(getContext(), getString(R.string.regNumConstraintToast));
        regNumFilters[1] = new InputFilter.AllCaps();
        regNumView.setFilters(regNumFilters);

        // One watcher instance serves both registration number and legal representative; the
        // company name has a watcher of its own.
        TextWatcher textWatcher = new FieldTextWatcher(this);
        regNumView.addTextChangedListener(textWatcher);
        legalRepView.addTextChangedListener(textWatcher);
        companyNameView.addTextChangedListener(new CompanyNameWatcher(this));

        submitButton = view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        view.findViewById(R.id.switch_to_3_in_1_cert).setOnClickListener(this);

        errorCompanyNameView = view.findViewById(R.id.error_company_name);
        errorCompanyNameView.setOnClickListener(this);

        // Image views get the Show values and keep them as tags for preview, while imagePaths take
        // the matching plain values that submit sends.
        if (commitInfo != null) {
            if (!TextUtils.isEmpty(commitInfo.getCompanyName())) {
                companyNameView.setText(commitInfo.getCompanyName());
            }

            if (!TextUtils.isEmpty(commitInfo.getLicenseNumber())) {
                regNumView.setText(commitInfo.getLicenseNumber());
            }

            if (!TextUtils.isEmpty(commitInfo.getCeoNameCn())) {
                legalRepView.setText(commitInfo.getCeoNameCn());
            }

            if (!TextUtils.isEmpty(commitInfo.getBusinessLicenseImgShow())) {
                imageViews[INDEX_BUSINESS_LICENSE].setImageURI(Uri.parse(commitInfo.getBusinessLicenseImgShow()));
                imageViews[INDEX_BUSINESS_LICENSE].setTag(commitInfo.getBusinessLicenseImgShow());
                imageViews[INDEX_BUSINESS_LICENSE].setBusinessFlag(commitInfo.isBusinessLicenseImgBusinessFlag());
            }

            if (!TextUtils.isEmpty(commitInfo.getTaxGradeCardImgShow())) {
                imageViews[INDEX_TAX_REG].setImageURI(Uri.parse(commitInfo.getTaxGradeCardImgShow()));
                imageViews[INDEX_TAX_REG].setTag(commitInfo.getTaxGradeCardImgShow());
                imageViews[INDEX_TAX_REG].setBusinessFlag(commitInfo.isTaxGradeCardImgBusinessFlag());
            }

            if (!TextUtils.isEmpty(commitInfo.getOrganCodeCertImgShow())) {
                imageViews[INDEX_ORG_REG_CODE].setImageURI(Uri.parse(commitInfo.getOrganCodeCertImgShow()));
                imageViews[INDEX_ORG_REG_CODE].setTag(commitInfo.getOrganCodeCertImgShow());
                imageViews[INDEX_ORG_REG_CODE].setBusinessFlag(commitInfo.isOrganCodeCertImgBusinessFlag());
            }

            imagePaths[INDEX_BUSINESS_LICENSE] = commitInfo.getBusinessLicenseImg();
            imagePaths[INDEX_TAX_REG] = commitInfo.getTaxGradeCardImg();
            imagePaths[INDEX_ORG_REG_CODE] = commitInfo.getOrganCodeCertImg();

            // A company name that may not be changed disables the field and shows the error view,
            // which opens showCompanyNameError when tapped.
            if (!commitInfo.isCompanyNameModifiable()) {
                companyNameView.setEnabled(false);
                errorCompanyNameView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns a slot to its tappable add state and hides progress; imagePaths and the tag are left
     * as they are.
     */
    void resetUploadView(UploadImageView imageView) {
        imageView.setAddButtonVisible(true);
        imageView.setClickable(true);
        imageView.setUploadingProgressVisible(false);
    }

}
