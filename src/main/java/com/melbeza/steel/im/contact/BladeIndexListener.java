/*
 * Scrolls the contact list to the first friend under the letter picked on the side index bar and
 * shows that letter in the selectText overlay.
 */
package com.melbeza.steel.im.contact;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melbeza.steel.im.widget.BladeView;

class BladeIndexListener implements BladeView.OnLetterSelectListener {
    final ContactFragment fragment;

    BladeIndexListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterSelected(String letter) {

        // Picking the letter already shown in the visible overlay does nothing. With an empty
        // friends list the loop never runs, so nothing is shown.
        if (letter.equals(fragment.selectText.getText().toString()) && fragment.selectText.getVisibility() == View.VISIBLE) {
            return;
        }
        for (int i = 0; i < fragment.friends.size(); i++) {
            // Each pass cancels the pending refreshTask and reposts it 300 ms later, so the delay
            // restarts from the latest selection.
            if (null != fragment.refreshTask) {
                fragment.handler.removeCallbacks(fragment.refreshTask);
            }
            fragment.selectText.setText(letter);
            fragment.selectText.setVisibility(View.VISIBLE);
            fragment.handler.postDelayed(fragment.refreshTask, 300);

            // "#" finds the first friend whose first char is not all ASCII letters. Other letters
            // match case-insensitively, for example "c" finds "C".
            if (letter.equals("#")) {
                if (!fragment.friends.get(i).getFirstChar().matches("[a-zA-Z]+")) {
                    LinearLayoutManager plm = ((LinearLayoutManager) fragment.listView.getLayoutManager());
                    // The target position is the friend index plus 3, so index 5 scrolls to
                    // position 8, placed at the top with offset 0.
                    plm.scrollToPositionWithOffset(i + 3, 0);
                    return;
                }
            } else {
                if (letter.equalsIgnoreCase(fragment.friends.get(i).getFirstChar())) {
                    LinearLayoutManager plm = ((LinearLayoutManager) fragment.listView.getLayoutManager());
                    plm.scrollToPositionWithOffset(i + 3, 0);
                    return;
                }
            }
        }
    }

    @Override
    public void onTouchReleased() {
    }

}
