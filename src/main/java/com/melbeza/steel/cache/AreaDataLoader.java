/*
 * Loads the province, city and area lists that make up an AreaInfo, either straight from the
 * bundled asset "areafile" or from a copy of that asset in external storage, with the app cache
 * dir as a fallback. loadAreaInfo and getAreaInfo keep the parsed result in the areaInfo field and
 * reload only while one of its three lists is null. The storage-permission check decides which
 * path is taken. On the file path, copyAssetToFile must run before parseAreaFile, because parsing
 * a missing or empty file returns null. requestAreaVersion starts a network request whose callback
 * receives this loader and can reach the parser through parseAreaFileFrom.
 */
package com.melbeza.steel.cache;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.melbeza.steel.hrd.demand.model.AreaInfo;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;

public class AreaDataLoader {

    private static final String AREA_DIR = "/melbeza/area/";
    private static final String AREAS_FILE_NAME = "areas.js";
    private static final String AREAS_V6_FILE_NAME = "areas_v6.js";
    private static final String BAK_FILE_NAME = "areas_bak.js";
    private static final String MD5_FILE_NAME = "areas_md5";
    private static final String VERSION_FILE_NAME = "area_version";

    private Context context;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AreaDataLoader instance = null;

    private AreaDataLoader(Context context) {
        this.context = context;
        areaInfo = new AreaInfo();
    }

