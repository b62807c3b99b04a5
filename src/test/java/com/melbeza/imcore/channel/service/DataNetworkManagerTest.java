package com.melbeza.imcore.channel.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.channel.constant.WXType;
import com.melbeza.steel.libutils.MelbezaBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Network-type tracking: listeners hear each change of the connection type, and only changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class DataNetworkManagerTest {

    private static void connectivityChanged(Application app, NetworkInfo active) {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenersHearOfflineThenWifiButNotARepeat() {
        Application app = RuntimeEnvironment.getApplication();
        IMAccount.init(app);
        ReflectionHelpers.setStaticField(DataNetworkManager.class, "sDataNetworkManager",
                ReflectionHelpers.callConstructor(DataNetworkManager.class));
        List<Integer> types = new ArrayList<>();
        DataNetworkManager.getInstance().registerNetBroadCastReceiver(app); // as the IM login does
        DataNetworkManager.getInstance().addDataNetworkListener(new ISysListener() { // as the chat screen does
            @Override
            public void onWXSysListener(int eventType, int value) {
                if (eventType == WXType.WXSysEventType.net_state.getValue()) {
                    types.add(value);
                }
            }

            @Override
            public void onWXInfoSysListener(int eventType, String value) {
            }
        }, 0);

        connectivityChanged(app, null);
        connectivityChanged(app, null);
        connectivityChanged(app, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        DataNetworkManager.getInstance().unRegisterNetBroadCastReceiver(app); // as the IM logout does

        assertEquals(Arrays.asList(WXType.CommuType.commu_null.getValue(), WXType.CommuType.commu_wifi.getValue()),
                types.subList(1, types.size()));
    }
}
