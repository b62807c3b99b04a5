/*
 * Copies images out of Fresco's disk caches into a chosen folder and the system media store, and
 * writes downloaded files into the main disk cache. saveImageWithPermission checks the storage
 * permission and either copies at once or defers to StoragePermissionCallback, which calls
 * copyCachedImage once permission is granted. copyCachedImage prepares the target folder and hands
 * off to saveToMediaStore, which finds the cached file through getCachedFile, using the same
 * encoded key that cacheFile writes with. getCacheDirectory and getFreeExternalSpaceMb pick an app
 * cache folder based on free external space.
 */
package com.melbeza.steel.image.cache;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.melbeza.steel.image.exception.InvalidArgumentException;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.ImageUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageSaver {

    /**
     * 将已缓存的图片拷贝到指定的封目录中,并刷新媒体库
     */
    public static void saveImageWithPermission(Activity activity, String path, File dir) {
        if (PermissionHelper.getInstance().hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            copyCachedImage(activity, path, dir);
        } else {
            PermissionHelper.getInstance().requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new StoragePermissionCallback(activity, path, dir));
        }
    }

    /**
     * path serves both as the cache lookup URL and, through FileUtils.getFileName, as the name of
     * the saved copy inside dir.
     */
    public static void copyCachedImage(Activity activity, String path, File dir) {
        // A null folder silently ends the save, while an existing path that is not a directory
        // throws instead.
        if (dir == null) {
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            if (!dir.isDirectory()) {
                throw new RuntimeException(dir + "is not a directory,you should call copyCacheFile(String url,File path)");
            }
        }
        String name = FileUtils.getFileName(path);
        File newImage = new File(dir, name);

        saveToMediaStore(activity, path, newImage);
    }

    /**
     * 获取当前应用的缓存目录
     */
    public static File getCacheDirectory(Context context) {
        // A null context is rejected, and any non-Application context is swapped for its
        // application context before the folder is looked up.
        if (context == null) {
            throw new InvalidArgumentException("context can not be null");
        }
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        File appCacheDir;
        // If external storage available and it's free space larger than 100M,
        // then use external cache directory, otherwise use internal cache directory
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            // The external cache is chosen only with more than 100 MB free, and a result of -1
            // from getFreeExternalSpaceMb also falls back to the internal cache.
            long freeSpace = getFreeExternalSpaceMb();
            if (freeSpace > 100) {
                appCacheDir = context.getExternalCacheDir();
            } else {
                appCacheDir = context.getCacheDir();
            }
        } else {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    /**
     * Get free space on external storage
     *
     * @return Free space in Mb (or -1 when the external storage directory is unavailable)
     */
    @TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeExternalSpaceMb() {
        // Stays -1 when the external storage directory is missing or is not a directory.
        long freeSpace = -1;

        File checkedDir = Environment.getExternalStorageDirectory();
        if (checkedDir != null && checkedDir.exists() && checkedDir.isDirectory()) {
            StatFs stat = new StatFs(checkedDir.getPath());

            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();

            // Example: 4096-byte blocks times 262,144 free blocks is 1,073,741,824 bytes, and
            // dividing by 1024 twice gives 1024 MB; long arithmetic keeps large volumes from
            // overflowing.
            freeSpace = (blockSize * availableBlocks / 1024) / 1024;
        }

        return freeSpace;
    }

    /**
     * 根据图片url找到对应缓存路径
     */
    public static File getCachedFile(String url) {
        // A null or empty URL returns null without touching the pipeline.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // This key matches the one cacheFile and FrescoHelper.isInDiskCache compute for the same
        // URL, so a file stored by cacheFile is found here.
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                .getEncodedCacheKey(ImageRequest.fromUri(url), null);
        // The main cache is searched before the small-image cache; a hit in either returns the
        // resource's backing file, which the cast assumes is file-based.
        if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
            FileBinaryResource resource = (FileBinaryResource) ImagePipelineFactory.getInstance()
                    .getMainFileCache().getResource(cacheKey);
            return resource.getFile();
        } else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
            FileBinaryResource resource = (FileBinaryResource) ImagePipelineFactory.getInstance()
                    .getSmallImageFileCache().getResource(cacheKey);
            return resource.getFile();
        }
        return null;
    }

    /**
     * 将一个已下载的图片文件放入到fresco的缓存中
     *
     * @param file 下载的图片文件
     */
    public static void cacheFile(String url, File file) {
        // Missing or zero-length files are skipped, so no empty entry lands in the cache.
        if (file == null || !file.exists() || file.length() == 0) {
            return;
        }
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                .getEncodedCacheKey(ImageRequest.fromUri(url), null);
        try {
            // The cache calls FileWriterCallback to stream the file's bytes in; an IOException is
            // only printed, so callers get no sign of failure.
            ImagePipelineFactory.getInstance().getMainFileCache().insert(cacheKey, new FileWriterCallback(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片到媒体中
     */
    private static void saveToMediaStore(Context context, String url, File newImage) {
        if (newImage == null) {
            return;
        }
        // Nothing is saved unless the URL maps to an existing, non-empty cached file.
        File cachedFile = getCachedFile(url);
        if (cachedFile == null || !cachedFile.exists() || cachedFile.length() == 0) {
            return;
        }
        String cachePath = cachedFile.getAbsolutePath();
        try {
            String NewImagePath = newImage.getAbsolutePath();
            //dotIndex == -1  说明文件名就是newImage（newImage没有扩展名）
            int dotIndex = NewImagePath.lastIndexOf(".");
            // The target's extension is replaced by the one ImageUtils.getImageExtension reports
            // for the cached file, so "/pics/a.jpg" becomes "/pics/a.png" if it reports png; a
            // path with no dot keeps its full text as the prefix.
            String fileNamePrefix = NewImagePath.substring(0, dotIndex < 0 ? NewImagePath.length() : dotIndex);
            String imageExtension = ImageUtils.getImageExtension(cachedFile);
            File file = new File(fileNamePrefix + "." + imageExtension);
            FileUtils.createFile(file);
            try {
                FileUtils.copyFile(cachedFile, file);
                try {
                    // After copying, the file is registered with the media store; a
                    // FileNotFoundException there is only printed and the success toast still
                    // shows.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            file.getAbsolutePath(), FileUtils.getFileName(file.getAbsolutePath()), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                ToastUtils.show(context, "保存成功", Toast.LENGTH_SHORT);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
