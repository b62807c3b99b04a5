/*
 * Validates the address typed into DetailsAddressActivity when the title bar's right button is
 * pressed, and returns it to the caller only if it passes.
 */
package com.melbeza.steel.order;

import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.EmojiChecker;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;

class DetailsAddressSaveAction implements Titlebar.OnRightClickListener {
    final DetailsAddressActivity activity;

    DetailsAddressSaveAction(DetailsAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        // The text is read as shown, with no trimming.
        String address = activity.addressEdit.getText().toString();
        // TextUtils.isEmpty only rejects null or zero length, so an address made only of spaces
        // passes this check.
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToastOnce(activity, "地址输入不能为空");
        } else if(EmojiChecker.containsEmoji(address)) {
            ToastUtils.showToastOnce(activity, activity.getResources().getString(R.string.unsupportsave_emotion));
        } else {
            Intent intent = new Intent();
            // The caller reads the accepted address under the "details_address" extra with
            // RESULT_OK.
            intent.putExtra("details_address", address);
            activity.setResult(android.app.Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
