package com.melbeza.steel.im;

import com.melbeza.steel.libutils.utils.AccountHelper;

/**
 * Runs off the main thread after start-up: loads the stored account from the database, then
 * releases everything waiting in AccountHelper.runWhenReady.
 */
class ImApplicationStartTask implements Runnable {
    final ImApplication application;

    ImApplicationStartTask(ImApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        AccountHelper accountHelper = AccountHelper.getInstance(application);
        if (accountHelper.isLoggedIn()) {
            accountHelper.getAccount();
        }
        AccountHelper.markReady();
    }
}
