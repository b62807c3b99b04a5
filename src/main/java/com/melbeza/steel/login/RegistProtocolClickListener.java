/*
 * Opens ProtocolActivity from the registration page with a plain intent that carries no extras.
 */
package com.melbeza.steel.login;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.account.ProtocolActivity;

class RegistProtocolClickListener implements View.OnClickListener {
    final CustomRegistActivity activity;

    RegistProtocolClickListener(CustomRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        activity.startActivity(intent);
    }
}
