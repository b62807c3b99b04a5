/*
 * Handles the title bar's right button on the one-line edit screen: it trims the input, warns with
 * a toast if nothing is left, and otherwise hands the trimmed text to submitContent.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.text.TextUtils;

import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

class OneLineTextConfirmListener implements Titlebar.OnRightClickListener {

    final EditOneLineTextActivity activity;

    OneLineTextConfirmListener(EditOneLineTextActivity context) {
        activity = context;
    }

    @Override
    public void onRightClick() {
        // Trimming first means input made only of spaces counts as empty.
        String inputText = activity.inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputText)) {
            ToastUtils.showToastOnce(activity.getApplication(), "输入不能为空");
        } else {
            activity.submitContent(inputText);
        }
    }
}
