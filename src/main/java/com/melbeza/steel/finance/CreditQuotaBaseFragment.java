/*
 * Shared base for the fragments that collect credit-quota documents. It supplies the network
 * service and account helper, both created in onAttach, and the host screen, cast from the
 * activity in onCreate. It also holds the image helpers and the submit path. A subclass gathers
 * form values and calls submitThreeInOne or submitBusinessLicense, which build a
 * QuickOpenCreditBuyingData, post it and show a non-cancellable progress dialog.
 * CreditQuotaSubmitCallback then dismisses that dialog and passes the returned status to
 * handleSubmitResult, which picks the next host view by stage. compressImage shrinks a large
 * picked image by decoding it at ever larger sample sizes until the saved file fits a byte limit.
 */
package com.melbeza.steel.finance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.finance.model.QuickOpenCreditBuyingData;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ImagePicker;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;

/**
 * 授信资料提交页面的Fragment基类，宿主Activity需实现{@link CreditQuotaView}。
 */
public abstract class CreditQuotaBaseFragment extends Fragment implements ImagePicker.FileCallback {

    /**
     * 最大图片字节数
     */
    public static final int MAX_IMAGE_BYTES = 1024 * 1024;

    /**
     * Created in onAttach, so it is null before the fragment is attached.
     */
    protected ImNetService netService;
    protected AccountHelper accountHelper;
    /**
     * Set in onCreate by casting the activity, which throws ClassCastException if the activity
     * does not implement CreditQuotaView; every method that uses host needs onCreate to have run.
     */
    protected CreditQuotaView host;

    /**
     * Both overloads show a centred toast only while the fragment is resumed, so a network result
     * that arrives after the screen was paused or left shows nothing.
     */
    void showToast(int textId) {
        if (isResumed()) {
            ToastUtils.showCenterRes(getContext(), textId, Toast.LENGTH_SHORT);
        }
    }

    final void showToast(String text) {
        if (isResumed()) {
            ToastUtils.showCenterMessage(getContext(), text, Toast.LENGTH_SHORT);
        }
    }

    protected void openImagePreview(String imageUri) {
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        String path;
        if (imageUri.startsWith("file://")) {
            path = imageUri.substring(7);
        } else {
            path = imageUri;
        }
        ArrayList<String> imageUris = new ArrayList<>();
        imageUris.add(path);
        Intent intent = new Intent(getContext(), PreAndDownloadImagePagerActivity.class);
        intent.putStringArrayListExtra("iamge_urls", imageUris);
        intent.putExtra("current_position", 0);
        startActivity(intent);
    }

    /**
     * Asks the host to let the user pick an image, passing this fragment, which is an
     * ImagePicker.FileCallback.
     */
    protected void selectCertImage() {
        host.showImContact(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        netService = ServiceFactory.create(ImNetService.class);
        accountHelper = AccountHelper.getInstance(context);
    }

    /**
     * Each subclass decides what to do with the picked image file.
     */
    @Override
    public abstract void onFileReady(File file);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = (CreditQuotaView) getActivity();
    }

    protected static String getBeforeSeparator(String path) {
        return (path == null) ? null : path.split("@_@")[0];
    }

    /**
     * Returns the text after the last dot, e.g. "scan.v2.JPG" gives "JPG", or null when there is
     * no dot; the name must not be null.
     */
    private static String getFileExtension (String imageTitle) {
        int extIndex = imageTitle.lastIndexOf('.');
        if (extIndex == -1) {
            return null;
        }
        return imageTitle.substring(extIndex + 1);
    }

    /**
     * Rounds a positive int up to a power of two by copying the highest set bit into every lower
     * bit, e.g. 3 → 2 → 3 → 4 and 5 → 4 → 7 → 8. Because of the first decrement, an exact power
     * such as 4 stays 4.
     */
    private static int nextPowerOfTwo(int x) {
        x--;
        x |= x >> 1;
        x |= x >> 2;
        x |= x >> 4;
        x |= x >> 8;
        x |= x >> 16;
        x++;
        return x;
    }

