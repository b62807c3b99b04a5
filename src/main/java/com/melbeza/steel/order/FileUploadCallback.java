/*
 * Receives the result of one invoice image upload started by FileUploadRunnable.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.order.model.OrderInvoiceModel;

class FileUploadCallback extends SimpleResultCallback<String> {
    final FileUploadRunnable uploader;

    FileUploadCallback(FileUploadRunnable fileUploadRunnable) {
        this.uploader = fileUploadRunnable;
    }

    @Override
    public void onFail(String responseCode, String response) {
        // A failed upload only closes the loading dialog; its key stays pending, so
        // commitOperation is not reached.
        super.onFail(responseCode, response);
        DialogUtils.dismiss(this.uploader.activity.loadingDialog);
    }

    @Override
    public void onSuccess(String filePath) {
        ((OrderInvoiceModel.FileInfoBean) this.uploader.fileInfoMap.get(this.uploader.key)).setFilePath(filePath);
        this.uploader.pendingFiles.remove(this.uploader.key);
        if (this.uploader.pendingFiles.size() <= 0) {
            this.uploader.activity.commitOperation();
        }
    }
}
