/*
 * Result handler for an SMS invitation sent through PhoneContactAdapter. On success it stores the
 * current time in the default preferences, shows a success toast and closes the adapter's progress
 * dialog. On failure it closes the dialog and shows an error toast.
 */
package com.melbeza.steel.im.contact;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class InviteSmsCallback extends BaseModelIMCallback<BaseModelIM<String>, String> {
    final PhoneContactAdapter adapter;
    final String phone;

    InviteSmsCallback(PhoneContactAdapter adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String result) {
        // The phone number itself is the key, so a later invite to the same number overwrites the
        // stored time.
        PreferenceStore.getDefaultInstanceCompat(adapter.context).putLong(phone, System.currentTimeMillis());
        ToastUtils.showToastOnce(adapter.context, adapter.context.getString(R.string.send_sms_success));
        adapter.progressDialog.dismissDialog();
    }

    @Override
    public void onFail(String s) {
        adapter.progressDialog.dismissDialog();
        ToastUtils.showToastOnce(adapter.context, adapter.context.getString(R.string.invite_error));
    }
}