    /**
     * Writes a smaller copy of image into a new temp file in imageDir and returns that file,
     * encoded in the source's format. It returns null when the extension is not png, jpg, jpeg or
     * webp, when the temp file cannot be created, when decoding yields null, or when saving fails.
     * A returned file is at most occupied bytes.
     */
    protected static File compressImage(File image, int occupied, File imageDir) {
        String extension = getFileExtension(image.getName());
        if (extension == null) {
            return null;
        }

        Bitmap.CompressFormat compressFormat;
        String target = extension.toLowerCase(Locale.US);
        switch (target) {
            case "png":
                compressFormat = Bitmap.CompressFormat.PNG;
                break;
            case "jpg":
            case "jpeg":
                compressFormat = Bitmap.CompressFormat.JPEG;
                break;
            case "webp":
                compressFormat = Bitmap.CompressFormat.WEBP;
                break;
            default:
                return null;
        }

        File result;
        try {
            result = File.createTempFile("cmp_", "." + target, imageDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // The temp file is deleted when the VM exits, so the caller can rely on it only for the
        // life of the process.
        result.deleteOnExit();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes two bytes per pixel instead of four, halving decode memory, and has no
        // alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // The first sample size comes from the byte ratio. For example, a 5,242,880-byte file with
        // occupied 1,048,576 gives a ratio of 5, a square root of about 2.24, a ceiling of 3, and
        // nextPowerOfTwo 4. Each side is then decoded at a quarter, so the pixel count drops to
        // about 1/16.
        int initialIndex = (int) Math.ceil(Math.sqrt(image.length() / (double) occupied));
        options.inSampleSize = nextPowerOfTwo(initialIndex);
        String sourcePath = image.getPath();
        // Each pass decodes the source from disk, overwrites the same temp file and stops once the
        // file fits; otherwise the sample size doubles (4, 8, 16 …) and the loop runs again.
        for (;;) {
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeFile(sourcePath, options);
            } catch (OutOfMemoryError outOfMemoryError) {
                // Running out of memory while decoding retries at twice the sample size instead of
                // failing.
                options.inSampleSize <<= 1;
                continue;
            }

            if (bitmap == null) {
                result = null;
                break;
            }

            // Quality 100 is passed, so JPEG and WEBP output shrinks only through scaling, never
            // through lower quality; PNG ignores the quality value.
            if (!saveBitmap(bitmap, compressFormat, 100, result)) {
                result = null;
                break;
            }

            if (result.length() <= occupied) {
                break;
            }

            options.inSampleSize <<= 1;
        }
        return result;
    }

    /**
     * Compresses the bitmap into dest through a buffered stream. It returns false when dest cannot
     * be opened, when compress reports failure, or when closing the stream (which flushes the
     * buffer) throws.
     */
    private static boolean saveBitmap(Bitmap bitmap,
                                      Bitmap.CompressFormat format, int quality, File dest) {
        OutputStream out;
        try {
            out = new FileOutputStream(dest);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        boolean success;
        try {
            // The buffer wraps the file stream, so closing out in the finally block also closes
            // the file.
            out = new BufferedOutputStream(out);
            success = bitmap.compress(format, quality, out);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
                return false;
            }
        }
        return success;
    }

    /**
     * Neither the back key nor an outside touch dismisses this dialog; it stays up until code
     * dismisses it.
     */
    private Dialog createSubmittingDialog() {
        Resources res = getResources();
        Dialog dialog = DialogUtils.createProgressDialog(getActivity(),
                res.getString(R.string.submitting));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 根据提交后返回的授信阶段切换界面。
     */
    protected void handleSubmitResult(CreditQuotaStatusModel result, boolean isThreeInOne, String companyName) {
        // Stage 200 shows the status view, 400 shows the account info and 500 only hides loading;
        // any other stage leaves the screen unchanged.
        int stage = result.getStage();
        switch (stage) {
            case 200:
                host.showQuotaStatus(result);
                break;
            case 400:
                host.showAccountInfo(result.getApplyAuthentication());
                break;
            case 500:
                host.hideLoading();
                break;
        }
    }

    /**
     * The dialog is created before enqueue and shown right after. It is handed to the callback,
     * and every outcome of the callback dismisses it.
     */
    private void enqueueSubmit(Call<BaseModelIM<CreditQuotaStatusModel>> call, boolean isThreeInOne, String companyName) {
        Dialog loadingDialog = createSubmittingDialog();
        call.enqueue(new CreditQuotaSubmitCallback(this, isThreeInOne, companyName, loadingDialog));
        loadingDialog.show();
    }

    /**
     * Sends the three-in-one form with stage 100 and certificate type 2, carrying the credit code
     * and its license image URL. host.getQuotaStatus() must return non-null, because its certified
     * status is copied.
     */
    protected void submitThreeInOne(String loginKey, String companyName, String creditCode,
                                    String remark, String verticalBusinessLicenseUrl) {
        QuickOpenCreditBuyingData openData = new QuickOpenCreditBuyingData();
        openData.setStage(100);
        openData.setCertificateType(2);
        CreditQuotaStatusModel currentStatus = host.getQuotaStatus();
        openData.setCertifiedStatus(currentStatus.getCertifiedStatus());
        openData.setCompanyName(companyName);
        openData.setSocialCreditCode(creditCode);
        openData.setSocialCreditCodeUrl(verticalBusinessLicenseUrl);
        Call<BaseModelIM<CreditQuotaStatusModel>> call = netService.saveQuickOpenCreditBuyingData(ApiEndpoints.FINANCE_FAST_BUYER_SAVE_URL, loginKey, openData);
        enqueueSubmit(call, true, companyName);
    }

    /**
     * Sends the separate-certificates form with stage 100 and certificate type 1, carrying the
     * registration code and three image URLs. It has the same non-null quota status precondition
     * as submitThreeInOne.
     */
    protected void submitBusinessLicense(String loginKey, String companyName, String licenseCode, String remark,
                                         String verticalBusinessLicenseUrl, String recognizeLicenseUrl, String organizationCodeUrl) {
        QuickOpenCreditBuyingData openData = new QuickOpenCreditBuyingData();
        openData.setStage(100);
        openData.setCertificateType(1);
        CreditQuotaStatusModel currentStatus = host.getQuotaStatus();
        openData.setCertifiedStatus(currentStatus.getCertifiedStatus());
        openData.setCompanyName(companyName);
        openData.setRegCode(licenseCode);
        openData.setBusinessLicenseUrl(verticalBusinessLicenseUrl);
        openData.setTaxregCodeUrl(recognizeLicenseUrl);
        openData.setOrganCodeUrl(organizationCodeUrl);
        Call<BaseModelIM<CreditQuotaStatusModel>> call = netService.saveQuickOpenCreditBuyingData(ApiEndpoints.FINANCE_FAST_BUYER_SAVE_URL, loginKey, openData);
        enqueueSubmit(call, false, companyName);
    }
}
