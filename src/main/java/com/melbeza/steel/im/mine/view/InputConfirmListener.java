/*
 * Applies the text typed in the bottom sheet to the owning OtherReasonView. Over-long input is
 * refused with a toast, and the sheet stays open. Otherwise, the owner's text and views are
 * updated, and its result callback learns whether any text was given. Then the sheet is dismissed.
 */
package com.melbeza.steel.im.mine.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.ToastUtils;

class InputConfirmListener implements View.OnClickListener {
        final OtherReasonView owner;
        final EditText inputView;
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

        InputConfirmListener(OtherReasonView owner, EditText inputView, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
            this.owner = owner;
            this.inputView = inputView;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            UmengTracker.trackInputConfirm();
            // Trimming first means surrounding spaces do not count toward the limit, and input of
            // only spaces counts as empty.
            String inputText = inputView.getText().toString().trim();
            // Twenty-one trimmed characters show the toast and return before dismiss, so the user
            // can keep editing. Twenty are accepted.
            if(inputText.length() > 20){
                ToastUtils.showToastOnce(owner.getContext(),"最多输入20个字");
                return;
            }
            owner.inputText = inputText;
            if(!TextUtils.isEmpty(owner.inputText)) {
                owner.otherReasonIv.setVisibility(View.VISIBLE);
                owner.otherReasonTv.setText(inputText);
                owner.addOtherView.setVisibility(View.GONE);
                owner.editLayout.setVisibility(View.VISIBLE);
            } else {
                owner.addOtherView.setVisibility(View.VISIBLE);
                owner.otherReasonIv.setVisibility(View.GONE);
                owner.editLayout.setVisibility(View.GONE);
                owner.otherReasonTv.setText("");
            }
            if(owner.customResultCallBack != null) {
                owner.customResultCallBack.onResult(!TextUtils.isEmpty(inputText));
            }
            dialog.dismiss();
        }
    }
