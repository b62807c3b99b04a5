/*
 * Keeps a looping pager on its real pages. Once scrolling stops, a padding page at either end is
 * swapped for the real page with the same content.
 */
package com.melbeza.steel.home.view;

import androidx.viewpager.widget.ViewPager;

class LoopPageChangeListener implements ViewPager.OnPageChangeListener {

    final LoopViewPager viewPager;

    LoopPageChangeListener(LoopViewPager _viewPager) {viewPager = _viewPager;}

    @Override
    public void onPageScrolled(int i,
                               float v,
                               int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if(i == ViewPager.SCROLL_STATE_IDLE) {
            if (viewPager.getCurrentItem() == 0) {
                // With 3 real items padded to 5 pages (indexes 0 to 4), settling on 0 jumps to 3
                // and settling on 4 jumps to 1. Passing false makes the jump without animation.
                viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 2, false);
            } else if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }
}
