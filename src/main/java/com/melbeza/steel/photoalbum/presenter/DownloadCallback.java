/*
 * OkHttp callback that writes a successful response body to the file named by the downloader's
 * localName inside the given directory. It reports progress, success or failure to a
 * DownloadListener. The downloader's cancelled flag is polled during the copy, so setting it stops
 * the transfer at the next chunk.
 */
package com.melbeza.steel.photoalbum.presenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

class DownloadCallback implements Callback {
    final OssFileDownloader downloader;

    final OssFileDownloader.DownloadListener callback;

    final String directory;

    DownloadCallback(OssFileDownloader downloader, OssFileDownloader.DownloadListener callback, String directory) {
        this.downloader = downloader;
        this.callback = callback;
        this.directory = directory;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.callback.onFailure();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        // A null or non-2xx response skips the body and goes to the else branch, which closes the
        // response and reports failure.
        if (response != null && response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            File file = new File(this.directory, this.downloader.localName);
            try {
                byte[] buf = new byte[4096];
                long progress = 0L;
                int len = 0;
                is = responseBody.byteStream();
                fos = new FileOutputStream(file);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    progress += len;
                    // Progress is a percent of a known length: with 8192 bytes expected, the first
                    // 4096-byte chunk reports 50. An unknown length (-1) reports no progress at
                    // all.
                    if (contentLength > 0)
                        this.callback.onProgress((int) (progress * 1.0F / contentLength * 100.0F));
                    // Throwing here routes cancellation through the catch, so the listener sees
                    // onFailure rather than onSuccess.
                    if (this.downloader.cancelled)
                        throw new Exception();
                }
                fos.flush();
                this.callback.onSuccess(file);
            } catch (Exception exception) {
                this.callback.onFailure();
            } finally {
                // Each stream is closed in its own try, so an error closing one still lets the
                // other close.
                try {
                    if (is != null)
                        is.close();
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        } else {
            if (response != null)
                response.close();
            this.callback.onFailure();
        }
    }
}
