/*
 * Receives the item-count reply for one search request and writes it into the popup's count label.
 * Each callback keeps the query JSON it was issued for and compares it with popup.buildQueryJson()
 * when the reply arrives. A reply for a query whose filters have since changed leaves the label
 * alone.
 */
package com.melbeza.steel.areafilter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

class ItemCountCallback extends BaseCallback<ResponseBody> {
    final SelectAreaPopup popup;
    final String requestQuery;

    ItemCountCallback(SelectAreaPopup popup, String str) {
        this.popup = popup;
        this.requestQuery = str;
    }

    @Override
    public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
        String queryJson;
        if (response == null || !response.isSuccessful()) {
            return;
        }
        queryJson = popup.buildQueryJson();

        try {
            String string = response.body().string();
            if (TextUtils.isEmpty(string)) {
                return;
            }
            int count = new Gson().fromJson(string, BaseModelIM.class).getCount();
            // The label changes only while the dialog is showing and the filters still match the
            // request. For example, a count of 12 shows as （共12个）.
            if (popup.dialog != null && popup.dialog.isShowing() && queryJson.equals(this.requestQuery)) {
                popup.countText.setText("（共" + count + "个）");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A body that cannot be read or parsed shows a count of zero for the current query,
            // while a network error clears the text instead.
            if (queryJson.equals(this.requestQuery)) {
                popup.countText.setText("（共0个）");
            }
        }
    }

    @Override
    public void onError(Call<ResponseBody> call, Throwable th) {
        String queryJson = popup.buildQueryJson();
        if (queryJson.equals(this.requestQuery)) {
            popup.countText.setText("");
        }
    }
}
