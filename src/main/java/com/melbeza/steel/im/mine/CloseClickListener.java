/*
 * Hides the fragment's account panel on click; showAccountPanel sets it on the panel's close view
 * each time the panel is shown.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final Identify3CertsFragment fragment;

    CloseClickListener(Identify3CertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.accountView.setVisibility(View.GONE);
    }

}
