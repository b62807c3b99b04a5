/*
 * Photo option of the supplement bottom dialog. When an SD card is available, it asks CameraHelper
 * to ensure storage permission, passing 1. Otherwise it shows the "insert SD card" toast once.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libview.a.f.BottomDialog;
import com.melbeza.steel.photoalbum.presenter.CameraHelper;

class SupplementSdcardPhotoListener implements BottomDialog.OptionCallback {
    final DemandOrderSupplementActivity activity;

    SupplementSdcardPhotoListener(DemandOrderSupplementActivity demandOrderSupplementActivity) {
        this.activity = demandOrderSupplementActivity;
    }

    @Override
    public void onClick() {
        if (FileUtils.isSdcardAvailable()) {
            CameraHelper.getInstance().ensureStoragePermission(this.activity, 1);
            return;
        }
        BaseActivity baseActivity = this.activity;
        // The activity serves both as the toast's context and as the source of the message string.
        ToastUtils.showToastOnce(baseActivity, baseActivity.getResources().getString(R.string.pls_insert_sdcard));
    }
}
