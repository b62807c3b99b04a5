/*
 * Wraps a single-shot AMap location request whose result goes through LocateListener to an
 * optional LocateCallback. The constructor builds the client and starts locating at once, and
 * registers for ActivityStack lifecycle events so onDestroy can stop and free the client. The
 * status string blocks overlapping requests while a fix is pending. LocateListener writes callback
 * and status directly, so those fields stay package-visible.
 */
package com.melbeza.steel.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tencent.mars.xlog.Log;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.utils.PermissionHelper;

public class LocationHelper implements ActivityStack.ForegroundListener {
    private static final String STATUS_SUCCESS = "WAGLocateSuccess";
    private static final String STATUS_FAILED = "WAGLocateFailed";
    private static final String STATUS_LOCATING = "WAGLocating";

    public interface LocateCallback {
        void onLocated(String status, String province, String city);
    }

    private AMapLocationClient locationClient = null;
    /**
     * May be null or set after locating has started; a result that arrives before it is set
     * reaches no one.
     */
    LocateCallback callback;
    String status;

    /**
     * Field initialisers run before the constructor body, so the listener already exists when
     * initClient registers it.
     */
    private AMapLocationListener locationListener = new LocateListener(this);

    /**
     * 注册到 ActivityStack 以接收生命周期回调
     */
    public LocationHelper(Activity activity) {
        // Locating starts here, before any callback can be set.
        initClient(activity);
        ActivityStack.getInstance().addForegroundListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so the stack no longer calls back into an object whose client is being
        // destroyed.
        ActivityStack.getInstance().removeForegroundListener(this);
        release();
        Log.d("activity", "destory");
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }


    public void setCallback(LocateCallback callback) {
        this.callback = callback;
    }

    public void release() {
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    private void initClient(Context context) {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode delivers one fix per startLocation call, and a disabled cache asks for a fresh
        // fix each time.
        mOption.setOnceLocation(true);
        mOption.setNeedAddress(true);
        mOption.setMockEnable(true);
        mOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(mOption);
        startLocating();
    }

    public void startLocating() {
        // Status becomes success or failed when the listener reports, so a later call can start a
        // new request.
        if (STATUS_LOCATING.equals(status)) {
            // 正在定位时不重复发起定位
            return;
        }
        setStatus(STATUS_LOCATING);
        locationClient.startLocation();

    }

    void setStatus(String status) {
        this.status = status;
    }

    public static void requestPermission(Activity activity) {
        PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, (PermissionHelper.ActionCallback) null);
    }


}
