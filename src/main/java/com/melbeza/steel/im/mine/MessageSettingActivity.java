/*
 * Message settings screen. It seeds its toggles from local notification flags and per-user
 * preferences, then refreshes auto-reply and the ding config from the server. Toggle changes go
 * through listener classes that call back into the package-private save methods, which send the
 * login key and hand each reply to a callback class. onResume re-reads the system notification
 * permission and the cached reply text, and returns the alert state to the caller. Several fields
 * are package-private because those listeners and callbacks read or write them.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.melbeza.steel.R;
import com.melbeza.steel.account.ProtocolActivity;
import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.steel.im.model.ConfigInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ImRequester;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.view.SlidingToggleButton;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.util.PermissionChecker;

import java.io.UnsupportedEncodingException;
import java.util.List;

import com.melbeza.steel.libutils.model.BaseModelIM;

import retrofit2.Call;

public class MessageSettingActivity extends BaseActivity {
    /**
     * Of the two result codes, only RESULT_CHANGED is set in this class, with launchIntent as the
     * data.
     */
    public static final int RESULT_OTHER = 0x02;
    public static final int RESULT_CHANGED = 0x01;
    public static final String NOTIFY_RESULT_KEY = "notify_result";
    public static final String FIT_RESULT_KEY = "fitResultName";
    public static final String REPLY_RESULT_KEY = "replyResultName";
    /**
     * Fallback reply text. It is shown when nothing is cached, and it is sent to the server when
     * auto-reply is turned on with empty or default content.
     */
    public static final String DEFAULT_REPLY_TEXT = "欢迎光临~";
    /**
     * These two wire values are used for both the auto-reply switch and the ding config value.
     */
    public static final String ON_VALUE = "1";
    public static final String OFF_VALUE = "0";
    public static final String DING_CONFIG_CODE = "10001";

    /**
     * Static, and rebuilt in onCreate as the base name plus the user id, so each account keeps its
     * own stored ding value.
     */
    public static String dingKey = "dingKey";

    SlidingToggleButton dingToggle;
    /**
     * Holds the current reply text. The server response and onResume both set it, and the
     * auto-reply toggle listener checks it.
     */
    String autoReplyContent;
    Intent pageIntent;
    PreferenceStore prefs;
    TextView replyText;

    private static final String PREFS_NAME = "im_config";

    private SlidingToggleButton shakeToggle, soundToggle, detailsToggle, alertToggle;
    private View huaweiTips;
    private Intent launchIntent;
    private Titlebar titlebar;

    private RelativeLayout shakeRow, soundRow, detailsRow, replyRow;
    SlidingToggleButton autoReplyToggle;

    /**
     * Only the ding entry is applied. It updates the toggle and the per-user preference; values
     * other than "0" or "1" are ignored, and if several ding entries arrive, the last valid one
     * wins. It needs dingToggle and prefs, so it must not run before initDingToggle.
     */
    void applyConfigs(List<ConfigInfo> configs) {
        for (int i = 0; i < configs.size(); i++) {
            ConfigInfo config = configs.get(i);
            if (DING_CONFIG_CODE.equals(config.configCode)) {
                if (OFF_VALUE.equals(config.configValue)) {
                    dingToggle.setState(SlidingToggleButton.ToggleState.Close);
                    prefs.putString(dingKey, OFF_VALUE);
                } else if (ON_VALUE.equals(config.configValue)) {
                    dingToggle.setState(SlidingToggleButton.ToggleState.Open);
                    prefs.putString(dingKey, ON_VALUE);
                }
            }
        }
    }

    private void loadMessageConfig() {
        new ImRequester().requestConfig(this, new ConfigListCallback(this));
    }

    /**
     * The initial state comes from the local flag. The later server result updates that flag and
     * this toggle.
     */
    private void initAutoReplyToggle() {
        replyRow = (RelativeLayout) findViewById(R.id.rl_editor_reply);
        replyRow.setOnClickListener(this);
        replyText = (TextView) findViewById(R.id.tv_reply_message);
        autoReplyToggle = findViewById(R.id.toggle_aotu_reply);
        autoReplyToggle.setState(NotificationSettings.isAutoReplyEnabled() ? SlidingToggleButton.ToggleState.Open : SlidingToggleButton.ToggleState.Close);
    }

    private void initDingToggle() {
        dingToggle = findViewById(R.id.toggle_message_ding);
        pageIntent = getIntent();
        prefs = PreferenceStore.getInstance(this);
        // A missing preference defaults to "1", so a new account starts with the ding switch on;
        // an unknown stored value leaves the toggle's default state.
        String dingString = prefs.getString(dingKey, ON_VALUE);
        if (dingString.equals(OFF_VALUE)) {
            dingToggle.setState(SlidingToggleButton.ToggleState.Close);
        } else if (dingString.equals(ON_VALUE)) {
            dingToggle.setState(SlidingToggleButton.ToggleState.Open);
        }
    }

    private void bindToggleListeners() {
        shakeToggle.setToggleChangeListener(new PrimarySwitchListener(this));
        alertToggle.setToggleChangeListener(new MessageAlertToggleListener(this));
        soundToggle.setToggleChangeListener(new SecondarySwitchListener(this));
        detailsToggle.setToggleChangeListener(new MessageDetailsToggleListener(this));
        autoReplyToggle.setToggleChangeListener(new MessageAutoReplyToggleListener(this));
        dingToggle.setToggleChangeListener(new MessageDingToggleListener(this));
    }

    private void initViews() {
        titlebar = findViewById(R.id.titlebar);
        titlebar.setTitle("消息设置");
        titlebar.setTilteTextSize(18);
        titlebar.setTitleTextColor(R.color.title_text);
        detailsRow = (RelativeLayout) findViewById(R.id.rl_show_details);
        soundRow = (RelativeLayout) findViewById(R.id.rl_sound);
        shakeRow = (RelativeLayout) findViewById(R.id.rl_shack);
        huaweiTips = findViewById(R.id.hua_wei_tips);
        // The notification tips row is shown only when the manufacturer string matches; its
        // settings button is wired on every device.
        if ("HUAWEI".equals(Build.MANUFACTURER)) {
            huaweiTips.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.huawei_setting).setOnClickListener(this);
        shakeToggle = findViewById(R.id.toggle_shake);
        soundToggle = findViewById(R.id.toggle_sound);
        detailsToggle = findViewById(R.id.toggle_message_details);
        alertToggle = findViewById(R.id.toggle_message_alert);
        // The shake, sound and details rows are hidden, but their toggles are still seeded and
        // given listeners.
        shakeRow.setVisibility(View.GONE);
        soundRow.setVisibility(View.GONE);
        detailsRow.setVisibility(View.GONE);

    }

    private void initSwitchStates() {
        if (NotificationSettings.isShakeEnabled()) {
            shakeToggle.setState(SlidingToggleButton.ToggleState.Open);
        } else {
            shakeToggle.setState(SlidingToggleButton.ToggleState.Close);
        }

        if (NotificationSettings.isFitShowEnabled()) {
            detailsToggle.setState(SlidingToggleButton.ToggleState.Open);
        } else {
            detailsToggle.setState(SlidingToggleButton.ToggleState.Close);
        }

        if (NotificationSettings.isSoundEnabled()) {
            soundToggle.setState(SlidingToggleButton.ToggleState.Open);
        } else {
            soundToggle.setState(SlidingToggleButton.ToggleState.Close);
        }

        NotificationSettings.isRemindEnabled();
    }

    private void loadAutoReplyInfo() {
        new ImRequester().requestAutoReply(this, new AutoReplyInfoCallback(this));
    }

    /**
     * Sends only the switch field. AutoReplyStatusCallback receives the sent value along with the
     * response.
     */
    final void saveAutoReplySwitch(String replyswitch) {
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        Call<BaseModelIM> call = imNetService.saveAutoReply(
                ApiEndpoints.UPDATE_AUTO_REPLY_URL,
                AccountHelper.getInstance(this).getLoginKey(),
                "replyswitch",
                replyswitch);
        call.enqueue(new AutoReplyStatusCallback(this, replyswitch));
    }

    final void updateAutoReplyToggle(String replyswitch) {
        if (ON_VALUE.equals(replyswitch)) {
            autoReplyToggle.setState(SlidingToggleButton.ToggleState.Close);
        } else {
            autoReplyToggle.setState(SlidingToggleButton.ToggleState.Open);
        }
        NotificationSettings.setAutoReplyEnabled(!ON_VALUE.equals(replyswitch));
    }

    /**
     * Sends only the content field. If encoding throws, the error is logged and no request is
     * sent.
     */
    final void saveAutoReplyContent(String content) {
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        try {
            Call<BaseModelIM> call = imNetService.saveAutoReply(
                    ApiEndpoints.UPDATE_AUTO_REPLY_URL,
                    AccountHelper.getInstance(this).getLoginKey(),
                    "content",
                    new String(content.getBytes(), "utf-8"));
            call.enqueue(new AutoReplyErrorCallback(this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the ding setting under DING_CONFIG_CODE. SetRemindCallback receives the sent value
     * along with the response.
     */
    final void saveDingSwitch(String configValue) {
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        Call<BaseModelIM<String>> call = imNetService.saveConfig(
                ApiEndpoints.CONFIG_SAVE_URL,
                AccountHelper.getInstance(this).getLoginKey(),
                DING_CONFIG_CODE,
                configValue);
        call.enqueue(new SetRemindCallback(this, configValue));
    }

    @Override
    public void onClick(View v) {
        // The base class handles its clicks first. Then the tips button opens a help page in
        // ProtocolActivity, and the reply row opens the reply editor.
        super.onClick(v);
        if (v.getId() == R.id.huawei_setting) {
            Intent intent = new Intent(this, ProtocolActivity.class);
            intent.putExtra("protocol_title", getString(R.string.notification_tip_title));
            intent.putExtra("protocol_url", "https://www.help-portal.example/mobile1489737627288.shtml");
            startActivity(intent);
        } else if (v.getId() == R.id.rl_editor_reply) {
            startActivity(new Intent(this, AutoReplyEditorActivity.class));
        }
    }

    @Override
    protected void handleRequestCode(int event) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_warm);
        // per-user key, rebuilt from the base name so repeated launches don't keep appending the id
        dingKey = "dingKey" + AccountHelper.getInstance(MessageSettingActivity.this).getUserId();
        // Kept so onResume can add the alert result extra to it and return it as the activity
        // result.
        launchIntent = getIntent();
        //初始化界面
        initViews();
        initAutoReplyToggle();
        // Must run after dingKey is rebuilt so the per-user value is read. It also sets dingToggle
        // and prefs, which the config response needs through applyConfigs.
        initDingToggle();
        // The seeding steps run before the listeners are bound, so setting initial states does not
        // reach those listeners.
        initSwitchStates();
        //绑定监听事件
        bindToggleListeners();
        //初始化业务数据
        loadAutoReplyInfo();
        loadMessageConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the system notification settings updates the
        // alert toggle and the result sent back.
        if (PermissionChecker.isNotificationEnabled(this)) {
            alertToggle.setState(SlidingToggleButton.ToggleState.Open);
            launchIntent.putExtra(FIT_RESULT_KEY, getString(R.string.text_remind));
        } else {
            alertToggle.setState(SlidingToggleButton.ToggleState.Close);
            launchIntent.putExtra(FIT_RESULT_KEY, getString(R.string.text_no_remind));
        }
        this.setResult(RESULT_CHANGED, launchIntent);

        // Reloads the text cached under the editor's key, which the server response also writes;
        // the default text is used when nothing is stored.
        autoReplyContent = PreferenceStore.getInstance(getApplicationContext()).getString(AutoReplyEditorActivity.getAutoReplyKey(), DEFAULT_REPLY_TEXT);
        if (!TextUtils.isEmpty(autoReplyContent)) {
            replyText.setText(autoReplyContent);
        }
    }
}
