/*
 * Drives the alphabet side bar of SteelFactoryFragment. Picking a letter hides the keyboard,
 * scrolls the list to the first entry with that letter and then shows the letter popup. Releasing
 * the bar schedules the popup's dismissal on the main handler.
 */
package com.melbeza.steel.order.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.im.widget.BladeView;
import com.melbeza.steel.libutils.utils.MainHandler;
import com.melbeza.steel.libutils.utils.SystemUtils;

class LetterIndexListener implements BladeView.OnLetterSelectListener {
    final SteelFactoryFragment host;

    LetterIndexListener(SteelFactoryFragment host) {
        this.host = host;
    }

    @Override
    public void onLetterSelected(String letter) {
        SystemUtils.hideSoftInput(host.getContext(), host.searchBar.getEditText());
        // The scan starts at index 1, so entry 0 is never a target. For example, letter B first
        // found at i = 3 with one header scrolls to adapter position 4.
        for (int i = 1; i < host.displayInfos.size(); i++) {
            if (TextUtils.equals(letter, host.displayInfos.get(i).getSteelWorkLetter())) {
                RecyclerView.LayoutManager manager = host.recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // OK, 滚吧
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i + host.adapter.getHeaderCount(), 0);
                    break;
                }
            }
        }
        // The popup shows even when no entry matches the letter.
        host.showLetterPopup(letter);
    }

    @Override
    public void onTouchReleased() {
        // The 400 ms delay keeps the letter popup visible briefly after the finger lifts.
        MainHandler.getHandler().postDelayed(host.dismissRunnable, 400L);
    }
}
