/*
 * Hides the letter tip in ChooseContactReceiverActivity; LetterSelectListener posts it to run 300
 * ms after a letter is picked.
 */
package com.melbeza.steel.im.choosereceiver;

import android.view.View;

class HideTipRunnable implements Runnable {
    final LetterSelectListener listener;

    HideTipRunnable(LetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.selectText.setVisibility(View.GONE);
    }
}
