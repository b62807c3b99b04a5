/*
 * Handles the result of one attachment upload. Success stores the uploaded file key on the
 * attachment, removes it from the shared pending list, and once that list is empty asks the
 * activity to submit the offline bill. Failure shows a retry-later toast and closes the loading
 * dialog unless the activity is finishing.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.utils.OssUploader;
import com.melbeza.steel.libutils.utils.ToastUtils;

class OssUploadCallback implements OssUploader.UploadCallback {
    private final OssTokenCallback parent;
    private final OssTokenModel model;

    OssUploadCallback(OssTokenCallback parent, OssTokenModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public void onFailure() {
        if (!parent.uploadTask.activity.isFinishing()) {
            ToastUtils.showToastOnce(parent.uploadTask.activity, parent.uploadTask.activity.getResources().getString(R.string.commit_fail_retrylater));
            parent.uploadTask.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String filePath) {
        // The key is set before the attachment leaves the list, so every attachment already has
        // its key when the submit runs.
        parent.attach.getAttachUrl().setKey(model.getFileKey());
        // The uploads finish on the uploader's threads, side by side: one at a time leaves the list.
        synchronized (parent.uploadedList) {
            // The removal and the emptiness check share one lock, so the submit runs in the
            // callback whose removal empties the list.
            parent.uploadedList.remove(parent.attach);
            if (parent.uploadedList.size() <= 0) {
                parent.uploadTask.activity.submitOfflineBill();
            }
        }
    }
}
