/*
 * Screen for picking a declaration image, previewing it, uploading it and submitting the resulting
 * URL. onCreate chooses the title from a launch extra, attaches one shared click listener to five
 * views and asks the server about an existing submission. compressImage reduces a picture below a
 * byte cap by raising the decode sample size, compressAndUpload runs a compression task in the
 * background, and uploadFile posts a file as a multipart part. The package-private imageUrl field
 * holds the uploaded image's URL; submitAuthPaper sends that field, and the submit button is
 * enabled only while a local file or a non-empty imageUrl exists.
 */
package com.melbeza.steel.im.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.R;
import com.melbeza.steel.finance.CustomerServiceHelper;
import com.melbeza.steel.im.model.SubmitPartnerUploadInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ImagePicker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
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

public class SubmitPartnerCertificateActivity extends BaseActivity {

    /**
     * Size cap in bytes: 1024 * 1024 = 1,048,576.
     */
    public static final int MAX_FILE_SIZE = 1024 * 1024;

    /**
     * The launch-extra key, paired with the value below. When the launching intent carries
     * START_FROM_QUICK_UP under this key, onCreate sets the submit-declaration title instead of
     * the buy-partner title.
     */
    public static final String EXTRA_START_FROM = "START_FROM";
    public static final String START_FROM_QUICK_UP_FLAG = "START_FROM_QUICK_UP";
    /**
     * imNetService is created in initViews, so it is null until onCreate has run that method.
     */
    protected ImNetService imNetService;
    protected AccountHelper accountHelper;
    /**
     * The field is replaced by each compressAndUpload call, which keeps the most recent task
     * reachable.
     */
    AsyncTask<Void, Void, File> compressTask;
    /**
     * URL of the uploaded declaration image. A null or empty value means there is none;
     * setSelectedFile(null) resets it to empty.
     */
    String imageUrl;
    /**
     * Holds the latest upload request, which is also handed to CertUploadCallback; each uploadFile
     * call overwrites it.
     */
    Call<BaseModelIM<String>> uploadCall;
    private View demoViewContainer;
    private TextView submitTextView;
    private View addButton;
    private View submitButton;
    private View removeButton;
    private SimpleDraweeView authImageView;
    private FloatingActionButton customerServiceButton;
    /**
     * Parsing dialog, created lazily by showParsingDialog and set back to null by
     * dismissLoadingDialog.
     */
    private Dialog loadingDialog;
    /**
     * The user's local pick. previewImage prefers it over imageUrl.
     */
    private File selectedFile;
    private ImagePicker photoPicker;
    /**
     * One listener for the demo container and for the add, submit, image and remove views. It is
     * created with the instance, so initViews can attach it.
     */
    View.OnClickListener clickListener = new CertificateButtonsClickListener(this);

    public SubmitPartnerCertificateActivity() {
        // The picker is built in the constructor, before onCreate, so onActivityResult always has
        // one to delegate to.
        photoPicker = new ImagePicker(this, new CertFileListener(this));
    }

    final void showPickDialog() {
        photoPicker.showChoiceDialog();
    }

    private void checkAuthStatus() {
        String loginKey = AccountHelper.getInstance(this).getLoginKey();
        // The answer is handled asynchronously by CertificateUrlCallback. Until it arrives, the
        // screen shows the placeholder that initViews set.
        imNetService.checkAuthSubmit(ApiEndpoints.CHECK_AUTH_SUBMIT_URL, loginKey).enqueue(new CertificateUrlCallback(this));
    }

    private Dialog createSubmittingDialog() {
        Dialog loadingDialog = DialogUtils.createLoadingDialog(this, getResources().getString(R.string.submitting));
        // The dialog is not cancelable at all: neither a back press nor an outside tap closes it
        // while the submission is pending.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    private Dialog createParsingDialog() {
        Dialog dialogParsing = DialogUtils.createLoadingDialog(this, "声明书解析中");
        // Only outside taps are blocked. A back press can still cancel it, which is why
        // showParsingDialog attaches a cancel listener.
        dialogParsing.setCanceledOnTouchOutside(false);
        return dialogParsing;
    }

