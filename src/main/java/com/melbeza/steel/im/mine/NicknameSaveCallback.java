/*
 * Handles the server reply to a nickname save. The saving dialog is cancelled first on every path.
 * Status "4" shows the activity's save error. Any other status except "1" shows a try-later toast.
 * "1" writes the new nickname into the contact, stores it through the contact manager and closes
 * the screen. A null or unsuccessful response, an empty body, a network error or any exception in
 * the handling all end in the same try-later toast.
 */
package com.melbeza.steel.im.mine;

import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

class NicknameSaveCallback extends BaseCallback<BaseModelIM> {
    final SettingNicknameActivity activity;

    NicknameSaveCallback(SettingNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<BaseModelIM> call, Response<BaseModelIM> response) {
        activity.savingDialog.cancel();
        try {
            if (response == null || !response.isSuccessful() || response.body() == null) {
                Toast.makeText(activity, activity.getResources().getString(R.string.text_save_later), Toast.LENGTH_SHORT).show();
            } else {
                BaseModelIM result = response.body();
                String status = result.getStatus();
                // Status "4" is logged as containing sensitive words and shown through
                // showSaveError instead of the generic toast.
                if("4".equals(status)) {
                    activity.showSaveError();
                    logWithUrl(call, status, "包含敏感词");
                } else if (!response.body().getStatus().equals("1")) {
                    logWithUrl(call, status, result.getMsg());
                    Toast.makeText(activity, activity.getResources().getString(R.string.text_save_later), Toast.LENGTH_SHORT).show();
                } else {
                    UmengTracker.trackNicknameSave();
                    Toast.makeText(activity, activity.getResources().getString(R.string.text_save_succeed), Toast.LENGTH_SHORT).show();
                    if (activity.contact != null) {
                        activity.contact.getNickName();
                        // The saved nickname is read back from the edit field, so the field must
                        // still hold the submitted text when the reply arrives.
                        activity.contact.setNickName(activity.nicknameEdit.getText().toString());
                        activity.contactManager.updateUserInfo(activity.contact);
                    }
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getResources().getString(R.string.text_save_later), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Call<BaseModelIM> call, Throwable t) {
        activity.savingDialog.cancel();
        Toast.makeText(activity, activity.getResources().getString(R.string.text_save_later), Toast.LENGTH_SHORT).show();
    }
}
