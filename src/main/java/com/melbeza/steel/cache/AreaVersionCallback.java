/*
 * Handles the area version response by comparing the returned text with the version saved under
 * area_version in preferences. When they differ, it saves the new version and starts the area
 * download through AreaDownloadCallback, which receives this object to reach the loader. Null or
 * empty responses and network failures change nothing.
 */
package com.melbeza.steel.cache;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AreaVersionCallback implements Callback<ResponseBody> {
    final ImNetService service;
    final AreaDataLoader owner;

    AreaVersionCallback(AreaDataLoader owner, ImNetService service) {
        this.owner = owner;
        this.service = service;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // A missing response or body is reported to analytics and handling ends here.
            if ((null == response)
                    || ((null != response) && (null == response.body()))) {
                MobclickAgent.reportError(MelbezaBaseApplication.instance, "area 信息返回为空");
                return;
            }

            // string() reads the whole body and can throw IOException, which the catch below only
            // logs.
            String versionInfo = response.body().string();
            if (TextUtils.isEmpty(versionInfo)) {
                return;
            }

            PreferenceStore preferenceStore = PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.instance);
            String preVerStr = preferenceStore.getString("area_version", "");
            // An unchanged version skips the download entirely.
            if (TextUtils.equals(preVerStr, versionInfo)) {
                return;
            }

            // 版本不一致时，重新下载地区数据
            preferenceStore.putString("area_version", versionInfo);
            service.getArea().enqueue(new AreaDownloadCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
