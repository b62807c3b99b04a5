/*
 * Share-menu click handler for the ruler screen. It closes the bottom sheet first, then passes the
 * chosen item's type to TitleRuleView.shareRuler.
 */
package com.melbeza.steel.view;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.libutils.utils.DialogUtils;

class RuleMessageListener implements ShareMenuAdapter.OnShareItemClickListener {
    final TitleRuleView titleRuleView;
    final BottomSheetDialog dialog;

    RuleMessageListener(TitleRuleView titleRuleView, BottomSheetDialog dialog) {
        this.titleRuleView = titleRuleView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(ShareMenuAdapter.ShareItem item) {
        DialogUtils.dismiss(dialog);
        titleRuleView.shareRuler(item.getType());
    }
}
