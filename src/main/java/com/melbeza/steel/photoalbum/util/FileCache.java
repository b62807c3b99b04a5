package com.melbeza.steel.photoalbum.util;

import android.os.Environment;

import androidx.annotation.H;

import com.melbeza.steel.libutils.utils.Md5Utils;

import java.io.File;

public class FileCache {
  /**
   * Both paths are computed once, when the class loads.
   */
  public static String imageDir = Environment.getExternalStorageDirectory()
      .getAbsolutePath() + "/melbeza/message/cache/image";
  public static File melbezaDir = new File(Environment
      .getExternalStorageDirectory(), "melbeza/message/cache/melbeza");

  public static class CacheType {
    public static final String SMALL = "small";
    public static final String BIG = "big";
    public static final String ORIGINAL = "original";
    public static final String GIF = "gif";
    public static final String FILE = "file";
  }

  /**
   * These getters return null when the cached file does not exist.
   */
  public static File getGifFile(String id) {
    File file = new File(imageDir, fileNameFor(id, CacheType.GIF));
    if (file.exists())
      return file;
    return null;
  }

  public static File getOriginalFile(String id) {
    File file = new File(imageDir, fileNameFor(id, CacheType.ORIGINAL));
    if (file.exists())
      return file;
    return null;
  }

  public static File getBigFile(String id) {
    File file = new File(imageDir, fileNameFor(id, CacheType.BIG));
    if (file.exists())
      return file;
    return null;
  }

  public static File getSmallFile(String id) {
    File file = new File(imageDir, fileNameFor(id, CacheType.SMALL));
    if (file.exists())
      return file;
    return null;
  }

  /**
   * The name is the MD5 of the URL with the type appended directly, for example the hash followed
   * by "small". Callers must pass the same URL string that was used to write the file.
   */
  @H
  public static String buildFileName(String url, String type) {
    return Md5Utils.md5(url) + type;
  }

  private static String fileNameFor(String url, String type) {
    return buildFileName(url, type);
  }
}
