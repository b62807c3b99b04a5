package com.melbeza.steel.libutils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络状态单例：init 后监听连接变化并通知监听者
 */
public class NetManager {

    public interface OnNetworkChangeListener {
        void onNetworkChanged();
    }

    private static volatile NetManager instance;
    private final Context context;
    private final List<OnNetworkChangeListener> listeners = new CopyOnWriteArrayList<>();

    private NetManager(Context context) {
        this.context = context.getApplicationContext();
        NetworkUtils.init(this.context);
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                for (OnNetworkChangeListener listener : listeners) {
                    listener.onNetworkChanged();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager(context);
                }
            }
        }
    }

    public static NetManager getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return NetworkUtils.isNetworkConnected(context);
    }

    public boolean isNetworkConnected() {
        return isConnected();
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }

    public NetworkUtils.NetworkType getNetworkType() {
        return NetworkUtils.getNetworkType(context);
    }

    public void addListener(OnNetworkChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnNetworkChangeListener listener) {
        listeners.remove(listener);
    }
}
