/*
 * Handles letter picks on the contact screen's BladeView. It finds the first contact for the
 * letter, shows the letter in the tip view, schedules the tip to hide, and scrolls the list to
 * that contact.
 */
package com.melbeza.steel.im.choosereceiver;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melbeza.steel.im.widget.BladeView;

class LetterSelectListener implements BladeView.OnLetterSelectListener {
    final ChooseContactReceiverActivity activity;
    private final Handler hideTipHandler = new Handler();

    LetterSelectListener(ChooseContactReceiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        int matchIndex = activity.contactAdapter.getPositionForLetter(letter.toUpperCase().charAt(0));
        if (matchIndex != -1) {
            activity.selectText.setVisibility(View.VISIBLE);
            activity.selectText.setText(letter);
            // Each selection replaces any pending hide, so the tip stays for 300 ms after the
            // latest selection.
            hideTipHandler.removeCallbacksAndMessages(null);
            hideTipHandler.postDelayed(new HideTipRunnable(this), 300L);
            LinearLayoutManager manager = activity.layoutManager;
            // Scrolls to position matchIndex + 1 in the wrapped list with no offset; for a first
            // 'C' contact at index 4, that is position 5. A letter with no match leaves both the
            // list and the tip unchanged.
            manager.scrollToPositionWithOffset((matchIndex + 1), 0);
        }
    }

    @Override
    public void onTouchReleased() {
    }
}