    /**
     * Only the first caller's context is used, and only its application context is kept, so the
     * singleton holds no activity. Later calls ignore their argument.
     */
    public static AreaDataLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (AreaDataLoader.class) {
                if (instance == null) {
                    instance = new AreaDataLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Uses the app cache dir when the external storage path is empty. The result is dir +
     * "/melbeza/area/" + name, e.g. "<dir>/melbeza/area/areas.js".
     */
    public String getAreaFilePath(String name) {
        String dir = SystemUtils.getExternalStoragePath();
        if (TextUtils.isEmpty(dir))
            dir = context.getCacheDir().getAbsolutePath();
        return dir + AREA_DIR + name;
    }

    /**
     * Uses the same directory rule as getAreaFilePath with the name areas_bak.js. It is
     * package-private so other classes in this package can find the backup path.
     */
    final String getBakFilePath() {
        String dir = SystemUtils.getExternalStoragePath();
        if (TextUtils.isEmpty(dir))
            dir = context.getCacheDir().getAbsolutePath();
        return dir + AREA_DIR + BAK_FILE_NAME;
    }

    /**
     * Returns at once; the response goes to AreaVersionCallback, which is given this loader and
     * the same service instance.
     */
    public void requestAreaVersion() {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        service.getAreaVersion().enqueue(new AreaVersionCallback(this, service));
    }

    private AreaInfo info;

    /**
     * Returns the cached AreaInfo when all three lists are present. Otherwise it reloads, and the
     * result may be null when loading fails, so the next call tries again.
     */
    public AreaInfo loadAreaInfo() {
        if (areaInfo == null || areaInfo.province == null || areaInfo.city == null || areaInfo.area == null) {
            // On Android 6.0 and later without the storage permission, the copy in external
            // storage can't be relied on, so the asset is parsed directly. Before 6.0 the
            // permission is granted at install, so the file path is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionHelper.getInstance().hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                areaInfo = loadFromAssets();
            } else {
                // The copy only writes when the target is missing or empty, so an existing file is
                // parsed instead of the asset.
                copyAssetToFile("areafile", getAreaFilePath(AREAS_FILE_NAME));
                areaInfo = parseAreaFile(new File(getAreaFilePath(AREAS_FILE_NAME)));
            }
        }
        return areaInfo;
    }

    /**
     * Parses the asset into the shared areaInfo field and returns it, or null on an IO or JSON
     * error or when a list comes out null.
     */
    private AreaInfo loadFromAssets() {
        InputStream is = null;
        try {
            is = context.getAssets().open("areafile");
            // The field can be null here after an earlier failed load stored null into it.
            if (areaInfo == null) {
                areaInfo = new AreaInfo();
            }
            // The buffer is sized from available() and filled by one read, so the whole asset is
            // held in memory at once.
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            is.close();
            String result = new String(buffer);
            // The JSON must be an array whose elements 0, 1 and 2 hold the province, city and area
            // lists. Fewer elements throw JSONException, which ends in null.
            JSONArray area = new JSONArray(result);

            String province = area.get(0).toString();
            areaInfo.province = GsonUtils.getPlainGson().fromJson(province, new AreaDataListToken(this).getType());

            String cities = area.get(1).toString();
            areaInfo.city = GsonUtils.getPlainGson().fromJson(cities, new AreaGridDataToken(this).getType());

            String blocks = area.get(2).toString();
            areaInfo.area = GsonUtils.getPlainGson().fromJson(blocks, new AreaCubeDataToken(this).getType());

            // A null list makes the whole result null, so callers reload on their next call rather
            // than use partial data.
            if (areaInfo.province == null || areaInfo.city == null || areaInfo.area == null) {
                return null;
            }
            return areaInfo;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    AreaInfo areaInfo;

    /**
     * Makes the same choice as loadAreaInfo, written as nested branches. Both methods write the
     * same areaInfo field, so either one fills the cache for the other.
     */
    public AreaInfo getAreaInfo() {
        if (areaInfo == null || areaInfo.province == null || areaInfo.city == null || areaInfo.area == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionHelper.getInstance().hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    copyAssetToFile("areafile", getAreaFilePath(AREAS_FILE_NAME));
                    areaInfo = parseAreaFile(new File(getAreaFilePath(AREAS_FILE_NAME)));
                } else {
                    areaInfo = loadFromAssets();
                }
            } else {
                copyAssetToFile("areafile", getAreaFilePath(AREAS_FILE_NAME));
                areaInfo = parseAreaFile(new File(getAreaFilePath(AREAS_FILE_NAME)));
            }
        }
        return areaInfo;
    }

    /**
     * Static bridge that lets classes in this package call the private parser on a given loader.
     */
    static AreaInfo parseAreaFileFrom(AreaDataLoader outer, File file) {
        return outer.parseAreaFile(file);
    }

    /**
     * Builds a fresh AreaInfo and never touches the areaInfo field; the caller decides whether to
     * store the result.
     */
    private AreaInfo parseAreaFile(File area_file) {
        // A missing or zero-length file returns null without being opened.
        if (area_file.exists() && area_file.length() > 0) {
            AreaInfo info = new AreaInfo();
            BufferedReader reader = null;
            String data;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(area_file), "UTF-8"));
                String line;
                StringBuilder sb = new StringBuilder();
                // Lines are joined without separators; the JSON still parses as long as no string
                // value spans a line break.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                data = sb.toString();
                JSONArray area = new JSONArray(data);

                String province = area.get(0).toString();
                info.province = GsonUtils.getPlainGson().fromJson(province, new AreaListToken(this).getType());

                String cities = area.get(1).toString();
                info.city = GsonUtils.getPlainGson().fromJson(cities, new AreaGridToken(this).getType());

                String blocks = area.get(2).toString();
                info.area = GsonUtils.getPlainGson().fromJson(blocks, new AreaCubeToken(this).getType());

                // Returns null when Gson yields null for any of the three lists, for example when
                // an element is JSON null.
                if (info.province == null || info.city == null || info.area == null) {
                    return null;
                }
                return info;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                FileUtils.closeQuietly(reader);
            }
        }
        return null;
    }

    /**
     * An existing non-empty target, such as an area file the download left, is kept; otherwise the
     * asset is written to it after its parent directories are created. Errors are only logged, so
     * a partly written file can remain and then fail as JSON in parseAreaFile.
     */
    private void copyAssetToFile(String assestFileName, String targetFilePath) {
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = context.getAssets().open(assestFileName);
            File parent_file = new File(targetFilePath);
            if (parent_file.exists() && parent_file.length() > 0) {
                return;
            }
            parent_file = new File(targetFilePath);
            // Parent directories are created first because the area subdirectory may not exist yet
            // under the storage root.
            FileUtils.createParentDirs(parent_file);
            os = new FileOutputStream(parent_file);
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
