/*
 * Click handler that shows a delete confirmation CommonDialog for one factory row, with a red
 * confirm button. It passes itself to a DeleteFactoryConfirmCallback, which reads gpCardView and
 * factoryIndex back from these fields only after the user confirms.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.CommonDialog;

class DeleteFactoryDialogClickListener implements View.OnClickListener {
    final GPQuoteCardView gpCardView;
    final int factoryIndex;

    DeleteFactoryDialogClickListener(GPQuoteCardView cardView, int index) {
        this.gpCardView = cardView;
        this.factoryIndex = index;
    }

    @Override
    public void onClick(View view) {
        new CommonDialog.DialogBuilder(gpCardView.getContext())
                .setTitle((CharSequence) "是否确认删除")
                .setConfirmText("删除")
                .setConfirmColor(R.color.alert_red)
                .setCallback(new DeleteFactoryConfirmCallback(this))
                .create(CommonDialog.class)
                .show();
    }
}
