package com.melbeza.steel.im.login;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melbeza.steel.libutils.model.BaseModelIM;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of the environment-switch check: when the server allows it, the change-net dialog is
 * shown on the main thread. Failures are ignored.
 */
class GuideActivityCallback implements Callback {
    final GuideActivity activity;

    GuideActivityCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) {
                response.close();
            }
            return;
        }
        try {
            BaseModelIM<?> result = new Gson().fromJson(response.body().string(), BaseModelIM.class);
            if (result != null && result.isSuccess()) {
                new Handler(Looper.getMainLooper()).post(new ShowGuideRunnable(this));
            }
        } catch (JsonSyntaxException e) {
            // not an answer of the check
        }
    }
}
