/*
 * Manages the "ding" voice-notification switch, stored on the server under config code 10001 and
 * cached per account in PreferenceStore. onCreate builds the account-specific dingKey and shows
 * the cached value, which is open when nothing is cached. It then requests the server's config
 * list, whose matching entry overrides the cache. Toggling sends the new value through
 * saveDingConfig. Only a successful save updates the cache and sets RESULT_OK with a label under
 * NOTIFY_RESULT_KEY; a failure shows a toast and flips the toggle back.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.ConfigInfo;
import com.melbeza.steel.im.net.ImNetActions;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.tracking.ImRequester;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.HttpCallback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ToastUtil;
import com.melbeza.steel.libutils.view.SlidingToggleButton;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.List;

public class VoiceNotificationActivity extends BaseActivity {
    private Titlebar titleBar;
    private SlidingToggleButton dingToggle;
    private Intent resultIntent;
    private PreferenceStore dataStore;
    private static final String CONFIG_NAME = "im_config";

    /**
     * Static key, rebuilt in each onCreate as "dingKey" plus the account id, so account 42 gives
     * "dingKey42". Until then it holds the last value built.
     */
    public static String dingKey = "dingKey";

    /**
     * The switch is stored as the strings "0" and "1", both in the cache and in the server config.
     */
    public static final String VALUE_CLOSE = "0";
    public static final String VALUE_OPEN = "1";
    public static final String CONFIG_CODE_DING = "10001";
    public static final String NOTIFY_RESULT_KEY = "notify_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_notification);
        dingKey = "dingKey" + AccountHelper.getInstance(this).getAccountId();
        initViews();
        loadConfig();
        bindToggleListener();
    }

    @Override
    protected void handleRequestCode(int statusType) {

    }

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.text_voice_notification));
        dingToggle = (SlidingToggleButton) findViewById(R.id.toggle_message_ding);
        resultIntent = getIntent();
        dataStore = PreferenceStore.getInstance(this);
        // A cached value other than "0" or "1" leaves the toggle in its layout default.
        String stringValue = dataStore.getString(dingKey, VALUE_OPEN);
        if (stringValue.equals(VALUE_CLOSE)) {
            dingToggle.setState(SlidingToggleButton.ToggleState.Close);
        } else if (stringValue.equals(VALUE_OPEN)) {
            dingToggle.setState(SlidingToggleButton.ToggleState.Open);
        }
    }

    private void bindToggleListener() {
        dingToggle.setToggleChangeListener(new SlidingToggleButton.ToggleChangeListener() {
            @Override
            public void onToggleChanged(View mView, SlidingToggleButton.ToggleState toggleState) {
                // Close sends "0" and Open sends "1". The analytics event fires at once, before
                // the server answers.
                if (toggleState.equals(SlidingToggleButton.ToggleState.Close)) {
                    saveDingConfig(VALUE_CLOSE);
                    UmengTracker.trackDingSwitchOff();
                } else if (toggleState.equals(SlidingToggleButton.ToggleState.Open)) {
                    saveDingConfig(VALUE_OPEN);
                    UmengTracker.trackDingSwitchOn();
                }
            }
        });
    }

    private void saveDingConfig(final String value) {
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        imNetService.saveConfig(ImNetActions.CONFIG_PATH, AccountHelper.getInstance(this).getUserId(), CONFIG_CODE_DING, value).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Writes the value that was saved to the server into the cache.
                if (VALUE_OPEN.equals(value)) {
                    dataStore.putString(dingKey, VALUE_OPEN);
                    resultIntent.putExtra(NOTIFY_RESULT_KEY, getString(R.string.text_remind));
                    setResult(RESULT_OK, resultIntent);
                } else {
                    dataStore.putString(dingKey, VALUE_CLOSE);
                    resultIntent.putExtra(NOTIFY_RESULT_KEY, getString(R.string.text_no_remind));
                    setResult(RESULT_OK, resultIntent);
                }
            }

            @Override
            public void onFail(String errorCode, String msg) {
                // A failure leaves the cache and the result untouched and sets the toggle opposite
                // to the value that failed to save.
                ToastUtil.show(VoiceNotificationActivity.this, "设置失败");
                if (value == VALUE_CLOSE) {
                    dingToggle.setState(SlidingToggleButton.ToggleState.Open);
                } else {
                    dingToggle.setState(SlidingToggleButton.ToggleState.Close);
                }
            }
        });
    }

    private void loadConfig(){

        new ImRequester().requestConfig(this, new ImRequester.ConfigListener() {
            @Override
            public void onConfigLoaded(List<ConfigInfo> list) {
                applyConfigList(list);
            }
        });
    }

    private void applyConfigList(List<ConfigInfo> configList) {
        // Only entries with code 10001 and a value of "0" or "1" are applied, each updating both
        // the toggle and the cache. If the list holds several such entries, the last one wins.
        for (int i = 0; i < configList.size(); i++) {
            ConfigInfo info = configList.get(i);
            if (CONFIG_CODE_DING.equals(info.configCode)) {
                if (VALUE_CLOSE.equals(info.configValue)) {
                    dingToggle.setState(SlidingToggleButton.ToggleState.Close);
                    dataStore.putString(dingKey, VALUE_CLOSE);
                } else if (VALUE_OPEN.equals(info.configValue)) {
                    dingToggle.setState(SlidingToggleButton.ToggleState.Open);
                    dataStore.putString(dingKey, VALUE_OPEN);
                }
            }
        }
    }
}
