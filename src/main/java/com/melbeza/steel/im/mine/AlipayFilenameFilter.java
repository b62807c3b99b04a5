/*
 * Filename filter for the Alipay QR code pay activity that keeps only names beginning with
 * alipayqrcode and ending in .png.
 */
package com.melbeza.steel.im.mine;

import java.io.File;
import java.io.FilenameFilter;

class AlipayFilenameFilter implements FilenameFilter {
    final AlipayQrcodePayActivity activity;

    AlipayFilenameFilter(AlipayQrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Case-sensitive prefix and suffix match: alipayqrcode_1.png passes, while
        // alipayqrcode.jpg and qrcode.png fail.
        return name.startsWith("alipayqrcode") && name
                .endsWith(".png");
    }
}
