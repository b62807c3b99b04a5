package com.melbeza.steel.hrd.demandv2;

/**
 * DelayedRefreshRunnable is an implementation of Runnable, and it refreshes the history views.
 * <p>
 * DelayedRefreshRunnable 是Runnable的一个实现类，主要作用是刷新历史记录视图。
 */
class DelayedRefreshRunnable implements Runnable {
    final SteelFactoryLoadCallback owner;
    DelayedRefreshRunnable(SteelFactoryLoadCallback owner) {
        this.owner = owner;
    }

    // ==============================================================================
    // DelayedRefreshRunnable methods
    // DelayedRefreshRunnable的方法列表。
    // ==============================================================================

    @Override
    public void run() {
        // Runs on the UI thread, posted by SteelFactoryLoadCallback.write only when the cached
        // history is not empty; both calls touch views.
        owner.activity.updateClearVisibility();
        owner.activity.refreshHistoryViews();
    }
}
