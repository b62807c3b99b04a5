package com.melbeza.steel.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.channel.HttpChannel;
import com.melbeza.steel.cache.BannerManager;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.utils.ToastUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/**
 * Set-up for the screen tests of every part. Each test gets a fresh application, but the app's singletons live for
 * the sandbox: they are dropped after each test, and the network layer (which the app's start may have built before
 * the backend setting was on) is built again before each.
 */
public final class TestSession {
    private TestSession() {
    }

    /** In @BeforeClass: before the sandbox's first application builds the network layer and picks Retrofit's platform. */
    public static void prepare() throws Exception {
        TestBackend.get();
    }

    /** In @Before. */
    public static void start() throws Exception {
        TestBackend.get();
        ReflectionHelpers.setStaticField(ServiceFactory.class, "instance", null);
        ReflectionHelpers.setStaticField(HttpChannel.class, "instance", null);
    }

    /** Logs the member in as AccountLoginCallback does: id, account row, login key from the backend. */
    public static String login(String phone, String memberId) throws Exception {
        ReflectionHelpers.setStaticField(ServiceFactory.class, "instance", null);
        String key = TestBackend.get().store().login(phone, "steel123");
        AccountHelper helper = AccountHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.setUserId(memberId);
        helper.setLoginKey(key);
        AccountHelper.Account account = new AccountHelper.Account(memberId);
        account.setMemberId(memberId);
        account.setPhone(phone);
        helper.saveAccount(account);
        return key;
    }

    /**
     * In @After, and in @BeforeClass where the application is created before @Before: the backend on, the IM session
     * logged out and the singletons that cache the last application's state dropped.
     */
    public static void clear() {
        try {
            TestBackend.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        IMAccount im = ReflectionHelpers.getStaticField(IMAccount.class, "instance");
        if (im != null) {
            im.getSession().logout();
        }
        AccountHelper account = ReflectionHelpers.getStaticField(AccountHelper.class, "instance");
        if (account != null) {
            account.setUserId("");
            account.setLoginKey("");
        }
        ReflectionHelpers.setStaticField(AccountHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(IMAccount.class, "instance", null);
        ReflectionHelpers.setStaticField(ConfigManager.class, "instance", null);
        ReflectionHelpers.setStaticField(BannerManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ToastUtils.class, "toast", null);
        ReflectionHelpers.setStaticField(DemandOrderCreateV2Activity.class, "lastClickTime", 0L);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(PreferenceStore.class, "instances")).clear();
        ((List<?>) ReflectionHelpers.getField(ActivityStack.getInstance(), "activities")).clear();
    }

    /** Opens a deep link as the app does (CustomSchemeEntryActivity); gives the page started over MainActivity. */
    public static Intent route(String uri) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(app, CustomSchemeEntryActivity.class);
        CustomSchemeEntryActivity entry = Robolectric.buildActivity(CustomSchemeEntryActivity.class, intent).setup().get();
        Intent next = Shadows.shadowOf(entry).getNextStartedActivity();
        if (next != null && next.hasExtra(MainActivity.EXTRA_JUMPING_INTENT)) {
            return next.getParcelableExtra(MainActivity.EXTRA_JUMPING_INTENT);
        }
        return next;
    }

    /** Every text shown in the view tree, joined with '|'. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Measures and lays out the tree at the screen's size (720x1280 px: 360x640dp on xhdpi), as a device's window does; true, for a wait's condition. */
    public static boolean layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return true;
    }

    public static boolean layOut(Activity a) {
        return layOut(a.getWindow().getDecorView());
    }

    /** Taps the middle of the view where it stands in its window, as a finger does: a view of no size gets no click. */
    public static void tapInWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows the text (an answer of the backend bound), asserts it and gives the screen's texts. */
    public static String awaitText(Activity a, String text) throws InterruptedException {
        TestBackend.awaitMain(() -> texts(a).contains(text));
        String shown = texts(a);
        org.junit.Assert.assertTrue(shown + " / toast " + com.melbeza.steel.libutils.ToastText.latest(), shown.contains(text));
        return shown;
    }

    /** The first text view in the tree that shows exactly this text, or null. */
    public static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
