/*
 * Streams the bytes of a fixed file into the output stream that Fresco hands a cache writer, so
 * ImageSaver.cacheFile can insert a downloaded file under a cache key.
 */
package com.melbeza.steel.image.cache;

import com.facebook.cache.common.WriterCallback;
import com.melbeza.steel.libutils.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class FileWriterCallback implements WriterCallback {

    final File file;

    FileWriterCallback(File file) {
        this.file = file;
    }

    @Override
    public void write(OutputStream os) throws IOException {
        InputStream is = new FileInputStream(file);
        FileUtils.copyStream(is, os);
    }
}
