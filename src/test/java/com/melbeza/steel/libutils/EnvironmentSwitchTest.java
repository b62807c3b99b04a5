package com.melbeza.steel.libutils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melbeza.imcore.net.NetConfig;
import com.melbeza.steel.im.TestApplication;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.libutils.business.UrlConfig;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The environment switch. The settings page stores release_type and ends the process; the next start builds
 * every address from it. This class's JVM starts with "dev" already stored, as after that restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EnvironmentSwitchTest.RestartedAfterSwitch.class)
public class EnvironmentSwitchTest {

    /** The app as started again after the switch: the stored release type is there before the app's own start. */
    public static class RestartedAfterSwitch extends TestApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            PreferenceStore.getDefaultInstanceCompat(this).putString("release_type", "dev");
        }
    }

    @Test
    public void devReleaseTypeSendsChatPathsToTheTestHosts() {
        assertEquals("dev", UrlConfig.releaseType);
        assertEquals("dev", ApiEndpoints.environment);
        // paths on the allowed list go to the chat test host, the others to the dev environment's chat host
        assertEquals("https://chat-test.steelhub.example/app/conversation/list", ApiEndpoints.CONVERSATION_LIST_URL);
        assertEquals("https://chat-comm.steelhub.example/app/message/list", ApiEndpoints.MESSAGE_LIST_URL);
        assertEquals("https://chat-test.im-service.example/app/server/list", NetConfig.GET_MESSAGE_ADDRESS_URL);
        assertEquals("https://chat-comm.im-service.example/app/message/list", NetConfig.GET_MESSAGE_LIST_URL);
        assertEquals("https://res-comm.app.example/app/copy", ApiUrls.COPY_URL);
    }
}
