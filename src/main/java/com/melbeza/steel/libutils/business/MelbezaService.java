package com.melbeza.steel.libutils.business;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 将服务的生命周期和按 action 收到的 Intent 分发给已注册的监听器
 *
 */
public class MelbezaService extends Service {

    /**
     * Static, one listener per action. Registering an action again replaces the earlier listener.
     */
    private static HashMap<String,ServiceListener> receivers=new HashMap<>();

    /**
     * A null or empty action is ignored, here and in unregister.
     */
    public static void register(String action, ServiceListener listener){
        if(TextUtils.isEmpty(action)){
            return;
        }
        receivers.put(action,listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for(ServiceListener listener:receivers.values()){
            listener.onServiceCreate();
        }
    }

    @Override
    public void onDestroy() {
        for(ServiceListener listener:receivers.values()){
            listener.onServiceDestroy();
        }
        super.onDestroy();
    }

    /**
     * A null intent is not dispatched. Only the listener for the exact action gets handleIntent,
     * and accepts() is not consulted.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent==null){
            return super.onStartCommand(intent, flags, startId);
        }
        String action=intent.getAction();
        ServiceListener listener=receivers.get(action);
        if(listener!=null){
            listener.handleIntent(intent,startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static void unregister(String action) {
        if(TextUtils.isEmpty(action)){
            return;
        }
        receivers.remove(action);
    }
}
