/*
 * Bottom-dialog option that starts photo taking by checking storage permission through
 * CameraHelper, or tells the user to insert an SD card.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libview.a.f.BottomDialog;
import com.melbeza.steel.photoalbum.presenter.CameraHelper;

class PickPhotoListener implements BottomDialog.OptionCallback {
    final OrderBillCommitActivity activity;

    PickPhotoListener(OrderBillCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Permission is checked only when external storage is available; otherwise a toast appears
        // once and nothing else happens.
        if (FileUtils.isExternalStorageAvailable()) {
            CameraHelper.getInstance().ensureStoragePermission(activity, 1);
        } else {
            ToastUtils.showToastOnce(activity, activity.getResources().getString(R.string.pls_insert_sdcard));
        }
    }
}
