/*
 * Entry screen that decides where a cold start goes. On a fresh start it refreshes config and
 * starts the device-identifier SDK. If the agreement was already accepted it then asks for storage
 * permission; otherwise it shows a modal agreement dialog. continueStartup routes by login state:
 * a logged-in user gets a banner request and a delayed LaunchRouteTask, anyone else a delayed
 * GuideLaunchTask. Both tasks are posted on the activity's Handler with a delay of up to two
 * seconds. A launch that only brings an existing task forward, or that arrives while the app is
 * already running, just finishes this screen.
 */
package com.melbeza.steel.im.login;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.BannerManager;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.im.tracking.ImDataManager;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.utils.PermissionHelper;

public class LaunchActivity extends BaseActivity {
    /**
     * Created when the activity is constructed on the main thread, so the tasks posted to it run
     * on the main looper.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Startup work runs only when the intent was not merely bringing a task to the front and
        // ActivityStack reports no running app; otherwise this extra launch screen closes at once.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0 &&
                !ActivityStack.getInstance().isAppRunning()) {
            ConfigManager.getInstance(this).refreshConfig();
            // The device-identifier SDK reports back through LaunchOaidListener, which holds this
            // activity.
            MdidSdkHelper.InitSdk(this, true, new LaunchOaidListener(this));

            // The acceptance flag defaults to false, so a first run shows the agreement dialog
            // before any permission request.
            if(PreferenceStore.getDefaultInstanceCompat(this).getBoolean("is_agree_agreement", false)){
                requestStoragePermission();
            } else {
                showAgreementDialog();
            }


        } else {
            finish();
        }
    }

    /**
     * Span that opens its URL in the in-app web screen when its text is tapped; it only receives
     * taps because the TextView is given a LinkMovementMethod.
     */
    private class UrlClickableSpan extends ClickableSpan {
        private String url;

        public UrlClickableSpan(String url) {
            this.url =  url;
        }

        @Override
        public void onClick(View widget) {
            WebViewActivity.startWebViewActivity(LaunchActivity.this, this.url);
        }
    }

    private int getMemoryClassMb() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        return am.getMemoryClass();
    }

    /**
     * Package-visible so that code outside this class can resume startup; it only delegates to
     * routeByLoginState.
     */
    final void continueStartup() {
        routeByLoginState();


    }

    private void routeByLoginState(){
        // Logged-in users get the banner request and the route task, and everyone else gets the
        // guide task. Both tasks are delayed, so this method returns before any navigation
        // happens.
        if(AccountHelper.getInstance(getApplicationContext()).isLoggedIn()){
            BannerManager.getInstance(this).requestBanner();
            routeAfterSplash();
        }
        else{
            scheduleGuideAfterDelay();
        }

        // These two fetches run for every user, logged in or not, after the navigation task has
        // been queued.
        ImDataManager.fetchIdentityAndShape(this);
        ImDataManager.fetchNewCategoryShape(this, null);
    }

    private void routeAfterSplash() {
        // startTime is taken just before postRouteTask measures the elapsed time, so elapsed is
        // about zero and the delay is nearly the full 2000 ms.
        long startTime = System.currentTimeMillis();
        postRouteTask(startTime);
    }

    private void scheduleGuideAfterDelay(){
        long startTime = System.currentTimeMillis();
        postGuideTask(startTime);
    }
    /**
     * The outcome of the permission request goes to LaunchInitCallback, which holds this activity.
     */
    final void requestStoragePermission() {
        PermissionHelper.getInstance().requestPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new LaunchInitCallback(this));
    }

    private void showAgreementDialog() {
        Dialog dialog = new Dialog(this);
        // Neither the back button nor a tap outside dismisses the dialog, so the user must press
        // one of its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_agreement, null);
        TextView agreementTextView = view.findViewById(R.id.agreement_content);

        String fullText = getResources().getString(R.string.read_agreement);
        SpannableString ss = new SpannableString(fullText);
        // Each span range runs from indexOf to indexOf plus the phrase's character count: 10 here,
        // 4 for the second phrase. The string resource must therefore contain both phrases; a
        // missing phrase gives -1 and setSpan throws.
        ss.setSpan(
                new ForegroundColorSpan(
                        getResources().getColor(
                                R.color.textColorPrimary)),
                fullText.indexOf("采钢宝客户端服务协议"),
                (fullText.indexOf("采钢宝客户端服务协议")
                        + 10),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each phrase gets a colour span and a separate clickable span over the same range.
        ss.setSpan(new UrlClickableSpan("https://gz.vendor.example/gzl/201812/t20181210_119879.html"),
                fullText.indexOf("采钢宝客户端服务协议"),
                (fullText.indexOf("采钢宝客户端服务协议")
                        + 10),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(
                new ForegroundColorSpan(
                        getResources().getColor(
                                R.color.textColorPrimary)),
                fullText.indexOf("隐私政策"),
                (fullText.indexOf("隐私政策")
                        + 4),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UrlClickableSpan("https://gz.vendor.example/gzl/202002/t20200213_120742.html"),
                fullText.indexOf("隐私政策"),
                (fullText.indexOf("隐私政策")
                        + 4),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTextView.setText(ss);
        // Without LinkMovementMethod the clickable spans would not react to taps.
        agreementTextView.setMovementMethod(
                LinkMovementMethod.getInstance());


        // The agree and quit buttons are handled by listener classes that hold this activity; the
        // agree listener also holds the dialog.
        view.findViewById(R.id.agree_agreement).setOnClickListener(new AgreementAgreeListener( this, dialog));

        view.findViewById(R.id.quit_application).setOnClickListener(new LaunchExitListener(this));

        dialog.setContentView(view);
        dialog.show();
    }

    private void postRouteTask(long startTime) {
        long elapsed = System.currentTimeMillis() - startTime;
        // The delay is 2000 minus elapsed, floored at zero. For example, elapsed 300 ms gives 1700
        // ms, while elapsed 2500 ms gives -500, which becomes 0, so the task runs at once.
        long remaining = 2000 - elapsed;
        long delayMs = remaining > 0 ? remaining : 0;
        handler.postDelayed(new LaunchRouteTask(this), delayMs);
    }

    private void postGuideTask(long startTime) {
        // Same two-second floor as postRouteTask, but this posts GuideLaunchTask.
        long elapsed = System.currentTimeMillis() - startTime;
        long remaining = 2000 - elapsed;
        long delayMs = remaining > 0 ? remaining : 0;
        handler.postDelayed(new GuideLaunchTask(this), delayMs);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("dev_two ", "LaunchActivity on start ");
    }

    @Override
    protected void handleRequestCode(int msgType) {

    }
}
