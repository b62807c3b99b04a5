/*
 * Lets the user upload tax return images: three value-added tax images and one income tax image.
 * Each UploadImageView stores its server result as a TaxFileUpDataInfo tag. onCreateView reads the
 * tax id and amount type, builds the picker and views, and loads failure details. Picked files go
 * through uploadFileBySize, which uploads directly or compresses on a background executor first.
 * The tags then drive the title counters, isAllUploaded and the commit payload built by
 * submitTaxFile.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.finance.model.TaxFileUpDataInfo;
import com.melbeza.steel.finance.model.TaxUpFileParam;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ImagePicker;
import com.melbeza.steel.im.widget.UploadImageView;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 上传纳税申请单
 */

public class TaxCertificateUploadFragment extends BaseFragment {
    /**
     * 纳税id
     */
    public static final String TAX_ID_KEY = "tax_id";
    /**
     * 企业类型
     */
    public static final String AMOUNT_TYPE_KEY = "amount_type";
    /**
     * 选中图片请求码
     */
    public static final int REQUEST_PICK_IMAGE = 1;
    /**
     * 最大文件大小：1M
     */
    public static final int MAX_FILE_SIZE_BYTES = 1024 * 1024;
    /**
     * 增值税纳税上传盒子
     */
    private UploadImageView increaseFeeIcon1;
    private UploadImageView increaseFeeIcon2;
    private UploadImageView increaseFeeIcon3;
    /**
     * 所得税纳税上传图标
     */
    UploadImageView feeIcon;
    /**
     * 增值税上传图片标题
     */
    TextView increaseTitleView;
    /**
     * 所得税纳税上传图片标题
     */
    TextView feeTitleView;
    /**
     * 提交按钮
     */
    View commitButton;
    /**
     * 失败原因提示TextView
     */
    TextView failReasonView;
    /**
     * 当前上传纳税图片索引
     */
    int uploadIndex;
    /**
     * Top hint whose text depends on amountType.
     */
    private TextView topHintView;
    /**
     * 纳税的纳税块list,方便管理
     */
    List<UploadImageView> uploadImageViews = new ArrayList<>();
    /**
     * 网络请求类
     */
    private ImNetService netService;
    /**
     * 进度条
     */
    Dialog loadingDialog;
    /**
     * 纳税id
     */
    private String taxId;
    /**
     * 企业类型
     */
    private String amountType;
    /**
     * 图片选择器
     */
    private ImagePicker imagePicker = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent. The service and arguments are set before loadFailInfo, which
        // sends taxId and amountType in its request.
        View rootView = View.inflate(getContext(), R.layout.tax_certificate_upload_activity_layout, null);
        netService = ServiceFactory.createService(ImNetService.class);
        if (getArguments() != null) {
            taxId = getArguments().getString(TAX_ID_KEY);
            amountType = getArguments().getString(AMOUNT_TYPE_KEY);
        }
        // The picker must exist before any result arrives, since onActivityResult calls it first.
        initImagePicker();
        bindViews(rootView);
        loadFailInfo();
        return rootView;
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        imagePicker = new ImagePicker(getActivity(), new ImageSelectCallback(this));
    }

    /**
     * 显示图片选择对话框
     */
    public void releasePicker() {
        imagePicker.showChoiceDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker gets the first chance; a true return means it consumed the result and nothing
        // else runs.
        if (imagePicker.onActivityResult(requestCode, resultCode, data)) {
            /* 已由图片选择器处理 */
        } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            @SuppressWarnings("unchecked")
            ArrayList<PhotoAlbumHelper.MediaInfo> medias = data.getParcelableArrayListExtra("media_list");
            // Only a non-empty media list is processed; the returned paths are collected for
            // matching below.
            if (medias != null && medias.size() > 0) {
                final List<String> paths = new ArrayList<>();
                for (PhotoAlbumHelper.MediaInfo info : medias) {
                    paths.add(info.getPath());
                }
                for (int i = 0; i < uploadImageViews.size(); i++) {
                    UploadImageView uploadImageView = uploadImageViews.get(i);
                    String targetFileNetUrl = getUploadedUrl(uploadImageView);
                    // Any slot whose uploaded server URL appears among the returned paths is reset
                    // to empty.
                    if (targetFileNetUrl != null && paths.contains(targetFileNetUrl)) {
                        /* 清空该图片 */
                        uploadImageView.setTag(null);
                        uploadImageView.setImageURI(null);
                        uploadImageView.setAddButtonVisible(true);
                        // At least one slot is now empty, so committing is blocked.
                        commitButton.setEnabled(false);
                        if (uploadImageView == feeIcon) {
                            feeTitleView.setText("近3个月所得税纳税申请表(0/1)");
                        } else {
                            // The tag is cleared before counting, so the count leaves out this
                            // slot. For example, with two of three value-added tax slots set,
                            // removing one shows "(1/3)".
                            increaseTitleView.setText("近3个月增值税纳税申请表(" + countUploaded() + "/3)");
                        }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 获取失败信息
     */
    private void loadFailInfo() {
        // Replaces the loadingDialog field; the request carries taxId and amountType.
        loadingDialog = DialogUtils.showLoadingDialog(getContext(), "加载中");
        Call getFailInfoCall = netService.getTaxFailInfo(ApiEndpoints.UPGRADE_TAX_DETAIL_URL, taxId, amountType);
        getFailInfoCall.enqueue(new TaxParamCallback(this));
    }

    /**
     * 界面参数初始化
     */
    private void bindViews(View rootView) {
        //增值税上传图片盒子
        increaseFeeIcon1 = rootView.findViewById(R.id.increase_fee_icon1);
        increaseFeeIcon2 = rootView.findViewById(R.id.increase_fee_icon2);
        increaseFeeIcon3 = rootView.findViewById(R.id.increase_fee_icon3);
        increaseFeeIcon1.setDefaultAddUrl(R.drawable.add_img_icon);
        increaseFeeIcon2.setDefaultAddUrl(R.drawable.add_img_icon);
        increaseFeeIcon3.setDefaultAddUrl(R.drawable.add_img_icon);
        //失败原因提示TextView
        failReasonView = rootView.findViewById(R.id.fail_reason_tv);
        feeIcon = rootView.findViewById(R.id.fee_icon);
        feeIcon.setDefaultAddUrl(R.drawable.add_img_icon);
        //增值税上传图片标题
        increaseTitleView = rootView.findViewById(R.id.increase_view_title);
        //所得税上传图片标题
        feeTitleView = rootView.findViewById(R.id.fee_view_title);
        //提交按钮
        commitButton = rootView.findViewById(R.id.commit);
        increaseFeeIcon1.setAddText("");
        increaseFeeIcon2.setAddText("");
        increaseFeeIcon3.setAddText("");
        feeIcon.setAddText("");
        // List order fixes the indices: 0 to 2 are value-added tax slots and 3 is income tax. Each
        // index is passed to that slot's listeners.
        uploadImageViews.add(increaseFeeIcon1);
        uploadImageViews.add(increaseFeeIcon2);
        uploadImageViews.add(increaseFeeIcon3);
        uploadImageViews.add(feeIcon);
        for (int i = 0; i < uploadImageViews.size(); i++) {
            final UploadImageView uploadImageView = uploadImageViews.get(i);
            uploadImageView.setAddClickListener(new UploadImageClickListener(this, uploadImageView, i));
            uploadImageView.setOnClickListener(new ImagePreviewClickListener(this, uploadImageView, i));
            uploadImageView.setRemoveListener(new ClearImageClickListener(this, uploadImageView));
        }
        commitButton.setOnClickListener(new QuotaRefreshClickListener(this));
        topHintView = rootView.findViewById(R.id.top_hint);
        // Only amountType "2" selects the buyer hint; any other value, null included, selects the
        // seller hint.
        if (TextUtils.equals("2", amountType)) {
            topHintView.setText(getString(R.string.buyer_upload_tax));
        } else {
            topHintView.setText(getString(R.string.seller_upload_tx));
        }
    }

    /**
     * 判断文件是否已经上传
     *
     * @param targetView 目标view
     * @return 文件是否存在标志
     */
    private boolean hasUploadedFile(View targetView) {
        Object tag = targetView.getTag();
        // True only when the tag is a TaxFileUpDataInfo, so a tag of any other type counts as not
        // uploaded.
        return tag != null && (tag instanceof TaxFileUpDataInfo) && tag != null;
    }

    private static String getFileExtension(String fileName) {
        // The last dot wins: "a.b.JPG" gives "JPG", "scan" with no dot gives null, and "scan."
        // gives an empty string.
        int idx = fileName.lastIndexOf('.');
        if (idx == -1) return null;
        return fileName.substring(idx + 1);
    }

    /**
     * 根据文件大小决定是否需要压缩
     * 如果大于1M，进行压缩，然后上传
     * 否则直接上传文件
     *
     * @param view 需要展示的view
     * @param src  原始文件
     */
    final void uploadFileBySize(UploadImageView view, File src) {
        // A file of exactly 1048576 bytes is still uploaded without compression.
        if (src.length() <= MAX_FILE_SIZE_BYTES) {
            uploadToServer(view, src);
        } else {
            compressAndUpload(view, src);
        }
    }

    /**
     * 获取上传成功后的服务器地址
     *
     * @param targetView 目标view
     * @return 服务器地址
     */
    String getUploadedUrl(View targetView) {
        Object tag = targetView.getTag();
        // Returns null for an empty slot or any tag that is not a TaxFileUpDataInfo.
        if (tag != null && tag instanceof TaxFileUpDataInfo) {
            return ((TaxFileUpDataInfo) tag).getFileNetUrl();
        }
        return null;
    }

    /**
     * 压缩图片
     *
     * @param srcFile            原始图片文件
     * @param maxFileSizeInBytes 需要压缩到的大小
     * @param cacheDir           缓存目录
     * @return 压缩后的文件
     */
    @SuppressWarnings("CheckResult")
    @Nullable
    protected static File compressImage(@NonNull File srcFile, int maxFileSizeInBytes, File cacheDir) {
        // The format comes from the extension alone; a missing or unsupported one returns null
        // before any temp file is made.
        String formatStr = getFileExtension(srcFile.getName());
        if (formatStr == null) {
            return null;
        }
        formatStr = formatStr.toLowerCase(Locale.US);
        Bitmap.CompressFormat format;
        File destFile;
        switch (formatStr) {
            case "png":
                format = Bitmap.CompressFormat.PNG;
                break;
            case "jpg":
            case "jpeg":
                format = Bitmap.CompressFormat.JPEG;
                break;
            case "webp":
                format = Bitmap.CompressFormat.WEBP;
                break;
            default:
                return null;
        }
        try {
            // The output keeps the source extension with a "cmp_" prefix in cacheDir.
            destFile = File.createTempFile("cmp_", "." + formatStr, cacheDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The temp file is removed when the JVM exits normally.
        destFile.deleteOnExit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, halving decode memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Sampling by n divides the pixel count by about n squared, hence the square root of the
        // size ratio. For example, a 5 MB file with a 1 MB limit gives sqrt 2.24, ceil 3, and
        // power of two 4.
        options.inSampleSize = nextPowerOfTwo((int) Math.ceil(Math.sqrt((double) srcFile.length() / maxFileSizeInBytes)));
        String path = srcFile.getPath();
        // Decodes at the current sample size and saves, doubling the sample until the output fits
        // maxFileSizeInBytes.
        while (true) {
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                // Out of memory while decoding retries at half the resolution.
                options.inSampleSize <<= 1;
                continue;
            }
            if (bitmap == null) return null;
            // Quality stays at 100, so size only drops through sampling; a decode or save failure
            // returns null.
            if (!saveBitmap(bitmap, format, 100, destFile)) return null;
            if (destFile.length() <= maxFileSizeInBytes) {
                break;
            }
            options.inSampleSize <<= 1;
        }
        return destFile;
    }

    private static int nextPowerOfTwo(int x) {
        // Rounds up to a power of two by filling all bits below the highest set bit. For example,
        // 3 becomes 2, then 3, and returns 4; 4 becomes 3 and also returns 4; 1 returns 1.
        --x;
        x |= x >> 1;
        x |= x >> 2;
        x |= x >> 4;
        x |= x >> 8;
        x |= x >> 16;
        return x + 1;
    }

    private static boolean saveBitmap(@NonNull Bitmap bitmap,
                                      Bitmap.CompressFormat format,
                                      int quality,
                                      @NonNull File destFile) {
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(destFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            if (!bitmap.compress(format, quality, bufferedOutputStream)) return false;
        } finally {
            try {
                bufferedOutputStream.close();
            } catch (IOException ignore) {
                return false;
            }
        }
        return true;
    }

    /**
     * 上传文件
     *
     * @param view    view
     * @param srcFile 需要上传的文件
     */
    private void uploadToServer(final UploadImageView view, File srcFile) {
        // The upload name is the last path segment, for example "IMG_1.jpg" from
        // "/sdcard/DCIM/IMG_1.jpg".
        final String imageName = srcFile.getAbsolutePath().split("/")[srcFile.getAbsolutePath().split("/").length - 1];
        String key = AccountHelper.getInstance(getContext().getApplicationContext()).getLoginKey();
        // The login key goes in the query string of the upload URL.
        String url = ApiEndpoints.FILE_V2_UPLOAD_URL + "?loginKey=" + key;
        view.setUploadingProgressVisible(true);
        // The file is sent as multipart form field "file" under its own name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", imageName,
                RequestBody.create(MediaType.parse("multipart/form-data"), srcFile));
        Call upFileCall = netService.upDataTaxFile(url, filePart);
        // The callback gets the target view, source file and call, so the result can be tied back
        // to that slot.
        upFileCall.enqueue(new TaxFileUploadCallback(this, view, srcFile, upFileCall));
    }

    /**
     * 压缩并上传图片文件
     *
     * @param uploadView 上传目标view
     * @param srcFile    原始文件
     */
    @SuppressWarnings("CheckResult")
    private void compressAndUpload(@NonNull final UploadImageView uploadView, @NonNull final File srcFile) {
        // Compression runs on the shared thread pool, off the main thread.
        new TaxImageCompressTask(this, srcFile, uploadView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 合计已上传的增值税文件数量
     */
    final String countUploaded() {
        int count = 0;
        // Counts any non-null tag, unlike hasUploadedFile, which also checks the type.
        if (increaseFeeIcon1.getTag() != null) {
            ++count;
        }
        if (increaseFeeIcon2.getTag() != null) {
            ++count;
        }
        if (increaseFeeIcon3.getTag() != null) {
            ++count;
        }
        return "" + count;
    }

    /**
     * 提交纳税数据
     */
    final void submitTaxFile() {
        loadingDialog = DialogUtils.showLoadingDialog(getContext(), "上传中");
        loadingDialog.show();
        List<TaxFileUpDataInfo> addedTaxList = new ArrayList<>();
        // Each tag is cast to TaxFileUpDataInfo, and an empty slot contributes null; the list
        // order matches the three value-added tax slots.
        addedTaxList.add((TaxFileUpDataInfo) (increaseFeeIcon1.getTag()));
        addedTaxList.add((TaxFileUpDataInfo) (increaseFeeIcon2.getTag()));
        addedTaxList.add((TaxFileUpDataInfo) (increaseFeeIcon3.getTag()));
        List<TaxFileUpDataInfo> incomeTaxList = new ArrayList<>();
        incomeTaxList.add((TaxFileUpDataInfo) (feeIcon.getTag()));
        TaxUpFileParam taxUpFileParam = new TaxUpFileParam();
        taxUpFileParam.setAmountType(amountType);
        taxUpFileParam.setAddedTaxList(addedTaxList);
        taxUpFileParam.setIncomeTaxList(incomeTaxList);
        taxUpFileParam.setId(taxId);
        // The login key is passed with the request, and SubmitResultCallback handles the reply.
        Call commitCall = netService.commitTaxFile(ApiEndpoints.UPGRADE_TAX_SUBMIT_URL, AccountHelper.getInstance(getContext()).getLoginKey(), taxUpFileParam);
        commitCall.enqueue(new SubmitResultCallback(this));
    }

    /**
     * 判断是否全部上传
     */
    final boolean isAllUploaded() {
        // All four slots, three value-added tax and one income tax, must hold a TaxFileUpDataInfo
        // tag.
        return hasUploadedFile(increaseFeeIcon1) &&
                hasUploadedFile(increaseFeeIcon2) &&
                hasUploadedFile(increaseFeeIcon3) &&
                hasUploadedFile(feeIcon);
    }
}
