package com.melbeza.steel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.GoodsDetailActivity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.utils.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deep links (melbeza://...) through CustomSchemeEntryActivity, and the in-app web page they open. */
@RunWith(RobolectricTestRunner.class)
public class UriRouterTest {
    private Application app;

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void logOut() {
        TestSession.clear();
    }

    private Intent open(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setClass(app, CustomSchemeEntryActivity.class);
        CustomSchemeEntryActivity activity = Robolectric.buildActivity(CustomSchemeEntryActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void goodsDetailLinkOpensThatProduct_unknownPathAsksToUpgrade() {
        Intent goods = open("melbeza://hrd/goodsdetail?memberId=1&productId=2");
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("memberId"));
        assertEquals("2", goods.getStringExtra("productId"));

        assertNull(open("melbeza://hrd/no_such_page"));
        assertEquals("升级最新版可查看此功能", ToastText.latest());
    }

    @Test
    public void rnLinkWithoutModuleOnlyOpensMain_orderLinkLeavesMissingIdsEmpty() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("melbeza://hrd/openrn")).setClass(app, CustomSchemeEntryActivity.class);
        CustomSchemeEntryActivity entry = Robolectric.buildActivity(CustomSchemeEntryActivity.class, intent).setup().get();
        Intent main = shadowOf(entry).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(main.getParcelableExtra(MainActivity.EXTRA_JUMPING_INTENT));
        assertNull(shadowOf(entry).getNextStartedActivity());

        Intent order = open("melbeza://hrd/createOrder?sellerId=10002");
        assertEquals("10002", order.getStringExtra("sellerId"));
        assertEquals("", order.getStringExtra("memberId"));
        assertEquals("", order.getStringExtra("offerIds"));
        assertFalse(order.hasExtra("offerIdGoods"));
    }

    @Test
    public void zhimaLinkOpensWebPageInsideMainWithItsJsBridge() {
        AccountHelper.getInstance(app).setUserId("10001");
        String url = "http://127.0.0.1:1/zhima";
        Intent main = open("melbeza://action/about_zhima_credit?url=" + Uri.encode(url));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Intent page = main.getParcelableExtra(MainActivity.EXTRA_JUMPING_INTENT);
        assertEquals(WebAppActivity.class.getName(), page.getComponent().getClassName());

        WebAppActivity web = Robolectric.buildActivity(WebAppActivity.class, page).setup().get();
        assertEquals(app.getString(R.string.zhima_score), web.getTitlebar().getTitle());
        WebView webView = web.getWebView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("melbezaJs");
        assertEquals("android", bridge.getPlatform(""));
        assertEquals("10001", bridge.getMemberId(""));

        // a failed load shows the net error; its retry hides it and reloads
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", url);
        assertEquals(View.VISIBLE, web.errorView.getVisibility());
        int reloads = shadowOf(webView).getReloadInvocations();
        web.errorView.findViewById(R.id.btn_net_refresh).performClick();
        assertEquals(View.INVISIBLE, web.errorView.getVisibility());
        assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());
    }
}
