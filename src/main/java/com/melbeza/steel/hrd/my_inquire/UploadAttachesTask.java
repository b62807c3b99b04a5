/*
 * Background first step of the upload. Each attachment is compressed into its own file and then
 * gets its own asynchronous token request, so the per-image chains run independently of one
 * another.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.hrd.my_inquire.model.OfflineDealCommitModel;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ImageUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class UploadAttachesTask implements Runnable {
    final OrderBillCommitActivity activity;

    UploadAttachesTask(OrderBillCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            final List uploadedList = new ArrayList<>();
            // uploadedList starts with the same attachment references as attachList and is passed
            // to every token callback, so all per-image chains share this one list.
            uploadedList.addAll(activity.attachList);
            for (OfflineDealCommitModel.AttachesBean attach : activity.attachList) {
                File imgFile = new File(attach.getAttachUrl().getLocalUrl());
                // Each image is written under the demand order directory using its display name,
                // with 1920 and 4 passed as compression arguments. localUrl then points at the
                // compressed file, which is the file the storage step uploads.
                String filePath = ImageUtils.compressImage(imgFile, AppConstants.DEMAND_ORDER_DIR + attach.getAttachUrl().getShowFilename(), 1920, 4);
                attach.getAttachUrl().setLocalUrl(filePath);
                activity.imService.getHrdOssToken(ApiEndpoints.OSS_TOKEN_URL, AccountHelper.getInstance(activity).getLoginKey(), attach.getAttachUrl().getFileType())
                        .enqueue(new OssTokenCallback(this, attach, uploadedList));
            }
        } catch (Exception e) {
            // An exception ends the loop, but requests already enqueued still run. The toast and
            // the dialog dismissal happen only if the screen is still open.
            if (!activity.isFinishing()) {
                ToastUtils.showToastOnce(activity, activity.getResources().getString(R.string.commit_fail_retrylater));
                activity.loadingDialog.dismiss();
            }
        }
    }
}
