/*
 * Fixes the cache and save directories under external storage, and names cached image files by
 * passing their ID or URL through Md5Utils and appending a type suffix. Every lookup returns a
 * file only if it already exists and null otherwise. Nothing here creates directories or files.
 */
package com.melbeza.steel.photoalbum.util;

import android.os.Environment;

import androidx.annotation.NonNull;

import com.melbeza.steel.libutils.utils.Md5Utils;

import java.io.File;

public class FileCache {
  /**
   * Computed once when the class loads from the external storage root at that moment.
   */
  public static String imageDir = Environment.getExternalStorageDirectory()
      .getAbsolutePath() + "/melbeza/message/cache/image";
  public static File melbezaDir = new File(Environment
      .getExternalStorageDirectory(), "melbeza/message/cache/melbeza");

  /** 下载的图片（原图、预览图）缓存目录，与 imageDir 相同 */
  public static final String IMAGE_CACHE_DIR = imageDir;
  /**
   * Copies imageDir's value at class load, so assigning imageDir later changes neither this field
   * nor IMAGE_CACHE_DIR.
   */
  public static String originImageDir = imageDir;
  /** 预览页临时文件目录 */
  public static File cacheDir = new File(Environment.getExternalStorageDirectory(), "melbeza/message/cache/preview");
  /** 用户保存图片的目录 */
  public static File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "melbeza");
  /**
   * PICTURE_DIR, directory and cacheFile all start as the same File object as saveDir.
   */
  public static File PICTURE_DIR = saveDir;
  public static File directory = saveDir;
  public static File cacheFile = saveDir;

  /**
   * These suffixes are appended straight after the hash, with no dot or separator.
   */
  public static class CacheType {
    public static final String SMALL = "small";
    public static final String BIG = "big";
    public static final String ORIGINAL = "original";
    public static final String GIF = "gif";
    public static final String FILE = "file";
  }

  public static File getGifFile(String id) {
    // The name is Md5Utils.md5(id) followed by "gif", looked up in imageDir; the other getters
    // differ only in the suffix.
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

  @NonNull
  public static String buildFileName(String url, String type) {
    return Md5Utils.md5(url) + type;
  }

  private static String fileNameFor(String url, String type) {
    return buildFileName(url, type);
  }

  public static File getImageFile(String id) {
    return getBigFile(id);
  }

  public static File getTempImageFile(String id) {
    return getSmallFile(id);
  }

  /** 经 OSS 下载到缓存目录的图片（文件名为地址的 MD5），不存在时返回 null */
  public static File getDownloadedFile(String url) {
    // With an empty suffix, the name is the md5 helper's output alone, unlike the type-suffixed
    // names.
    File file = new File(IMAGE_CACHE_DIR, encodePathWithSuffix(url, ""));
    return file.exists() ? file : null;
  }

  /**
   * buildCacheName, getCacheName and fileNameFor all return the same value as buildFileName.
   */
  public static String buildCacheName(String url, String type) {
    return buildFileName(url, type);
  }

  public static String getCacheName(String url, String type) {
    return buildFileName(url, type);
  }

  public static String encodePathWithSuffix(String name, String suffix) {
    return Md5Utils.md5(name) + suffix;
  }
}
