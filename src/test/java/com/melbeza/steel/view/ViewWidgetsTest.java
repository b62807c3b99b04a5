package com.melbeza.steel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The delivery check-code dialog (code sent at once, countdown, six digits to the caller); the on-screen ruler; the red-envelope popup. */
@RunWith(RobolectricTestRunner.class)
public class ViewWidgetsTest {
    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
        TestSession.clear();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000001", "10001");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void sentCodeStartsCountdownAndSixDigitsAreCommitted_emptyIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IdentifyCodeDialog dialog = new IdentifyCodeDialog(activity, "O-1");
        List<String> submitted = new ArrayList<>();
        dialog.setCodeListener(submitted::add);
        dialog.show();
        TestBackend.awaitMain(() -> "验证码已发送".equals(ToastText.latest()));
        assertEquals("验证码已发送", ToastText.latest());
        TextView countdown = dialog.findViewById(R.id.time_down);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith("验证码已发送("));
        assertEquals(View.GONE, dialog.findViewById(R.id.send_code_bt).getVisibility());
        assertTrue(((TextView) dialog.findViewById(R.id.title_desc)).getText().toString().contains("13800000001"));

        dialog.findViewById(R.id.commit).performClick();
        assertEquals("请输入正确的验证码", ToastText.latest());
        assertTrue(submitted.isEmpty());

        ((EditText) dialog.findViewById(R.id.input_et)).setText("123456");
        assertEquals("6", ((TextView) dialog.findViewById(R.id.code6)).getText().toString());
        dialog.findViewById(R.id.commit).performClick();
        assertEquals("[123456]", submitted.toString());
    }

    @Test
    public void refusedSendStopsTheCountdownAndOffersBothSendButtons() throws Exception {
        AccountHelper.getInstance(RuntimeEnvironment.getApplication()).setLoginKey("no-such-key");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IdentifyCodeDialog dialog = new IdentifyCodeDialog(activity, "O-1");
        dialog.show();
        View send = dialog.findViewById(R.id.send_code_bt);
        assertEquals(View.GONE, send.getVisibility());
        TestBackend.awaitMain(() -> send.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, send.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.send_voice_code_bt).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.time_down).getVisibility());
    }

    @Test
    public void rulerLinkOpensTheRulerMeasuringInCentimetres_shareOpensTheShareSheet() {
        Intent page = TestSession.route("melbeza://hrd/openRuler");
        assertEquals(com.melbeza.steel.im.mine.tools.RuleActivity.class.getName(), page.getComponent().getClassName());
        Activity ruler = Robolectric.buildActivity(com.melbeza.steel.im.mine.tools.RuleActivity.class, page).setup().get();
        View decor = ruler.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        RuleView rule = findRule(decor);
        rule.updateDistanceText();
        String shown = TestSession.texts(rule);
        assertTrue(shown, shown.matches("(?s).*\\d+\\.\\d\\d +cm.*"));

        ruler.findViewById(R.id.share_btn).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("分享工具到", ((TextView) sheet.findViewById(R.id.tv_hint)).getText().toString());
    }

    private static RuleView findRule(View v) {
        if (v instanceof RuleView) {
            return (RuleView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RuleView r = findRule(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void configuredLuckyBannerIsDownloadedAndShownAsPopupOverMain_tapOpensItsPage() throws Exception {
        String image = TestBackend.storePicture("oss/lucky.png", android.graphics.Color.RED);

        com.google.gson.JsonObject lucky = ((com.google.gson.JsonObject) org.robolectric.util.ReflectionHelpers
                .getField(TestBackend.get().store(), "seed")).getAsJsonObject("systemBanner").getAsJsonObject("luckybanner");
        lucky.addProperty("imgUrl", image);
        lucky.addProperty("actionUrl", "https://page.steel.example/lucky");
        try {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            com.melbeza.steel.cache.BannerManager banners = com.melbeza.steel.cache.BannerManager.getInstance(RuntimeEnvironment.getApplication());
            banners.requestBanner();
            TestBackend.awaitMain(() -> banners.getBannerConfig() != null && banners.getBannerConfig().getLuckybanner() != null
                    && image.equals(banners.getBannerConfig().getLuckybanner().getImgUrl()));

            com.melbeza.steel.im.MainActivity main = Robolectric.buildActivity(com.melbeza.steel.im.MainActivity.class).setup().get();
            TestBackend.awaitMain(() -> org.robolectric.util.ReflectionHelpers.getField(main, "popupWindow") != null
                    && ((RedEnvelopePopup) org.robolectric.util.ReflectionHelpers.getField(main, "popupWindow")).isShowing());
            RedEnvelopePopup popup = org.robolectric.util.ReflectionHelpers.getField(main, "popupWindow");
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(R.id.image).performClick();
            Intent page = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            while (page != null && !String.valueOf(page.getComponent()).contains("WebViewActivity")) {
                page = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            }
            android.os.Bundle extras = page.getExtras();
            extras.keySet();
            assertTrue(extras.toString(), extras.toString().contains("page.steel.example/lucky"));
        } finally {
            lucky.addProperty("imgUrl", "");
            lucky.addProperty("actionUrl", "");
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void popupGivenAnImageUriLoadsItOnceShown() throws Exception {
        String image = TestBackend.storePicture("oss/envelope.png", android.graphics.Color.RED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RedEnvelopePopup popup = new RedEnvelopePopup(activity);
        popup.setImageUri(image);
        popup.showAtAnchor(activity.getWindow().getDecorView());
        com.facebook.drawee.view.SimpleDraweeView view = popup.getContentView().findViewById(R.id.image);
        // Robolectric leaves the popup's window GONE; on a device it turns visible once laid out.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        view.onVisibilityAggregated(true);
        TestBackend.awaitMain(() -> view.getHierarchy().hasImage());
        assertTrue("image not loaded", view.getHierarchy().hasImage());
        assertTrue(popup.isShowing());
    }
}
