/*
 * Second step of an image upload. When the token request succeeds, it builds an OSS uploader from
 * the returned endpoint and credentials. It then uploads the image's local file to the returned
 * bucket and file key, and ImageUploadCallback receives the result.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.OssUploader;

import java.util.List;

import retrofit2.Call;

class OssTokenCallback extends ResultCallback<BaseModelIM<OssTokenModel>, OssTokenModel> {
    final ImageUploadTask task;
    final DemandOrderForm.ImageInfoBean imageInfo;
    final List images;
    final Call call;

    OssTokenCallback(ImageUploadTask task, DemandOrderForm.ImageInfoBean imageInfoBean, List list, Call call) {
        this.task = task;
        this.imageInfo = imageInfoBean;
        this.images = list;
        this.call = call;
    }

    @Override
    public void onFail(String msg, OssTokenModel ossTokenModel) {
        super.onFail(msg, ossTokenModel);
        // On failure the base handling runs and progress is hidden; no upload is attempted for
        // this image.
        this.task.presenter.view.hideProgress();
    }

    @Override
    public void onSuccess(OssTokenModel ossTokenModel) {
        // The localUrl used here is the compressed path that ImageUploadTask set before requesting
        // the token.
        OssUploader.init(this.task.presenter.activity, ossTokenModel.getEndpoint(), ossTokenModel.getAccessKeyId(), ossTokenModel.getAccessKeySecret(), ossTokenModel.getSecurityToken()).uploadWithCallback(ossTokenModel.getBucketName(), ossTokenModel.getOssFileKey(), this.imageInfo.getLocalUrl(), new ImageUploadCallback(this, ossTokenModel));
    }
}
