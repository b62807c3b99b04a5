/*
 * Finishes one image upload of a demand order submission. On failure it shows a retry-later toast,
 * hides progress and drops the pending call. On success it saves the file key on the image,
 * removes the image from the remaining list and submits the order once none remain.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.utils.OssUploader;
import com.melbeza.steel.libutils.utils.ToastUtils;

class ImageUploadCallback implements OssUploader.UploadCallback {
  final OssTokenCallback owner;
  final OssTokenModel model;

  ImageUploadCallback(OssTokenCallback owner, OssTokenModel model) {
    this.owner = owner;
    this.model = model;
  }

  @Override
  public void onFailure() {
    ToastUtils.showToastOnce(owner.task.presenter.activity, owner.task.presenter.activity.getResources().getString(R.string.commit_fail_retrylater));

    owner.task.presenter.view.hideProgress();
    owner.task.presenter.pendingCalls.remove(owner.call);
  }

  @Override
  public void onSuccess(String url) {
    owner.imageInfo.setKey(model.getFileKey());
    owner.images.remove(owner.imageInfo);
    owner.task.presenter.pendingCalls.remove(owner.call);

    if (owner.images.size() <= 0) {
      owner.task.presenter.submitDemandOrder();
    }
  }
}
