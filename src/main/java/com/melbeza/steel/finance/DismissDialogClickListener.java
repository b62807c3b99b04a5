/*
 * Click handler that closes ApplyIncreaseQuotaFragment's dialog field, read at click time; a null
 * or hidden dialog is left alone.
 */
package com.melbeza.steel.finance;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final ApplyIncreaseQuotaFragment fragment;

    DismissDialogClickListener(ApplyIncreaseQuotaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dialog != null && fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
    }
}