    final void postDelayedInit() {
        // Posting through the main looper runs the runnable on the UI thread after 1000 ms,
        // whatever thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new PostDelayedRunnable(this), 1000);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            DialogUtils.dismissDialog(loadingDialog);
            // Clearing the field lets the next showParsingDialog build a fresh dialog with its
            // cancel listener.
            loadingDialog = null;
        }
    }

    /**
     * Must run after setContentView because it looks up views. It also creates imNetService, which
     * checkAuthStatus, uploadFile and submitAuthPaper need.
     */
    private void initViews() {
        imNetService = ServiceFactory.createService(ImNetService.class);
        accountHelper = AccountHelper.getInstance(getApplicationContext());
        demoViewContainer = findViewById(R.id.demo_view_con);
        submitTextView = (TextView) findViewById(R.id.submit_text);

        addButton = findViewById(R.id.add_btn);
        submitButton = findViewById(R.id.btn_submit);
        removeButton = findViewById(R.id.remove_btn);
        authImageView = (SimpleDraweeView) findViewById(R.id.auth_img);
        customerServiceButton = (FloatingActionButton) findViewById(R.id.customer_service);
        CustomerServiceHelper.setupCustomerService(this, customerServiceButton);

        demoViewContainer.setOnClickListener(clickListener);
        addButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        authImageView.setOnClickListener(clickListener);
        removeButton.setOnClickListener(clickListener);

        // Starts with the placeholder image, the add button shown and the remove button hidden.
        updatePreview(null);

        Contact contact = IMAccount.getInstance().getContactManager().loadInfo(accountHelper.getUserId());
        // The tip with the main member id is set only when the contact is cached locally with a
        // non-empty main member id; otherwise the layout's own text stays.
        if (contact != null && !TextUtils.isEmpty(contact.getMainMemberId())) {
            String memberId = contact.getMainMemberId();
            submitTextView.setText(getString(R.string.submit_partner_certificate_tip, memberId));
            submitTextView.setOnLongClickListener(new LongClickCopyListener(this, memberId));
        }
    }

    final void showRemoteImage() {
        String key = AccountHelper.getInstance(this).getLoginKey();
        // Previews the server-side declaration by appending the login key to the download URL,
        // with a download button shown.
        openImagePreview(ApiEndpoints.LETTER_DOWNLOAD_URL + key, true);
    }

    final void previewImage() {
        // A picked file is previewed without a download button; otherwise a non-empty imageUrl is
        // previewed with one. If there is neither, nothing opens.
        if (selectedFile != null) {
            openImagePreview(selectedFile.getPath(), false);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            openImagePreview(imageUrl, true);
        }
    }

    final void showUrlImage() {
        // imageUrl must be non-null here. The method swaps the add button for the remove button
        // but leaves the submit state unchanged.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).setProgressiveRenderingEnabled(true).build();
        authImageView.setImageRequest(request);
        addButton.setVisibility(View.GONE);
        removeButton.setVisibility(View.VISIBLE);
    }

    final void showParsingDialog() {
        // An existing dialog is reused; the cancel listener is attached only when a new one is
        // built.
        if (loadingDialog == null) {
            loadingDialog = createParsingDialog();
            loadingDialog.setOnCancelListener(new CertCancelListener(this));
        }
        loadingDialog.show();
    }

    final void submitAuthPaper() {
        accountHelper.getLoginKey();
        SubmitPartnerUploadInfo info = new SubmitPartnerUploadInfo();
        // Only the URL is sent, not a local file, so the request relies on an earlier upload
        // having filled imageUrl.
        info.setUrl(imageUrl);
        Call call = imNetService.submitPartnerAuthPaper(ApiEndpoints.LETTER_SUBMIT_URL, info);
        Dialog dialogSubmitting = createSubmittingDialog();
        call.enqueue(new SubmitPartnerCertCallback(this, dialogSubmitting, call));
        // The dialog's dismiss listener receives the same call object as the submit callback.
        dialogSubmitting.setOnDismissListener(new CancelCallOnDismissListener(this, call));
        dialogSubmitting.show();
    }

    private static String getFileExtension(String fileName) {
        // 46 is the char code of '.'. So "scan.JPG" gives "JPG", "a.tar.gz" gives "gz", a name
        // with no dot gives null, and a trailing dot gives an empty string.
        int i = fileName.lastIndexOf(46);
        if (i == -1) {
            return null;
        } else {
            return fileName.substring(i + 1);
        }
    }

    final void updateSubmitEnabled() {
        // Example: with selectedFile null and imageUrl empty, the button stays disabled; either
        // one alone enables it.
        boolean disabled = selectedFile == null;
        if (disabled && !TextUtils.isEmpty(imageUrl)) {
            disabled = false;
        }
        this.submitButton.setEnabled(!disabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker handles its own request codes; only results it reports as not handled reach
        // the superclass.
        if (!photoPicker.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_partner_certificate_activity);
        Titlebar titleBar = (Titlebar) findViewById(R.id.title_bar);
        // Calling equals on the constant means a missing extra (null) just selects the default
        // title.
        if (START_FROM_QUICK_UP_FLAG.equals(getIntent().getStringExtra(EXTRA_START_FROM))) {
            titleBar.setTitle("提交声明书");
        } else {
            titleBar.setTitle("购买钢铁拍档");
        }
        // initViews must precede checkAuthStatus because it creates imNetService.
        initViews();
        checkAuthStatus();
    }

    void uploadFile(final File file) {
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The file goes in a part named file with filename "image", and the body is typed
        // multipart/form-data rather than an image type.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "image", requestFile);

        String loginKey = accountHelper.getLoginKey();

        uploadCall = imNetService.uploadPartnerAuthPaper(ApiEndpoints.LETTER_UPLOAD_URL, loginKey, body);
        // CertUploadCallback receives both the file and the call.
        uploadCall.enqueue(new CertUploadCallback(this, file, uploadCall));
    }

    final void showToast(int resId) {
        Context ctx = getApplicationContext();
        // The application context is used; the toast is skipped if it is null.
        if (ctx != null) {
            ToastUtils.showCenterRes(ctx, resId, Toast.LENGTH_SHORT);
        }
    }

    private void updatePreview(File imageFile) {
        Uri imageUri = null;
        if (imageFile != null) {
            imageUri = Uri.fromFile(imageFile);
        }
        // A null file shows the placeholder with the add button; a file shows its image with the
        // remove button instead.
        if (imageUri == null) {
            authImageView.setActualImageResource(R.drawable.company_cert_placeholder);
        } else {
            authImageView.setImageURI(imageUri);
        }
        addButton.setVisibility(imageUri == null ? View.VISIBLE : View.GONE);
        removeButton.setVisibility(imageUri == null ? View.GONE : View.VISIBLE);
    }

    final void setSelectedFile(File selectedFile) {
        // Passing null clears both the local file and imageUrl, which disables submit and restores
        // the placeholder. Any parsing dialog is closed either way.
        if (selectedFile == null) {
            imageUrl = "";
        }
        this.selectedFile = selectedFile;
        updateSubmitEnabled();
        dismissLoadingDialog();
        updatePreview(selectedFile);
    }

    private void openImagePreview(String urlText, boolean haveDownloadBtn) {
        if (TextUtils.isEmpty(urlText)) {
            return;
        }
        String[] oldUrl = urlText.split("@_@");
        if (oldUrl != null && oldUrl.length > 0) {
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(oldUrl[0]);
            Intent intent = new Intent(this, PreAndDownloadImagePagerActivity.class);
            intent.putStringArrayListExtra("iamge_urls", imageUrls);
            intent.putExtra("current_position", 0);
            // 预览选择的文件不需要下载按钮
            intent.putExtra("show_download", haveDownloadBtn);
            startActivity(intent);
        }
    }

    void compressAndUpload(File file) {
        compressTask = new CertCompressTask(this, file);
        // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        compressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 解析当前图片大小，调整其采样率，并保存为新的图片。
     *
     * @param srcFile 源图片
     * @param maxSize 大小限制
     * @param dstDir  保存目录
     */
    protected static File compressImage(File srcFile, int maxSize, File dstDir) {
        // Only names ending in jpeg, jpg, png or webp (any case) are compressed. A missing or
        // other extension returns null without reading the file.
        String extension = getFileExtension(srcFile.getName());
        if (extension == null) {
            return null;
        }
        // Locale.US keeps lowercasing stable in locales such as Turkish, where "I" would not
        // become "i".
        extension = extension.toLowerCase(Locale.US);
        final Bitmap.CompressFormat format;
        switch (extension) {
            case "jpeg":
            case "jpg":
                format = Bitmap.CompressFormat.JPEG;
                break;
            case "png":
                format = Bitmap.CompressFormat.PNG;
                break;
            case "webp":
                format = Bitmap.CompressFormat.WEBP;
                break;
            default:
                return null;
        }
        File tmp = null;
        try {
            // The temp file keeps the source extension and lives in dstDir; if creating it fails,
            // the method returns null.
            tmp = File.createTempFile("cmp_", "." + extension, dstDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (tmp == null) {
            return null;
        }
        // deleteOnExit removes the file only when the process exits, so the caller keeps the
        // returned file until then.
        tmp.deleteOnExit();

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves decode memory and drops alpha.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // Sampling by n cuts the pixel count by about n squared, so the first guess is
        // ceil(sqrt(length / maxSize)) rounded up to a power of two. A 5 MB file with a 1 MB cap:
        // sqrt(5) ≈ 2.24, ceil 3, so 4. A file already under the cap gives 1, and an empty file
        // gives 0, which BitmapFactory treats as 1.
        opts.inSampleSize = nextPowerOfTwo((int) Math.ceil(Math.sqrt((double) srcFile.length() / maxSize)));
        String path = srcFile.getPath();

        // 每次失败或超出大小限制都将采样率加倍后重试
        for (; ; ) {
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeFile(path, opts);
            } catch (OutOfMemoryError e) {
                // A decode that runs out of memory is retried with the sample size doubled.
                opts.inSampleSize <<= 1;
                continue;
            }

            // A null bitmap means the file could not be decoded, so the method gives up instead of
            // retrying.
            if (bitmap == null) {
                return null;
            }

            // Quality is always 100, which PNG ignores anyway, so size shrinks only through
            // sampling. Each pass overwrites the same temp file.
            if (!saveBitmap(bitmap, format, 100, tmp)) {
                return null;
            }

            if (tmp.length() <= maxSize) {
                return tmp;
            }
            // Example: if sample 4 still writes 1.3 MB against a 1 MB cap, the next pass uses 8,
            // cutting the pixel count by about four again.
            opts.inSampleSize <<= 1;
        }
    }

    // 压缩 & 保存
    private static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File dstFile) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(dstFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A destination that cannot be opened returns false before any buffer exists.
            return false;
        }
        BufferedOutputStream bos = null;
        boolean compressed;
        try {
            bos = new BufferedOutputStream(fos);
            compressed = bitmap.compress(format, quality, bos);
        } catch (Throwable e) {
            // If compress throws, the buffer is closed and the error rethrown; a failure while
            // closing returns false instead and drops the original error.
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException closeError) {
                return false;
            }
            throw e;
        }
        // A false result from compress still closes the stream before reporting failure.
        if (!compressed) {
            try {
                bos.close();
            } catch (IOException ignore) {
            }
            return false;
        }
        try {
            // Closing flushes the buffered bytes to the file, so true is returned only if that
            // flush and close succeed.
            bos.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Spreads the highest set bit of i-1 into every lower bit and adds one, which gives the
     * smallest power of two at least i. For 3: 2, then 3, then 4. For 4: 3, then 3, then 4. An
     * input of 1 gives 1 and 0 gives 0.
     */
    private static int nextPowerOfTwo(int i) {
        i--;
        i |= i >> 1;
        i |= i >> 2;
        i |= i >> 4;
        i |= i >> 8;
        i |= i >> 16;
        i++;

        return i;
    }
}
