/*
 * Handles the server reply to saving an auto-reply from AutoReplyEditorActivity. Each outcome
 * first dismisses the activity's progress dialog unless the activity is finishing. Status "1"
 * records success, stores the sent text under the auto-reply preference key and closes the editor.
 * Status "4" logs the call and shows a one-button dialog with the server message. A missing or
 * failed response, a null body, any other status and onError all reset the saving flag and show a
 * save-error toast.
 */
package com.melbeza.steel.im.mine;

import android.widget.Toast;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseCallback;
import com.melbeza.steel.libutils.utils.DialogBuilder;

import retrofit2.Call;
import retrofit2.Response;

class AutoReplySaveCallback extends BaseCallback<BaseModelIM> {

    final AutoReplyEditorActivity activity;
    /**
     * This is the text that was submitted; on success it becomes the stored auto-reply value.
     */
    final String key;

    AutoReplySaveCallback(AutoReplyEditorActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onSuccess(Call<BaseModelIM> call, Response<BaseModelIM> response) {
        // The dialog is dismissed only while the activity is not finishing, so the code does not
        // touch a dialog whose window is being torn down.
        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }

        // A null response, or one outside the 2xx range, is treated as a failed save.
        if (response == null || !response.isSuccessful()) {
            activity.saving = false;
            Toast.makeText(activity, R.string.text_save_error, Toast.LENGTH_SHORT).show();
            return;
        }

        BaseModelIM body = response.body();
        // A 2xx response can still carry no body; that is also reported as a failed save.
        if (body == null) {
            activity.saving = false;
            Toast.makeText(activity, R.string.text_save_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // The status is compared with string literals, so a null status fails both checks and
        // takes the final else branch.
        if ("1".equals(body.getStatus())) {
            UmengTracker.trackAutoReplySaveSuccess();
            PreferenceStore store = PreferenceStore.getInstance(activity.getApplicationContext());
            // The stored value is the submitted key text, not anything taken from the response
            // body.
            store.putString(AutoReplyEditorActivity.getAutoReplyKey(), key);
            activity.finish();
            Toast.makeText(activity, R.string.text_save_succeed, Toast.LENGTH_SHORT).show();
        } else if ("4".equals(body.getStatus())) {
            // This branch leaves the saving flag and the editor text unchanged and explains the
            // rejection in a dialog.
            logWithUrl(call, body.getStatus(), "敏感字符");
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            // The cancel button is hidden and the dialog closes on its positive button, so OK is
            // the only choice.
            dialogBuilder.setShowCancel(false);
            dialogBuilder.setDismissOnPositive(true);
            dialogBuilder.setPositiveColor(R.color.text_save_color);
            dialogBuilder.setPositiveText(activity.getString(R.string.text_ok));
            dialogBuilder.showConfirm(activity.getString(R.string.text_save_error), body.getMsg(), null);
        } else {
            logWithUrl(call, body.getStatus(), body.getMsg());
            activity.saving = false;
            Toast.makeText(activity, R.string.text_save_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Call<BaseModelIM> call, Throwable t) {
        // Network and conversion errors follow the same cleanup as a rejected save.
        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        activity.saving = false;
        Toast.makeText(activity, R.string.text_save_error, Toast.LENGTH_SHORT).show();
    }
}
