/*
 * Lets the user choose the release environment the app runs against. On create, the stored
 * release_type value checks one button of the radio group, and a ReleaseTypeListener watches that
 * group. switchReleaseType stores a new choice, finishes every stacked activity and kills the
 * process, so the app comes back up through LaunchActivity.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melbeza.steel.R;
import com.melbeza.steel.im.login.LaunchActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.ActivityStack;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.List;

public class EnvSettingActivity extends BaseActivity {

    private void initViews() {
        Titlebar titlebar = findViewById(R.id.title_bar);
        titlebar.setTitle("配置设置");

        RadioGroup releaseTypeLL = findViewById(R.id.release_type_ll);

        String releaseType = PreferenceStore.getDefaultInstanceCompat(this.getApplication()).getString("release_type", "");
        if (TextUtils.isEmpty(releaseType)) {
            releaseType = "official";
        }

        // Maps the value to a child position of the radio group: "pre" gives 1, "official" (also
        // the empty default) gives 2, and any other stored value gives 0, checking the first
        // button.
        int selectedIndex = 0;
        if ("pre".equals(releaseType)) {
            selectedIndex = 1;
        } else if ("official".equals(releaseType)) {
            selectedIndex = 2;
        }

        RadioButton selectedRadioButton = (RadioButton) releaseTypeLL.getChildAt(selectedIndex);
        selectedRadioButton.setChecked(true);


        releaseTypeLL.setOnCheckedChangeListener(new ReleaseTypeListener(this));

    }

    @Override
    protected void onTitleButtonClicked(int titleBtnId) {

    }

    /**
     * LaunchActivity is started and the choice is written under release_type before each activity
     * in ActivityStack is finished; killing the process comes last, after that write.
     */
    final void switchReleaseType(String releaseType) {
        startActivity(new Intent(getApplication(), LaunchActivity.class));
        PreferenceStore.getDefaultInstanceCompat(getApplication()).putString("release_type", releaseType);
        List<Activity> activityList = ActivityStack.getInstance().getActivities();
        for (int i = 0; i < activityList.size(); i++) {
            activityList.get(i).finish();
        }
        // 结束进程，由启动页按新环境重新启动
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.env_setting_activity_layout);
        initViews();
    }

}
