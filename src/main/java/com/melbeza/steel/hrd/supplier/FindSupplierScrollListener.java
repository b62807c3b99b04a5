/*
 * Updates the floating buttons each time the supplier list comes to rest. Back-to-top shows once
 * the last visible item lies beyond the first pageSize positions, and only while the drop-down
 * menu is closed. Deep in the list, the demand GIF is swapped for its static icon.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class FindSupplierScrollListener extends RecyclerView.OnScrollListener {
    final FindSupplierActivity activity;

    FindSupplierScrollListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            int position = activity.layoutManager.findLastVisibleItemPosition();
            // Example: with pageSize 20, the button appears once the last visible position is 21
            // or more, and is hidden at 20.
            if (position > activity.pageSize) {
                if (!activity.dropDownMenu.isShowing()) {
                    activity.backTopView.setVisibility(View.VISIBLE);
                } else {
                    activity.backTopView.setVisibility(View.INVISIBLE);
                }
            } else {
                activity.backTopView.setVisibility(View.INVISIBLE);
            }

            // The swap needs the position past 12 and activity.initialized still true;
            // FindSupplierImageListener clears that flag.
            if (position > 12 && activity.initialized) {
                activity.createDemandIcon.setVisibility(View.VISIBLE);
                activity.createDemandGif.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }
}
