/*
 * Keeps the unpacked bundle in files/bundle in step with the copy shipped in assets. updateBundle
 * reinstalls in these cases: the folder is new or empty, the stored version file is missing or
 * empty, the bundle_version values differ, or UrlConfig.releaseType is "dev". installBundle copies
 * the zipped asset to files/temp, unpacks it into files/bundle, and then replaces the stored
 * version file with the asset's copy, provided the folder holds anything afterwards.
 */
package com.melbeza.steel.react.bundle;

import android.content.Context;
import android.text.TextUtils;

import com.melbeza.steel.libutils.business.UrlConfig;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

/**
 *  bundle 更新
 *  从assets拷贝对应的bundle
 *  判定各自的bundle是否更新
 */

public class BundleUpdater {

    /**
     * Key read from both the asset's and the stored version JSON.
     */
    private static final String BUNDLE_VERSION_KEY = "bundle_version";
    private static final String BUNDLE_VERSION_FILE = "bundle_version.json";
    private static final String BUNDLE_ZIP_NAME = "index.android.bundle.zip";

    public static void updateBundle(Context context) {
        File bundleDir = new File(context.getFilesDir() + "/bundle");
        if (!bundleDir.exists()) {
            bundleDir.mkdir();
            installBundle(context);
        } else {
            // An existing but empty folder is handled like a first install.
            if (bundleDir.list().length == 0){
                installBundle(context);
            }else {
                try {
                    // 读取 assets 中的新版本文件
                    String newVersionJson = BundleFiles.readStream(context.getAssets()
                            .open(BUNDLE_VERSION_FILE));
                    JSONObject newVersionObject = new JSONObject(newVersionJson);
                    String newVersion = newVersionObject.getString(BUNDLE_VERSION_KEY);
                    File oldVersionFile = new File(context.getFilesDir()
                            .getAbsolutePath() + "/bundle/" + BUNDLE_VERSION_FILE);
                    // File.length() is 0 both for an empty file and for one that does not exist,
                    // so either case reinstalls.
                    if (oldVersionFile.length() > 0){
                        // 读取旧版本文件
                        String oldVersionJson = BundleFiles.readStream(new FileInputStream(oldVersionFile));
                        JSONObject oldVersionObject = new JSONObject(oldVersionJson);
                        LogUtils.i("bundle:", "newVersion:" + newVersion + "    oldVersion:" + oldVersionObject.getString(BUNDLE_VERSION_KEY));
                        String releaseType = UrlConfig.releaseType;// 保存是否是 开发环境
                        // A null or empty releaseType falls back to "official", which matters only
                        // for the "dev" test below.
                        if (TextUtils.isEmpty(releaseType)){
                            releaseType = "official";
                        }
                        // Any difference reinstalls, not only a newer one: an asset "1.2" over a
                        // stored "1.1" reinstalls, and so would the reverse. Equal versions
                        // reinstall only in dev.
                        if (!newVersion.equals(oldVersionObject.getString(BUNDLE_VERSION_KEY)) || "dev".equals(releaseType)) {
                            // 直接 copy asset文件到私有目录
                            installBundle(context);
                        }
                    }else {
                        installBundle(context);
                    }
                } catch (Exception e) {
                    // A failure to read or parse either JSON, or a missing bundle_version key,
                    // skips the update and keeps the installed bundle.
                    e.printStackTrace();
                }
            }
        }
    }

    private static void installBundle(Context context) {
        BundleFiles.copyAssetToFile(context, BUNDLE_ZIP_NAME,
                context.getFilesDir().getAbsolutePath() + "/temp/" + BUNDLE_ZIP_NAME);
        BundleFiles.unzipFile(context.getFilesDir().getAbsolutePath() + "/bundle",
                context.getFilesDir().getAbsolutePath() + "/temp/" + BUNDLE_ZIP_NAME);
        // The stored version file is refreshed only if files/bundle holds at least one entry after
        // unpacking. That refreshed file is what lets a later updateBundle with matching versions
        // skip reinstalling.
        if (new File(context.getFilesDir().getAbsolutePath() + "/bundle/").listFiles().length != 0){
            new File(context.getFilesDir().getAbsolutePath() + "/bundle/"+ BUNDLE_VERSION_FILE).delete();
            BundleFiles.copyAssetToFile(context, "bundle_version.json",
                    context.getFilesDir().getAbsolutePath() + "/bundle/bundle_version.json");
        }
    }
}
