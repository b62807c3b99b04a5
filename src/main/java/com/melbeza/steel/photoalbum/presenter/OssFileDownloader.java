/*
 * Fetches files for the app in two ways. download asks the server for temporary OSS credentials
 * and passes the response to OssUploadCallback. downloadObject checks such credentials, builds a
 * GetObjectRequest with optional image resizing and starts it through an OSSClient, handing the
 * task to taskCallback and the result to OssDownloadCallback. downloadToCache instead fetches a
 * plain URL with OkHttp into fileCacheDir through DownloadCallback. Each callback is given this
 * downloader itself along with the listener.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ApiUrls;
import com.melbeza.steel.libutils.net.HttpClientHolder;
import com.melbeza.steel.libutils.net.LibNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.Md5Utils;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;

/**
 * OSS远程签名方式下载.
 */
public class OssFileDownloader {
    public final static String audioCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/melbeza/message/cache/audio";
    public final static String fileCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/melbeza/message/cache/file";
    private static OssFileDownloader instance;
    private TaskCallback taskCallback;
    /**
     * Set by cancel; this class only ever writes it.
     */
    boolean cancelled;
    String localName;
    public static interface TaskCallback {
        void onTaskCreated(OSSAsyncTask task);
    }

    public static interface DownloadListener {
        void onSuccess(File file);
        void onFailure();
        void onProgress(int progress);
    }

    public OssFileDownloader() {

    }

    /**
     * Creates the directory and its parents when missing, retrying mkdirs once if the first
     * attempt reports failure, and returns the absolute path either way.
     */
    final String ensureDir(String dir) throws IOException {
        File audioCache = new File(dir);
        if (!audioCache.exists()) {
            if(!audioCache.mkdirs()) {
                audioCache.mkdirs();
            }
        }
        return audioCache.getAbsolutePath();
    }

    public void setLocalName(String name) {
        localName = name;
        LogUtils.debug("jing","---localName="+localName);
    }

    public void setTaskCallback(TaskCallback callback) {
        this.taskCallback = callback;
    }

    public void download(Context ctx, final String key, int type, String photoSize, final DownloadListener listener) {
        LibNetService service = ServiceFactory.getService(LibNetService.class);
        // The login key and im_id come from the default preference store, each "" when absent, and
        // are sent with the object key in the security request.
        String loginKey = PreferenceStore.getDefaultInstanceCompat(ctx).getString(AccountHelper.APP_LOGIN_KEY, "");
        String imId = PreferenceStore.getDefaultInstanceCompat(ctx).getString("im_id", "");
        service.getSecurity(ApiUrls.GET_SECURITY_URL, loginKey,imId,key)
                .enqueue(new OssUploadCallback(this, key, ctx, listener, type, photoSize));
    }

    final void downloadObject(Context ctx, String bucket, final String key, String akId, String akSecret, String token, String endpoint, final String filename, final DownloadListener listener, int type, String photoSize) {
        // An empty key, bucket, akId, akSecret or token fails at once through the listener, which
        // therefore has to be non-null; endpoint is not checked.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(bucket)
                || TextUtils.isEmpty(akId) || TextUtils.isEmpty(akSecret) || TextUtils.isEmpty(token)) {
            listener.onFailure();
            return;
        }
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                akId, akSecret, token);
        GetObjectRequest get = new GetObjectRequest(bucket, key);
        //处理图片
        if(type == 1){
            if(photoSize.equals("small")){
                get.setxOssProcess("image/resize,m_lfit,h_120,w_120");
            }else if(photoSize.equals("big")){
                get.setxOssProcess("image/resize,m_lfit,h_1024,w_1024");
            }
        }
        OSSClient oss = new OSSClient(ctx, endpoint, credentialProvider);
        OSSAsyncTask<GetObjectResult> task = oss.asyncGetObject(get, new OssDownloadCallback(this, type, filename, photoSize, listener));
        // The created task is handed out so the caller receives a handle to the running request.
        if(null != taskCallback){
            taskCallback.onTaskCreated(task);
        }
    }

    @NonNull
    public static String encodePathWithSuffix(String name, String suffix) {
        return Md5Utils.md5(name) + suffix;
    }

    public static String encodeFileName(String url) {
        return encodePath(url);
    }

    @NonNull
    public static String encodePath(String url) {
        return Md5Utils.md5(url);
    }

    /**
     * 下载一个文件到缓存中
     *
     * @param url      远程地址
     * @param listener 下载监听
     */
    public void downloadToCache(String url, final DownloadListener listener) {
        // If the cache directory step throws IOException, the error is printed and the listener is
        // never called.
        try {
            String dstDir = ensureDir(fileCacheDir);
            HttpClientHolder.getHttpClient().newCall(new Request.Builder().url(url).build())
                    .enqueue(new DownloadCallback(this, listener, dstDir));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only marks this instance as cancelled; this method does not stop any request itself.
     */
    public void cancel() {
        cancelled = true;
    }

    private String extractOssKey(String path) {
        String key = "";
        if (!TextUtils.isEmpty(path) && path.contains("oss_app_upload/")) {
            int i = path.lastIndexOf("oss_app_upload/");
            key = path.substring(i);
        }
        return key;
    }
}
