/*
 * Receives the OSS SDK's result for one PutObject upload and reports it to an
 * OssUploader.UploadCallback. On success it rebuilds the object's address from the stored
 * endpoint, bucket name and object key, forces the https scheme and passes that string to the
 * listener. On failure it logs what the SDK returned and calls the listener's onFailure, which
 * receives no details.
 */
package com.melbeza.steel.libutils.utils;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.HttpMethod;
import com.alibaba.sdk.android.oss.internal.RequestMessage;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.net.URI;
import java.net.URISyntaxException;

 class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    final OssUploader uploader;
    final URI endpoint;
    final String bucketName;
    final String objectKey;
    final OssUploader.UploadCallback listener;

    OssUploadCallback(OssUploader uploader, URI endpoint, String bucketName, String objectKey, OssUploader.UploadCallback listener) {
        this.uploader = uploader;
        this.endpoint = endpoint;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.listener = listener;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

        RequestMessage mmRequest = new RequestMessage();
        mmRequest.setEndpoint(endpoint);
        mmRequest.setMethod(HttpMethod.PUT);
        mmRequest.setBucketName(bucketName);
        mmRequest.setObjectKey(objectKey);
        mmRequest.setHttpDnsEnable(false);

        String url = null;
        try {
            url = mmRequest.buildCanonicalURL();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            URI uri = new URI(url);
            int startIndex = uri.getScheme().length();
            String mmUrl = "https" + url.substring(startIndex);
            Log.d("dev", " mm url " + mmUrl);

            if (listener != null) {
                listener.onSuccess(mmUrl);
            }
        } catch (URISyntaxException e) {
            // A URISyntaxException is only printed, and in that case the listener gets neither
            // onSuccess nor onFailure.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // Either exception may be null; each one is logged only when present.
        if (clientExcepion != null) {
            clientExcepion.printStackTrace();
        }
        if (serviceException != null) {
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", String.valueOf(serviceException.getHostId()));
            Log.e("RawMessage", String.valueOf(serviceException.getRawMessage()));
        }
        if (listener != null) {
            listener.onFailure();
        }
    }
}
