package com.melbeza.steel.hrd.demandv2;

/**
 * MaterialRefreshTask is a Runnable posted by {@link MaterialLoadCallback}.
 * <p>
 * MaterialRefreshTask 是由{@link MaterialLoadCallback}提交的Runnable实现类。
 */
class MaterialRefreshTask implements Runnable {
    final MaterialLoadCallback owner;

    MaterialRefreshTask(MaterialLoadCallback owner) {
        this.owner = owner;
    }

    // ==============================================================================
    // MaterialRefreshTask methods
    // MaterialRefreshTask的方法列表。
    // ==============================================================================

    @Override
    public void run() {
        // Runs on the UI thread from MaterialLoadCallback.write; the history is made visible
        // before it is rendered.
        owner.activity.showInputHistory();
        owner.activity.renderInputHistory();
    }
}
