package com.melbeza.imcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.melbeza.imcore.util.crypto.AESUtil;
import com.melbeza.logclient.LogClient;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.tracking.SecureUrlBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The IM core's services that the app reaches without the long link: push channel, crypto, log uploader. */
@RunWith(RobolectricTestRunner.class)
public class ImCoreServicesTest {

    @Test
    public void appStartCreatesThePushChannelWithItsSound() {
        Context app = RuntimeEnvironment.getApplication(); // ImApplication.onCreate -> ImCoreInitHelper
        NotificationChannel channel = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("com.melbeza.push_channel");
        assertEquals("消息通知", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/raw/alicloud_notification_sound"),
                channel.getSound());
    }

    @Test
    public void personalCardUrlCarriesTheMemberIdEncryptedWithTheSixteenByteKey() throws Exception {
        String url = SecureUrlBuilder.buildEncryptedUrl("10002");
        assertTrue(url, url.startsWith(ApiEndpoints.PERSONAL_CARD_URL));
        byte[] encrypted = Base64.decode(URLDecoder.decode(url.substring(ApiEndpoints.PERSONAL_CARD_URL.length()), "UTF-8"),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        String plain = new String(AESUtil.decrypt(encrypted, "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        assertTrue(plain, plain.matches("10002[1-9][0-9]{3}"));
        try {
            AESUtil.encrypt(new byte[]{1}, new byte[15]);
            fail("a 15-byte key is refused");
        } catch (IllegalArgumentException expected) {
            assertEquals("Invalidate key length: 15", expected.getMessage());
        }
    }

    @Test
    public void logEntryIsPostedOnceAndASecondInitIsIgnored() throws Exception {
        LogClient.init("http://127.0.0.1", "id", "secret", "steel", "store");
        LogClient.init("http://127.0.0.1", "id2", "secret2", "other", "other");
        LogClient.logEntry("action", "open_chat");
        List<String> posted = new ArrayList<>();
        long end = System.currentTimeMillis() + 5000;
        while (posted.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogHub")) {
                posted.add(item.msg);
            }
        }
        assertEquals(1, posted.size());
        assertTrue(posted.get(0), posted.get(0).startsWith("steel/store: ") && posted.get(0).contains("open_chat"));
        assertTrue(ShadowLog.getLogsForTag("").stream().anyMatch(item -> "init: LogClient不允许重复初始化".equals(item.msg)));
    }
}
