/*
 * On every onScrolled call, including ones with dx and dy of zero, asks the fragment to recompute
 * its back-to-top visibility.
 */
package com.melbeza.steel.hrd.goods;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final SearchGoodsListFragment fragment;

    RecyclerScrollListener(SearchGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.updateBackTopVisibility();
    }
}
