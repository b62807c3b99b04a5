package com.melbeza.steel.libutils.utils;

import android.os.Environment;

import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.c.ThreadTypes;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback. A response with a body is saved and decoded on the LOW_IO pool.
 */
final class DownloadCallback implements Callback<ResponseBody> {

    final DownloadListener2 listener;

    DownloadCallback(DownloadListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response != null && response.body() != null && response.body().byteStream() != null) {
            // Each download gets its own path. Any old file is deleted first so
            // DownloadTask's exists-and-nonempty check cannot pass on stale data.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/acme/cache/tempimage_" + System.nanoTime() + ".png";
            if (FileUtils.isFileExists(path)) {
                File file = new File(path);
                file.delete();
            }
            TaskExecutor.getInstance().executeWithType(new DownloadTask(this, response, path), ThreadTypes.PoolType.LOW_IO);
        }
    }

    /**
     * A network failure is handed to the listener's onError.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) {
            listener.onError(-1, String.valueOf(t.getMessage()));
        }
    }
}
