/*
 * Jumps the steelworks list to the first result whose letter matches the one picked on the index
 * bar. It also shows the picked letter in an overlay and posts hideRunnable to run 300 ms later.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.melbeza.steel.im.widget.BladeView;

class LetterSelectListener implements BladeView.OnLetterSelectListener {

    final SelectSteelworksActivity activity;

    LetterSelectListener(SelectSteelworksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        // Picking the letter already shown in the visible overlay is ignored, so staying on one
        // letter neither restarts the timer nor scrolls again.
        if (letter.equals(activity.selectTextView.getText().toString())
                && activity.selectTextView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Removing the pending runnable before posting it again restarts the 300 ms delay for each
        // new letter.
        if (activity.hideRunnable != null) {
            activity.handler.removeCallbacks(activity.hideRunnable);
        }
        activity.selectTextView.setText(letter);
        activity.selectTextView.setVisibility(View.VISIBLE);
        activity.handler.postDelayed(activity.hideRunnable, 300);
        for (int i = 0; i < activity.searchResults.size(); i++) {
            if (letter.equals("#")) {
                // The # entry picks the first result whose letter is not made only of ASCII
                // letters.
                if (!activity.searchResults.get(i).getSteelWorkLetter().matches("[a-zA-Z]+")) {
                    int result = i;
                    // When displayList is non-empty, the position is shifted past its rows plus
                    // one more. For example, with 3 display rows, result 5 lands at position 9.
                    if (activity.displayList.size() != 0) {
                        result = i + activity.displayList.size() + 1;
                    }
                    activity.listView.setSelection(result);
                    break;
                }
            } else {
                if (letter.equalsIgnoreCase(activity.searchResults.get(i).getSteelWorkLetter())) {
                    int result = i;
                    if (activity.displayList.size() != 0) {
                        result = i + activity.displayList.size() + 1;
                    }
                    activity.listView.setSelection(result);
                    break;
                }
            }
        }
    }

    @Override
    public void onTouchReleased() {
    }
}
