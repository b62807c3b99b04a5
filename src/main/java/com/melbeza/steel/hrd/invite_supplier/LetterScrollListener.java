/*
 * Scrolls the supplier list so that the section for the letter picked on the side index bar starts
 * at the top.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.im.widget.BladeView;

class LetterScrollListener implements BladeView.OnLetterSelectListener {

    final MySupplierFragment owner;

    LetterScrollListener(MySupplierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLetterSelected(String letter) {
        // Selections are ignored while the section indexes are not built yet.
        if (owner.sectionIndexes == null) {
            return;
        }
        char sectionChar = letter.charAt(0);
        // The lookup key is the letter's first char, and -1 means no section exists, so nothing
        // scrolls.
        int initial = owner.sectionIndexes.get(sectionChar, -1);
        if (initial >= 0) {
            // 列表第一项是头部，位置需后移一位
            owner.layoutManager.scrollToPositionWithOffset(initial + 1, 0);
        }
    }

    @Override
    public void onTouchReleased() {
    }
}
