/*
 * Continues the attachment upload for one image. When the server returns temporary storage
 * credentials and a target bucket and key, it sets up OssUploader with them and uploads the
 * attachment's compressed local file, continuing in OssUploadCallback with the same token model.
 * It holds the owning task, the attachment and the shared uploadedList so later steps can reach
 * them.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.hrd.my_inquire.model.OfflineDealCommitModel;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.OssUploader;

import java.util.List;

/**
 * 上传OSS
 */
class OssTokenCallback extends ResultCallback<BaseModelIM<OssTokenModel>, OssTokenModel> {
    final UploadAttachesTask uploadTask;
    final OfflineDealCommitModel.AttachesBean attach;
    final List uploadedList;

    OssTokenCallback(UploadAttachesTask uploadTask, OfflineDealCommitModel.AttachesBean attach, List uploadedList) {
        super();
        this.uploadTask = uploadTask;
        this.attach = attach;
        this.uploadedList = uploadedList;
    }

    @Override
    public void onFail(String errorCode, OssTokenModel result) {
        // On failure the base handler runs first, and the loading dialog is then closed unless the
        // activity is finishing.
        super.onFail(errorCode, result);
        if (uploadTask.activity.isFinishing()) {
            return;
        }
        uploadTask.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(OssTokenModel result) {
        OssUploader ossUploader =
                OssUploader.init(uploadTask.activity, result.getEndpoint(), result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken());
        ossUploader.uploadWithCallback(result.getBucketName(), result.getOssFileKey(), attach.getAttachUrl().getLocalUrl(), new OssUploadCallback(this, result));
    }
}
