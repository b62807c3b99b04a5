package com.melbeza.steel.hrd.demandv2;

/**
 * ShowLoadingDialogTask is an implementation of Runnable. If the dialog has not been created, it will
 * create the dialog and it will be showed.
 * <p>
 * ShowLoadingDialogTask 是一个Runnable的实现类。在dialog未被创建的情况下，它会创建dialog，并且将dialog
 * 进行显示。
 */
class ShowLoadingDialogTask implements Runnable {
    final DemandOrderCreateV2Activity activity;
    final String message;

    ShowLoadingDialogTask(DemandOrderCreateV2Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    // ==============================================================================
    // ShowLoadingDialogTask methods
    // ShowLoadingDialogTask的方法列表。
    // ==============================================================================

    @Override
    public void run() {
        // Showing a dialog on a finishing or destroyed activity fails with a window token error,
        // so the task does nothing then.
        if (activity != null && !activity.isFinishing() && !activity.isActivityDestroyed()) {
            // The dialog is created once, on first use, and reused afterwards.
            if (activity.loadingDialog == null) {
                activity.showProgressDialog(message);
            }
            // Rechecked because creation might not yield a dialog; isShowing() prevents a second
            // show.
            if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            }
        }
    }
}
