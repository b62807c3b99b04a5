/*
 * Wraps an AMap location client set up for a single high-accuracy fix, with the cache off and mock
 * locations allowed. The listener passed to the constructor receives the results, and start, stop
 * and destroy forward straight to the client. The LocationCallback list is only stored and exposed
 * here; the callers decide when to notify it.
 */
package com.melbeza.steel.hrd.invite_supplier;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    private final List<LocationCallback> listeners = new ArrayList<>();

    public LocationHelper(Context context, AMapLocationListener listener) {
        //初始化定位
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationListener(listener);//设置定位回调监听
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否单次定位
        option.setOnceLocation(true);
        //设置允许模拟位置
        option.setMockEnable(true);
        //设置是否开启缓存
        option.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(option);
    }

    public void addListener(LocationCallback callback) {
        this.listeners.add(callback);
    }

    public List<LocationCallback> getListeners() {
        return listeners;
    }

    public void start() {
        locationClient.startLocation();
    }

    public void stop() {
        locationClient.stopLocation();
    }

    public void destroy() {
        locationClient.onDestroy();
    }

    public interface LocationCallback {

        void onLocated();
    }
}
