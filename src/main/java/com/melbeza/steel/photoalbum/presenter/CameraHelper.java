/*
 * Captures a photo or video with the system camera and passes the result on to the crop page.
 * openCamera checks storage permission and then camera permission, each through a callback that
 * resumes the chain once granted, and the chain ends in launchCamera. launchCamera stores the
 * output URI in captureUri, imageUri and photoUri and starts the capture under request code 8209.
 * onActivityResult matches that code, rebuilds the file from captureUri and opens the crop page
 * under request code 8210. Because the URI fields live on the instance, the same CameraHelper,
 * such as the one from getInstance, has to handle both the launch and the result.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.melbeza.steel.libutils.utils.ActivityAnimUtils;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.photoalbum.model.MediaType2;
import com.melbeza.steel.photoalbum.util.PhotoFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraHelper {

    private static CameraHelper instance;

    private final int typeImage = 0;
    private final int typeCamera = 1;
    private final int typeVideo = 2;
    private int currentType = typeCamera;

    /**
     * Lies on external storage; photoDir and PHOTO_DIR hold the same path.
     */
    public final static String cacheDir = Environment.getExternalStorageDirectory().toString() + "/melbeza/message/cache/melbeza/";

    public Uri captureUri;
    /** 与 captureUri 相同，供按旧名读取的调用方使用 */
    public Uri imageUri;
    public Uri photoUri;
    public final static String photoDir = cacheDir;
    public final static String PHOTO_DIR = cacheDir;

    public CameraHelper() {

    }

    final void openCameraWithPermission(Activity activity, int requestCode) {
        if (!PermissionHelper.getInstance().hasPermission(activity, Manifest.permission.CAMERA)) {
            PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.CAMERA, new CameraPermissionCallback(this, activity, requestCode));
        } else {
            launchCamera(activity, requestCode);
        }
    }

    public void ensureStoragePermission(Activity activity, int requestCode) {
        // Below API 23, permissions are granted at install time, so the camera opens directly
        // without either runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionHelper.getInstance().hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new StoragePermissionCallback(this, activity, requestCode));
            } else {
                openCameraWithPermission(activity, requestCode);
            }
        } else {
            launchCamera(activity, requestCode);
        }
    }

    /** 打开相机：先确保存储和相机权限 */
    public void openCamera(Activity activity, int requestCode) {
        ensureStoragePermission(activity, requestCode);
    }

    /**
     * Lazily creates one shared instance; the public constructor still allows separate instances,
     * each with its own captureUri.
     */
    public static synchronized CameraHelper getInstance() {
        if (null == instance) {
            instance = new CameraHelper();
        }
        return instance;
    }

    /**
     * Builds a name such as cacheDir + "1700000000000_melbeza.jpg" and returns a FileProvider
     * content URI for it. Returns null without an SD card.
     */
    private Uri createCaptureUri(Context ctx) {
        Uri uri = null;
        if (FileUtils.isSdCardAvailable()) {
            String cameraFile = cacheDir + System.currentTimeMillis() + "_melbeza.jpg";
            FileUtils.ensureParentDir(cameraFile);
            uri = Uri.fromFile(new File(cameraFile));
            return FileProvider.getUriForFile(ctx, "com.melbeza.steel.fileprovider", new File(cameraFile));
        }
        return uri;
    }

    private List<PhotoAlbumHelper.ImageInfo> collectCapturedImage() {
        PhotoAlbumHelper.ImageInfo imageInfo = new PhotoAlbumHelper.ImageInfo();
        List<PhotoAlbumHelper.ImageInfo> selectedMedias = new ArrayList<>();
        try {
            // The file is rebuilt from cacheDir plus the URI's last path segment, so the capture
            // has to be written into cacheDir by launchCamera. Any exception is printed and an
            // empty list is returned, and openCropPage then starts nothing.
            String fileName = captureUri.getLastPathSegment();
            File capturedFile = new File(cacheDir + fileName);
            FileUtils.ensureFile(capturedFile);
            imageInfo.setPath(capturedFile.getAbsolutePath());
            // GIFs are flagged on the ImageInfo; other images keep its default format.
            if (PhotoFileUtils.isGif(capturedFile.getAbsolutePath())) {
                imageInfo.setGif(true);
                imageInfo.setImageFormat(MediaType2.ImageFormat.GIF);
            }
            selectedMedias.add(imageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedMedias;
    }

    /**
     * 处理拍照返回的结果
     */
    public boolean onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        // Only request code 8209 with RESULT_OK is handled, and the method returns false in every
        // case.
        if (requestCode == 8209 && resultCode == Activity.RESULT_OK) {
            openCropPage(activity, collectCapturedImage());
            ActivityAnimUtils.applyCloseAnim(activity);
        }
        return false;
    }

    public void openCropPage(Activity activity, List<PhotoAlbumHelper.ImageInfo> imageInfoList) {
        Intent cropIntent = new Intent(Intent.ACTION_VIEW);
        cropIntent.setData(Uri.parse("melbeza://piccrop"));
        // Only the first item's path goes to the crop page; a null or empty list starts no
        // activity.
        if (imageInfoList != null && imageInfoList.size() > 0) {
            cropIntent.putExtra("media_request_data", imageInfoList.get(0).getPath());
            activity.startActivityForResult(cropIntent, 8210);
        }
    }

    public void launchCamera(Activity activity, int requestCode) {
        captureUri = createCaptureUri(activity);
        imageUri = photoUri = captureUri;
        Intent intent;
        // Request code 2 selects video capture with a 60-second limit and quality 0, the low
        // setting; any other code takes a still photo. Whatever code is passed in, the result
        // returns under 8209.
        if (requestCode == 2) {
            //视频
            intent = new Intent("android.media.action.VIDEO_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        try {
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each app that can handle the intent gets read and write access to the content URI,
            // so the camera can write the output file.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, captureUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.startActivityForResult(intent, 8209);
        } catch (SecurityException exception) {
            exception.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
