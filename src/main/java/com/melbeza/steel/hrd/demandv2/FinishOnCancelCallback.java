package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.libutils.utils.CommonDialog;

/**
 * FinishOnCancelCallback is a {@link CommonDialog.ButtonListener} that finishes the activity
 * when the dialog is confirmed.
 * <p>
 * FinishOnCancelCallback 是{@link CommonDialog.ButtonListener}的实现类，确认时将结束当前Activity。
 */
class FinishOnCancelCallback implements CommonDialog.ButtonListener {
    final DemandOrderSteelFactoryV2Activity activity;

    FinishOnCancelCallback(DemandOrderSteelFactoryV2Activity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // FinishOnCancelCallback methods
    // FinishOnCancelCallback的方法列表。
    // ==============================================================================

    @Override
    public void onConfirm() {
        // Confirming finishes the screen without setting a result, so the caller gets the default
        // canceled result. Cancelling keeps the screen open.
        activity.finish();
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}
