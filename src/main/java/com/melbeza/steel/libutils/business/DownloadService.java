package com.melbeza.steel.libutils.business;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.melbeza.steel.libutils.R;
import com.melbeza.steel.libutils.net.HttpClientHolder;
import com.melbeza.steel.libutils.utils.DownloadListener;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 实现下载逻辑
 *
 */
public class DownloadService extends Service {

    /**
     * Extras read by downloadFromIntent. The path is relative to external storage, and the icons
     * are resource ids that default to 0 when absent.
     */
    public static final String URL_EXTRA = "url";
    public static final String PATH_EXTRA = "path";
    public static final String LARGE_ICON_EXTRA = "large_icon";
    public static final String SMALL_ICON_EXTRA = "small_icon";

    DownloadListener listener;

    /**
     * URLs with a download in flight. A URL already listed is not started again. Entries are
     * removed on failure or after completion is handled.
     */
    List<String> pendingUrls=new ArrayList<>();

    private final String externalRoot = Environment.getExternalStorageDirectory()
            .toString()
            + "";

    /**
     * These values match the what codes DownloadHandler switches on: 0 fail, 1 complete, 2
     * progress.
     */
    private final int MSG_FAIL = 0;

    private final int MSG_COMPLETE = 1;

    private final int MSG_PROGRESS = 2;

    Handler handler;

    public class DownloadBinder extends Binder {

        public void setListener(DownloadListener listener) {
            DownloadService.this.listener = listener;
        }

        public void startDownload(Intent intent) {
            DownloadService.this.downloadFromIntent(intent);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createHandler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A path "apk" becomes "<root>/apk", and an empty or missing path uses the root itself. A null
     * intent is ignored.
     */
    private void downloadFromIntent(Intent intent) {
        if (intent != null) {

            String url = intent.getStringExtra(URL_EXTRA);
            String path = intent.getStringExtra(PATH_EXTRA);
            int largeIcon = intent.getIntExtra(LARGE_ICON_EXTRA, 0);
            int smallIcon = intent.getIntExtra(SMALL_ICON_EXTRA, 0);
            if (!TextUtils.isEmpty(path)) {
                path = externalRoot + "/" + path;
            } else {
                path = externalRoot;
            }
            startDownload(url, path, largeIcon, smallIcon);
        }
    }

    private void createHandler() {
        handler = new DownloadHandler(this,getMainLooper());
    }

    /**
     * Incremented before use, so the first download gets notification id 2 and each later one a
     * new id.
     */
    int taskCount = 1;


    /**
     * Checks run in order (storage mounted, URL not empty, write permission). Each failure shows a
     * toast and returns.
     */
    private void startDownload(final String url, String path, final int largeIcon,
                               final int smallIcon) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtils.showToastOnce(this, "您未挂载sd卡或者sd卡不可用，暂时无法下载");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToastOnce(this, "下载失败");
            return;
        }
        boolean flag = PermissionHelper.getInstance().hasPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!flag) {
            ToastUtils.showToastOnce(this, "您未同意蓝鲸存储权限，暂时无法下载");
            return;
        }
        String[] temp = url.split("/");
        if (temp == null || temp.length < 1) {
            return;
        }
        // An existing entry at path is deleted, which fails for a non-empty directory. A missing
        // one is created as directories.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        } else {
            file.mkdirs();
        }
        ToastUtils.showToastOnce(this, getString(R.string.start_download));
        // Uses the last URL segment as the file name, e.g. ".../a/b.apk" gives "b.apk".
        final String fileName = temp[temp.length - 1];
        path = path + "/" + fileName;
        File realFile = new File(path);
        // Removes an earlier finished file with the same name before downloading again.
        if (realFile.exists()) {
            realFile.delete();
        }
        // A URL already pending returns here, after the toast and deletions above have already
        // run.
        if (!TextUtils.isEmpty(url)) {
            if (!pendingUrls.contains(url)) {
                pendingUrls.add(url);
            } else {
                return;
            }
        }

        // Bytes go to "<name>.temp". DownloadHandler strips the suffix on completion.
        final String finalPath = path + ".temp";
        final File tempFile = new File(finalPath);

        taskCount++;

        final int notifyId = taskCount;

        OkHttpClient client = HttpClientHolder.getHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new DownloadCallback(this,url,tempFile,notifyId,finalPath,largeIcon,smallIcon,fileName));
    }

    /**
     * Gives an integer percent, e.g. 1500 of 2048 gives 73 (truncated). Because cur / t is long
     * division, any cur from t up to below 2t gives 100. A t of 0 throws ArithmeticException.
     */
    final int calculatePercent(long cur, long t) {
        LogUtils.debug("wangwu", "cur:" + cur + "   t: " + t);
        float percent;
        if (cur / t == 1) {
            percent = 1.0f;
        } else {
            percent = (0.1f * cur) / (0.1f * t);
        }
        int result = (int) (percent * 100);
        return result;
    }

    /**
     * At 100 percent the notification is removed instead of updated. Otherwise an ongoing
     * notification with a custom layout is posted.
     */
    public void showProgress(String finalPath, int notifyId, int largeIcon, int smallIcon, int percent) {
        LogUtils.debug("wangwu", "progress: " + percent);
        Notification.Builder builder = new Notification.Builder(
                DownloadService.this);
        builder.setSmallIcon(smallIcon);
        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.notification_item);
        remoteViews.setImageViewResource(R.id.icon, largeIcon);
        remoteViews.setProgressBar(R.id.progress1, 100, percent,
                false);
        remoteViews.setTextViewText(R.id.tv_progress,
                percent + "%");
        builder.setContent(remoteViews);

        Notification notification = null;

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (100 == percent) {
            manager.cancel(notifyId);
        } else {
            // On API 26 and above, the channel is created once with low importance and then
            // reused.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String channelId = "com.melbeza.steel.download.app";
                NotificationChannel channel = manager.getNotificationChannel(channelId);
                if (channel == null) {
                    channel = new NotificationChannel("com.melbeza.steel.download.app",
                            "白鹭下载", NotificationManager.IMPORTANCE_LOW);
                    manager.createNotificationChannel(channel);
                }
                builder.setChannelId(channelId);
            }

            notification = builder.build();
            // Assignment replaces all flags with FLAG_ONGOING_EVENT, so the user cannot swipe the
            // notification away.
            notification.flags = notification.FLAG_ONGOING_EVENT;
            manager.notify(notifyId, notification);
        }
    }

}
