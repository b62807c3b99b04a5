/*
 * Maps the checked radio button in EnvSettingActivity to the release-type string "dev", "pre" or
 * "official" and passes it to switchReleaseType.
 */
package com.melbeza.steel.im.mine;

import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.melbeza.steel.R;

class ReleaseTypeListener implements RadioGroup.OnCheckedChangeListener {
    final EnvSettingActivity activity;
    ReleaseTypeListener(EnvSettingActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Checked ids other than these three buttons are ignored.
        if (i == R.id.dev) {
            this.activity.switchReleaseType("dev");
        } else if (i == R.id.pre) {
            this.activity.switchReleaseType("pre");
        } else if (i == R.id.official) {
            this.activity.switchReleaseType("official");
        }
    }
}
