/*
 * Displays one media item in a zoomable Fresco view and, when allowed, saves it to a public
 * folder. Callers build it with newInstance, and onCreate unpacks those arguments into mediaInfo,
 * messageInfo, needSave and justShow. onCreateView then inflates the views and wires the zoom, tap
 * and long-click listeners, and onActivityCreated picks where the image is loaded from. In
 * just-show mode remote paths load straight from the network; otherwise a cached copy is preferred
 * and a missing one is downloaded. saveImage copies the local or cached file into
 * FileCache.saveDir and asks the media scanner to index it.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.melbeza.steel.libutils.utils.ImageUtils;
import com.melbeza.steel.photoalbum.R;
import com.melbeza.steel.photoalbum.model.MediaType2;
import com.melbeza.steel.photoalbum.presenter.OssFileDownloader;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.util.FileCache;
import com.melbeza.steel.photoalbum.zoomable.ZoomTapHelper;
import com.melbeza.steel.photoalbum.zoomable.ZoomableDraweeView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class ImageDetailFragment extends Fragment {

    /**
     * Argument key; when true, a long press on the image offers saving.
     */
    public static final String KEY_IS_NEED_SAVE = "isNeedSave";

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SAVE = 1;
    public static final int MODE_SHOW = 2;

    /**
     * The item shown. It is read from the info argument in onCreate and dereferenced without a
     * null check in onActivityCreated and saveImage, so the fragment needs that argument.
     */
    PhotoAlbumHelper.MediaInfo mediaInfo;

    /**
     * Optional extra data for the view-original button; it is bound only when non-null.
     */
    private PreAndDownloadImagePagerActivity.MessageInfo messageInfo;
    ZoomableDraweeView zoomableImage;
    TextView originDownloadView;
    ImageView failImage;

    /**
     * These are the defaults when no arguments exist. justShow also stays true when its key is
     * absent, as with the single-argument newInstance.
     */
    private boolean needSave = false;
    private boolean justShow = true;

    public static final String KEY_JUST_SHOW = "just_show";

    private boolean interactive = true;

    Handler handler = new ImageHandler(this);
    Runnable pendingTask = new ExitActivityRunnable(this);

    /**
     * Shows a one-item list dialog in a Holo light dialog theme. The item's click goes to
     * SaveImageDialogListener, which is given suffix; saveImage uses suffix to choose which cache
     * to read.
     */
    final void showSaveDialog(String suffix) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog));
        builder.setItems(new String[]{""}, new SaveImageDialogListener(this, suffix));
        builder.create().show();
    }

    public void showImage(String path) {
        if (mediaInfo.getFormat() == MediaType2.ImageFormat.GIF) {
            zoomableImage.setVisibility(View.VISIBLE);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri("file://" + path)
                    .setAutoPlayAnimations(true)
                    .build();
            zoomableImage.setController(controller);
        } else {
            Uri uri = Uri.fromFile(new File(path));
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .build();
            zoomableImage.setController(controller);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so zoomableImage already exists. The source is chosen from
        // justShow and the path prefix.
        String path = mediaInfo.getPath();
        if (justShow) {
            // In just-show mode remote paths load directly. This includes protocol-relative ones
            // starting with //, which get https: prepended first.
            if (path.startsWith("http") || path.startsWith("//")) {
                if (path.startsWith("//")) {
                    path = "https:" + path;
                }
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(path)
                        .setAutoPlayAnimations(true)
                        .build();
                zoomableImage.setController(controller);
            } else {
                showImage(mediaInfo.getPath());
            }
        } else {
            // Outside just-show mode only http paths count as remote. Local paths, and // paths
            // here, go to showImage as files.
            if (path.startsWith("http")) {
                File file = null;
                String suffix = "";
                // The format picks the cache. GIFs read the GIF cache and set suffix gif for the
                // download; other images try the image cache, then the temporary image cache.
                if (mediaInfo.getFormat() == MediaType2.ImageFormat.GIF) {
                    file = FileCache.getGifFile(path);
                    suffix = "gif";
                } else {
                    file = FileCache.getImageFile(path);
                    if (file == null ) {
                        file = FileCache.getTempImageFile(path);
                    }
                }
                // A cached copy is shown without any network call.
                if (file != null) {
                    showImage(file.getAbsolutePath());
                } else {
                    // 有缓存显示缓存 同时去下载
                    File cacheFile = FileCache.getDownloadedFile(path);
                    if ( cacheFile != null )
                        showImage(cacheFile.getAbsolutePath());
                    // The download starts even when an earlier downloaded copy is already on
                    // screen, and DownloadProgressCallback is handed to it.
                    new OssFileDownloader().download(getContext(),path,1, suffix,new DownloadProgressCallback(this));
                }
            } else {
                showImage(mediaInfo.getPath());
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each value falls back when the fragment has no arguments: null for both objects, false
        // for needSave and true for justShow.
        mediaInfo = getArguments() != null ? (PhotoAlbumHelper.MediaInfo) getArguments().getParcelable("info") : null;
        messageInfo = getArguments() != null ? (PreAndDownloadImagePagerActivity.MessageInfo) getArguments().getParcelable("message_info") : null;
        needSave = getArguments() != null ? getArguments().getBoolean(KEY_IS_NEED_SAVE) : false;
        justShow = getArguments() != null ? getArguments().getBoolean(KEY_JUST_SHOW, true) : true;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.image_detail_fragment, container, false);
        zoomableImage = (ZoomableDraweeView) rootView.findViewById(R.id.image);
        originDownloadView = (TextView) rootView.findViewById(R.id.origin_download);

        zoomableImage.setAllowTouchInterceptionWhileZoomed(false);
        zoomableImage.setIsLongpressEnabled(false);
        // ZoomTapHelper takes the view's taps and reports zoom-state changes to
        // HideControlsCallback.
        ZoomTapHelper tapHelper = new ZoomTapHelper(zoomableImage);
        tapHelper.setZoomStateListener(new HideControlsCallback(this));
        zoomableImage.setTapListener(tapHelper);
        zoomableImage.setPointListener(new DelayedHideZoomListener(this));
        zoomableImage.setOnClickListener(new DelayedHideClickListener(this));
        failImage = (ImageView) rootView.findViewById(R.id.image_fail);
        failImage.setVisibility(View.GONE);
        // Long-press saving is wired only when the needSave argument was true.
        if (needSave) {
            zoomableImage.setOnLongClickListener(new ImageLongClickListener(this));
        }

        // bindMessage writes to originDownloadView, so it must run after that view is found above.
        if (messageInfo != null) {
            bindMessage(messageInfo);
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * Full factory: every argument is stored under its key. A null messageInfo is stored too, and
     * onCreate reads it back as null.
     */
    public static ImageDetailFragment newInstance(PreAndDownloadImagePagerActivity.MessageInfo messageInfo, PhotoAlbumHelper.MediaInfo info, boolean isNeedSave, boolean justShow) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("info", info);
        args.putBoolean(KEY_IS_NEED_SAVE, isNeedSave);
        args.putBoolean(KEY_JUST_SHOW, justShow);
        args.putParcelable("message_info", messageInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Short factory: only info is stored, so onCreate falls back to needSave false, justShow true
     * and no messageInfo.
     */
    public static ImageDetailFragment newInstance(PhotoAlbumHelper.MediaInfo info) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("info", info);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Finds the source file first. For http paths, suffix gif reads the GIF cache, the empty
     * suffix reads the image cache and then the temporary cache, and any other suffix finds
     * nothing. A local path counts only if the file exists.
     */
    public void saveImage(Context context, String suffix) {
        String fileName = "";
        String path = mediaInfo.getPath();
        File file = null;
        if (path.startsWith("http")) {
            if (suffix.equals("gif")) {
                file = FileCache.getGifFile(path);
            } else if (suffix.equals("")) {
                file = FileCache.getImageFile(path);
                if ( file == null ) {
                    file = FileCache.getTempImageFile(path);
                }
            }
        } else {
            file = new File(path);
            if (!file.exists()) {
                file = null;
            }
        }

        if (file != null) {
            FileInputStream is = null;
            String file_extension = "";
            try {
                is = new FileInputStream(file);
                // The detected extension names the copy. When it is empty, the name falls back to
                // .gif or .jpg according to suffix.
                file_extension = ImageUtils.getImageExtension(file);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // The file went away (or cannot be read) after the check above: the save fails
                // as for a missing file.
                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // mkdirs creates the save folder and any missing parents on first use.
            File saveDir = FileCache.saveDir;
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }

            if (suffix.equals("gif")) {
                // The target name is the encoded path plus an extension. For example, a GIF
                // detected as webp is saved with .webp, and one with no detected extension gets
                // .gif.
                fileName = OssFileDownloader.encodePathWithSuffix(path, "") + (TextUtils.isEmpty(file_extension) ? ".gif" : "." + file_extension);
            } else if (suffix.equals("")) {
                fileName = OssFileDownloader.encodePathWithSuffix(path, "") + (TextUtils.isEmpty(file_extension) ? ".jpg" : "." + file_extension);
            }
            File targetFile = new File(saveDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(targetFile);
                // Copies in 2048-byte chunks. read returns -1 at end of stream, which ends the
                // loop.
                byte buffer[] = new byte[2048];
                int count;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();

                is.close();
                // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE for the new file lets the media
                // store index it, so gallery apps can list it.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + targetFile.getAbsolutePath()));
                context.sendBroadcast(scanIntent);
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // With no source file a toast is shown and nothing is written.
            Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the view-original button with a size only when the message is marked original, its
     * imageType is ORIGIN and the original is not yet cached under FileCache.originImageDir. The
     * click listener is attached in every case, even while the view is hidden.
     */
    private void bindMessage(final PreAndDownloadImagePagerActivity.MessageInfo messageInfo) {
        if (messageInfo.original) {
            String cacheName = FileCache.buildCacheName(messageInfo.url, "original");
            File orifinFile = new File(FileCache.originImageDir, cacheName);

            if ((messageInfo.imageType == MediaType2.ImageFormat.ORIGIN) && !orifinFile.exists()) {
                // formatSize is given messageInfo.position as the byte count.
                String imageSize = formatSize(messageInfo.position);
                originDownloadView.setText(getString(R.string.look_original_img) + "(" + imageSize + ")");
                originDownloadView.setVisibility(View.VISIBLE);
            } else {
                originDownloadView.setVisibility(View.GONE);
            }
        } else {
            originDownloadView.setVisibility(View.GONE);
        }

        originDownloadView.setOnClickListener(new OriginImageClickListener(this, messageInfo));
    }

    /**
     * Scales a byte count to two decimals with no unit. 2621440 gives 2.50 and 2048 gives 2.00,
     * while 1024 or less prints as a whole number, such as 500. Exactly 1048576 is not above the
     * first bound, so it prints 1024.00. DecimalFormat uses the default locale, so the separator
     * may be a comma.
     */
    private String formatSize(long size) {

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String retSize = "";
        if (size > 1024l * 1024l) {
            float m = (float) size / (1024f * 1024f);
            retSize = decimalFormat.format(m) + "";
        } else if (size > 1024) {
            float m = (float) size / (1024f);
            retSize = decimalFormat.format(m) + "";
        } else {
            retSize = size + "";
        }
        return retSize;
    }
}
