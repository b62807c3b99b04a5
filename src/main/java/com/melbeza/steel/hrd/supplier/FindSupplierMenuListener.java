/*
 * Keeps the supplier search drop-down menu in step with the activity. Picking an item renames the
 * region tab (position 0) or the sort tab (position 1). Opening the region menu refreshes its
 * adapter, and opening the sort menu copies the sort tab's title into the sort view. While a menu
 * is open, the back-to-top button is hidden, and activity.loadFlag records whether it was visible
 * so that onMenuClosed can show it again.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.melbeza.steel.libview.DropDownMenu;

class FindSupplierMenuListener implements DropDownMenu.OnMenuStateListener {
    final FindSupplierActivity activity;
    final SupplierFilterAdapter adapter;

    FindSupplierMenuListener(FindSupplierActivity activity, SupplierFilterAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int position, String title) {
        if (position == 0) {
            activity.regionTab.setTitle(title);
        } else if (position == 1){
            activity.sortTab.setTitle(title);
        }
    }

    @Override
    public void onMenuClosed() {
        // 有可能出现后退顶置按钮
        if (activity.loadFlag) {
            activity.backTopView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMenuOpened(int childPosition) {
        if (childPosition == 0) {
            adapter.notifyDataSetChanged();
        } else if (childPosition == 1) {
            activity.sortTypeView.setCurTabText(activity.sortTab.getTitle());
        }

        // This has to be read before the button is hidden; read afterwards, it would always see
        // INVISIBLE and the button would not return when the menu closes.
        activity.loadFlag = activity.backTopView.getVisibility() == View.VISIBLE;
        if (activity.loadFlag) {
            activity.backTopView.setVisibility(View.INVISIBLE);
        }
    }
}
