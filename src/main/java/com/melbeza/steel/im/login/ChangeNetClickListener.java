/*
 * Click handler that closes the dialog and, only when the typed text is exactly "vendor.example",
 * starts an activity for the "change_net" action.
 */
package com.melbeza.steel.im.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

/**
 * 前往切换网络
 */
class ChangeNetClickListener implements View.OnClickListener {
    final GuideActivity activity;
    final Dialog dialog;
    final EditText input;

    ChangeNetClickListener(GuideActivity activity, Dialog dialog, EditText input) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // Dismissed on every click, whether or not the text matches.
        dialog.dismiss();
        if ("vendor.example".equals(input.getText().toString())) {
            Intent intent = new Intent("change_net");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // If no activity handles this action, startActivity throws ActivityNotFoundException.
            activity.startActivity(intent);
        }
    }
}
