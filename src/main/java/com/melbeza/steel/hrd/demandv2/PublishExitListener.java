package com.melbeza.steel.hrd.demandv2;

import android.app.Activity;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.CommonDialog;

/**
 * PublishExitListener is class implements {@link CommonDialog.ButtonListener} interface, and used
 * to finish the {@link DemandOrderCreateV2Activity} when user click the confirm button.
 * <p>
 * 该类是实现了{@link CommonDialog.ButtonListener}接口的事件监听器，在用户点击“确认”按钮时，
 * 会结束当前的{@link DemandOrderCreateV2Activity}。
 */
class PublishExitListener implements CommonDialog.ButtonListener {
    final DemandOrderCreateV2Activity activity;
    PublishExitListener(DemandOrderCreateV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // PublishExitListener methods
    // PublishExitListener的方法列表。
    // ==============================================================================

    @Override
    public void onConfirm() {
        // Confirming leaves the form. The result is set before finish() so the caller receives
        // RESULT_OK; set after finishing, it would not be delivered.
        UmengTracker.trackEvent("发布询价单-离开-点击");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Cancelling only closes the dialog; the form stays open with its input.
     */
    @Override
    public void onCancel() {
        // do nothing
    }
}
