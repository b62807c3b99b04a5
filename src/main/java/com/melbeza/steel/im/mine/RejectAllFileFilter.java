/*
 * Rejects every file, so a listing filtered with it is always empty.
 */
package com.melbeza.steel.im.mine;

import java.io.File;
import java.io.FileFilter;

class RejectAllFileFilter implements FileFilter {
    final MyBarCodeActivity activity;

    RejectAllFileFilter(MyBarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File pathname) {
        return false;
    }
}
