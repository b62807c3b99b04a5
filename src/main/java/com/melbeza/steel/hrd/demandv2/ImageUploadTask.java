/*
 * Runnable that prepares each listed image for upload. It compresses the image to a local file,
 * requests an OSS token, and enqueues an OssTokenCallback that carries the upload forward.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.libutils.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

class ImageUploadTask implements Runnable {
    final List images;
    final DemandOrderPresenter presenter;

    ImageUploadTask(DemandOrderPresenter demandOrderPresenter, List list) {
        this.presenter = demandOrderPresenter;
        this.images = list;
    }

    @Override
    public void run() {
        // The copy is taken once, before the loop, and the same list is given to every token
        // callback.
        ArrayList imagesCopy = new ArrayList();
        imagesCopy.addAll(this.images);
        for (DemandOrderForm.ImageInfoBean imageInfoBean : (List<DemandOrderForm.ImageInfoBean>) this.images) {
            // The image's localUrl is overwritten with the compressed file's path, placed under
            // the demand order directory and named by the image's show filename. The later upload
            // reads this new path.
            imageInfoBean.setLocalUrl(ImageUtils.compressImage(new File(imageInfoBean.getLocalUrl()), AppConstants.DEMAND_ORDER_DIR + imageInfoBean.getShowFilename(), 1920, 2));
            Call tokenCall = this.presenter.netService.getHrdOssToken(ApiEndpoints.OSS_TOKEN_URL, this.presenter.accountId, imageInfoBean.getFileType());
            // The token call is tracked in pendingCalls as soon as it is created, before it is
            // enqueued.
            this.presenter.pendingCalls.add(tokenCall);
            tokenCall.enqueue(new OssTokenCallback(this, imageInfoBean, imagesCopy, tokenCall));
        }
    }
}
