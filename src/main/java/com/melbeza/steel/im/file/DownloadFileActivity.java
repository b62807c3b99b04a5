/*
 * Shows one file with a download or open action, either for a chat file described by separate
 * extras or for a form attachment, which also gets a delete action. onCreate reads the file
 * details and builds the views, then either fetches a URL through ImageUrlsCallback or checks the
 * local cache through openOrDownload. The page has three states: download button, progress bar and
 * open-with-app. startDownload moves to the progress state, and the result listener moves on to
 * open or back to download on the UI thread. Whether fileKey is set decides the cache file name
 * and which download, cancel and cleanup paths run.
 */
package com.melbeza.steel.im.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.ams.common.util.FileUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.NetworkUtils;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.Md5Utils;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.net.ApiUrls;
import com.melbeza.steel.photoalbum.net.PhotoAlbumNetService;
import com.melbeza.steel.photoalbum.presenter.OssFileDownloader;

import java.io.File;

public class DownloadFileActivity extends BaseActivity implements OssFileDownloader.TaskCallback {
    public static final String EXTRA_FILE_NAME = "file_name";
    public static final String EXTRA_FILE_SIZE = "file_size";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SUFFIX = "suffix";
    public static final String EXTRA_FILE_KEY = "file_key";
    public static final String EXTRA_ATTACH_INFO = "demand_attach_info";

    private String fileName;
    private long fileSize;
    String fileUrl;
    /**
     * Absolute path of the cached file once it is known; the open button does nothing while this
     * is empty.
     */
    String localPath;
    private String suffix;
    /**
     * When set, downloads go through downloadToCache and the cache name is derived from this key;
     * when empty, the URL-based path and name are used.
     */
    private String fileKey;

    DemandOrderForm.ImageInfoBean attachInfo;

    Titlebar titleBar;
    private ImageView fileIconView;
    private TextView fileSizeText;
    private Button openWithAppButton;
    private LinearLayout openWithAppLayout;
    private ProgressBar progressBar;
    private View progressLayout;
    private View downloadButton;
    View progressView;
    View progressContainer;
    View failText;

    private OssFileDownloader downloader;
    /**
     * Set through onTaskCreated while a download runs. cancelAndDeleteFile cancels it, and
     * DownloadFailRunnable checks it to tell a cancel from a failure.
     */
    OSSAsyncTask downloadTask;

    void openOrDownload() {
        // Uses the same name that a download writes to, so a file fetched earlier is found and
        // opened without downloading it again.
        final File file = new File(OssFileDownloader.fileCacheDir, buildLocalFileName());
        if (!file.exists()) {
            showDownloadState();
        } else {
            localPath = file.getAbsolutePath();
            showOpenState();
        }
    }

    private void cancelAndDeleteFile() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        File file = new File(OssFileDownloader.fileCacheDir, buildLocalFileName());
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Without a key, the name is the shown name plus the URL's MD5 plus the suffix, for example
     * a.pdf, then the hash, then .pdf. With a key, it is the key's MD5 plus the text after the
     * last dot of the shown name, so report.v2.pdf gives the hash plus .pdf. A name with no dot
     * yields the whole name as the extension.
     */
    private String buildLocalFileName() {
        if (TextUtils.isEmpty(fileKey)) {
            return toSingleSegment(fileName + Md5Utils.md5(fileUrl) + "." + suffix);
        } else {
            String[] s = fileName.split("\\.");
            return toSingleSegment(Md5Utils.md5(fileKey) + "." + s[s.length - 1]);
        }
    }

    /**
     * Replaces both kinds of slash with underscores so the name stays one path segment inside the
     * cache directory; a/b.pdf becomes a_b.pdf.
     */
    private static String toSingleSegment(String name) {
        return name.replace('/', '_').replace('\\', '_');
    }

