/*
 * Accepts file names that begin with wechatqrcode and end with .png, case-sensitively:
 * wechatqrcode_1.png passes and WechatQrcode.png does not. The directory argument is ignored.
 */
package com.melbeza.steel.im.mine;

import java.io.File;
import java.io.FilenameFilter;

class WechatQrcodeFilter implements FilenameFilter {
    final WechatQrcodePayActivity activity;

    WechatQrcodeFilter(WechatQrcodePayActivity wechatQrcodePayActivity) {
        activity = wechatQrcodePayActivity;
    }

    @Override
    public boolean accept(File file, String s) {
        return s.startsWith("wechatqrcode") && s.endsWith(".png");
    }
}
