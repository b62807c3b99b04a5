package com.melbeza.steel.im.mine;

import android.view.View;

/**
 * Once the window has been laid out, hands the first-time guide to the page that is shown: the
 * buyer page marks its address row, the seller page its business management row.
 */
class MineGuideLayoutListener implements View.OnLayoutChangeListener {
    final MineFragment fragment;
    final View root;

    MineGuideLayoutListener(MineFragment fragment, View root) {
        this.fragment = fragment;
        this.root = root;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        root.removeOnLayoutChangeListener(this);
        if ("seller".equals(fragment.homePage) && fragment.sellerView != null) {
            root.addOnLayoutChangeListener(new LayoutChangeListener(fragment.sellerView, root));
        } else if (fragment.buyerView != null) {
            root.addOnLayoutChangeListener(new LayoutChangeWaiter(fragment.buyerView, root));
        }
        root.requestLayout();
    }
}
