package com.melbeza.steel.im.web;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.melbeza.steel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser loads the page it is started with; a newpage=true link opens a second page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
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

    @Test
    public void loadsStartUrl_newpageLinkOpensSecondPageWithoutTheParameter() throws Exception {
        WebViewActivity.startWebViewActivity(app, "https://www.steeltrade.example/help?id=7");
        Intent start = shadowOf(app).getNextStartedActivity();
        assertNotNull(start);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.steeltrade.example/help?id=7"));

        String link = "https://www.steeltrade.example/detail?x=1&newpage=true";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent second = shadowOf(page).getNextStartedActivity();
        assertNotNull("newpage link opened no page", second);
        assertEquals(WebViewActivity.class.getName(), second.getComponent().getClassName());
        String url = second.getStringExtra(WebViewActivity.EXTRA_URL);
        assertTrue(url, url.startsWith("https://www.steeltrade.example/detail?x=1"));
        assertFalse(url, url.contains("newpage"));

        // a plain link stays in the same page
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.steeltrade.example/other"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void urlWithoutHostOpensNothing() {
        WebViewActivity.startWebViewActivity(app, "not a url");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
