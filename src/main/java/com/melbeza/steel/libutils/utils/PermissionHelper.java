/*
 * Singleton that checks and requests runtime permissions and shows a dialog explaining a denial.
 * Each known permission maps to a bit flag, and a request stores its ActionCallback under a
 * request code built from those flags. The activity's permission results must be passed to
 * onRequestPermissionsResult, which removes that callback, runs any GrantedCallback registered for
 * each flag in the code, and then reports grant or denial. Unknown permissions are never sent to
 * the system and are reported as denied. Many public methods are aliases that only forward to
 * another method here.
 */
package com.melbeza.steel.libutils.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

import com.melbeza.steel.libutils.R;

import java.util.HashMap;

public class PermissionHelper {

    public static final String TAG =
            "Permissions_" + PermissionHelper.class.getSimpleName();

    //储存 SD 卡
    public static final String PERMISSION_WRITE_STORAGE =
            "android.permission.WRITE_EXTERNAL_STORAGE";

    //粗略位置
    public static final String PERMISSION_COARSE_LOCATION =
            "android.permission.ACCESS_COARSE_LOCATION";

    // 允许应用程序访问照相机设备
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";

    //允许应用程序录音
    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    //读取联系人信息
    public static final String PERMISSION_READ_CONTACTS = "android.permission.READ_CONTACTS";

    //写入联系人信息但不读取
    public static final String PERMISSION_WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";

    //读取电话通话记录的权限
    public static final String PERMISSION_READ_CALL_LOG = "android.permission.READ_CALL_LOG";

    //允许应用程序在不经用户操作的情况下拨打电话
    public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";

    //允许应用程序访问确切位置
    public static final String PERMISSION_FINE_LOCATION =
            "android.permission.ACCESS_FINE_LOCATION";

    /**
     * Bits: storage 1, coarse location 4, camera 8, audio 16, read contacts 32, write contacts 64,
     * call log 128, call phone 256, fine location 512. Because the bits are distinct, an OR of
     * several still shows which permissions it covers. All nine together give 1021, which is
     * within the 16-bit request code range FragmentActivity accepts.
     */
    public static final HashMap<String, Integer> PERMISSION_FLAGS =
            new HashMap<String, Integer>();

    static {
        PERMISSION_FLAGS.put(PERMISSION_WRITE_STORAGE, 1);
        PERMISSION_FLAGS.put(PERMISSION_COARSE_LOCATION, 1 << 2);
        PERMISSION_FLAGS.put(PERMISSION_CAMERA, 1 << 3);
        PERMISSION_FLAGS.put(PERMISSION_RECORD_AUDIO, 1 << 4);
        PERMISSION_FLAGS.put(PERMISSION_READ_CONTACTS, 1 << 5);
        PERMISSION_FLAGS.put(PERMISSION_WRITE_CONTACTS, 1 << 6);
        PERMISSION_FLAGS.put(PERMISSION_READ_CALL_LOG, 1 << 7);
        PERMISSION_FLAGS.put(PERMISSION_CALL_PHONE, 1 << 8);
        PERMISSION_FLAGS.put(PERMISSION_FINE_LOCATION, 1 << 9);
    }

    private static final int REQUEST_CODE_BASE = 88;

    private static PermissionHelper instance;

    /**
     * Static and keyed by flag value, so registrations last across requests and fire on every
     * granted request whose code includes that flag.
     */
    private static SparseArray<GrantedCallback> grantedCallbacks =
            new SparseArray<GrantedCallback>();

    /**
     * Keyed by request code. A second request with the same code, made before the first result
     * arrives, replaces the first callback, which is then never called.
     */
    private HashMap<Integer, ActionCallback> requestCallbacks =
            new HashMap<Integer, ActionCallback>();

