/*
 * Keeps a PageIndicator in step with a LoopPager. It builds one marker per real page, marks the
 * real index of each selected page, and rebuilds the markers when the adapter changes. The
 * constructor registers this listener on the pager, so creating it is enough to attach it.
 */
package com.melbeza.steel.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopPagerListener implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    private final PageIndicator indicator;

    private LoopPager.LoopAdapter adapter;

    public LoopPagerListener(LoopPager viewPager, PageIndicator indicator) {
        adapter = (LoopPager.LoopAdapter) viewPager.getAdapter();
        this.indicator = indicator;
        setupIndicator();
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnAdapterChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //ignore
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions run past the real count, so they are reduced modulo it; with 3 real
        // pages, position 7 marks marker 1.
        indicator.setActiveMarker(position % adapter.getRealCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //ignore
    }

    private void setupIndicator() {
        if (adapter != null) {
            int realCount = adapter.getRealCount();
            // With one page or none, no markers are added.
            if (realCount > 1) {
                for (int i = 0; i < realCount; i++) {
                    indicator.addMarker(i, new PageIndicator.MarkerStyle());
                }
                indicator.setActiveMarker(0);
            }
        }
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        // A null new adapter leaves the indicator empty after clearing.
        adapter = (LoopPager.LoopAdapter) newAdapter;
        indicator.clearMarkers(false);
        setupIndicator();
    }
}
