/*
 * Receives a list of strings and, when it is non-empty and the activity is still alive, shows them
 * in a WelfareDialog; a failure is ignored.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.welfare.WelfareDialog;

import java.util.List;

class TagListCallback extends ResultCallback<BaseModelIM<List<String>>, List<String>> {

    private final InquireInfoAndQuoteActivity activity;

    TagListCallback(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<String> data) {
        // Checked first because a dialog cannot be shown on a destroyed or finishing activity.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        if (data != null && data.size() > 0) {
            WelfareDialog welfareDialog = new WelfareDialog(activity, data);
            welfareDialog.show();
        }
    }

    @Override
    public void onFail(String code, List<String> data) {

    }
}
