/*
 * Handles the ok button of the repeal reason dialog. It looks for the checked reason, and only
 * when one exists does it close the dialog and ask RepealReasonDialog to send the repeal request.
 */
package com.melbeza.steel.hrd.my_inquire.filter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.areafilter.OutsideTouchDialog;
import com.melbeza.steel.hrd.my_inquire.model.InquireRepealReasonInfo;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.List;

class ConfirmRepealClickListener implements View.OnClickListener {
    final RepealReasonDialog parent;
    /**
     * This is the same list object the adapter shows, and ReasonItemClickListener keeps at most
     * one of its entries checked.
     */
    final List items;
    final Activity activity;
    final OutsideTouchDialog dialog;
    final long inquireId;

    ConfirmRepealClickListener(RepealReasonDialog parent, List items, Activity activity, OutsideTouchDialog dialog, long inquireId) {
        this.parent = parent;
        this.items = items;
        this.activity = activity;
        this.dialog = dialog;
        this.inquireId = inquireId;
    }

    @Override
    public void onClick(View v) {
        InquireRepealReasonInfo selected = null;
        // Takes the first checked entry; because selection is single-choice, it is the only one.
        for (int i = 0; i < items.size(); ++i) {
            InquireRepealReasonInfo tmp = (InquireRepealReasonInfo) items.get(i);
            if (tmp.isChecked()) {
                selected = tmp;
                break;
            }
        }

        // With nothing checked, a toast is shown and the dialog stays open, so no request is sent.
        if (selected == null) {
            ToastUtils.showToastRes(activity.getApplication(), R.string.choise, Toast.LENGTH_SHORT);
            return;
        }
        dialog.dismiss();
        parent.repealInquire(activity, selected.getId(), inquireId);
    }
}
