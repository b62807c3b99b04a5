/*
 * Keeps the last successful location fix from a single shared location client. Creating the
 * instance sets up a high-accuracy, one-shot request that also accepts mock locations, and starts
 * it immediately. The listener stores a fix only when its error code is 0. getLastLocation returns
 * null until such a fix arrives and never starts a new request.
 */
package com.melbeza.steel.cache;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationManager2 {
    private AMapLocationClient locationClient;
    private AMapLocation lastLocation;
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile LocationManager2 instance;

    private LocationManager2(Context context) {
        this.locationClient = new AMapLocationClient(context);
        this.locationClient.setLocationListener(new LocationListenerImpl());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setMockEnable(true);
        option.setOnceLocation(true);
        this.locationClient.setLocationOption(option);
        this.locationClient.startLocation();
    }

    /**
     * Only the first caller's context matters; its application context goes to the client, so no
     * activity is retained.
     */
    public static LocationManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationManager2.class) {
                if (instance == null) {
                    instance = new LocationManager2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    private class LocationListenerImpl implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation == null) {
                return;
            }
            // Failed fixes are ignored, so an earlier good location is never replaced by an error
            // result.
            if (amapLocation.getErrorCode() == 0) {
                lastLocation = amapLocation;
            }
        }
    }
}
