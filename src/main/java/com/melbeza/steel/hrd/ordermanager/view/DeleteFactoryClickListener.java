/*
 * Click handler for a quote card row's delete control that shows a confirmation dialog with a red
 * delete button. Nothing is removed here; the dialog's confirm callback, which is given this
 * listener, removes the row at the stored position.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.CommonDialog;

class DeleteFactoryClickListener implements View.OnClickListener {
    final GPQuoteCardView cardView;
    final int position;
    DeleteFactoryClickListener(GPQuoteCardView owner, int pos) {
        this.cardView = owner;
        this.position = pos;
    }

    public void onClick(View view) {
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(this.cardView.getContext());
        dialogBuilder.setTitle((CharSequence) "是否确认删除")
                .setConfirmText("删除")
                .setConfirmColor(R.color.alert_red)
                .setCallback(new DeleteFactoryConfirmListener(this))
                .create(CommonDialog.class).show();
    }
}
