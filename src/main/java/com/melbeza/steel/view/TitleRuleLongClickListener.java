/*
 * Hides TitleRuleView's title bar when it is visible. It always returns true, consuming the long
 * press so no ordinary click follows it.
 */
package com.melbeza.steel.view;

import android.view.View;

/**
 * 标题内容控制
 */
class TitleRuleLongClickListener implements View.OnLongClickListener {

    final TitleRuleView titleRuleView;

    TitleRuleLongClickListener(TitleRuleView parent) {
        this.titleRuleView = parent;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.titleRuleView.titleBar.getVisibility() == View.VISIBLE) {
            this.titleRuleView.hideTitleBar();
        }
        return true;
    }

}
