/*
 * Receives the downloaded area file, writes it to the loader's backup path and swaps it in as
 * areas.js only after it parses. The parsed result of the installed file then replaces the
 * loader's areaInfo. An unsuccessful or empty response, or a network failure, leaves both the file
 * and areaInfo unchanged.
 */
package com.melbeza.steel.cache;

import com.melbeza.steel.libutils.utils.FileUtils;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AreaDownloadCallback implements Callback<ResponseBody> {
    final AreaVersionCallback parent;

    AreaDownloadCallback(AreaVersionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body;

        if (response.isSuccessful() && (body = response.body()) != null) {
            FileUtils.saveStream(body.byteStream(), parent.owner.getBakFilePath());
            // A null parse means the download is unusable, so return before the current areas.js
            // is deleted.
            if (AreaDataLoader.parseAreaFileFrom(parent.owner, new File(parent.owner.getBakFilePath())) == null) {
                return;
            }
            File oldFile = new File(parent.owner.getAreaFilePath("areas.js"));
            if(oldFile.exists() && oldFile.isFile()) {
                oldFile.delete();
            }

            File orignalFile = new File(parent.owner.getBakFilePath());
            if(orignalFile.exists() && orignalFile.isFile()) {
                orignalFile.renameTo(new File(parent.owner.getAreaFilePath("areas.js")));
            }
            // Parse again from the final location so areaInfo reflects the file now installed as
            // areas.js.
            parent.owner.areaInfo = AreaDataLoader.parseAreaFileFrom(parent.owner, new File(parent.owner.getAreaFilePath("areas.js")));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
