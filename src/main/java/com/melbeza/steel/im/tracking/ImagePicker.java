/*
 * Lets the user take a photo or pick one from the album through a bottom sheet, then hands the
 * resulting File to FileCallback. The dialog only starts the camera or album screen. The host
 * Activity must forward its onActivityResult here, where request codes 8209 and 36865 are matched.
 * The chosen image is read from the CameraHelper and PhotoSelection singletons, not from the
 * result Intent. The dialog's actions all use getOwnerActivity, so the owner must be set before it
 * is shown.
 */
package com.melbeza.steel.im.tracking;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ActivityAnimUtils;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.photoalbum.presenter.CameraHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumOperation;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;

import java.io.File;
import java.util.List;

/***
 * 选择本地或者拍摄图片
 */
public class ImagePicker {

    private final Activity activity;
    private final FileCallback callback;

    public interface FileCallback {
        /***
         * 当用户最终选择的文件准备好时收到这个回调
         *
         * @param file   用户选择的文件
         */
        void onFileReady(File file);
    }

    public ImagePicker(Activity activity, FileCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The photo is located by the capture URI's last segment under CameraHelper.cacheDir. A
     * missing URI or file shows a failure toast and no callback.
     */
    private void handleTakenPicture() {
        CameraHelper chelper = CameraHelper.getInstance();
        Uri uri = chelper.captureUri;
        if (uri == null) {
            ToastUtils.showToastOnce(activity, activity.getResources().getString(R.string.takepicture_failure));
            return;
        }
        String name = uri.getLastPathSegment();
        File file = new File(CameraHelper.cacheDir + name);
        if (!file.exists()) {
            ToastUtils.showToastOnce(activity, activity.getResources().getString(R.string.takepicture_failure));
        } else {
            callback.onFileReady(file);
        }
    }

    private void handleAlbumResult() {
        // Only the first selected image is used, matching the one-photo limit set in
        // openAlbumPicker; an empty selection gives no callback.
        List<PhotoAlbumHelper.ImageInfo> images = PhotoSelection.getInstance().getImages().getImageList();
        if (images != null && images.size() > 0) {
            PhotoAlbumHelper.ImageInfo imageInfo = images.get(0);
            File testFile = new File(imageInfo.getPath());
            callback.onFileReady(testFile);
        }
    }

    public void showChoiceDialog() {
        // 显示模式窗口
        ImagePicker.ImageChoiceDialog orderChoiceDialog = new ImagePicker.ImageChoiceDialog(activity);
        // Required because the dialog's click handlers get their Activity from getOwnerActivity.
        orderChoiceDialog.setOwnerActivity(this.activity);
        orderChoiceDialog.show();
    }

    /**
     * Returns true for either handled request code, even when the result is not RESULT_OK, so the
     * caller knows the result was consumed here.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = true;
        switch (requestCode) {
            case 8209: // camera capture
                if (resultCode == Activity.RESULT_OK) {
                    handleTakenPicture();
                }
                break;
            case 36865: // album pick
                if (resultCode == Activity.RESULT_OK) {
                    handleAlbumResult();
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    static class ImageChoiceDialog extends BottomSheetDialog implements View.OnClickListener {

        ImageChoiceDialog(@NonNull Context context) {
            super(context);
            initViews();
        }

        private void initViews() {
            setContentView(R.layout.image_choice_dialog);
            findViewById(R.id.take_picture).setOnClickListener(this);
            findViewById(R.id.pick_from_album).setOnClickListener(this);
            findViewById(R.id.cancel).setOnClickListener(this);
        }

        private void checkStoragePermissionAndPick() {
            // On Android M and later, storage permission is checked at runtime. If it is missing,
            // PermissionCallback opens the album once it is granted.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Activity activity = getOwnerActivity();
                boolean isPermissionOpened = PermissionHelper.getInstance().hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!isPermissionOpened) {
                    PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback(this, activity));
                } else {
                    openAlbumPicker();
                }
            } else {
                openAlbumPicker();
            }
        }

        final void openAlbumPicker() {
            Activity actual = this.getOwnerActivity();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The album opens through an implicit ACTION_VIEW intent on this URI. The extras limit
            // it to one photo, with no camera icon and no send-original option.
            intent.setData(Uri.parse("melbeza://photoalbum"));
            intent.putExtra("photo_is_show_camera_icon", false);
            intent.putExtra("photo_select_number", 1);
            intent.putExtra("album_action_next_button_text", actual.getResources().getString(R.string.completed));
            intent.putExtra("operation_type", PhotoAlbumOperation.MediaSource.PICK.value);
            intent.putExtra("photo_is_show_send_original", false);

            // This request code must match the album case in onActivityResult.
            actual.startActivityForResult(intent, 36865); // 图片选择
            ActivityAnimUtils.playEnterAnim(actual);
        }


        private void openCamera() {
            // The camera flow needs external storage; without it, only a toast is shown.
            boolean hasStorage = FileUtils.hasSdCard();
            if (hasStorage) {
                CameraHelper.getInstance().ensureStoragePermission(this.getOwnerActivity(), 1);
            } else {
                ToastUtils.showToastRes(this.getOwnerActivity(), R.string.pls_insert_sdcard, 0);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.take_picture:
                    openCamera();
                    break;

                case R.id.pick_from_album:
                    checkStoragePermissionAndPick();
                    break;
            }
            // The sheet is dismissed after any click, including cancel, which has no case of its
            // own.
            DialogUtils.dismiss(this);
        }
    }


}
