/*
 * File filter whose accept method returns false for every file it is given.
 */
package com.melbeza.steel.cache;

import java.io.File;
import java.io.FileFilter;

final class RejectAllFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
      return false;
    }
}
