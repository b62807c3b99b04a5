package com.melbeza.steel.im.mine;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts no file, so any listing filtered through this returns no entries.
 */
class QrcodeFileScanFilter implements FileFilter {
    final WechatQrcodePayActivity activity;

    QrcodeFileScanFilter(WechatQrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File pathname) {
        return false;
    }
}
