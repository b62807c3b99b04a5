/*
 * Checks the company name when the title bar's right button is tapped, and then rejects it, routes
 * it to a warning, or returns it.
 */
package com.melbeza.steel.order;

import android.text.TextUtils;

import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

class EditPayCompanyNameSaveListener implements Titlebar.OnRightClickListener {

    final EditPayCompanyNameActivity activity;
    EditPayCompanyNameSaveListener(EditPayCompanyNameActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        // The text is trimmed first, so input made only of spaces counts as empty and shows the
        // toast.
        String companyName = activity.inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showToastOnce(activity.getApplication(), "输入不能为空");
        } else if (activity.digitPattern.matcher(companyName).matches() || companyName.contains("个人")) {
            activity.showDigitWarning(companyName);
        } else {
            activity.returnResult(companyName);
        }
    }
}
