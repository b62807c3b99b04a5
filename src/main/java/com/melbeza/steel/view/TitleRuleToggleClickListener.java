/*
 * Shows TitleRuleView's title bar only when it is GONE; from any other visibility, including
 * INVISIBLE, a tap hides it.
 */
package com.melbeza.steel.view;

import android.view.View;

/**
 * 标题内容控制
 */
class TitleRuleToggleClickListener implements View.OnClickListener {

    final TitleRuleView titleRuleView;

    TitleRuleToggleClickListener(TitleRuleView parent) {
        this.titleRuleView = parent;
    }

    @Override
    public void onClick(View v) {
        if (this.titleRuleView.titleBar.getVisibility() == View.GONE) {
            this.titleRuleView.showTitleBar();
        } else {
            this.titleRuleView.hideTitleBar();
        }
    }

}
