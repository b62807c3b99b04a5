package com.melbeza.steel.hrd.demandv2;

import android.view.View;

/**
 * ClearTextClickListener is a class that implements {@link android.view.View.OnClickListener}.
 * When delete the edit text, it will be invoked to clear the text.
 * <p>
 * ClearTextClickListener是一个实现了{@link android.view.View.OnClickListener}的类。
 * 在删除文本框内容时会被调用，用来清除文本框内容。
 */
class ClearTextClickListener implements View.OnClickListener {
    final DemandOrderRuleActivity activity;

    ClearTextClickListener(DemandOrderRuleActivity activity) {
        this.activity = activity;
    }

    // ==============================================================================
    // ClearTextClickListener methods
    // ClearTextClickListener的方法列表。
    // ==============================================================================

    @Override
    public void onClick(View v) {
        // Empties the input and hides the clear icon together, since there is nothing left to
        // clear.
        activity.inputContent.setText("");
        activity.clearIcon.setVisibility(View.GONE);
    }
}
