/*
 * Scrolls the supplier list to the section of the letter picked on the side letter bar. It uses
 * the letter-to-position table that the list fragment stores after it shows suppliers.
 */
package com.melbeza.steel.hrd.supplier;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melbeza.steel.im.widget.BladeView;

class BladeLetterListener implements BladeView.OnLetterSelectListener {

    final SupplierListFragment fragment;

    BladeLetterListener(SupplierListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchReleased() {

    }

    @Override
    public void onLetterSelected(String letterSpell) {
        // There is nothing to jump to until the first successful load fills the table.
        if (fragment.letterIndex == null)
            return;

        char first = letterSpell.charAt(0);
        int position = fragment.letterIndex.get(first, -1);
        if (position >= 0) {
            // 列表首项是HeaderView，位置需后移一项。
            LinearLayoutManager manager = fragment.layoutManager;
            manager.scrollToPositionWithOffset(position + 1, 0);
        }
    }

}
