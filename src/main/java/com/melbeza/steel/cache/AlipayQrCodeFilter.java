/*
 * Accepts only file names that begin with alipayqrcode and end in .png, whatever the directory.
 */
package com.melbeza.steel.cache;

import java.io.File;
import java.io.FilenameFilter;

final class AlipayQrCodeFilter implements FilenameFilter {

  @Override
  public boolean accept(File dir, String name) {
    return name.startsWith("alipayqrcode") && name.endsWith(".png");
  }
}
