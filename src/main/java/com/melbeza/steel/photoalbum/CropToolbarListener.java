/*
 * Handles the crop screen's toolbar. The left button closes the screen. The right button checks
 * storage permission, takes the clipped image file and opens ImageViewerActivity in UPLOAD mode
 * with the current account and the file's URI.
 */
package com.melbeza.steel.photoalbum;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.photoalbum.view.PhotoalbumToolbar;

import java.io.File;

class CropToolbarListener implements PhotoalbumToolbar.ToolbarClickCallback {

    final PicCropActivity activity;

    CropToolbarListener(PicCropActivity picCropActivity) {
        this.activity = picCropActivity;
    }

    @Override
    public void onToolbarClick(PhotoalbumToolbar.ToolbarButton button) {
        if(button == PhotoalbumToolbar.ToolbarButton.LEFT) {
            this.activity.finish();
        }else if(button == PhotoalbumToolbar.ToolbarButton.RIGHT) {
            if(!PermissionHelper.getInstance().hasPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Without write permission the screen stays open and a toast is shown once saying
                // storage permission was not granted.
                ToastUtils.showToastOnce(this.activity, "您未同意示例应用存储权限，暂时无法上传图片");

                return;
            }

            File file = this.activity.clipView.getClippedFile();

            // A missing or zero-length clip closes the screen and shows the damaged-image toast.
            if(file == null || !file.exists() || file.length() <= 0) {
                this.activity.finish();
                ToastUtils.showToastRes(this.activity, R.string.image_damaged_toast, 0);

                return;
            }

            Intent intent = new Intent(this.activity, ImageViewerActivity.class);
            intent.putExtra(ImageViewerActivity.FUNC_EXTRA, ImageViewerActivity.ViewerMode.UPLOAD.toString());
            intent.putExtra(ImageViewerActivity.USER_INFO_EXTRA, AccountHelper.getInstance(this.activity.getApplication()).getAccount());
            intent.putExtra(ImageViewerActivity.IMG_URL_EXTRA, Uri.fromFile(file).toString());

            this.activity.startActivity(intent);
        }
    }

}
