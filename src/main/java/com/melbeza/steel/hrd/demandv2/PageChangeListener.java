package com.melbeza.steel.hrd.demandv2;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the activity's current index and the presenter's selected row in step with the page shown.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final DemandOrderCreateV2Activity activity;

    PageChangeListener(DemandOrderCreateV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        activity.presenter.setIndex(position);
    }
}
