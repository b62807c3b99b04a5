/*
 * Applies the quick up-limit material status to ApplayMaterialActivityLayout. Success hides the
 * error view and dismisses the loading dialog; with data, it also stores the data, updates three
 * status views in a fixed order and sets whether the commit button is enabled. The two failure
 * paths show a network or response error and then defer to the base callback. Each path first
 * returns early when resetTouchState returns true.
 */
package com.melbeza.steel.im.mine;

import android.view.View;

import com.melbeza.steel.finance.model.QuickUpLimitMaterialInfo;
import com.melbeza.steel.im.widget.MaterialStatuView;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;

class MaterialInfoCallback extends ResultCallback<BaseModelIM<QuickUpLimitMaterialInfo>, QuickUpLimitMaterialInfo> {
    final ApplayMaterialActivityLayout layout;

    MaterialInfoCallback(ApplayMaterialActivityLayout applayMaterialActivityLayout) {
        layout = applayMaterialActivityLayout;
    }

    @Override
    public void onSuccess(QuickUpLimitMaterialInfo data) {
        if (layout.resetTouchState()) {
            return;
        }
        // Any visibility other than GONE is turned into GONE, so an earlier error screen
        // disappears once data loads.
        if (layout.errorView.getVisibility() == View.VISIBLE || layout.errorView.getVisibility() == View.INVISIBLE) {
            layout.errorView.setVisibility(View.GONE);
        }
        DialogUtils.dismissDialog(layout.loadingDialog);
        // With null data, the previous materialInfo and status views stay as they were.
        if (data != null) {
            layout.materialInfo = data;
            // statusViews must hold at least three views: index 0 company auth, 1 declaration, 2
            // person auth.
            layout.updateStatusView(data.getCompanyAuthStatus(), layout.statusViews.get(0));
            layout.updateStatusView(data.getDeclarationStatus(), layout.statusViews.get(1));
            layout.updateStatusView(data.getPersonAuthStatus(), layout.statusViews.get(2));
            // Commit stays disabled while any of the three statuses equals init; for example,
            // company and person non-init with declaration init still gives a disabled button.
            if ("init".equals(data.getCompanyAuthStatus()) || "init".equals(data.getDeclarationStatus()) || "init".equals(data.getPersonAuthStatus())) {
                layout.commitButton.setEnabled(false);
            } else {
                layout.commitButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onFail(String msg, QuickUpLimitMaterialInfo data) {
        if (layout.resetTouchState()) {
            return;
        }
        // An error view that is already VISIBLE keeps its current error content; only a hidden one
        // is switched to the network error.
        if (layout.errorView.getVisibility() == View.GONE || layout.errorView.getVisibility() == View.INVISIBLE) {
            layout.errorView.setVisibility(View.VISIBLE);
            layout.errorView.showNetError();
        }
        DialogUtils.dismissDialog(layout.loadingDialog);
        // The base handler runs only after the dialog is dismissed.
        super.onFail(msg, data);
    }

    @Override
    public void onReqFailure(String msg, String errorCode, QuickUpLimitMaterialInfo data) {
        if (layout.resetTouchState()) {
            return;
        }
        if (layout.errorView.getVisibility() == View.GONE || layout.errorView.getVisibility() == View.INVISIBLE) {
            layout.errorView.setVisibility(View.VISIBLE);
            layout.errorView.showRepError();
        }
        DialogUtils.dismissDialog(layout.loadingDialog);
        super.onReqFailure(msg, errorCode, data);
    }
}
