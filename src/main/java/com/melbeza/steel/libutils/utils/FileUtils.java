package com.melbeza.steel.libutils.utils;

import android.app.Activity;
import android.os.Environment;
import android.os.StatFs;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 文件与外部存储工具
 */
public class FileUtils {
    /** 外部存储至少需要的剩余空间 */
    private static final long MIN_FREE_SPACE = 10L * 1024 * 1024;

    public static Object readObject(String path) throws IOException, ClassNotFoundException {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileIn = new FileInputStream(file);
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } finally {
            closeQuietly(in);
            closeQuietly(fileIn);
        }
    }

    public static void writeObject(Object object, String path) throws IOException {
        File file = new File(path);
        createParentDirs(file);
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        try {
            out.writeObject(object);
            out.flush();
        } finally {
            closeQuietly(out);
        }
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdCard() {
        return isSdCardMounted();
    }

    public static boolean isSdcardAvailable() {
        return isSdCardMounted();
    }

    public static boolean isSdCardAvailable() {
        return isSdCardMounted();
    }

    public static boolean isExternalStorageWritable() {
        return isSdCardMounted();
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean hasEnoughSpace() {
        if (!isSdCardMounted()) {
            return false;
        }
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes() > MIN_FREE_SPACE;
        } catch (Exception e) {
            return false;
        }
    }

    /** 路径最后一个 "/" 之后的部分 */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('/');
        return index < 0 ? path : path.substring(index + 1);
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean createParentDirs(File file) {
        File parent = file.getParentFile();
        return parent == null || parent.exists() || parent.mkdirs();
    }

    public static boolean ensureParentDir(String path) {
        return createParentDirs(new File(path));
    }

    /** 文件不存在时连同父目录一起创建 */
    public static boolean ensureFile(File file) {
        if (file.exists()) {
            return true;
        }
        createParentDirs(file);
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean prepareFile(File file) {
        return ensureFile(file);
    }

    public static boolean createFile(File file) throws IOException {
        if (file.exists()) {
            return true;
        }
        createParentDirs(file);
        return file.createNewFile();
    }

    public static boolean createFile(String path) throws IOException {
        return createFile(new File(path));
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            closeQuietly(in);
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        createParentDirs(target);
        OutputStream out = new FileOutputStream(target);
        try {
            copyStream(new FileInputStream(source), out);
        } finally {
            closeQuietly(out);
        }
    }

    /** 把输入流写入文件，失败时返回 false */
    public static boolean saveStream(InputStream in, String path) {
        File file = new File(path);
        createParentDirs(file);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 打开相册等页面时的转场动画 */
    public static void applyOpenTransition(Activity activity) {
        ActivityAnimUtils.translateBottomIn(activity);
    }
}
