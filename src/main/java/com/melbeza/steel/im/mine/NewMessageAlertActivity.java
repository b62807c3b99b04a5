/*
 * Drives the new-message alert settings screen. The main alert toggle follows whether the system
 * allows this app's notifications. onResume reads that permission each time the screen shows, sets
 * the toggle, and returns a remind or no-remind label with RESULT_CODE_CHANGED. Tapping that
 * toggle only opens the system app details page, so its displayed state changes on return. The
 * shake, sound and message-details toggles read and write NotificationSettings directly, even
 * though initViews hides their rows.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.melbeza.steel.R;
import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.SlidingToggleButton;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.util.NotificationHelper;

public class NewMessageAlertActivity extends BaseActivity {

    private SlidingToggleButton messageAlertToggle;
    private SlidingToggleButton messageDetailsToggle;
    private SlidingToggleButton shakeToggle;
    private SlidingToggleButton soundToggle;
    private Intent resultIntent;
    /**
     * Returned on every resume, whether or not anything changed.
     */
    public static final int RESULT_CODE_CHANGED = 1;
    public final static String RESULT_KEY = "fitResultName";
    private Titlebar titleBar;

    private RelativeLayout showDetailsLayout;
    private RelativeLayout soundLayout;
    private RelativeLayout shakeLayout;
    private View huaweiTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_warm);
        // The launching intent is reused as result data, and its RESULT_KEY extra is overwritten
        // on each resume.
        resultIntent = getIntent();
        initViews();
        syncToggleStates();
        bindToggleListeners();
    }

    @Override
    protected void handleRequestCode(int statusType) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the return from the system settings page, so a permission
        // change made there shows at once.
        if (NotificationHelper.areNotificationsEnabled(this)) {
            messageAlertToggle.setState(SlidingToggleButton.ToggleState.Open);
            resultIntent.putExtra(RESULT_KEY, getString(R.string.text_remind));
        } else {
            messageAlertToggle.setState(SlidingToggleButton.ToggleState.Close);
            resultIntent.putExtra(RESULT_KEY, getString(R.string.text_no_remind));
        }
        setResult(RESULT_CODE_CHANGED, resultIntent);
    }

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.titlebar);
        titleBar.setTitle(getResources().getText(R.string.text_message));
        titleBar.setTilteTextSize(18);
        titleBar.setTitleTextColor(R.color.title_text);

        showDetailsLayout = (RelativeLayout) findViewById(R.id.rl_show_details);
        soundLayout = (RelativeLayout) findViewById(R.id.rl_sound);
        shakeLayout = (RelativeLayout) findViewById(R.id.rl_shack);
        huaweiTips = findViewById(R.id.hua_wei_tips);
        // Only an exact, case-sensitive match on Build.MANUFACTURER makes the tips row visible;
        // this code never hides it.
        if ("HUAWEI".equals(Build.MANUFACTURER)){
            huaweiTips.setVisibility(View.VISIBLE);
        }
        // The settings link gets its listener whether or not the tips row is shown.
        findViewById(R.id.huawei_setting).setOnClickListener(this);

        shakeToggle = (SlidingToggleButton) findViewById(R.id.toggle_shake);
        soundToggle = (SlidingToggleButton) findViewById(R.id.toggle_sound);
        messageDetailsToggle = (SlidingToggleButton) findViewById(R.id.toggle_message_details);
        messageAlertToggle = (SlidingToggleButton) findViewById(R.id.toggle_message_alert);

        // These rows are hidden, but their toggles still get states in syncToggleStates and
        // listeners in bindToggleListeners.
        shakeLayout.setVisibility(View.GONE);
        soundLayout.setVisibility(View.GONE);
        showDetailsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.huawei_setting:
                // Opens the account package's ProtocolActivity with the notification tip title and
                // the help page address as extras.
                Intent intent = new Intent(this, com.melbeza.steel.account.ProtocolActivity.class);
                intent.putExtra("protocol_title", getString(R.string.notification_tip_title));
                intent.putExtra("protocol_url", "https://www.steelmarket.example/mobile1489737627288.shtml");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sets the shake, details and sound toggles from NotificationSettings; the main alert toggle
     * is set only in onResume.
     */
    private void syncToggleStates() {
        if (NotificationSettings.isShakeEnabled()) {
            shakeToggle.setState(SlidingToggleButton.ToggleState.Open);
        } else {
            shakeToggle.setState(SlidingToggleButton.ToggleState.Close);
        }

        if (NotificationSettings.isFitShowEnabled()) {
            messageDetailsToggle.setState(SlidingToggleButton.ToggleState.Open);
        } else {
            messageDetailsToggle.setState(SlidingToggleButton.ToggleState.Close);
        }

        if (NotificationSettings.isSoundEnabled()) {
            soundToggle.setState(SlidingToggleButton.ToggleState.Open);
        } else {
            soundToggle.setState(SlidingToggleButton.ToggleState.Close);
        }

        if (NotificationSettings.isRemindEnabled()) {
        }
    }

    private void bindToggleListeners() {
        shakeToggle.setToggleChangeListener(new SlidingToggleButton.ToggleChangeListener() {
            @Override
            public void onToggleChanged(View mView, SlidingToggleButton.ToggleState toggleState) {
                // Callbacks with a null view change nothing.
                if (mView != null && toggleState == SlidingToggleButton.ToggleState.Open) {
                    NotificationSettings.setShakeEnabled(true);
                } else if (mView != null && toggleState == SlidingToggleButton.ToggleState.Close) {
                    NotificationSettings.setShakeEnabled(false);
                }
            }
        });

        // Notification permission is managed in the system app details screen
        messageAlertToggle.setToggleChangeListener(new SlidingToggleButton.ToggleChangeListener() {
            @Override
            public void onToggleChanged(View mView, SlidingToggleButton.ToggleState toggleState) {
                // The new toggle state is ignored. The toggle is corrected from the real
                // permission when onResume runs after the user comes back.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });

        soundToggle.setToggleChangeListener(new SlidingToggleButton.ToggleChangeListener() {
            @Override
            public void onToggleChanged(View mView, SlidingToggleButton.ToggleState toggleState) {
                if (mView != null && toggleState == SlidingToggleButton.ToggleState.Open) {
                    NotificationSettings.setSoundEnabled(true);

                } else if (mView != null && toggleState == SlidingToggleButton.ToggleState.Close) {
                    NotificationSettings.setSoundEnabled(false);
                }
            }
        });

        messageDetailsToggle.setToggleChangeListener(new SlidingToggleButton.ToggleChangeListener() {
            @Override
            public void onToggleChanged(View mView, SlidingToggleButton.ToggleState toggleState) {
                if (mView != null && toggleState == SlidingToggleButton.ToggleState.Open) {
                    NotificationSettings.setFitShowEnabled(true);
                } else if (mView != null && toggleState == SlidingToggleButton.ToggleState.Close) {
                    NotificationSettings.setFitShowEnabled(false);
                }
            }
        });
    }

}
