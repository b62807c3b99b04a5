/*
 * Handles the result of uploading one supplement image. Both paths close the loading dialog first,
 * then return early if resetTouchState() returns true. A success with a file name enables the save
 * text, shows a toast and passes the returned fields, copied into an ImageInfoBean, to the
 * activity through updateImageList(false, ...).
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.model.QuoteImageInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

import retrofit2.Call;

class UploadImageCallback extends ResultCallback<BaseModelIM<QuoteImageInfo>, QuoteImageInfo> {
    final SupplementActivity activity;
    /**
     * The upload call, kept so onFail can tell a cancellation from a real error.
     */
    final Call call;

    UploadImageCallback(SupplementActivity activity, Call call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onSuccess(QuoteImageInfo imageInfo) {
        activity.dismissLoadingDialog();
        if (activity.resetTouchState()) {
            return;
        }
        // A null body is shown as an upload failure; a body with an empty file name is ignored
        // without any message.
        if (imageInfo == null) {
            ToastUtils.showCenterMessage(activity, "上传失败", Toast.LENGTH_SHORT);
            return;
        }
        if (!TextUtils.isEmpty(imageInfo.getFileName())) {
            activity.rightText.setEnabled(true);
            activity.rightText.setTextColor(activity.getResources().getColor(R.color.text_save_color));
            ToastUtils.showCenterMessage(activity, "上传成功", Toast.LENGTH_SHORT);
            DemandOrderForm.ImageInfoBean imageInfoBean = new DemandOrderForm.ImageInfoBean();
            imageInfoBean.setFilePath(imageInfo.getFilePath());
            imageInfoBean.setFileType(imageInfo.getFileType());
            imageInfoBean.setKey(imageInfo.getKey());
            imageInfoBean.setFileName(imageInfo.getFileName());
            imageInfoBean.setResizeFilePath(imageInfo.getResizeFilePath());
            activity.updateImageList(false, imageInfoBean);
        }
    }

    @Override
    public void onFail(String errorMsg, QuoteImageInfo data) {
        activity.dismissLoadingDialog();
        if (activity.resetTouchState()) {
            return;
        }
        // A cancelled call also reports failure; returning here keeps it from showing an error
        // toast.
        if (call.isCanceled()) {
            return;
        }
        ToastUtils.showCenterMessage(activity, errorMsg, Toast.LENGTH_SHORT);
    }
}
