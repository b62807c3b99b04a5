/*
 * Finishes the hosting Activity when the view's context is itself an Activity; for any other
 * context, including a wrapper around an Activity, the tap does nothing.
 */
package com.melbeza.steel.view;

import android.app.Activity;
import android.view.View;

/**
 * 关闭按钮点击监听
 */
class TitleRuleCloseClickListener implements View.OnClickListener {

    final TitleRuleView titleRuleView;

    TitleRuleCloseClickListener(TitleRuleView parent) {
        this.titleRuleView = parent;
    }

    @Override
    public void onClick(View v) {
        if (this.titleRuleView.getContext() != null
                && this.titleRuleView.getContext() instanceof Activity) {
            ((Activity)this.titleRuleView.getContext()).finish();
        }
    }

}
