package com.melbeza.steel.im;

import com.amap.api.location.AMapLocationClient;
import com.melbeza.steel.libutils.utils.PermissionHelper;

/**
 * Starts locating once the coarse location permission is granted; each fix goes to
 * ImApplication.onLocationChanged.
 */
class ImApplicationCallback implements PermissionHelper.GrantedCallback {
    final ImApplication application;

    ImApplicationCallback(ImApplication application) {
        this.application = application;
    }

    @Override
    public void onGranted() {
        AMapLocationClient client = new AMapLocationClient(application);
        client.setLocationListener(application);
        client.startLocation();
    }
}
