/*
 * Handles the OSS token response for a file URL. On success it turns the URL's path into an object
 * key and asks the downloader to fetch that object with the token's bucket, credentials and
 * endpoint. The listener, type and local name are passed through unchanged.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.model.OssTokenModel;
import com.melbeza.steel.libutils.net.ResultCallback;

class OssUploadCallback extends ResultCallback<BaseModelIM<OssTokenModel>, OssTokenModel> {
    final OssFileDownloader downloader;

    final Context context;

    final OssFileDownloader.DownloadListener download;

    final String localName;

    final String url;

    final int uploadType;

    OssUploadCallback(OssFileDownloader downloader, String url, Context context, OssFileDownloader.DownloadListener download, int uploadType, String localName) {
        this.downloader = downloader;
        this.url = url;
        this.context = context;
        this.download = download;
        this.uploadType = uploadType;
        this.localName = localName;
    }

    @Override
    public void onFail(String code, OssTokenModel model) {
        this.download.onFailure();
    }

    @Override
    public void onSuccess(OssTokenModel tokenModel) {
        if (tokenModel != null) {
            Uri uri = Uri.parse(this.url);
            // A URL with no path has no object key, so no fetch is attempted and the listener gets
            // onFailure.
            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                String path = uri.getPath();
                String fileObjectName = path;
                // Object keys here drop the leading slash: a URL path /img/a.jpg becomes the key
                // img/a.jpg.
                if (path.startsWith("/"))
                    fileObjectName = path.substring(1);
                this.downloader.downloadObject(this.context, tokenModel.getBucket(), fileObjectName, tokenModel.getSecurityId(), tokenModel.getSecuritySecret(), tokenModel.getSecurityToken(), tokenModel.getEndpoint(), this.url, this.download, this.uploadType, this.localName);
            } else {
                this.download.onFailure();
            }
        }
    }
}
