package com.melbeza.steel.hrd.demandv2;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * SubmitEditorActionListener helps to listen editor actions, and receive the click on the keyboard.
 * When user click the submit button, it will be invoked to save and finish current activity.
 * <p>
 * SubmitEditorActionListener 可以协助监听编辑框操作，接收键盘上的点击事件。当用户点击提交按钮之后，
 * 将被回调执行保存，并结束当前活动。
 */
class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    final DemandOrderRuleActivity activity;

    SubmitEditorActionListener(DemandOrderRuleActivity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // SubmitEditorActionListener methods
    // SubmitEditorActionListener的方法列表。
    // ==============================================================================

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action saves, whatever its actionId, but only while the submit button is
        // enabled. Returning false when it is disabled leaves the action to the default handling.
        if (activity.rightText.isEnabled()) {
            activity.saveAndFinish();
            return true;
        }
        return false;
    }
}
