/*
 * Copies the zipped bundle out of the app's assets, unpacks it into a folder on device storage,
 * and reads text streams whole. copyAssetToFile writes an asset byte for byte to a target path.
 * unzipFile then expands that archive into a folder and deletes the archive once every entry is
 * written. readStream turns an input stream into one string. Failures are printed and swallowed
 * rather than thrown, so callers can only tell what happened by looking at the files left behind.
 */
package com.melbeza.steel.react.bundle;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/*
 *  打bundle 拷贝至 手机内部存储
 */

public class BundleFiles {
    /**
     * 解压缩功能.
     * 将zipFile文件解压到 folderPath 目录下，成功后删除zipFile
     * @param folderPath  解压目标目录
     * @param zipFilePath zip文件路径
     */
    public static void unzipFile(String folderPath, String zipFilePath) {
        File file;
        ZipInputStream inZip;
        // If the zip cannot be opened, the method returns here before touching either the target
        // folder or the zip.
        try {
            file = new File(zipFilePath);
            inZip = new ZipInputStream(new FileInputStream(zipFilePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        try {
            ZipEntry zipEntry;
            String szName;

            // Each getNextEntry call positions inZip at that entry's data, so the read loop below
            // reads only the current entry.
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();

                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);
                    // The trailing slash of a directory entry was stripped above, so an entry
                    // "js/" becomes folderPath/js.
                    File folder = new File(folderPath + File.separator + szName);
                    folder.mkdirs();
                } else {
                    File file1 = new File(folderPath + File.separator + szName);
                    // Canonical paths resolve ".." and links, so an entry such as "../x.js" whose
                    // real path falls outside folderPath throws here and goes to the catch below.
                    // The appended separator keeps a sibling folder such as "bundle2" from
                    // matching "bundle".
                    if (!file1.getCanonicalPath().startsWith(new File(folderPath).getCanonicalPath() + File.separator)) {
                        throw new IOException("Zip entry outside target directory: " + szName);
                    }
                    // A zip need not hold directory entries, so the entry's folders are made here.
                    file1.getParentFile().mkdirs();
                    file1.createNewFile();
                    // 获取文件的输出流
                    FileOutputStream out = new FileOutputStream(file1);
                    try {
                        int len;
                        byte[] buffer = new byte[1024];
                        // 读取（字节）字节到缓冲区
                        while ((len = inZip.read(buffer)) != -1) {
                            // 从缓冲区（0）位置写入（字节）字节
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    } finally {
                        // Closing in finally releases the output file even when reading the entry
                        // fails.
                        out.close();
                    }
                }
            }
            // Reached only when every entry was written without an IOException, so the zip is
            // removed only after a complete unpack.
            file.delete();

        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, including the outside-directory check, deletes the plain files
            // under folderPath.
            deleteRecursively(new File(folderPath));
        }

        // Runs after both the success and the failure path, so the zip stream is closed either
        // way.
        try {
            inZip.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the listing from last to first, descends into each subfolder and deletes every plain
     * file it finds, while the folders themselves are kept.
     */
    private static void deleteRecursively(File f) {
        File[] files = f.listFiles();
        for (int i = files.length - 1; i >= 0; i--) {
            File file = files[i];
            if (file.isDirectory()) {
                deleteRecursively(file);
            } else {
                file.delete();
            }
        }
    }

    public static void copyAssetToFile(Context context, String assetFileName, String tagFilePath) {
        File tagFile = new File(tagFilePath);
        File tagFileDir = tagFile.getParentFile();
        // mkdir creates just one level, so the parent of tagFilePath's folder must already exist.
        if (!tagFileDir.exists()) tagFileDir.mkdir();
        try {
            AssetManager am = context.getAssets();
            InputStream is = am.open(assetFileName);
            // The nested try/finally blocks close the output first and then the asset stream,
            // whichever step fails.
            try {
                FileOutputStream fos = new FileOutputStream(tagFile);
                try {
                    byte[] buffer = new byte[1024];
                    int len;
                    while (-1 != (len = is.read(buffer))) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
            }
        } catch (Exception ex) {
            // A partial target is removed on any failure, so installBundle's following unzipFile
            // finds no file and returns without touching the bundle folder.
            tagFile.delete();
            ex.printStackTrace();
        }
    }

    /**
     * Decodes as UTF-8 and joins lines without their line breaks, so "{\n\"a\":1\n}" becomes
     * {"a":1}. Returns "" if reading fails.
     */
    public static String readStream(InputStream is) {
        String json = "";
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            json = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }
}
