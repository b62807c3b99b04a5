/*
 * Keeps the guide screen's dot indicator in step with the ViewPager and counts page selections in
 * trackPosition; scroll events are ignored.
 */
package com.melbeza.steel.im.login;

import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Counts every selection, including going back, so it is a number of changes, not the
        // current index.
        activity.trackPosition++;
        // The indicator needs a child per guide image; e.g. with 3 images and page 1 selected, dot
        // 1 gets point_choose and dots 0 and 2 point_normal.
        for (int j = 0; j < activity.guideImages.size(); j++) {
            if (i == j) {
                activity.indicator.getChildAt(j).setBackgroundResource(R.drawable.point_choose);
            } else {
                activity.indicator.getChildAt(j).setBackgroundResource(R.drawable.point_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
