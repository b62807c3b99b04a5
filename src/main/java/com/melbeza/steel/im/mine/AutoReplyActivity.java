/*
 * Lets the user switch automatic chat replies on or off and opens AutoReplyEditorActivity to edit
 * the reply text. On create, it loads the server's switch and content through ImRequester and
 * copies them into NotificationSettings, the toggle and the preference cache. onResume re-reads
 * the cached text, so edits made in the editor show on return. Toggling changes local state first,
 * sends the "replyswitch" field to the server, and reverts through applyToggleState if that call
 * fails. Each change also sets RESULT_CODE with a status label in the launching intent, so the
 * caller can show the new state.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.AutoReplyInfo;
import com.melbeza.steel.im.net.ImNetActions;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.tracking.ImRequester;
import com.melbeza.steel.im.label.notification.NotificationSettings;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import retrofit2.Callback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.LogUtil;
import com.melbeza.steel.libutils.view.SlidingToggleButton;
import com.melbeza.steel.libutils.view.Titlebar;

import java.io.UnsupportedEncodingException;

import retrofit2.Call;
import retrofit2.Response;

public class AutoReplyActivity extends BaseActivity {
    private SlidingToggleButton replySwitch;
    private TextView replyMessageView;
    private Intent resultIntent;
    public static final int RESULT_CODE = 2;
    /**
     * Extras key for the status label returned to the caller, either text_fit (on) or text_no_fit
     * (off).
     */
    public final static String REPLY_RESULT_KEY = "replyResultName";
    /**
     * Fallback text shown when the cache holds no reply. It is also the content sent to the server
     * when replies are enabled without custom text.
     */
    public final static String DEFAULT_REPLY = "亲，欢迎光临~";
    private RelativeLayout editorLayout;
    /**
     * Latest known reply text, taken from the server in loadAutoReply or from the cache in
     * onResume; the toggle listener checks it when enabling.
     */
    String replyContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aotu_reply);
        loadAutoReply();
        initViews();
    }

    @Override
    protected void handleRequestCode(int statusType) {

    }

    private void initViews() {
        Titlebar titleBar = (Titlebar) findViewById(R.id.titlebar);
        titleBar.setTitle(getString(R.string.auto_reply));

        editorLayout = (RelativeLayout) findViewById(R.id.rl_editor_reply);
        editorLayout.setOnClickListener(this);
        replyMessageView = (TextView) findViewById(R.id.tv_reply_message);
        // The launching intent is reused as result data, and each setResult overwrites its label
        // extra.
        resultIntent = getIntent();
        replySwitch = (SlidingToggleButton) findViewById(R.id.toggle_aotu_reply);
        // Starts from the locally stored setting; loadAutoReply later overwrites it with the
        // server's value.
        replySwitch.setState(NotificationSettings.isAutoReplyEnabled() ? SlidingToggleButton.ToggleState.Open : SlidingToggleButton.ToggleState.Close);
        replySwitch.setToggleChangeListener(new SlidingToggleButton.ToggleChangeListener() {
            @Override
            public void onToggleChanged(View mView, SlidingToggleButton.ToggleState toggleState) {
                // Only a Close state with a non-null view disables; every other callback takes the
                // enabling branch.
                if (mView != null && SlidingToggleButton.ToggleState.Close == toggleState) {
                    // The local setting changes before the server confirms it. On a failed update
                    // the toggle, setting and result label are reverted by applyToggleState.
                    NotificationSettings.setAutoReplyEnabled(false);
                    resultIntent.putExtra(REPLY_RESULT_KEY, getString(R.string.text_no_fit));
                    updateReplySwitch("0");
                    UmengTracker.trackAutoReplyOff();
                } else {
                    NotificationSettings.setAutoReplyEnabled(true);
                    resultIntent.putExtra(REPLY_RESULT_KEY, getString(R.string.text_fit));
                    updateReplySwitch("1");
                    UmengTracker.trackAutoReplyOn();
                    // Enabling with empty text or only the default also sends DEFAULT_REPLY as the
                    // content. Custom text is left untouched.
                    if (TextUtils.isEmpty(replyContent) || DEFAULT_REPLY.equals(replyContent)){
                        saveReplyContent(DEFAULT_REPLY);
                    }
                }
                // The result is set right away, before the server answers; applyToggleState
                // overwrites it if the update fails.
                setResult(RESULT_CODE, resultIntent);
            }
        });
    }

    /**
     * Sends "replyswitch" with "1" (on) or "0" (off) for the current user. Success needs both an
     * HTTP success and a body status of "1". A null body, another status, an HTTP error or a
     * network failure each call applyToggleState with the value that was sent.
     */
    private void updateReplySwitch(String value) {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        service.saveAutoReply(ImNetActions.AUTO_REPLY_PATH, AccountHelper.getInstance(this).getUserId(), "replyswitch", value).enqueue(new Callback<BaseModelIM>() {
            @Override
            public void onResponse(Call<BaseModelIM> call, Response<BaseModelIM> response) {
                if (response != null && response.isSuccessful()) {
                    BaseModelIM body = response.body();
                    if (body != null && "1".equals(body.getStatus())) {
                        LogUtil.log("chenming", "修改状态成功");
                    } else {
                        LogUtil.log("chenming", body != null ? body.getStatus() + ":修改自动回复状态失败，原因： " + body.getMsg() : "修改自动回复状态失败");
                        applyToggleState(value);
                    }
                } else {
                    applyToggleState(value);
                }
            }

            @Override
            public void onFailure(Call<BaseModelIM> call, Throwable t) {
                applyToggleState(value);
            }
        });
    }

    // Reverts the toggle after a failed update
    private void applyToggleState(String value) {
        // For example, a failed attempt to enable (value "1") sets the toggle to Close, stores
        // false and returns text_no_fit; a failed "0" does the opposite.
        if ("1".equals(value)) {
            replySwitch.setState(SlidingToggleButton.ToggleState.Close);
        } else {
            replySwitch.setState(SlidingToggleButton.ToggleState.Open);
        }
        NotificationSettings.setAutoReplyEnabled(!"1".equals(value));
        resultIntent.putExtra(REPLY_RESULT_KEY, getString("1".equals(value) ? R.string.text_no_fit : R.string.text_fit));
        setResult(RESULT_CODE, resultIntent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_editor_reply:
                // The editor is started without expecting a result; its text comes back through
                // the preference cache that onResume reads.
                startActivity(new Intent(AutoReplyActivity.this, AutoReplyEditorActivity.class));
                break;
        }
    }


    private void loadAutoReply() {
        new ImRequester().requestAutoReply(this, new ImRequester.AutoReplyListener() {
            @Override
            public void onAutoReplyLoaded(AutoReplyInfo autoReplyInfo) {
                // A replyswitch of 0 means off, and any other number means on.
                if (autoReplyInfo.replyswitch == 0){
                    NotificationSettings.setAutoReplyEnabled(false);
                }else{
                    NotificationSettings.setAutoReplyEnabled(true);
                }
                replySwitch.setState(autoReplyInfo.replyswitch == 0 ? SlidingToggleButton.ToggleState.Close : SlidingToggleButton.ToggleState.Open);
                replyContent = autoReplyInfo.content;
                // Empty server content leaves the label and cache as they were, though
                // replyContent still takes the empty value.
                if (!TextUtils.isEmpty(autoReplyInfo.content)) {
                    replyMessageView.setText(autoReplyInfo.content);
                    PreferenceStore.getInstance(getApplicationContext()).putString(AutoReplyEditorActivity.getAutoReplyKey(), autoReplyInfo.content);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the text cached under AutoReplyEditorActivity.getAutoReplyKey(). A missing key
        // yields DEFAULT_REPLY, so the label shows the default until the server or the editor
        // stores text.
        replyContent = PreferenceStore.getInstance(getApplicationContext()).getString(AutoReplyEditorActivity.getAutoReplyKey(), DEFAULT_REPLY);
        if (!TextUtils.isEmpty(replyContent)) {
            replyMessageView.setText(replyContent);
        }
    }

    private void saveReplyContent(String msg){
        ImNetService service = ServiceFactory.create(ImNetService.class);
        try {
            // The text goes through a byte round trip; the try is needed because the charset-name
            // String constructor throws a checked exception. A non-"1" status is only logged, and
            // network failures are ignored.
            service.saveAutoReply(ImNetActions.AUTO_REPLY_PATH, AccountHelper.getInstance(this).getUserId(), "content", new String(msg.getBytes(),"utf-8")).enqueue(new Callback<BaseModelIM>() {
                @Override
                public void onResponse(Call<BaseModelIM> call, Response<BaseModelIM> response) {
                    if (response != null && response.isSuccessful()) {
                        BaseModelIM body = response.body();
                        if (body != null && !"1".equals(body.getStatus())) {
                            LogUtil.log("chenming", body.getStatus() + ":修改自动回复状态失败，原因： " + body.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseModelIM> call, Throwable t) {

                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
