/*
 * File filter tied to the WeChat QR code pay activity; its accept method rejects every file passed
 * in.
 */
package com.melbeza.steel.im.mine;

import java.io.File;
import java.io.FileFilter;

class WechatFileFilter implements FileFilter {
    final WechatQrcodePayActivity activity;

    WechatFileFilter(WechatQrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File pathname) {
        return false;
    }
}
