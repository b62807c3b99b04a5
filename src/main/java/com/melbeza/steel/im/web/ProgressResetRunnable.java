package com.melbeza.steel.im.web;

/**
 * The type Progress reset runnable.
 */
class ProgressResetRunnable implements Runnable {

    final WebViewActivity activity;

    /**
     * Instantiates a new Progress reset runnable.
     *
     * @param activity the activity
     */
    ProgressResetRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the activity's hide-pending flag, then resets its progress bar to zero.
        activity.hideProgressPending = false;
        activity.progressBar.setProgress(0);
    }

}