    private void initViews() {
        setContentView(R.layout.download_file_activity);
        progressContainer = findViewById(R.id.progress_ll);
        progressView = findViewById(R.id.progress);
        failText = findViewById(R.id.fail_text);
        // The loading container is only needed while a URL is being fetched, so it is hidden at
        // once when the URL came with the intent.
        if (!TextUtils.isEmpty(fileUrl)) {
            progressContainer.setVisibility(View.GONE);
        }
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.download_file));

        // Only attachments opened from a form can be deleted, so the delete action is added just
        // for them.
        if (attachInfo != null) {
            titleBar.setTitleRightText("删除");
            titleBar.setRightClickListener(new DeleteClickListener(this));
        }
        TextView fileNameTextView = (TextView) findViewById(R.id.file_name);
        fileNameTextView.setText(fileName);

        downloadButton = findViewById(R.id.download_button);
        progressLayout = findViewById(R.id.progress_layout);
        progressBar = (ProgressBar) progressLayout.findViewById(R.id.progress_bar);

        downloadButton.setOnClickListener(new DownloadClickListener(this));
        progressLayout.findViewById(R.id.stop_button).setOnClickListener(new StopClickListener(this));

        openWithAppLayout = (LinearLayout) findViewById(R.id.open_with_other_app_layout);
        openWithAppButton = (Button) findViewById(R.id.open_with_other_app);
        // The open button routes to this activity's onClick, which opens the file only when
        // localPath is set.
        openWithAppButton.setOnClickListener(this);

        fileSizeText = (TextView) findViewById(R.id.file_size);
        fileSizeText.setText(StringUtils.formatFileSize(fileSize));

        String suffix = this.suffix;
        fileIconView = (ImageView) findViewById(R.id.file_icon);
        fileIconView.setImageResource(FilePreviewIcons.getPreviewIcon(this, suffix));
    }


    void showDownloadState() {
        downloadButton.setVisibility(View.VISIBLE);
        openWithAppLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    void showOpenState() {
        titleBar.setTitle(getString(R.string.open_with_other_app));
        downloadButton.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        openWithAppLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the network and free space before changing any views, so a refused start leaves the
     * download button showing.
     */
    void startDownload() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!hasEnoughStorage()) {
            Toast.makeText(this, "存储空间不足", Toast.LENGTH_SHORT).show();
            return;
        }
        downloadButton.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        updateProgress(0);

        // The key-less path registers this activity as the task callback so it receives the
        // download task for cancelling; the key path relies on downloader.cancel instead.
        if (TextUtils.isEmpty(fileKey)) {
            this.downloader.setTaskCallback(this);
            this.downloader.setLocalName(buildLocalFileName());
            this.downloader.download(this, fileUrl, 5,
                    "file",
                    new DownloadResultListener());
        } else {
            this.downloader.setLocalName(buildLocalFileName());
            this.downloader.downloadToCache(fileUrl, new DownloadResultListener());
        }
    }

    /**
     * Without a key, the stored task is cancelled and the partial cache file deleted; with a key,
     * only the downloader is cancelled.
     */
    void stopDownload() {
        if (TextUtils.isEmpty(fileKey)) {
            cancelAndDeleteFile();
        } else {
            downloader.cancel();
        }
    }

    private void fetchImageUrls(String hrdParams) {
        final PhotoAlbumNetService netService = ServiceFactory.create(PhotoAlbumNetService.class);
        netService.getImageUrls(ApiUrls.productUrls, hrdParams).enqueue(new ImageUrlsCallback(this));
    }

    private void openFile(String localPath) {
        final Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        final MimeTypeMap myMime = MimeTypeMap.getSingleton();
        File file = new File(localPath);
        // The file is shared through a content URI from the FileProvider, with the MIME type
        // looked up from the suffix; an unknown suffix gives a null type.
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.melbeza.steel.fileprovider", file),
                myMime.getMimeTypeFromExtension(suffix));
        startActivity(Intent.createChooser(intent, getString(R.string.choose_app)));
    }


    /**
     * Free space is the count of available blocks times the block size: 1000 blocks of 4096 bytes
     * give 4,096,000 bytes, enough for any smaller file. With no usable external storage the
     * result is false, so no download starts. A size of -1 from a missing extra passes whenever
     * storage is usable.
     */
    public boolean hasEnoughStorage() {
        boolean sdCardExist = FileUtil.isCanUseSDCard();
        if (sdCardExist) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            long remain = availCount * blockSize;
            return remain > fileSize;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler runs first. The file opens only for the open button and only once a
        // local path exists.
        if (v.getId() == R.id.open_with_other_app && !TextUtils.isEmpty(localPath)) {
            openFile(localPath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // When attachment info is present, it supplies every file field and the separate extras
        // are not read.
        attachInfo = intent.getParcelableExtra(EXTRA_ATTACH_INFO);
        if (attachInfo != null) {
            fileName = attachInfo.getShowFilename();
            fileSize = Long.valueOf(attachInfo.getFileSize());
            fileUrl = attachInfo.getFilePath();
            suffix = attachInfo.getFileType();
            fileKey = attachInfo.getKey();
        } else {
            fileName = intent.getStringExtra(EXTRA_FILE_NAME);
            // A missing size becomes -1, which updateProgress treats as unknown.
            fileSize = intent.getLongExtra(EXTRA_FILE_SIZE, -1);
            fileUrl = intent.getStringExtra(EXTRA_URL);
            suffix = intent.getStringExtra(EXTRA_SUFFIX);
            fileKey = intent.getStringExtra(EXTRA_FILE_KEY);
        }

        // Created before any click or lifecycle path can run, since startDownload, stopDownload
        // and onDestroy all use it.
        this.downloader = new OssFileDownloader();
        String hrdParams = intent.getStringExtra("hrd_params");
        // Views are built before either branch below, because the state methods and the URL
        // callback change their visibility.
        initViews();
        if (TextUtils.isEmpty(fileUrl)) {
            fetchImageUrls(hrdParams);
        } else {
            openOrDownload();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task callback is cleared first, so no new task is stored for a closing page.
        downloader.setTaskCallback(null);
        // A visible progress layout means a download is in progress, so it is cancelled and its
        // partial file removed. With a key, both the downloader and any stored task are cancelled.
        if (progressLayout.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(fileKey)) {
                downloader.cancel();
            }
            cancelAndDeleteFile();
        }
    }

    /**
     * With no known size (zero or -1), the bar stays at 0 whatever progress arrives.
     */
    private void updateProgress(int progress) {
        if (fileSize <= 0) {
            progressBar.setProgress(0);
            return;
        }
        progressBar.setProgress(progress);
    }

    /**
     * Forwards downloader results to the page. Success and failure are posted to the UI thread,
     * while progress goes straight to updateProgress.
     */
    class DownloadResultListener implements OssFileDownloader.DownloadListener {
        // 供回调中的 Runnable 访问所属页面
        final DownloadFileActivity activity = DownloadFileActivity.this;

        private DownloadResultListener() {

        }

        @Override
        public void onSuccess(final File file) {
            runOnUiThread(new DownloadSuccessRunnable(this, file));
        }

        @Override
        public void onProgress(final int progress) {
            updateProgress(progress);
        }

        @Override
        public void onFailure() {
            runOnUiThread(new DownloadFailRunnable(this));
        }
    }


    @Override
    protected void onTitleButtonClicked(int buttonType) {

    }

    /**
     * Receives the task started by the key-less download so that it can be cancelled later.
     */
    @Override
    public void onTaskCreated(OSSAsyncTask task) {
        this.downloadTask = task;
    }
}
