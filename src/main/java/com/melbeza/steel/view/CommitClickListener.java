/*
 * Submits the typed code from an IdentifyCodeDialog to its CodeInputListener.
 */
package com.melbeza.steel.view;

import android.view.View;

import com.melbeza.steel.libutils.utils.ToastUtils;

class CommitClickListener implements View.OnClickListener {
    final IdentifyCodeDialog dialog;

    CommitClickListener(IdentifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String content = this.dialog.inputEdit.getText().toString();
        // Only an empty input is rejected, with a toast. Any non-empty text is passed on, and
        // nothing happens when no listener is set.
        if (content.length() == 0) {
            ToastUtils.showToastOnce(this.dialog.getContext(), "请输入正确的验证码");
        } else if (this.dialog.listener != null) {
            this.dialog.listener.onSubmit(content);
        }
    }
}
