/*
 * Hides TitleRuleView's title bar, but only while it is visible and isShareEnabled is true;
 * otherwise it does nothing.
 */
package com.melbeza.steel.view;

import android.view.View;

/**
 * 自动隐藏内容
 */
class TitleRuleAutoHideTask implements Runnable {
    final TitleRuleView titleRuleView;

    TitleRuleAutoHideTask(TitleRuleView parent) {
        this.titleRuleView = parent;
    }

    @Override
    public void run() {
        if (this.titleRuleView.titleBar.getVisibility() == View.VISIBLE
                && this.titleRuleView.isShareEnabled) {
            this.titleRuleView.hideTitleBar();
        }
    }
}
