/*
 * Accepts file names that start with "qrcode" and end with ".png". The match is case-sensitive:
 * "qrcode_1.png" passes, while "QRCode.png" and "qrcode.jpg" do not.
 */
package com.melbeza.steel.im.mine;

import java.io.File;
import java.io.FilenameFilter;

class QrCodeFileFilter implements FilenameFilter {
    final MyBarCodeActivity activity;

    QrCodeFileFilter(MyBarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith("qrcode") && filename.endsWith(".png");
    }
}
