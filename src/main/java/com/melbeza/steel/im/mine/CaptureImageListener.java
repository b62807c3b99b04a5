package com.melbeza.steel.im.mine;

import com.melbeza.steel.libview.a.f.BottomDialog;
import com.melbeza.steel.photoalbum.presenter.PhotoCaptureHelper;

/**
 * 附件菜单的“拍照”：取得权限后打开相机，结果回到 onActivityResult 的 8209。
 */
class CaptureImageListener implements BottomDialog.OptionCallback {
    final MineQuoteResourceEditActivity activity;

    CaptureImageListener(MineQuoteResourceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        PhotoCaptureHelper.getInstance().openCamera(activity, 1);
    }
}
