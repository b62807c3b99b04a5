/*
 * Builds directory paths under external storage for the app, computing each on first request and
 * caching it in a field. Paths nest as {external}/{package} for the base, {base}/WXOPENIM for the
 * root, and subfolders under one or the other, with the package name read lazily from the context.
 * No method here creates a directory; they only return strings.
 */
package com.melbeza.steel.im.tracking;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

public class StoragePaths {
    private Context context;
    private String packageName = null;

    /**
     * Read once when the object is constructed, so a later change of external storage location is
     * not seen.
     */
    public final String externalStorageDir =
            Environment.getExternalStorageDirectory().getAbsolutePath();

    // "{external}/{package}"
    private String baseDir = null;

    // "{base}/WXOPENIM"
    private String rootDir = null;

    // "{root}/file"
    private String fileDir = null;

    // "{root}/smiley"
    private String smileyDir = null;

    // "{base}/head"
    private String headDir = null;

    // "{base}/相册"
    private String albumDir = null;

    // "{root}/openim"
    private String openImDir = null;

    //{root}/tcmslog
    private String tcmsLogDir = null;

    private String tempDir = null;

    // "{root}/crash"
    private String crashDir = null;

    // "{root}/heap"
    private String heapDir = null;

    // "{root}/monitor"
    private String monitorDir = null;

    // "{base}/patch"
    private String patchDir = null;

    public StoragePaths(Context context) {
        this.context = context;
    }

    /**
     * Cached after first lookup; TextUtils.isEmpty treats null and empty alike, a pattern each
     * getter here repeats.
     */
    private String getPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        return packageName;
    }

    public String getRootDir() {
        if (TextUtils.isEmpty(rootDir)) {
            // Built from externalStorageDir and the package name directly rather than via
            // getBaseDir, giving the same prefix; for package "p" the root is
            // {external}/p/WXOPENIM.
            rootDir = externalStorageDir + "/" + getPackageName() + "/WXOPENIM";
        }

        return rootDir;
    }

    public String getCrashDir() {
        if (TextUtils.isEmpty(crashDir)) {
            crashDir = getRootDir() + "/crash";
        }

        return crashDir;
    }

    public String getOpenImDir() {
        if (TextUtils.isEmpty(openImDir)) {
            // This path and the tcmslog path end with a slash, unlike the other getters, so a file
            // name can be appended without a separator.
            openImDir = getRootDir() + "/openim/";
        }

        return openImDir;
    }

    public String getFileDir() {
        if (TextUtils.isEmpty(fileDir)) {
            fileDir = getRootDir() + "/file";
        }

        return fileDir;
    }

    public String getHeadDir() {
        if (TextUtils.isEmpty(headDir)) {
            // Lives under the base directory, not under WXOPENIM, as do the patch and album
            // directories.
            headDir = getBaseDir() + "/head";
        }

        return headDir;
    }

    public String getHeapDir() {
        if (TextUtils.isEmpty(heapDir)) {
            heapDir = getRootDir() + "/heap";
        }

        return heapDir;
    }

    public String getMonitorDir() {
        if (TextUtils.isEmpty(monitorDir)) {
            monitorDir = getRootDir() + "/monitor";
        }

        return monitorDir;
    }

    public String getPatchDir() {
        if (TextUtils.isEmpty(patchDir)) {
            patchDir = getBaseDir() + "/patch";
        }

        return patchDir;
    }

    public String getBaseDir() {
        if (TextUtils.isEmpty(baseDir)) {
            baseDir = externalStorageDir + "/" + getPackageName();
        }

        return baseDir;
    }

    public String getSmileyDir() {
        if (TextUtils.isEmpty(smileyDir)) {
            smileyDir = getRootDir() + "/smiley";
        }

        return smileyDir;
    }

    public String getTcmsLogDir() {
        if (TextUtils.isEmpty(tcmsLogDir)) {
            tcmsLogDir = getRootDir() + "/tcmslog/";
        }

        return tcmsLogDir;
    }

    public String getAlbumDir() {
        if (TextUtils.isEmpty(albumDir)) {
            albumDir = getBaseDir() + "/相册";
        }

        return albumDir;
    }

    /**
     * Overrides the cached value; null or an empty string makes the next getFileDir rebuild the
     * default {root}/file.
     */
    public void setFileDir(String value) {
        fileDir = value;
    }
}
