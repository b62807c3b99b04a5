import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.AccountHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.ImServer;

/**
 * Starts the app the way a user opens it, on Robolectric: `mvn -Pstart test`.
 *
 * The backend replacement (stubs/backend) and its IM server start on this machine and the app is
 * pointed at them (system property steel.backend); Robolectric creates the application that the
 * manifest names and the launcher activity is started with the launcher's intent. From there each
 * next activity that the app starts is followed, with the taps a user makes: agree to the
 * agreement, allow the storage permission, "login" on the guide, sign in on the login page (its
 * JavaScript does not run here, so the member's login key is fetched from the login page's
 * endpoint and handed to the page's JS bridge, as the page does), pick a role, "later" on the
 * demand guide, then each tab of the main screen. A picture of every screen reached is saved
 * under target/start/.
 *
 * Member: -Dsteel.start.phone=... (default 13800000003, who has no role yet), password steel123.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = com.melbeza.steel.im.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final String PHONE = System.getProperty("steel.start.phone", "13800000003");
    private static final String PASSWORD = System.getProperty("steel.start.password", "steel123");
    private static final long WAIT_MS = 20_000;
    private static final File OUT = new File("target/start");

    private static BackendServer backend;
    private static ImServer im;

    private final List<String> reached = new ArrayList<>();
    private final List<String> faults = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private int shot;

    @BeforeClass
    public static void startBackend() throws Exception {
        // On a device Retrofit hands its answers to the main thread; it decides so by the VM's
        // name, which is read once, when Retrofit is first used.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // A device always has a default handler for uncaught exceptions (the app's CrashHandler
        // hands on to it); here it prints the exception.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("uncaught exception in thread " + thread.getName() + ":");
            e.printStackTrace(System.out);
        });
        backend = BackendServer.start(0, null);
        im = ImServer.start(backend.store(), 0);
        System.setProperty("steel.backend", backend.baseUrl());
        System.out.println("backend " + backend.baseUrl() + ", IM server " + im.address());
    }

    @AfterClass
    public static void stopBackend() {
        if (im != null) {
            im.stop();
        }
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName());
        OUT.mkdirs();
        for (File old : OUT.listFiles()) {
            old.delete();
        }

        // what the launcher's icon starts: the activity of MAIN/LAUNCHER in the manifest
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            throw new AssertionError("the manifest names no MAIN/LAUNCHER activity");
        }
        Activity activity = open(launcher);

        try {
            while (activity != null) {
                String name = activity.getClass().getSimpleName();
                switch (name) {
                    case "LaunchActivity":
                        Dialog agreement = waitForDialog();
                        save(activity, "agreement", agreement);
                        agreement.findViewById(R.id.agree_agreement).performClick();
                        allowPermission(activity);
                        break;
                    case "GuideActivity":
                        save(activity, "guide", null);
                        activity.findViewById(R.id.login_btn).performClick();
                        break;
                    case "LoginWebViewActivity":
                        save(activity, "login", null);
                        signIn(activity);
                        break;
                    case "IdentityChoiceActivity":
                        save(activity, "role", null);
                        activity.findViewById(R.id.identify_buyer).performClick();
                        break;
                    case "CreateDemandGuideActivity":
                        save(activity, "demand-guide", null);
                        activity.findViewById(R.id.tv_later).performClick();
                        break;
                    case "MainActivity":
                        tabs(activity);
                        activity = null;
                        continue;
                    default:
                        save(activity, name, null);
                        break;
                }
                activity = follow(activity);
            }
            String memberId = AccountHelper.getInstance(app).getUserId();
            idle(1000);
            System.out.println("member " + memberId + " on the IM server: " + (im.isOnline(memberId) ? "online" : "not online"));
            if (!faults.isEmpty()) {
                throw new AssertionError("faults on the main screen: " + faults);
            }
        } finally {
            System.out.println("screens reached:");
            for (String line : reached) {
                System.out.println("  " + line);
            }
        }
    }

    /** Starts the activity that the intent names, as the system would, pausing the one shown. */
    private Activity open(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0);
            if (info == null) {
                throw new AssertionError("no activity for " + intent);
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("activity class missing: " + component.getClassName(), e);
        }
        ActivityController<? extends Activity> previous = running.isEmpty() ? null : running.get(running.size() - 1);
        if (previous != null && !previous.get().isDestroyed()) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        running.add(controller);
        if (previous != null && !previous.get().isDestroyed()) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        idle(300);
        return controller.get();
    }

    /** Waits for the next activity that the app starts and opens it. */
    private Activity follow(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                continue; // the system's permission prompt, answered in allowPermission
            }
            if (next != null) {
                return open(next);
            }
            idle(100);
            Thread.sleep(50);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no next screen in " + WAIT_MS + " ms"
                + (from.isFinishing() ? " (it finished)" : ""));
    }

    /** Runs the main looper for the given stretch of its clock, letting network answers arrive. */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static Dialog waitForDialog() {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            idle(100);
        }
        throw new AssertionError("no dialog shown");
    }

    /** The system's permission prompt: the user taps "allow". */
    private static void allowPermission(Activity activity) {
        idle(100);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            System.out.println("  (no permission asked)");
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        System.out.println("  permission allowed: " + String.join(", ", request.requestedPermissions));
    }

    /**
     * The login page: it posts the member's phone and password to /saasapplogin/login and hands the
     * login key that comes back to the app's bridge, nativecallback.callNative("startLogin", ...).
     */
    private void signIn(Activity activity) throws Exception {
        WebView web = findWebView(activity.getWindow().getDecorView());
        System.out.println("  login page " + shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("nativecallback");
        if (bridge == null) {
            throw new AssertionError("the login page's bridge nativecallback is not registered");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "/saasapplogin/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("phone=" + URLEncoder.encode(PHONE, "UTF-8") + "&password=" + URLEncoder.encode(PASSWORD, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer;
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            answer = JsonParser.parseReader(in).getAsJsonObject();
        }
        if (!"1".equals(answer.get("status").getAsString())) {
            throw new AssertionError("sign-in refused: " + answer);
        }
        JsonObject param = new JsonObject();
        param.addProperty("loginKey", answer.getAsJsonObject("data").get("loginKey").getAsString());
        Method callNative = bridge.getClass().getMethod("callNative", String.class, String.class);
        callNative.invoke(bridge, "startLogin", param.toString());
        System.out.println("  signed in as " + PHONE);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The main screen: the user taps each tab of the tab bar in turn. */
    private void tabs(Activity main) throws Exception {
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        TabWidget tabWidget = tabHost.getTabWidget();
        // Robolectric's TabHost shadow hangs the tab indicators on the TabHost itself; a device's
        // TabHost adds them to its TabWidget, which lays them out as the tab bar and makes a tap
        // select the tab. Put them where a device has them.
        List<View> indicators = new ArrayList<>();
        for (int i = 0; i < tabHost.getChildCount(); i++) {
            View child = tabHost.getChildAt(i);
            if (child != tabWidget.getParent()) {
                indicators.add(child);
            }
        }
        for (View indicator : indicators) {
            tabHost.removeView(indicator);
            indicator.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tabWidget.addView(indicator);
        }
        System.out.println("  main screen, " + tabWidget.getTabCount() + " tabs");
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            View tab = tabWidget.getChildTabViewAt(i);
            try {
                tab.performClick();
                tabWidget.setCurrentTab(tabHost.getCurrentTab()); // the device's TabHost marks the selected tab
                idle(1500);
                save(main, "main-tab" + i + "-" + firstText(tab), null);
            } catch (RuntimeException e) {
                // report it and go on with the other tabs
                StackTraceElement at = e.getStackTrace().length > 0 ? e.getStackTrace()[0] : null;
                faults.add("tab " + i + " " + firstText(tab) + ": " + e + " at " + at);
                System.out.println("  tab " + i + " " + firstText(tab) + " failed: " + e + "\n    at " + at);
            }
        }
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }

    /** Draws the screen (and a dialog over it) at 720x1280 into target/start/NN-name.png. */
    private void save(Activity activity, String name, Dialog dialog) throws Exception {
        idle(500);
        int width = 720;
        int height = 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        decor.draw(canvas);
        // Fresco fades an image in from the first frame that draws it; a device draws the frames after it
        idle(400);
        decor.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            int w = window.getMeasuredWidth();
            int h = window.getMeasuredHeight();
            window.layout(0, 0, w, h);
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((width - w) / 2f, (height - h) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File(OUT, String.format("%02d-%s.png", ++shot, name.replaceAll("[^\\w\\-\\u4e00-\\u9fa5]", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        reached.add(activity.getClass().getName() + (dialog != null ? " + dialog" : "") + " -> " + file.getPath());
        System.out.println("screen " + activity.getClass().getSimpleName() + " -> " + file.getPath());
    }
}
