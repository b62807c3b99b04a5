package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.melbeza.steel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agreement viewer opened from message settings shows the title and loads the URL it is given. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {
    private Application app;

    /** Before the application starts: it reaches the network layer, which must find the backend and answer on the main thread. */
    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void notificationHelpLinkOpensPageWithTitleAndUrl() throws Exception {
        TestSession.login("13800000001", "10001");
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        settings.findViewById(R.id.huawei_setting).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(com.melbeza.steel.account.ProtocolActivity.class.getName(), open.getComponent().getClassName());

        com.melbeza.steel.account.ProtocolActivity page =
                Robolectric.buildActivity(com.melbeza.steel.account.ProtocolActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(open.getStringExtra("protocol_url"), shadowOf(web).getLastLoadedUrl());
        assertTrue(shows(page.findViewById(R.id.title_bar), app.getString(R.string.notification_tip_title)));
    }
}
