/*
 * Completion callback for an OSS object fetch. On success it copies the object stream into a cache
 * file whose directory and name depend on the download type, and reports progress and the file to
 * a DownloadListener. Any exception during the copy becomes onFailure plus a log line. A failed
 * request also becomes onFailure.
 */
package com.melbeza.steel.photoalbum.presenter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.photoalbum.util.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class OssDownloadCallback implements OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
    final OssFileDownloader downloader;

    final OssFileDownloader.DownloadListener callback;

    /**
     * Only 1 (image cache), 2 (audio cache) and 5 (file cache) are handled; any other value leaves
     * cacheFile null.
     */
    final int downloadType;

    final String fileName;

    final String fileObjectName;

    OssDownloadCallback(OssFileDownloader downloader, int downloadType, String fileObjectName, String fileName, OssFileDownloader.DownloadListener callback) {
        this.downloader = downloader;
        this.downloadType = downloadType;
        this.fileObjectName = fileObjectName;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        byte[] buffer = new byte[2048];
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            int len;
            is = result.getObjectContent();
            long contentLength = result.getContentLength();
            File cacheFile = null;
            // Images are named from both the object key and the file name, audio from the encoded
            // object key alone, and type-5 files from the downloader's localName.
            if (this.downloadType == 1) {
                cacheFile = new File(this.downloader.ensureDir(FileCache.IMAGE_CACHE_DIR), FileCache.encodePathWithSuffix(this.fileObjectName, this.fileName));
            } else if (this.downloadType == 2) {
                cacheFile = new File(this.downloader.ensureDir(OssFileDownloader.audioCacheDir), OssFileDownloader.encodeFileName(this.fileObjectName));
            } else if (this.downloadType == 5) {
                cacheFile = new File(this.downloader.ensureDir(OssFileDownloader.fileCacheDir), this.downloader.localName);
            }
            // With a null cacheFile this constructor throws NullPointerException, which the catch
            // turns into onFailure.
            fos = new FileOutputStream(cacheFile);
            long progress = 0L;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                progress += len;
                // Reported after every 2048-byte chunk as a percent of the length; for example,
                // 1024 of 2048 bytes reports 50.
                this.callback.onProgress((int) (progress * 1.0F / contentLength * 100.0F));
            }
            fos.flush();
            this.callback.onSuccess(cacheFile);
        } catch (Exception e) {
            this.callback.onFailure();
            LogUtils.log("album", "---exception=" + e.toString());
        } finally {
            // Close errors are ignored because the outcome has already been reported.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException iOException) {}
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException iOException) {}
            }
        }
    }

    @Override
    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
        this.callback.onFailure();
    }
}
