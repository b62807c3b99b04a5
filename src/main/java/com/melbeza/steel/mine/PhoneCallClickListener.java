/*
 * When the phone number is tapped, opens a bottom sheet with two options. The first is the
 * phone_call_ label in the common text colour; the second is the number itself in blue. Both
 * callbacks request call permission, and a grant dials the number.
 */
package com.melbeza.steel.mine;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libview.a.f.BottomDialog;

class PhoneCallClickListener implements View.OnClickListener {
    final BindAlipayActivity activity;

    PhoneCallClickListener(BindAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new BottomDialog.Builder(activity)
                .setTheme(R.style.commit_order_dialog)
                .addOption(activity.getResources().getString(R.string.phone_call_), activity.getResources().getColor(R.color.common_text),
                        new PhoneCallDialogItemTwo(this))
                .addOption(activity.phoneNumView.getText().toString(), activity.getResources().getColor(R.color.common_blue),
                        new PhoneCallDialogItemOne(this))
                .create().show();
    }
}
