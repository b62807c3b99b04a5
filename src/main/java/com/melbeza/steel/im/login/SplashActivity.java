/*
 * Shows a configured splash ad for four seconds, then routes a logged-in user on. With no image
 * URL it routes at once. Otherwise it evicts any cached copy, shows the image, and starts a
 * countdown. Each tick of the countdown updates the skip label, and its finish calls
 * routeToNextScreen. Tapping skip also routes, while tapping the image opens the ad link through
 * openAdTarget. countDownTimer is shared with the ad listener, which cancels it, and onDestroy
 * cancels it too.
 */
package com.melbeza.steel.im.login;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.melbeza.steel.R;
import com.melbeza.steel.account.PreferenceKeys;
import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.common.CustomSchemeEntryActivity;
import com.melbeza.steel.im.MainActivity;
import com.melbeza.steel.im.model.IdentityAndShapeInfo;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.UrlUtils;

public class SplashActivity extends BaseActivity {

    private SimpleDraweeView adImage;
    TextView skipButton;

    /**
     * Set only when an image is shown; the ad click listener and onDestroy cancel it and set it to
     * null.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adImage = (SimpleDraweeView) findViewById(R.id.simpleDraweeView);
        skipButton = (TextView) findViewById(R.id.skip_btn);

        String splashUrl = ConfigManager.getInstance(this).getSplashImgUrl();
        splashUrl = UrlUtils.ensureHttps(splashUrl);
        // An empty URL skips the ad: routing happens inside onCreate and no timer starts.
        if (TextUtils.isEmpty(splashUrl)) {
            routeToNextScreen();
        } else {
            Uri splashUri = Uri.parse(splashUrl);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // Evicting the URI from the memory and disk caches makes the view load the image again
            // instead of showing an older copy stored under the same URL.
            imagePipeline.evictFromMemoryCache(splashUri);
            imagePipeline.evictFromDiskCache(splashUri);
            imagePipeline.evictFromCache(splashUri);
            adImage.setImageURI(splashUrl);

            // The focus point sits at the horizontal centre and the top edge, so when the
            // hierarchy crops around it, the top of the image stays visible.
            PointF pointF = new PointF(0.5f, 0f);
            GenericDraweeHierarchy genericDraweeHierarchy = adImage.getHierarchy();
            genericDraweeHierarchy.setActualImageFocusPoint(pointF);

            adImage.setOnClickListener(new SplashAdClickListener(this));
            skipButton.setOnClickListener(new SplashSkipClickListener(this));
            // 4000 ms in total with 1000 ms ticks, so the skip label counts down about four times
            // before onFinish routes on.
            countDownTimer = new SplashCountDownTimer(this, 4000, 1000);
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from routing after this screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    final void routeToNextScreen() {
        // A logged-out user only closes the splash; no next screen opens.
        if(!AccountHelper.getInstance(getApplicationContext()).isLoggedIn() ){
            finish();
            return;
        }
        // An empty per-user identity record leads to role choice; any other value leads to the
        // main screen.
        if (IdentityAndShapeInfo.isEmpty(PreferenceStore.getDefaultInstanceCompat(
                MelbezaBaseApplication.instance).getString(
                PreferenceKeys.identityShapesKey(
                        AccountHelper.getInstance(SplashActivity.this).getUserId()), ""))) {
            startActivity(new Intent(SplashActivity.this, IdentityChoiceActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        // Zero animation ids turn off the transition between the splash and the next screen.
        overridePendingTransition(0,0);
        finish();
    }

    /**
     * Opens the ad link. An http or https link starts the main screen and then the web screen on
     * top of it. Any other scheme goes to CustomSchemeEntryActivity as an ACTION_VIEW intent. An
     * empty link opens nothing.
     */
    final void openAdTarget(String scheme) {
        try {
            if (!TextUtils.isEmpty(scheme)) {
                Uri uri = Uri.parse(scheme);
                String uriScheme = uri.getScheme();
                if ("http".equalsIgnoreCase(uriScheme)
                        || "https".equalsIgnoreCase(uriScheme)) {
                    // http或者https协议直接WebView打开
                    startActivity(new Intent(this, MainActivity.class));
                    WebViewActivity.startWebViewActivity(this, scheme);
                } else {
                    Intent intent = new Intent(this, CustomSchemeEntryActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(scheme));
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // If parsing or starting an activity throws, the main screen opens instead.
            MainActivity.launchMainActivity(this, null);
        }
    }
}
