/*
 * Shared base for certification form fragments hosted by IdentifyActivity. Subclasses collect form
 * values and call submitIntegratedCert or submitSeparateCert, which build a Retrofit call and pass
 * it to enqueueSubmit. That method shows a loading dialog whose dismissal cancels the call; a
 * successful response waits two seconds on the main thread, then handleSubmitResult maps the
 * server code to tracking, toasts, a dialog or onSubmitSuccess, which routes to the next screen.
 * onAttach must run before any submit because it creates imNetService and accountHelper. The class
 * also offers static image compression and two input filters that show a tip when they reject
 * input.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.model.SubmitCertResult;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;

public abstract class BaseCertFragment extends Fragment {
    /**
     * Size limit in bytes (1 MiB); CertFileListener and CertCompressTask also use it to decide
     * whether an image must be compressed before upload.
     */
    public static final int MAX_FILE_SIZE = 1024 * 1024;

    /**
     * Set only in onActivityCreated when the host is an IdentifyActivity; finishStep and
     * onSubmitSuccess need it to be set.
     */
    protected IdentifyActivity identifyActivity;
    protected AccountHelper accountHelper;
    public ImNetService imNetService;
    /**
     * Read from the "extra_is_again_upload" argument; in the "steel_partner_open_identity" branch
     * of onSubmitSuccess it chooses between the progress timer and opening
     * SubmitPartnerCertificateActivity.
     */
    protected boolean isAgainUpload;
    /**
     * Read from the "extra_from_view" argument; null when there are no arguments, which
     * onSubmitSuccess treats like any value other than "steel_partner_open_identity".
     */
    protected String fromView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new service is created on each attach, so a fragment that is attached again gets a
        // fresh instance.
        imNetService = ServiceFactory.create(ImNetService.class);
        accountHelper = AccountHelper.getInstance(context);
    }

    public abstract void onFileSelected(File file);
    public abstract boolean isFormValid();

    protected void finishStep() {
        identifyActivity.cancelPendingImage();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read only when the host is an IdentifyActivity; under any other host
        // fromView stays null and isAgainUpload stays false.
        if (getActivity() instanceof IdentifyActivity) {
            identifyActivity = (IdentifyActivity) getActivity();
            if (getArguments() != null){
                fromView = getArguments().getString("extra_from_view");
                isAgainUpload = getArguments().getBoolean("extra_is_again_upload");
            }
        }
    }

    /**
     * Rejects a whole inserted chunk if any character in it is not an ASCII letter or digit.
     * Pasting "ab-1" hits '-', so it returns "" (nothing is inserted) and shows the tip once;
     * returning null keeps the input unchanged.
     */
    public static class AlnumInputFilter implements InputFilter {
        private final Context context;
        private final String tip;

        public AlnumInputFilter(Context context, String tip) {
            this.context = context;
            this.tip = tip;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int idx = start ; idx < end; ++idx){
                final char ch = source.charAt(idx);
                if (!isAlnum(ch)){
                    ToastUtils.showToastOnce(context, tip);
                    return "";
                }
            }
            return null;
        }

        /**
         * Only ASCII ranges pass, so accented letters and full-width digits are rejected.
         */
        private boolean isAlnum(char ch){
            return (ch >= 'a' && ch <= 'z') ||
                    (ch >= 'A' && ch <= 'Z') ||
                    (ch >= '0' && ch <= '9');
        }
    }

    /**
     * Adds a tip to LengthFilter. LengthFilter returns null when the input fits, otherwise a
     * shorter piece or "". With max 10, 8 chars present and 5 typed, it keeps 2; 2 is less than 5,
     * so the tip shows.
     */
    public static class LengthTipFilter extends InputFilter.LengthFilter{
        private final String tip;
        private final Context context;

        public LengthTipFilter(Context context, int max) {
            super(max);
            // The tip text is built once here from the format string and the limit.
            this.tip = context.getResources().getString(R.string.text_too_long_format, max);
            this.context = context;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence filterResult = super.filter(source, start, end, dest, dstart, dend);
            if (filterResult != null && filterResult.length() < end - start){
                ToastUtils.showToastOnce(context, tip);
            }
            return filterResult;
        }
    }

    /**
     * Returns a temp file in cacheDir, in the same format as the input, no larger than
     * maxFileSize. Returns null for an extension other than jpg, jpeg, png or webp (case ignored),
     * or when the temp file cannot be created, the image cannot be decoded, or writing fails.
     */
    public static File compressImage(File file, int maxFileSize, File cacheDir){
        final String ext = getFileExtension(file.getName());
        if (ext == null){
            return null;
        }
        final String lowerCase = ext.toLowerCase(Locale.US);
        Bitmap.CompressFormat format = null;
        switch (lowerCase){
            case "jpg":
            case "jpeg":
                format = Bitmap.CompressFormat.JPEG;
                break;
            case "png":
                format = Bitmap.CompressFormat.PNG;
                break;
            case "webp":
                format = Bitmap.CompressFormat.WEBP;
                break;
            default:
                break;
        }
        if (format == null){
            return null; // only support jpg, jpeg, png, webp. gif not support
        }

        final File compressedFile;
        try {
            // The temp name keeps the lower-cased extension, so the output file matches the chosen
            // CompressFormat.
            compressedFile = File.createTempFile("cmp_", "." + lowerCase, cacheDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        compressedFile.deleteOnExit();

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves decode memory but drops any
        // alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        final File originFile = file;
        final double file_len = originFile.length();
        // Sampling by n divides each side by n and the pixel count by n squared, so the start
        // value is the square root of the size ratio, rounded up to a power of two. Example: 5 MiB
        // against 1 MiB gives ratio 5, sqrt about 2.24, ceil 3, and nextPowerOfTwo gives 4.
        options.inSampleSize = nextPowerOfTwo((int) Math.ceil(Math.sqrt(file_len / maxFileSize)));

        final String filePath = originFile.getPath();
        // Quality stays at 100, so only the sample size shrinks the output. Each pass overwrites
        // the same file, and the size doubles after an OutOfMemoryError or an output over the
        // limit, until the result fits.
        while (true){
            final Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError error){
                options.inSampleSize <<= 1;
                continue;
            }
            // decodeFile returns null for data it cannot decode, and the method gives up rather
            // than retrying.
            if (bitmap == null){
                return null;
            }
            // PNG is lossless and ignores the quality value; for JPEG and WEBP, 100 is the highest
            // quality.
            if (!saveBitmap(bitmap, format, 100, compressedFile)){
                return null;
            }
            //check length
            final long outputLength = compressedFile.length();
            if (outputLength > maxFileSize) {
                options.inSampleSize <<= 1;
                continue;
            }
            break;
        }
        return compressedFile;
    }

    /**
     * Takes the text after the last dot, so "scan.v2.JPG" gives "JPG" and a trailing dot gives "",
     * which matches no format. A name with no dot gives null.
     */
    private static String getFileExtension(String fileName){
        final int lastDot = fileName.lastIndexOf('.');
        if (lastDot == -1){
            return null;
        }
        return fileName.substring(lastDot + 1);
    }

    /**
     * Returns true only when compress succeeds and the stream closes without error. Closing the
     * buffered stream also closes the underlying FileOutputStream.
     */
    private static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality,
                                      File saveFile){
        final FileOutputStream out;
        try {
            out = new FileOutputStream(saveFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(out);
            if (!bitmap.compress(format, quality, bos)){
                return false;
            }
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * The dialog's buttons are handled by ArchiveChatCallback, which receives this fragment.
     */
    protected void showCompanyNameError() {
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(getContext());
        dialogBuilder.setTitle("企业名称有误")
                .setMessage("若发现展示的企业名称不对, 请联系客服进行更改")
                .setCancelText("知道了")
                .setConfirmText("联系客服")
                .setCancelColor(R.color.common_blue)
                .setCallback(new ArchiveChatCallback(this));
        dialogBuilder.create(CommonDialog.class).show();
    }

    /**
     * Despite the name, this only records a failure event: integrated submissions go to the
     * three-cert tracker, and the rest go to the multi-cert tracker.
     */
    private void showMessage(boolean isIntegrate, String errTitle) {
        if (isIntegrate) {
            UmengTracker.trackThreeCertFailure(errTitle);
        } else {
            UmengTracker.trackMultiCertSubmitFailure(errTitle);
        }
    }

    /**
     * No toast is shown once the fragment is detached and has no context.
     */
    void showToast(int messageId) {
        Context context = getContext();
        if (context != null) {
            ToastUtils.showCenterRes(context, messageId, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Rounds a positive int up to a power of two by spreading the highest set bit into all lower
     * bits and adding one. 3 becomes 2, then 3, then 4; 4 becomes 3, then 3, then 4, so exact
     * powers stay unchanged.
     */
    private static int nextPowerOfTwo(int value){
        value--;
        value |= value>>1;
        value |= value>>2;
        value |= value>>4;
        value |= value>>8;
        value |= value>>16;
        value++;
        return value;
    }



    private  void showSubmitFailDialog(String message) {
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(getActivity());
        dialogBuilder.setTitle("提交失败")
                .setMessage(message)
                .setConfirmText("知道了")
                .setShowCancel(false)
                .create(CommonDialog.class).show();
    }

    /**
     * A touch outside the dialog does not dismiss it, because dismissing cancels the request
     * through the listener that enqueueSubmit sets.
     */
    private Dialog createSubmittingDialog() {
        Dialog dialog = DialogUtils.createLoadingDialog(getActivity(), getResources().getString(R.string.submitting));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Sets the locally stored contact's identity status to "4"; nothing happens if the contact for
     * the current user id is not stored locally.
     */
    private void updateIdentityStatus() {
        IMAccount instance = IMAccount.getInstance();
        ContactManager contactMgr = instance.getContactManager();
        Contact contact = contactMgr.loadInfo(accountHelper.getUserId());
        if (contact != null) {
            contact.setIdentityStatus("4");
            contactMgr.updateUserInfo(contact);
        }
    }

    /**
     * A null result or code gives the generic retry toast. Code "1" leads to success handling, and
     * repeatCname counts only when it is exactly the string "true". Code "9" shows errTitle in a
     * dialog. Any other code, such as "5", does nothing.
     */
    protected void handleSubmitResult(SubmitCertResult result, boolean isIntegrate, String companyName, String errTitle) {
        if (result == null || result.code == null) {
            showToast(R.string.submit_failure_and_try_again_later);
            return;
        }

        switch (result.code) {
            case "1":
                if (isIntegrate) {
                    UmengTracker.trackThreeCertSubmitSuccess();
                } else {
                    UmengTracker.trackMultiCertSubmitSuccess();
                }
                boolean repeatCname = "true".equals(result.repeatCname);
                onSubmitSuccess(repeatCname, companyName);
                break;

            case "2":
                showMessage(isIntegrate, "查询认证信息异常");
                showToast(R.string.submit_failure_and_try_again_later);
                break;

            case "3":
                showMessage(isIntegrate, "已认证审核完毕");
                showToast(R.string.submit_failure_reason_has_been_identified);
                break;

            case "4":
                showMessage(isIntegrate, "已提交认证");
                showToast(R.string.submit_failure_reason_has_submitted);
                break;

            case "6":
                showMessage(isIntegrate, "提交失败");
                showToast(R.string.submit_failure_and_try_again_later);

                break;

            case "9":
                showSubmitFailDialog(errTitle);
                break;

            default:
                break;
        }
    }

    /**
     * The steps run in this order: register the callback, set the dismiss listener that cancels
     * the call, then show the dialog. A cancelled call's onFailure therefore returns silently.
     */
    private void enqueueSubmit(Call<BaseModelIM<SubmitCertResult>> call, final boolean isIntegrate, final String companyName){
        final Dialog dialog = createSubmittingDialog();
        call.enqueue(new SimpleResultCallback<SubmitCertResult>() {
            @Override
            public void onSuccess(SubmitCertResult result) {
                // The server's content field becomes errTitle, which handleSubmitResult uses only
                // for code "9".
                handleResultDelayed(result, dialog, isIntegrate, companyName, result.content);
            }

            @Override
            public void onFailure(Call<BaseModelIM<SubmitCertResult>> call, Throwable t) {
                // A cancelled call means the dialog was already dismissed, so there is nothing
                // more to do.
                if (call.isCanceled()){
                    return;
                }
                if (getContext() != null) {
                    dialog.dismiss();
                }
                // Other failures fall through to SimpleResultCallback's default handling after the
                // dialog is closed.
                super.onFailure(call, t);
            }

        });
        dialog.setOnDismissListener(new CallCancelOnDismissListener(this, call));
        dialog.show();
    }

    protected void submitIntegratedCert(String loadExpireTime, final String companyName,
                                        String loadBusiscope, String loadLicence,
                                        String loadLicenceExpireTime){
        // The last argument is always the fixed string "2".
        Call<BaseModelIM<SubmitCertResult>> call =
                imNetService.submitIntegratedCert(ApiEndpoints.APPLY_INTE_INFO_URL,
                        loadExpireTime, companyName, loadBusiscope,loadLicence,loadLicenceExpireTime, "2");
        enqueueSubmit(call, true, companyName);
    }

    protected void submitSeparateCert(String expireTime,
                                      String companyName,
                                      String businessLicense,
                                      String licenceExpireTime,
                                      String registerMoney,
                                      String code, String certCredential){
        Call<BaseModelIM<SubmitCertResult>> call =
                imNetService.submitSeparateCert(ApiEndpoints.APPLY_SEPARATE_INFO_URL,
                        expireTime, companyName, businessLicense, licenceExpireTime, registerMoney,
                        code, certCredential);
        enqueueSubmit(call, false, companyName);
    }

    /**
     * If fromView is not "steel_partner_open_identity": a repeated company name opens
     * ModifyCompanyDisplayNameActivity; otherwise the status screen opens, unless fromView is
     * "qucik_up_limit_identity". In both cases the host then finishes with RESULT_OK. For
     * "steel_partner_open_identity", a repeat upload starts a progress timer, and a first upload
     * opens SubmitPartnerCertificateActivity.
     */
    private void onSubmitSuccess(boolean isRepeatCname, String companyName) {
        // The host is marked successful before any navigation, so it sees that state even while it
        // finishes.
        identifyActivity.setSubmitSuccess(true);
        updateIdentityStatus();
        final FragmentActivity fragmentActivity = getActivity();
        if (TextUtils.isEmpty(fromView) || !"steel_partner_open_identity".equals(fromView)) {
            if (isRepeatCname) {
                Intent intent = new Intent(fragmentActivity, ModifyCompanyDisplayNameActivity.class);
                intent.putExtra("com.melbeza.intent.extra.COMPANY_NAME", companyName);
                intent.putExtra("com.melbeza.intent.extra.IS_IDENTIFYING_CERT", true);
                fragmentActivity.startActivity(intent);
            } else if (!"qucik_up_limit_identity".equals(fromView)) {
                Intent intent = new Intent(fragmentActivity, IdentifyStatusActivity.class);
                intent.putExtra("status", 0);
                fragmentActivity.startActivity(intent);
            }
            fragmentActivity.setResult(Activity.RESULT_OK);
            fragmentActivity.finish();
        } else {
            if (isAgainUpload){
                LoadingDialogHelper loadingDialogHelper = new LoadingDialogHelper();
                loadingDialogHelper.show(fragmentActivity, "上传中 0%");
                // The activity is not finished in this branch; what happens after the progress
                // dialog is left to UploadProgressTimer, which receives the helper and the
                // activity.
                final UploadProgressTimer timer = new UploadProgressTimer(this, 6000L, 300L, loadingDialogHelper, fragmentActivity);
                timer.start();
            } else {
                fragmentActivity.startActivity(new Intent(getActivity(), SubmitPartnerCertificateActivity.class));
                fragmentActivity.finish();
            }
        }
    }

    /**
     * Waits 2000 ms on the main looper before it dismisses the dialog and handles the result. The
     * check on getActivity skips both steps if the fragment has been detached in the meantime.
     */
    void handleResultDelayed(final SubmitCertResult result, final Dialog dialog, final boolean isIntegrate, final String companyName, final String errTitle) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                dialog.dismiss();
                handleSubmitResult(result, isIntegrate, companyName, errTitle);
            }
        }, 2000);
    }
}
