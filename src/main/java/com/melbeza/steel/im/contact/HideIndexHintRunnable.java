/*
 * Hides the fragment's selectText overlay when run. It touches a view, so it has to run on the UI
 * thread.
 */
package com.melbeza.steel.im.contact;

import android.view.View;

class HideIndexHintRunnable implements Runnable {
    final ContactFragment fragment;

    HideIndexHintRunnable(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.selectText.setVisibility(View.GONE);
    }
}
