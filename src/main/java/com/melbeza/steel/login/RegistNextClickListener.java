/*
 * Click handler that triggers the activity's own next button, then saves the mobile field's text
 * to PreferenceStore under "login_user_name_temp".
 */
package com.melbeza.steel.login;

import android.view.View;

import com.melbeza.steel.libutils.data.PreferenceStore;

class RegistNextClickListener implements View.OnClickListener {
    final CustomRegistActivity activity;

    RegistNextClickListener(CustomRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // performClick runs the next button's handler synchronously, before the number is saved.
        activity.nextButton().performClick();
        String currentUsername = activity.mobileBox().getEditTextContent();
        PreferenceStore preferenceStore = PreferenceStore.getInstance(activity.getApplicationContext());
        preferenceStore.putString("login_user_name_temp", currentUsername);
    }
}
