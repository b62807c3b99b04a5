/*
 * Advances a LoopPager by one page and reposts itself on the pager's handler after delayMillis
 * plus 500 ms, so scrolling repeats until the runnable is removed.
 */
package com.melbeza.steel.view;

class AutoScrollRunnable implements Runnable {
    final LoopPager pager;

    AutoScrollRunnable(LoopPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
        this.pager.handler.postDelayed(this, this.pager.delayMillis + 500);
    }
}
