// Stand-in for the AMap location SDK (com.amap.api.location), a device location service not served
// by Maven Central. No positioning service runs here: a started client delivers no fix until one
// is handed in with AMapLocationClient.setMockLocation (a stand-in hook, e.g. for tests); then
// every started client gets it on the main thread (a once-only client stops after it).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {

    private static final List<AMapLocationClient> STARTED = new CopyOnWriteArrayList<>();
    private static AMapLocation mockLocation;

    private final Context context;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /** Stand-in hook: the fix that started clients deliver (null: none). */
    public static void setMockLocation(AMapLocation location) {
        mockLocation = location;
        if (location != null) {
            for (AMapLocationClient client : STARTED) {
                client.deliver();
            }
        }
    }

    /** Stand-in hook: the fix handed in with setMockLocation, or null. */
    public static AMapLocation getMockLocation() {
        return mockLocation;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!STARTED.contains(this)) {
            STARTED.add(this);
        }
        if (mockLocation != null) {
            deliver();
        }
    }

    private void deliver() {
        final AMapLocation location = mockLocation;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!STARTED.contains(AMapLocationClient.this)) {
                    return;
                }
                if (option.isOnceLocation()) {
                    STARTED.remove(AMapLocationClient.this);
                }
                for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        STARTED.remove(this);
    }

    public boolean isStarted() {
        return STARTED.contains(this);
    }


    public void onDestroy() {
        STARTED.remove(this);
        listeners.clear();
    }
}