    private PermissionHelper() { }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }

        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        int state = androidx.core.content.ContextCompat.checkSelfPermission(context, permission);

        return state == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * permission must be a flag value from PERMISSION_FLAGS, such as 8 for camera, or the result
     * check never matches it. A second registration for the same flag replaces the first.
     */
    public static void registerGrantedCallback(int permission, GrantedCallback callback) {
        grantedCallbacks.put(permission, callback);
    }

    public interface ResultCallback {

        void onConfirm();

        void onCancel();
    }

    public interface ActionCallback {

        void onGranted();

        void onDenied();
    }

    public interface GrantedCallback {

        void onGranted();
    }

    /** 允许 / 拒绝形式的回调 */
    public interface PermissionCallback extends ActionCallback {

        void onAllow();

        void onDeny();

        /**
         * These default methods map the ActionCallback pair onto onAllow and onDeny, so
         * implementers write only those two.
         */
        @Override
        default void onGranted() {
            onAllow();
        }

        @Override
        default void onDenied() {
            onDeny();
        }
    }

    /**
     * This and the next two interfaces add nothing to ActionCallback; any of them can be passed
     * where an ActionCallback is expected.
     */
    public interface RequestCallback extends ActionCallback {
    }

    public interface PermissionListener extends ActionCallback {
    }

    public interface Callback extends ActionCallback {
    }

    /**
     * This method and requestPermissionWithListener only forward to the three-argument
     * requestPermission.
     */
    public void request(Activity activity, String permission, ActionCallback callback) {
        requestPermission(activity, permission, callback);
    }

    public void requestPermissionWithListener(Activity activity, String permission, ActionCallback callback) {
        requestPermission(activity, permission, callback);
    }

    /**
     * 申请权限；被拒绝时弹出说明 rationale 并可去设置页开启，再回调 onDenied
     */
    public void requestPermissionWithRationale(final Activity activity, final String rationale,
                                               final String permission, final ActionCallback callback) {
        // On denial, callback.onDenied runs right after showPermissionDialog returns, not after
        // the user answers the dialog; the dialog gets no ResultCallback.
        requestPermission(activity, permission, new ActionCallback() {
            @Override
            public void onGranted() {
                if (callback != null) {
                    callback.onGranted();
                }
            }

            @Override
            public void onDenied() {
                showPermissionDialog(activity, rationale, permission, null);
                if (callback != null) {
                    callback.onDenied();
                }
            }
        });
    }

    /**
     * This four-argument overload takes the rationale before the permission. Both are Strings, so
     * swapping them still compiles but sends the rationale as the permission.
     */
    public void requestPermission(Activity activity, String rationale, String permission, ActionCallback callback) {
        requestPermissionWithRationale(activity, rationale, permission, callback);
    }

    /**
     * Forwards to requestIfNeeded, which asks only when the permission is missing.
     */
    public void requestWithHint(Activity activity, String hint, String permission) {
        requestIfNeeded(activity, hint, permission);
    }

    /** 权限被拒绝后：说明 rationale 并引导去设置页 */
    public void requestWithRationale(Activity activity, String rationale, String permission, ResultCallback callback) {
        // Only shows the dialog; no permission is requested. showPermissionRationale below does
        // the same.
        showPermissionDialog(activity, rationale, permission, callback);
    }

    public void showPermissionRationale(Activity activity, String rationale, String permission, ResultCallback callback) {
        showPermissionDialog(activity, rationale, permission, callback);
    }

    public void showDeniedDialog(Activity activity, String permission, ResultCallback callback) {
        // With no message given, the dialog falls back to the default text for the permission.
        showPermissionDialog(activity, permission, callback);
    }

    /** 打开本应用的系统设置页 */
    public void bind(Activity activity) {
        openAppSettings(activity);
    }

    public boolean handleResult(int requestCode, int[] grantResults) {
        return onRequestPermissionsResult(requestCode, grantResults);
    }

    public void requestPermission(Activity activity, String permission,
                                  ActionCallback callback) {
        try {

            // When the permission is already granted, onGranted runs synchronously, before this
            // method returns.
            if (!hasPermission(activity, permission)) {

                // A permission not in PERMISSION_FLAGS has no request code, so the system is never
                // asked and the callback is denied at once.
                Integer flag = PERMISSION_FLAGS.get(permission);
                if (flag != null) {
                    this.requestCallbacks.put(flag, callback);
                    // The flag doubles as the request code: camera is sent with 8, which
                    // onRequestPermissionsResult later uses to find this callback.
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_FLAGS.get(permission));
                } else if (callback != null) {
                    callback.onDenied();
                }
            } else {
                if (callback != null) {
                    callback.onGranted();
                }
            }
        } catch (Exception e) {
           // The exception is only logged; the callback is not called in that case.
           LogUtils.logError("zhangsan","查询或者申请权限失败");
        }


    }

    public void requestPermissions(Activity activity,
                                   String[] permissions, ActionCallback callback) {
        try {
            // One missing permission is enough to request the whole array, including permissions
            // already granted.
            boolean hasAllPermissions = true;
            for (String permssion : permissions) {
                if (!hasPermission(activity, permssion)) {
                    hasAllPermissions = false;
                }
            }

            if (!hasAllPermissions) {
                // the request code is the OR of the flags of all requested permissions
                Integer requestCode = toRequestCode(permissions);
                if (requestCode != 0) {
                    this.requestCallbacks.put(requestCode, callback);
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                } else if (callback != null) {
                    // Code 0 means no known permission, so the request is skipped and reported as
                    // denied.
                    callback.onDenied();
                }
            } else {
                if (callback != null) {
                    callback.onGranted();
                }
            }
        } catch (Exception e) {
            LogUtils.logError("zhangsan","查询或者申请权限失败");
        }

    }

    private int toRequestCode(String[] permissions) {
        int result = 0;
        for (String permission : permissions) {
            Integer flag = PERMISSION_FLAGS.get(permission);
            if (flag != null) {
                result |= flag;
            }
        }
        return result;
    }

    public boolean onRequestPermissionsResult(int requestCode,
                                              int[] grantResults) {

        // An empty result array, which the system delivers when a request is cancelled, returns
        // false and leaves the stored callback in place.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }

        // A single denial fails the whole request; for code 24, one granted and one denied result
        // lead to onDenied.
        boolean granted = true;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                granted = false;
            }
        }

        // The callback is removed whether or not the request was granted, so each stored callback
        // fires at most once.
        ActionCallback callback =
                this.requestCallbacks.remove(new Integer(requestCode));
        if (granted) {

            // For code 24 the flags 8 and 16 match, so the GrantedCallbacks for camera and record
            // audio run before the request's own callback.
            for (Integer key : PERMISSION_FLAGS.values()) {
                if ((key & requestCode) != 0 && grantedCallbacks.get(key) != null) {
                    grantedCallbacks.get(key).onGranted();
                }
            }

            if (callback != null) {
                callback.onGranted();
            }
        } else {
            if (callback != null) {
                callback.onDenied();
            }
        }

        // True only when a callback was waiting under this code, so callers can tell whether the
        // result belonged to this helper.
        return callback != null;
    }

    public void showPermissionDialog(Activity activity, String permission, ResultCallback callback) {
        showPermissionDialog(activity, "", permission, callback);
    }

    public void showPermissionDialog(Activity activity, String message, String permission, ResultCallback callback) {

        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setCancelable(true);
        dialog.setShowTitle(true);
        String cancelText = activity.getResources().getString(R.string.cancel);

        // Only an empty message triggers the per-permission default; a permission outside the
        // switch leaves the message empty.
        if (TextUtils.isEmpty(message)) {
            int textId = -1;
            // This switch maps a permission to a text index, and the next maps that index to a
            // string resource; both location permissions share index 1.
            switch (permission) {
                case PermissionHelper.PERMISSION_CAMERA:
                    textId = 2;
                    break;
                case PermissionHelper.PERMISSION_COARSE_LOCATION:
                case PermissionHelper.PERMISSION_FINE_LOCATION:
                    textId = 1;
                    break;
                case PermissionHelper.PERMISSION_READ_CALL_LOG:
                    textId = 6;
                    break;
                case PermissionHelper.PERMISSION_READ_CONTACTS:
                    textId = 4;
                    break;
                case PermissionHelper.PERMISSION_RECORD_AUDIO:
                    textId = 3;
                    break;
                case PermissionHelper.PERMISSION_CALL_PHONE:
                    textId = 7;
                    break;
                case PermissionHelper.PERMISSION_WRITE_CONTACTS:
                    textId = 5;
                    break;
                case PermissionHelper.PERMISSION_WRITE_STORAGE:
                    textId = 0;
                    break;
                default:
                    break;
            }

            switch (textId) {
                case 0:
                    message = activity.getString(R.string.storage_permission);
                    break;
                case 1:
                    message = activity.getString(R.string.dynamic_permission_location);
                    break;
                case 2:
                    message = activity.getString(R.string.dynamic_permission_camera);
                    break;
                case 3:
                    message = activity.getString(R.string.setting_sound);
                    break;
                case 4:
                // Read and write contacts share one text.
                case 5:
                    message = activity.getString(R.string.contacts_permission);
                    break;
                case 6:
                    message = activity.getString(R.string.dynamic_permission_call_log);
                    break;
                case 7:
                    message = activity.getString(R.string.dynamic_permission_phone);
                    break;
                default:
                    break;
            }
        }

        dialog.setCancelText(cancelText);
        dialog.setPositiveText(activity.getResources().getString(R.string.go_setting));
        // The button handling is left to ActivityCallbackAdapter, which receives this helper, the
        // activity and the caller's ResultCallback.
        dialog.showConfirm(activity.getResources().getString(R.string.setting_title),
                message, new ActivityCallbackAdapter(this, activity, callback));
    }

    @TargetApi(9)
    public void openAppSettings(Activity activity) {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name is fixed in the URI rather than taken from the activity.
        intent.setData(Uri.parse("package:com.melbeza.steel"));
        activity.startActivity(intent);
    }

    public boolean checkPermission(Context context,String permission){
        // Below API 23 permissions are granted at install time, so this returns true without
        // checking.
        return Build.VERSION.SDK_INT<Build.VERSION_CODES.M||
                hasPermission(context,permission);

    }

    public void requestIfNeeded(Activity activity,String hint,String permission){
        // Requests only when the permission is missing; the TitledDialogCallback passed in
        // receives the hint and the grant or denial.
        if(!checkPermission(activity,permission)){
            requestPermission(activity,permission,
                    new TitledDialogCallback(this,activity,hint,permission));
        }
    }
}
