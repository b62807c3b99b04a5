package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melbeza.steel.libutils.view.SlidingToggleButton;

/**
 * The new-message alert follows the system notification permission: any change opens this app's
 * details page, and onResume resets the toggle from the actual permission.
 */
class MessageAlertToggleListener implements SlidingToggleButton.OnToggleChangeListener {
    final MessageSettingActivity activity;

    MessageAlertToggleListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleChanged(View v, SlidingToggleButton.ToggleState state) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
