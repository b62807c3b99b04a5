/*
 * Runnable that calls reloadTasks on the held QuotationTaskActivity each time it is run.
 */
package com.melbeza.steel.order;

class QuotationTaskRefreshRunnable implements Runnable {
    final QuotationTaskActivity activity;

    QuotationTaskRefreshRunnable(QuotationTaskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.reloadTasks();
    }
}
