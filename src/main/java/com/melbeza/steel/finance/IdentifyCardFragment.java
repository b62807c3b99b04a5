/*
 * Collects a legal representative's ID card photos and identity details, then submits them to one
 * of two endpoints chosen by the "from" argument. onCreateView reads the arguments and finds the
 * host. bindViews then restores any earlier photos, name, ID number and rejection reason from the
 * host's quota status. Tapping an empty card slot records the side in selectedSide and hands off
 * to the host; onFileReady later uploads the file, and files over 1,048,576 bytes go through a
 * compression task first. Field edits, checkbox toggles and removals recompute whether commit is
 * enabled, and handleStatus routes a returned stage back to the host.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.finance.model.QuickOpenCreditBuyingData;
import com.melbeza.steel.finance.model.QuickUpLimitLegalParamInfo;
import com.melbeza.steel.finance.view.EditIdentityInfoView;
import com.melbeza.steel.im.mine.ProtocolActivity;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ImagePicker;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 法人身份证上传与身份信息填写
 */
public class IdentifyCardFragment extends BaseFragment implements View.OnClickListener,
        EditIdentityInfoView.InputChangeListener,
        CompoundButton.OnCheckedChangeListener, ImagePicker.FileCallback,InputChecker {
    /**
     * Argument key and the two values it may carry. Only FROM_UP_LIMIT_VALUE changes behaviour in
     * submitInfo; any other value, null included, takes the credit-buying path.
     */
    public static final String FROM_KEY = "from";
    public static final String FROM_STEEL_PARTNER_VALUE = "from_steel_partner";
    public static final String FROM_UP_LIMIT_VALUE = "from_up_limit";

    public static final String LEGAL_ID_KEY = "legal_id";
    /**
     * Defaults to the partner path, but onCreateView overwrites it whenever arguments exist, so a
     * bundle without FROM_KEY leaves it null.
     */
    private String from = FROM_STEEL_PARTNER_VALUE;
    /**
     * Side markers stored in selectedSide and passed to removeImage; they are only compared
     * against each other.
     */
    private static final int REQUEST_CODE_FACE = 14;
    private static final int REQUEST_CODE_BACK = 13;
    /**
     * Host screen. When not already set, onCreateView casts the activity to it, so the activity
     * must implement CreditQuotaView.
     */
    protected CreditQuotaView host;

    View faceAddView;
    View backAddView;
    SimpleDraweeView faceImageView;
    SimpleDraweeView backImageView;
    View removeFaceButton;
    View removeBackButton;
    View originTip1;
    View originTip2;
    EditIdentityInfoView editInfoView;
    String backUrl, faceUrl;
    /**
     * Stays 0 until a slot is tapped; onFileReady treats any value other than REQUEST_CODE_FACE, 0
     * included, as the back side.
     */
    int selectedSide = 0;
    private ImNetService netService;
    /**
     * Pending submission; submitInfo assigns it just before submitCreditBuying or
     * submitUpLimitInfo enqueues it.
     */
    Call submitCall;
    private CheckBox agreementCheckBox;
    private TextView commitButton;
    private TextView errorTipView;
    private TextView topTipView;
    private String legalId;

    private CreditQuotaStatusModel statusModel;
    /**
     * Upload progress dialog, created in uploadImage and kept in a field so code outside that
     * method can reach it.
     */
    Dialog progressDialog;
    /**
     * Latest upload call; it is replaced on every upload and handed to that upload's callback.
     */
    Call uploadCall;
    /**
     * 1024 × 1024 = 1,048,576 bytes. Files at or below this size are uploaded as they are, and
     * larger ones are compressed first.
     */
    public static final int MAX_UPLOAD_SIZE = 1024 * 1024;
    /**
     * Neither the back key nor an outside touch dismisses this dialog, so it stays up until code
     * closes it.
     */
    private Dialog createSubmittingDialog() {
        Dialog dialog = DialogUtils.createProgressDialog(getActivity(), getResources().getString(R.string.submitting));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * All four conditions must hold: every field filled, both card URLs present and the agreement
     * checked. An empty string counts as absent.
     */
    private boolean isFormValid() {
        return editInfoView.isAllFilled()
                && !TextUtils.isEmpty(backUrl) && !TextUtils.isEmpty(faceUrl)
                && agreementCheckBox.isChecked();
    }

    /**
     * Called from the input, checkbox and file callbacks; removeImage turns the button off
     * directly instead.
     */
    final void updateCommitButton() {
        if (isFormValid()) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    /**
     * Requires submitCall to be assigned first, which submitInfo does. The call is enqueued before
     * the dialog is shown, and its callback is given the dialog.
     */
    private void submitCreditBuying() {
        Dialog dialog = createSubmittingDialog();
        submitCall.enqueue(new CreditQuotaCallback(this, dialog));
        dialog.setOnCancelListener(new RequestCancelListener(this));
        dialog.show();
    }

    /**
     * Same flow as submitCreditBuying, but with the up-limit callback and a different cancel
     * listener class.
     */
    private void submitUpLimitInfo() {
        Dialog dialog = createSubmittingDialog();
        submitCall.enqueue(new CompanyInfoSubmitCallback(this, dialog));
        dialog.setOnCancelListener(new CancelDialogListener(this));
        dialog.show();
    }

    /**
     * Stops silently if the ID number fails validation. Otherwise it builds the request for the
     * chosen path from the card URLs, the entered name, ID number and code, and the account's
     * phone.
     */
    protected void submitInfo() {
        if (!editInfoView.isIdentityCardValid()) {
            return;
        }
        // Only the up-limit path sends legalId, which comes from the arguments and may be null.
        if (FROM_UP_LIMIT_VALUE.equals(from)) {
            QuickUpLimitLegalParamInfo upLimitLegalParamInfo = new QuickUpLimitLegalParamInfo();
            upLimitLegalParamInfo.setBackUrl(backUrl);
            upLimitLegalParamInfo.setFaceUrl(faceUrl);
            upLimitLegalParamInfo.setPersonId(editInfoView.getIdentityCard());
            upLimitLegalParamInfo.setPersonName(editInfoView.getUserName());
            upLimitLegalParamInfo.setPhoneNo(AccountHelper.getInstance(getContext()).getAccount().getPhone());
            upLimitLegalParamInfo.setCaptcha(editInfoView.getMessageCode());
            upLimitLegalParamInfo.setAmountType(2);
            upLimitLegalParamInfo.setId(legalId);

            // Both paths read the login key from AccountHelper at submit time and pass it
            // alongside the body.
            submitCall = netService.upDataLegalInfo(ApiEndpoints.UPGRADE_QUICK_LEGAL_INFO_URL, AccountHelper.getInstance(getActivity()).getLoginKey(), upLimitLegalParamInfo);
            submitUpLimitInfo();
        } else {
            QuickOpenCreditBuyingData quickOpenCreditBuyingData = new QuickOpenCreditBuyingData();
            quickOpenCreditBuyingData.setStage(200);
            quickOpenCreditBuyingData.setIdCardBackUrl(backUrl);
            quickOpenCreditBuyingData.setIdCardFaceUrl(faceUrl);
            quickOpenCreditBuyingData.setLegalPersonId(editInfoView.getIdentityCard());
            quickOpenCreditBuyingData.setContactPhone(AccountHelper.getInstance(getContext()).getAccount().getPhone());
            quickOpenCreditBuyingData.setLegalPerson(editInfoView.getUserName());
            quickOpenCreditBuyingData.setCaptcha(editInfoView.getMessageCode());

            submitCall = netService.saveQuickOpenCreditBuyingData(ApiEndpoints.FINANCE_FAST_BUYER_SAVE_URL, AccountHelper.getInstance(getActivity()).getLoginKey(), quickOpenCreditBuyingData);
            submitCreditBuying();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateCommitButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.protocol:
                Intent intent = new Intent(getContext(), ProtocolActivity.class);
                intent.putExtra("protocol_title", "赊销宝服务协议");
                intent.putExtra("protocol_url", "https://agreement.example/gzl/201901/t20190110_120039.html");
                startActivity(intent);
                break;
            // An empty slot stores its side and asks the host to obtain an image, passing this
            // fragment as the file callback. A filled slot opens a preview of the stored URL
            // instead.
            case R.id.add_face_ll:
                if (TextUtils.isEmpty(faceUrl)) {
                    selectedSide = REQUEST_CODE_FACE;
                    host.showImContact(this);
                    UmengTracker.trackIdCardFaceAdd();
                } else {
                    openImagePreview(faceUrl);
                    UmengTracker.trackIdCardFaceView();
                }
                break;
            case R.id.add_face_back_ll:
                if (TextUtils.isEmpty(backUrl)) {
                    selectedSide = REQUEST_CODE_BACK;
                    host.showImContact(this);
                    UmengTracker.trackIdCardBackAdd();
                } else {
                    openImagePreview(backUrl);
                    UmengTracker.trackIdCardBackView();
                }
                break;
            // Tracking fires after submitInfo even when validation made it return early.
            case R.id.commit:
                submitInfo();
                UmengTracker.trackIdCardSubmit();
                break;
            // Removal empties the slot and disables commit; the next tap on that slot then takes
            // the empty-slot branch above.
            case R.id.remove_card:
                removeImage(REQUEST_CODE_FACE);
                UmengTracker.trackIdCardFaceRemove();
                break;
            case R.id.remove_card_back:
                removeImage(REQUEST_CODE_BACK);
                UmengTracker.trackIdCardBackRemove();
                break;
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout params are not resolved against
        // container.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.identify_card_fragment_layout, null);
        // host must be set before bindViews, which reads host.getQuotaStatus().
        if (host == null) {
            host = (CreditQuotaView) getActivity();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields null for either value.
            from = bundle.getString(FROM_KEY);
            legalId = bundle.getString(LEGAL_ID_KEY);
        }
        bindViews(v);
        // Created after bindViews; binding does not use it, but every upload and submit does.
        netService = ServiceFactory.create(ImNetService.class);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests the edit view itself may have started.
        editInfoView.cancelRequests();
    }

    /**
     * Uploads a back-side image to the generic file endpoint. The file name is the last path
     * segment, e.g. "/cache/cmp_42.jpg" gives "cmp_42.jpg", and the login key and side travel as
     * query parameters. The response goes to IdCardUploadCallback together with the file and the
     * call.
     */
    final void uploadBackImage(File file, String uploadSide) {
        String path = file.getAbsolutePath();
        String[] tmp = path.split("/");
        String filename = tmp[tmp.length - 1];
        String loginKey = AccountHelper.getInstance(getActivity()).getLoginKey();
        String url = ApiEndpoints.FINANCE_FILE_UPLOAD_URL + "?loginKey=" + loginKey + "&side=" + uploadSide;
        MediaType mediaType = MediaType.parse("multipart/form-data");
        RequestBody requestBody = RequestBody.create(mediaType, file);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("file", filename, requestBody);
        final RequestBody side = RequestBody.create(MediaType.parse("text/plain"), uploadSide);

        uploadCall = netService.uploadIdentityImage(url, imgFile);
        uploadCall.enqueue(new IdCardUploadCallback(this, file, uploadCall));
    }

    /**
     * Shows a blocking progress dialog, then either uploads directly or compresses first. For
     * example, a 3,000,000-byte file exceeds 1,048,576 and goes to compressAndUpload.
     */
    private void uploadImage(File file, String uploadSide) {
        progressDialog = DialogUtils.createProgressDialog(getActivity(), "上传中");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        if (file.length() <= MAX_UPLOAD_SIZE) {
            // FACE_SIDE goes to the recognizing endpoint and every other side to the plain file
            // endpoint.
            if( uploadSide == FACE_SIDE ) {
                uploadFaceImage(file, uploadSide);
            }else{
                uploadBackImage(file, uploadSide);
            }
        } else {
            compressAndUpload(file, uploadSide);
        }
    }

    /**
     * Returns the text after the last dot: "a.JPG" gives "JPG", "photo." gives "" and "photo"
     * gives null. compressImage rejects both of the latter.
     */
    private static String getFileExtension(String path) {
        int index = path.lastIndexOf('.');
        if (index == -1) {
            return null;
        } else {
            return path.substring(index + 1);
        }
    }

    private void openImagePreview(String testImg) {
        if (TextUtils.isEmpty(testImg)) {
            return;
        }
        String[] tmp = testImg.split("@_@");
        if (tmp == null || tmp.length <= 0) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        urls.add(tmp[0]);
        Intent intent = new Intent(getContext(), PreAndDownloadImagePagerActivity.class);
        intent.putStringArrayListExtra("iamge_urls", urls);
        intent.putExtra("current_position", 0);
        startActivity(intent);
    }

    @Override
    public void onInputChanged() {
        updateCommitButton();
    }

    public static final String FACE_SIDE = "face";
    public static final String BACK_SIDE = "back";

    /**
     * Builds the same multipart request as uploadBackImage, but sends it to the ID-card endpoint
     * and has IdCardRecognizeCallback handle the response.
     */
    final void uploadFaceImage(File file, String uploadSide) {
        String path = file.getAbsolutePath();
        String[] tmp = path.split("/");
        String filename = tmp[tmp.length - 1];
        String loginKey = AccountHelper.getInstance(getActivity()).getLoginKey();
        String url = ApiEndpoints.FINANCE_IDCARD_UPLOAD_URL + "?loginKey=" + loginKey + "&side=" + uploadSide;
        MediaType mediaType = MediaType.parse("multipart/form-data");
        RequestBody requestBody = RequestBody.create(mediaType, file);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("file", filename, requestBody);
        final RequestBody side = RequestBody.create(MediaType.parse("text/plain"), uploadSide);

        uploadCall = netService.uploadIdentityImage(url, imgFile);
        uploadCall.enqueue(new IdCardRecognizeCallback(this, file, uploadCall));
    }

    /**
     * Binds views and listeners, then shows either a fresh form or a restored earlier submission,
     * depending on the host's quota status.
     */
    private void bindViews(View v) {
        backImageView = v.findViewById(R.id.identity_card_back);
        faceImageView = v.findViewById(R.id.identity_card);
        topTipView = v.findViewById(R.id.top_tip);
        removeBackButton = v.findViewById(R.id.remove_card_back);
        errorTipView = v.findViewById(R.id.error_tip);
        removeFaceButton = v.findViewById(R.id.remove_card);
        originTip1 = v.findViewById(R.id.origin_tip1);
        originTip2 = v.findViewById(R.id.origin_tip2);
        editInfoView = v.findViewById(R.id.edit_info_ll);
        editInfoView.setTextChanger(this);
        agreementCheckBox = v.findViewById(R.id.check_box);
        agreementCheckBox.setOnCheckedChangeListener(this);
        v.findViewById(R.id.protocol).setOnClickListener(this);
        commitButton = v.findViewById(R.id.commit);
        commitButton.setOnClickListener(this);

        backAddView = v.findViewById(R.id.identity_card_back_add);
        faceAddView = v.findViewById(R.id.identity_card_add);
        removeFaceButton.setOnClickListener(this);
        removeBackButton.setOnClickListener(this);

        v.findViewById(R.id.add_face_back_ll).setOnClickListener(this);
        v.findViewById(R.id.add_face_ll).setOnClickListener(this);
        v.findViewById(R.id.protocol).setOnClickListener(this);

        statusModel = host.getQuotaStatus();
        // With no earlier data, the info fields and remove buttons are hidden and the origin tips
        // shown, so the user starts by adding a face image.
        if (statusModel == null) {
            editInfoView.setVisibility(View.GONE);
            removeFaceButton.setVisibility(View.GONE);
            removeBackButton.setVisibility(View.GONE);
            originTip2.setVisibility(View.VISIBLE);
            originTip1.setVisibility(View.VISIBLE);
        } else {
            // A non-empty rejection reason replaces the top tip with an error text that includes
            // it.
            String rejectReason = statusModel.getRejectDetail();
            if (!TextUtils.isEmpty(rejectReason)) {
                errorTipView.setVisibility(View.VISIBLE);
                errorTipView.setText("资料驳回，请修改后重新提交\n驳回原因：" + rejectReason);
                topTipView.setVisibility(View.GONE);
            } else {
                topTipView.setVisibility(View.VISIBLE);
                errorTipView.setVisibility(View.GONE);
            }
            // Restored URLs are copied into the fields so that isFormValid and hasInput see them.
            // The info fields appear only when a face image exists, prefilled with the stored name
            // and ID.
            String faceUrl = statusModel.getIdCardFaceUrl();
            String backUrl = statusModel.getIdCardBackUrl();
            if (!TextUtils.isEmpty(faceUrl)) {
                this.faceUrl = faceUrl;
                String[] imageUrls = faceUrl.split("@_@");
                if (imageUrls != null && imageUrls.length > 0) {
                    faceImageView.setImageURI(imageUrls[0]);
                }
                faceAddView.setVisibility(View.GONE);
                removeFaceButton.setVisibility(View.VISIBLE);
                editInfoView.setVisibility(View.VISIBLE);
                originTip2.setVisibility(View.GONE);
                originTip1.setVisibility(View.GONE);
                editInfoView.setAnalysisResult(true);
                editInfoView.setNameAndIdentityCard(statusModel.getLegalPerson(), statusModel.getLegalPersonId());
            } else {
                removeFaceButton.setVisibility(View.GONE);
                editInfoView.setVisibility(View.GONE);
                originTip2.setVisibility(View.VISIBLE);
                originTip1.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(backUrl)) {
                this.backUrl = backUrl;
                String[] imageUrls = backUrl.split("@_@");
                if (imageUrls != null && imageUrls.length > 0) {
                    backImageView.setImageURI(imageUrls[0]);
                }
                removeBackButton.setVisibility(View.VISIBLE);
                backAddView.setVisibility(View.GONE);
            } else {
                removeBackButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean hasInput() {
        // True as soon as either image or any field has content.
        return !TextUtils.isEmpty(backUrl) || !TextUtils.isEmpty(faceUrl) || !editInfoView.isAllEmpty();
    }

    /**
     * Any code other than REQUEST_CODE_FACE clears the back slot. Commit is disabled directly
     * because an emptied URL always fails isFormValid.
     */
    private void removeImage(int requestCode) {
        if (requestCode == REQUEST_CODE_FACE) {
            faceUrl = "";
            faceImageView.setImageResource(R.drawable.identity_card_bg);
            faceAddView.setVisibility(View.VISIBLE);
            removeFaceButton.setVisibility(View.GONE);
            commitButton.setEnabled(false);
        } else {
            backUrl = "";
            backImageView.setImageResource(R.drawable.identity_card_back_bg);
            backAddView.setVisibility(View.VISIBLE);
            removeBackButton.setVisibility(View.GONE);
            commitButton.setEnabled(false);
        }
    }

    /**
     * Runs on the shared thread pool, so the task is not queued behind other tasks on AsyncTask's
     * serial default executor.
     */
    private void compressAndUpload(File file, String uploadSide) {
        new IdCardCompressTask(IdentifyCardFragment.this, file, uploadSide)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns a temp file in cacheDir of at most targetSize bytes. It returns null for an unknown
     * extension, a temp-file error, an undecodable image or a failed save. The output format
     * follows the extension, case-insensitively.
     */
    protected static File compressImage(File file, int targetSize, File cacheDir) {
        String format = getFileExtension(file.getName());
        if (format == null) {
            return null;
        }

        Bitmap.CompressFormat bitmapFormat;
        switch (format.toLowerCase(Locale.US)) {
            case "jpg":
            case "jpeg":
                bitmapFormat = Bitmap.CompressFormat.JPEG;
                break;
            case "png":
                bitmapFormat = Bitmap.CompressFormat.PNG;
                break;
            case "webp":
                bitmapFormat = Bitmap.CompressFormat.WEBP;
                break;
            default:
                return null;
        }

        File tempFile;
        // Temp files are named cmp_ plus a unique part and the lowercase extension.
        try {
            tempFile = File.createTempFile("cmp_", '.' + format.toLowerCase(Locale.US), cacheDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 临时文件，进程退出时删除
        tempFile.deleteOnExit();

        // RGB_565 uses 2 bytes per pixel instead of 4, which halves decode memory and drops alpha.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB565
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // 逐渐增大压缩倍数
        double ratio = Math.sqrt(file.length() / (double) targetSize);
        // inSampleSize shrinks both width and height, so the pixel count drops by its square;
        // hence the square root. Example: 5,000,000 bytes against 1,048,576 gives a ratio of about
        // 2.18, ceil 3, and a next power of two of 4.
        options.inSampleSize = nextPowerOfTwo((int) Math.ceil(ratio));
        String path = file.getPath();

        Bitmap rawBitmap;
        // Each pass decodes at the current sample size and saves at quality 100 over the same temp
        // file. An OutOfMemoryError, or output still over targetSize, doubles inSampleSize and
        // retries.
        while (true) {
            try {
                rawBitmap = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                options.inSampleSize <<= 1;
                continue;
            }
            // decodeFile returns null when the file cannot be decoded, which ends the attempt.
            if (rawBitmap == null) {
                return null;
            }

            if (!saveBitmap(rawBitmap, bitmapFormat, 100, tempFile)) {
                return null;
            }
            if (tempFile.length() <= targetSize) {
                return tempFile;
            }
            options.inSampleSize <<= 1;
        }
    }

    /**
     * Writes the bitmap to target. Returns false if the stream cannot open, compression fails or
     * closing throws. PNG output ignores the quality value.
     */
    private static boolean saveBitmap(Bitmap bitmap,
                                      Bitmap.CompressFormat bitmapFormat,
                                      int quality,
                                      File target) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(target);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(fos);
            boolean result = bitmap.compress(bitmapFormat, quality, bos);
            if (!result) {
                return false;
            }
            return true;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    return false;
                }
            }
        }
    }

    /**
     * Marks the activity result OK whenever the fragment is attached, then lets the stage decide
     * the host screen: 500 hides loading, 200 shows the status, 400 shows account info, and any
     * other stage changes nothing.
     */
    protected void handleStatus(CreditQuotaStatusModel statusModel) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
        }
        switch (statusModel.getStage()) {
            case 500:
                host.hideLoading();
                break;
            case 200:
                host.showQuotaStatus(statusModel);
                break;
            case 400:
                host.showAccountInfo(statusModel.getApplyAuthentication());
                break;
        }
    }

    @Override
    public void onFileReady(File file) {
        // The side comes from selectedSide, set by the slot tap. The button state is recomputed
        // right after the upload starts, before its result arrives.
        if (selectedSide == REQUEST_CODE_FACE) {
            uploadImage(file, FACE_SIDE);

        } else {
            uploadImage(file, BACK_SIDE);
        }
        if(isFormValid()) {
            commitButton.setEnabled(true);
        }else{
            commitButton.setEnabled(false);
        }
    }

    /**
     * Returns the smallest power of two greater than or equal to the input value.
     */
    private static int nextPowerOfTwo(int n) {
        // Subtracting one keeps exact powers unchanged, and the shifts copy the top set bit into
        // every lower bit. Example: 5 gives x = 4 (100), smeared to 7 (111), so 8 is returned; 4
        // gives 3, which stays 3, so 4 is returned.
        int x = n - 1;
        x |= x >> 1;
        x |= x >> 2;
        x |= x >> 4;
        x |= x >> 8;
        x |= x >> 16;
        return x + 1;
    }
}
