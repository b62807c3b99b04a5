/*
 * Shows a full-screen tips dialog whose close icon dismisses it through DismissClickListener.
 * Touching outside doesn't close it, but the back key still can, since the dialog stays
 * cancelable.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.melbeza.steel.R;

public class VirtualNumTipsDialogFragment extends DialogFragment {
    private View dialogView;
    private ImageView closeView;

    private void initViews() {
        closeView = ((ImageView) dialogView.findViewById(R.id.close));
        closeView.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent, because the Dialog rather than a container hosts it; views
        // are wired before the dialog exists.
        dialogView = View.inflate(getActivity(), R.layout.dialog_virtualnum_tips, null);

        initViews();
        Dialog dialog = new Dialog(getActivity(), R.style.fullscreenCustomDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        return dialog;
    }


}
