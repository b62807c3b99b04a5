package com.melbeza.steel.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melbeza.steel.utils.model.ConfigModel;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.common.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The remote app config and the system banner, fetched from the backend and kept for the screens that read them. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    private Application app;

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSession.start();
        TestSession.login("13800000001", "10001");
    }

    @After
    public void logOut() {
        TestSession.clear();
    }

    @Test
    public void fetchedConfigIsAppliedAnnouncedAndCachedPerMember_bannerIsKept() throws Exception {
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("melbeza.intent.action_price_index"));
        ConfigManager config = ConfigManager.getInstance(app);
        new File(config.getConfigCachePath()).delete();
        List<ConfigModel> loaded = new ArrayList<>();
        config.fetchConfig(new ConfigManager.ConfigListener() {
            public void onConfigLoaded(ConfigModel model) {
                loaded.add(model);
            }

            public void onConfigFailed() {
                loaded.add(null);
            }
        });
        TestBackend.awaitMain(() -> !loaded.isEmpty() && !broadcasts.isEmpty());
        assertNotNull(loaded.get(0));
        assertTrue(config.isOpenReadStatus());
        assertEquals("[melbeza.intent.action_price_index]", broadcasts.toString());
        assertTrue(new File(config.getConfigCachePath()).getPath().endsWith("config_obj10001"));
        assertTrue(new File(config.getConfigCachePath()).isFile());

        BannerManager banners = BannerManager.getInstance(app);
        banners.requestBanner();
        TestBackend.awaitMain(() -> banners.getBannerConfig() != null);
        assertNotNull(banners.getBannerConfig().getLuckybanner());
    }
}
