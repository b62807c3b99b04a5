package com.melbeza.steel.im.contact;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Toggles the title bar's divider line as the list scrolls. The other scroll callbacks are left
 * empty.
 */
class ContactScrollListener implements LRecyclerView.LScrollListener {
    final ContactFragment fragment;

    ContactScrollListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
        // The divider shows once distanceY reaches the search header's height. With a 120 px
        // header, 150 shows it and 80 hides it.
        if (distanceY >= fragment.searchHeader.getHeight()) {
            fragment.titleBar.setDividerLineShow(true);
        } else {
            fragment.titleBar.setDividerLineShow(false);
        }
    }

    @Override
    public void onBottom() {

    }

    @Override
    public void onRefresh() {

    }
}
