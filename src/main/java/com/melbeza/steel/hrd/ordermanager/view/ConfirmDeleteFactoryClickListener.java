/*
 * Click handler that opens a CommonDialog asking the user to confirm a delete, with a red confirm
 * button. It hands the dialog a FactoryRemoveCallback built around this listener, which keeps the
 * card and the factoryIndex of the row the click came from.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.CommonDialog;

class ConfirmDeleteFactoryClickListener implements View.OnClickListener {
    final GPQuoteCardView gpCardView;
    final int factoryIndex;

    ConfirmDeleteFactoryClickListener(GPQuoteCardView gpQuoteCardView, int index) {
        this.gpCardView = gpQuoteCardView;
        this.factoryIndex = index;
    }

    @Override
    public void onClick(View view) {
        new CommonDialog.DialogBuilder(gpCardView.getContext())
                .setTitle((CharSequence) "是否确认删除")
                .setConfirmText("删除")
                .setConfirmColor(R.color.alert_red)
                .setCallback(new FactoryRemoveCallback(this))
                .create(CommonDialog.class)
                .show();
    }
}
