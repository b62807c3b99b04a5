/*
 * Uploads one invoice image. It compresses the picked file into the order-invoice directory, posts
 * the compressed copy as a multipart part and hands the result to FileUploadCallback. That
 * callback reads this runnable's file info map, key and shared pending list.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ImageUtils;
import com.melbeza.steel.libutils.utils.Md5Utils;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class FileUploadRunnable implements Runnable {
    final OrderInvoiceActivity activity;
    final File file;
    final Map fileInfoMap;
    final String key;
    final List pendingFiles;

    FileUploadRunnable(OrderInvoiceActivity orderInvoiceActivity, File file, String str, Map map, List list) {
        this.activity = orderInvoiceActivity;
        this.file = file;
        this.key = str;
        this.fileInfoMap = map;
        this.pendingFiles = list;
    }

    @Override
    public void run() {
        // The output name is the MD5 of the key, so a given key always maps to the same compressed
        // file. 1920 and 4 are passed straight to ImageUtils.compressImage.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), new File(ImageUtils.compressImage(this.file, AppConstants.ORDER_INVOICE_DIR + Md5Utils.md5(this.key), 1920, 4)));
        // The part is named "file" and keeps the original file's name, even though its body is the
        // compressed copy.
        this.activity.netService.uploadFile(ApiEndpoints.INVOICE_IMAGE_UPLOAD_URL, AccountHelper.getInstance(this.activity).getLoginKey(), this.activity.orderId, 1, MultipartBody.Part.createFormData("file", this.file.getName(), requestBody)).enqueue(new FileUploadCallback(this));
    }
}
