/*
 * Runs the QR scan screen: a full-screen camera preview with a square crop frame, an animated scan
 * line, and a title-bar button that decodes an album image instead. The preview starts only once
 * the surface exists and the camera permission is granted, tracked by hasSurface and
 * permissionDenied across surfaceCreated and onRequestPermissionsResult. Camera results arrive
 * through ScanResultCallback and album results through DecodeImageTask. Both meet in
 * handleScanResult, which beeps, vibrates and routes the text through openScanResult. decodeTask
 * and progressDialog are shared with DecodeImageTask and cleared by whichever of onPostExecute or
 * onPause runs first.
 */
package com.melbeza.steel.im.qrcode;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.im.userinformation.UserProfileActivity;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import lib.barcode.camera.CaptureManager;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 扫码页
 */
public class ScanQRCodeActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = "ScanQRCodeActivity";

    /**
     * Request codes that tell the permission callback and the image-picker result apart from those
     * passed on to the base class.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 0;
    private static final int PICK_IMAGE_REQUEST = 1;

    private CaptureManager cameraManager;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed. A permission granted while this is
     * false does not start the preview; it waits for the next surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Chosen in startCameraPreview from the ringer mode; only normal mode enables the beep.
     */
    private boolean playBeep;
    private boolean vibrate;
    private MediaPlayer beepPlayer;
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_MILLIS = 200L;
    private View cropLayout;
    private View scanLine;
    /**
     * Set once the user refuses the camera permission, so later surfaceCreated calls stop asking
     * again for the rest of this activity's life.
     */
    private boolean permissionDenied;
    /**
     * Non-null only while an album image is being decoded; DecodeImageTask and onPause both test
     * it to decide which of them cleans up.
     */
    AsyncTask<Void, Void, String> decodeTask;
    Dialog progressDialog;
    SurfaceView previewView;

    @Override
    protected void handleRequestCode(int permissionType) {
    }

    final void requestCameraPermission() {
        // Request the permission. The result will be received in onRequestPermissionsResult().
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                CAMERA_PERMISSION_REQUEST);
    }

    private void startCameraPreview() {
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        try {
            Rect rect = new Rect();
            // The crop frame's hit rectangle is in its parent's coordinates and is passed to
            // CaptureManager together with the preview surface.
            cropLayout.getHitRect(rect);
            cameraManager.open(holder, rect);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeToast(this, R.string.open_camera_failure, Toast.LENGTH_LONG).show();
            // On any failure to open, the beep player and scan line are not set up, so the screen
            // shows neither preview nor animation.
            return;
        }

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off; vibration is not affected.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepPlayer();

        startScanLineAnimation();
    }

    /**
     * 初始化“嘟嘟”运行器
     */
    private void initBeepPlayer() {
        // Created at most once; the same player is kept across preview restarts and released in
        // onDestroy.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                // On an IO failure the player is dropped, and playBeepAndVibrate then skips the
                // sound.
                beepPlayer = null;
            }
        }
    }

    /**
     * 启动扫面闪动条
     */
    private void startScanLineAnimation() {
        scanLine.setVisibility(View.VISIBLE);
        // Moves the line only vertically, from the top of its parent down to 90% of the parent's
        // height. With 1500 ms per pass, infinite repeats and REVERSE mode, it sweeps down and
        // back up every 3 seconds at constant speed.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);

        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());

        scanLine.setAnimation(animation);
    }

    final void pickImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The picked image's content URI comes back in onActivityResult under PICK_IMAGE_REQUEST.
        intent.setType("vnd.android.cursor.dir/image");

        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    private final MediaPlayer.OnCompletionListener beepCompletionListener =
            new BeepCompletionListener(this);

    private void playBeepAndVibrate() {
        // The beep needs both the ringer check and a prepared player. Vibration always runs, since
        // onCreate sets vibrate to true and nothing clears it.
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }

    private void requestPermissionWithRationale() {
        LogUtils.log(TAG, "CAMERA permission has NOT been granted. Requesting permission.");

        // True only after the user has refused once without choosing not to be asked again, so a
        // first request goes straight to the system dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            LogUtils.log(TAG, "Displaying camera permission rationale to provide additional context.");

            // 显示权限申请原因
            showPermissionRationale();
        } else {
            // 第一次请求，显示权限对话框
            requestCameraPermission();
        }
    }

    /**
     * 显示申请摄像头权限的原因，确认后再次请求权限
     */
    private void showPermissionRationale() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_camera_rationale)
                .setPositiveButton(android.R.string.ok, new PermissionRationaleClickListener(this))
                .create()
                .show();
    }

    /**
     * 在surfaceCreated中检查权限并且启动预览
     */
    private void checkPermissionAndStartPreview() {
        // Check if the Camera permission has been granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 权限未被许可，请求之，以及权限原因说明
            if (!permissionDenied) {
                // After a refusal no new request is made and the preview stays off; the toast in
                // onRequestPermissionsResult was the user's feedback.
                requestPermissionWithRationale();
            }
        } else {
            // 权限已经许可
            Log.i(TAG, "CAMERA permission has already been granted. Displaying camera preview.");

            // A grant that arrives later reaches startCameraPreview through
            // onRequestPermissionsResult instead, if the surface already exists.
            startCameraPreview();
        }
    }

    private void stopScanning() {
        // Called from surfaceDestroyed. Closing the camera and hiding the line lets the next
        // surfaceCreated start both again through the permission check.
        cameraManager.close();
        scanLine.setVisibility(View.GONE);
        scanLine.setAnimation(null);
    }

    final void handleScanResult(String resultStr) {
        playBeepAndVibrate();

        // openScanResult returns false only for non-URL text, so this screen stays open behind the
        // unidentified-code page; any URL closes it.
        if (openScanResult(this, resultStr)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICK_IMAGE_REQUEST:
                // A cancelled picker or an empty result leaves the screen unchanged.
                if (resultCode == Activity.RESULT_OK && (data != null) && data.getData() != null) {
                    decodeImage(data.getData());
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restricts CaptureManager to QR codes.
        ArrayList<com.google.zxing.BarcodeFormat> formats = new ArrayList<>();
        formats.add(com.google.zxing.BarcodeFormat.QR_CODE);

        // 扫码管理器
        cameraManager = new CaptureManager(getApplicationContext(), formats, null,
                new ScanResultCallback(this));
        vibrate = true;

        setContentView(R.layout.activity_scan_qrcode);
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getString(R.string.qrcode));
        titlebar.setTitleRightText(getString(R.string.album));
        titlebar.setRightTextColor(R.color.textColorButton);
        titlebar.setRightClickListener(new TitleRightClickListener(this));

        Display display = getWindowManager().getDefaultDisplay();

        previewView = (SurfaceView) findViewById(R.id.preview_view);
        ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
        // The preview is sized to the whole display, and the crop frame below is also sized from
        // the display, so the two line up.
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight();
        previewView.setLayoutParams(layoutParams);

        SurfaceHolder holder = previewView.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        cropLayout = findViewById(R.id.capture_crop_layout);
        RelativeLayout.LayoutParams cropLp = (RelativeLayout.LayoutParams) cropLayout.getLayoutParams();
        // The crop frame is a square 3/4 of the display width, centred horizontally and placed a
        // third of the way down the leftover height. On a 1080x1920 display that gives 810x810,
        // with a left margin of 135 and a top margin of 370.
        int cropWidth = display.getWidth() * 3 / 4;
        cropLp.height = cropWidth;
        cropLp.width = cropWidth;
        cropLp.leftMargin = (display.getWidth() - cropWidth) / 2;
        cropLp.topMargin = (display.getHeight() - cropWidth) / 3;
        cropLayout.setLayoutParams(cropLp);

        scanLine = findViewById(R.id.capture_scan_line);

        findViewById(R.id.my_qrcode).setOnClickListener(new MyQrCodeClickListener(this));

        // Stays false until surfaceCreated; the preview cannot start before that.
        hasSurface = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the beep player is released here; the camera is closed only through
        // surfaceDestroyed.
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen abandons an album decode. The task is cancelled and both shared
        // fields are cleared, so a late onPostExecute does nothing.
        if (decodeTask != null) {
            decodeTask.cancel(true);
            decodeTask = null;

            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // 收到权限给予/拒绝回调
            LogUtils.log(TAG, "Received response for Camera permission request.");

            // Check if the only required permission has been granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 摄像头权限已给予
                // MyCamera permission has been granted, preview can be displayed

                LogUtils.log(TAG, "CAMERA permission has now been granted. Showing preview.");
                // Without a live surface the grant only changes the permission state; the preview
                // then starts in the next surfaceCreated.
                if (hasSurface)
                    startCameraPreview();
            } else {
                // MyCamera permission request was denied.
                permissionDenied = true;

                // Any result other than a single grant lands here, including an empty array when
                // the request is interrupted.
                LogUtils.log(TAG, "CAMERA permission was NOT granted.");

                ToastUtils.makeToast(this, R.string.permissions_not_granted, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // While an album decode is running, the preview stays hidden as decodeImage left it.
        if (decodeTask == null)
            previewView.setVisibility(View.VISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a repeated callback, so the permission check and camera open run once per
        // surface.
        if (!hasSurface) {
            hasSurface = true;

            checkPermissionAndStartPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        stopScanning();
    }

    private void decodeImage(Uri imageUri) {
        progressDialog = DialogUtils.createLoadingDialog(this, getString(R.string.identifying));
        // The user cannot dismiss the loading dialog, so it closes only through onPostExecute or
        // onPause.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        decodeTask = new DecodeImageTask(this, imageUri);

        progressDialog.show();
        decodeTask.execute();

        // Hidden while the album image is decoded; DecodeImageTask shows it again if no code is
        // found.
        previewView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the result text is used; the bitmap argument is ignored, and ScanResultCallback always
     * passes null.
     */
    public void onScanResult(Result resultObj, Bitmap barcode) {
        String resultStr = resultObj.getText();
        handleScanResult(resultStr);
    }

    /**
     * Routes scanned text and reports whether the scanner should close. Non-http(s) text opens the
     * unidentified-code page and returns false. A user URL opens that profile, a demand-detail URL
     * with a non-empty demandId opens the order detail, and any other URL opens in the web view;
     * each of these returns true. For example, a user URL with tail "abc123" opens profile abc123,
     * while one ending in "ab/c" falls through to the web view.
     */
    public static boolean openScanResult(Context context, String resultStr) {
        if (!URLUtil.isHttpUrl(resultStr) && !URLUtil.isHttpsUrl(resultStr)) {
            Intent intent = new Intent(context, UnidentifiedQRCodeActivity.class);
            intent.putExtra(UnidentifiedQRCodeActivity.EXTRA_VALUE, resultStr);
            context.startActivity(intent);

            return false;
        } else {
            String userId = QrCodeUrlParser.getUserIdFromUrl(resultStr);
            if (userId != null) {
                UserProfileActivity.startProfile(context, userId);
            } else {
                String demandId = QrCodeUrlParser.getDemandIdFromUrl(resultStr);
                // isEmpty also rejects a demandId that is present but blank, which sends the URL
                // to the web view.
                if (!TextUtils.isEmpty(demandId)) {
                    // 进入 单据详情页
                    Intent intent = new Intent(context, GrabOrderDetailActivityV2.class);
                    intent.putExtra("demand_id", demandId);
                    context.startActivity(intent);
                } else {
                    WebViewActivity.startWebViewActivity(context, resultStr);
                }
            }

            return true;
        }
    }
}
