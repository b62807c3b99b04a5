package com.melbeza.steel.libutils.business;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.melbeza.steel.libutils.MelbezaBaseApplication;

/**
 * 保活
 *
 */
public class KeepAliveService extends Service implements ServiceListener{

    public final static String ACTION_KEEP_ALIVE = "com.melbeza.keepalive_service";
    /**
     * Flipped only by toggle(). It is not updated when the services start or stop any other way.
     */
    private static boolean running = false;

    /**
     * Enters the foreground with the same NOTIFICATION_ID and then stops itself at once.
     * stopForeground in onDestroy removes its notification.
     */
    public static class InnerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        public InnerService() {
            super();
        }

        @Override
        public void onCreate() {
            super.onCreate();
            startForeground(NOTIFICATION_ID, buildNotification(this));
            stopSelf();
        }

        @Override
        public void onDestroy() {
            stopForeground(true);
            super.onDestroy();
        }
    }

    /**
     * When not running, starts MelbezaService. When running, stops MelbezaService below API 18 and
     * InnerService from 18 on. Returns the new state.
     */
    public static boolean toggle(Context context) {
        Context appContext = context.getApplicationContext();
        if (!running) {
            appContext.startService(new Intent(appContext, MelbezaService.class));
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                appContext.stopService(new Intent(appContext, MelbezaService.class));
            } else {
                appContext.stopService(new Intent(appContext, InnerService.class));
            }
        }
        running = !running;
        return running;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Below API 18 a bare Notification is used. From 18 on, InnerService is started after
     * startForeground with the same id.
     */
    private void startForegroundCompat() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            startForeground(NOTIFICATION_ID, buildNotification(this));
            startService(new Intent(this, InnerService.class));
        }
    }

    public KeepAliveService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundCompat();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    private final static int NOTIFICATION_ID = 1017;

    /**
     * Always returns false.
     */
    @Override
    public boolean accepts(Intent intent, int startId) {
        return false;
    }

    /**
     * Starts this service through the application instance. Any exception from startService is
     * swallowed.
     */
    @Override
    public void onServiceCreate() {
        Intent i = new Intent(MelbezaBaseApplication.instance,KeepAliveService.class);
        try{
            MelbezaBaseApplication.instance.startService(i);
        }catch (Exception e){

        }
    }

    @Override
    public void onServiceDestroy() {

    }

    @Override
    public void handleIntent(Intent intent,int startId) {

    }

    /**
     * Returns an empty Notification with no icon, text or channel.
     */
    private static Notification buildNotification(Context context) {
        Notification notification = new Notification();
        return notification;
    }
}
