/*
 * Jumps the contact list to the section of a letter picked on the side index. The letter is shown
 * in a floating view, and the activity's refreshRunnable is removed and posted again 300 ms later
 * on each pick, so only the delay from the last pick runs. The first character is looked up in the
 * section index, and the list scrolls so that row sits at the top.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melbeza.steel.im.widget.BladeView;

class LetterSelectListener implements BladeView.OnLetterSelectListener {
    final AddPhoneContactSupplierActivity addPhoneContactActivity;

    LetterSelectListener(AddPhoneContactSupplierActivity activity) {
        addPhoneContactActivity = activity;
    }

    @Override
    public void onLetterSelected(String target) {
        if (addPhoneContactActivity.sectionIndex == null) {
            return;
        }
        addPhoneContactActivity.selectText.setText(target);
        addPhoneContactActivity.selectText.setVisibility(View.VISIBLE);
        addPhoneContactActivity.handler.removeCallbacks(addPhoneContactActivity.refreshRunnable);
        addPhoneContactActivity.handler.postDelayed(addPhoneContactActivity.refreshRunnable, 300);

        char selectedChar = target.charAt(0);
        // A result of -1 means the letter has no section, and the list stays where it is.
        int position = addPhoneContactActivity.sectionIndex.get(selectedChar, -1);
        if (position >= 0) {
            ((LinearLayoutManager) addPhoneContactActivity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onTouchReleased() {

    }
}
