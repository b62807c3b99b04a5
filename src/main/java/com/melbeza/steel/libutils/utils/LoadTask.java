/*
 * Background task that serializes a PageCache's pages to the file at its cache path, replacing any
 * existing file. It does nothing when no external storage path is available or pages is null.
 */
package com.melbeza.steel.libutils.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

class LoadTask implements Runnable {

    final PageCache cache;

    LoadTask(PageCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(SystemUtils.getExternalStoragePath())) {
            return;
        }

        if (cache.pages != null){
            try {
                File saveFile = new File(cache.buildCachePath());
                // Deleting first means the write always starts from a fresh, empty file.
                if(saveFile.exists()){
                    saveFile.delete();
                }
                FileUtils.createFile(cache.buildCachePath());
                FileUtils.writeObject(cache.pages, cache.buildCachePath());
            } catch (IOException e) {
                // A failed write is only printed; the pages in memory are unchanged.
                e.printStackTrace();
            }
        }
    }
}
