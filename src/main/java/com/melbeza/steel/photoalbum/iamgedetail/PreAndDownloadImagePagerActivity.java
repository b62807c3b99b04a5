/*
 * Shows a pager of images for preview, saving or deletion, built from whichever source the intent
 * carries. onCreate binds the title bar, the download button and the pager. parseIntentExtras then
 * takes the first source present among mediaListKey, listDataKey, imageUrlsKey and paramUrlsKey.
 * The first three are turned into mediaList and passed to setupPager, while paramUrlsKey starts a
 * network request handled by ImageListCallback. setupPager sets the title counter and an optional
 * send or delete action, and attaches DownloadPagerAdapter, which picks the ImageDetailFragment
 * variant for each page from showLocalImg and messageList.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.image.cache.ImageSaver;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.Md5Utils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.R;
import com.melbeza.steel.photoalbum.model.MediaType2;
import com.melbeza.steel.photoalbum.net.ApiUrls;
import com.melbeza.steel.photoalbum.net.PhotoAlbumNetService;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;
import com.melbeza.steel.photoalbum.util.FileCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 预览和下载图片
 */

public class PreAndDownloadImagePagerActivity extends FragmentActivity {

    /** MessageInfo列表的key值 */
    public static final String listDataKey = "list_data";

    /** 指定media_list这个方式的key值*/
    public static final String mediaListKey = "media_list";

    /** 通过网络请求获取图片地址时所用参数的key值*/
    public static final String paramUrlsKey = "param_urls";

    /** 指定iamge_urls这个方式的常量*/
    public static final String imageUrlsKey = "iamge_urls";

    /** 初始显示位置的key值*/
    public static final String currentPositionKey = "current_position";

    /** 是否显示下载按钮*/
    public static final String showDownloadKey = "show_download";

    /** 是否显示图片数量*/
    public static final String showItemCountKey = "show_item_count";

    /** 是否显示发送标题*/
    public static final String showSendTitleKey = "show_send_title";

    /** 是否显示本地图片*/
    public static final String showLocalImgKey = "show_local_img";

    /** 是否显示右侧删除按钮*/
    public static final String showRightDeleteKey = "show_right_delete";

    /**
     * Parcelable description of one message image. writeToParcel writes url, original as an int,
     * imageType's value, position and displayType in that order, and MessageInfoCreator has to
     * read them back in the same order.
     */
    public static class MessageInfo implements Parcelable {

        /**
         * displayType value for which DownloadPagerAdapter builds the page fragment with the GIF
         * flag pair (false, true).
         */
        public static final int TYPE_GIF = 4;

        public String url;

        public boolean original;

        public MediaType2.ImageFormat imageType;

        public int position;

        public int displayType;

        public MessageInfo(String url, boolean original, MediaType2.ImageFormat imageType, int position) {
            this.url = url;
            this.position = position;
            this.imageType = imageType;
            this.original = original;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
       * 封装字段url/original/imageType/position/displayType*/
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            // The flag is written inverted: true becomes 0 and false becomes 1, so the reader has
            // to map 0 back to true.
            dest.writeInt(original ? 0 : 1);
            // imageType must not be null here, because its value is read without a check.
            dest.writeInt(imageType.getValue());
            dest.writeInt(position);
            dest.writeInt(displayType);
        }

        /**
         * Android finds this static CREATOR field by reflection to rebuild instances from a
         * Parcel.
         */
        public static final Creator<MessageInfo> CREATOR = new MessageInfoCreator();

        /**
         * Chains to the four-argument constructor and then sets displayType, which otherwise stays
         * 0.
         */
        public MessageInfo(String url, boolean original, MediaType2.ImageFormat imageType, int position, int displayType) {
            this(url, original, imageType, position);
            this.displayType = displayType;
        }

    }

    ViewPager pager;

    Titlebar titlebar;

    /**
     * Returned to the caller under mediaListKey by finishWithResult and onBackPressed when
     * showRightDelete is set.
     */
    ArrayList<PhotoAlbumHelper.MediaInfo> selectedMedia = new ArrayList<PhotoAlbumHelper.MediaInfo>();

    /** 媒体清单(PhotoAlbumHelper$MediaInfo)*/
    ArrayList<PhotoAlbumHelper.MediaInfo> mediaList;

    /** 下载按钮*/
    TextView downloadButton;

    /** 消息图片信息列表(MessageInfo)*/
    ArrayList<MessageInfo> messageList = new ArrayList<MessageInfo>();

    /**
     * Starting page from currentPositionKey, default 0; setupPager also uses it for the title
     * counter.
     */
    int currentPosition;

    /**
     * Set to the last fragment getItem created, which need not be the page on screen, because the
     * pager creates neighboring pages in advance.
     */
    private ImageDetailFragment currentFragment;

    DownloadPagerAdapter pagerAdapter;

    /**
     * When true, every page uses the single-argument fragment, and imageUrlsKey items get their
     * size decoded from the file.
     */
    boolean showLocalImg = false;

    /**
     * When true, setupPager adds the delete action (unless send mode applies), and back and
     * finishWithResult return selectedMedia.
     */
    boolean showRightDelete = false;

    /**
     * 展示删除确认对话框*/
     final void showDeleteConfirmDialog() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setTitle("确认删除图片？");
        // DeleteListener receives the confirmation dialog's callback.
        builder.setCallback(new DeleteListener(this));
        builder.create(CommonDialog.class).show();
    }

    /**
     * Reads the display flags, then fills mediaList from the first source the intent carries. Each
     * of the first three sources ends by calling setupPager and returning. Must run after
     * downloadButton and titlebar are bound, since it changes both.
     */
    private void parseIntentExtras() {

        Intent intent = getIntent();

        showLocalImg = intent.getBooleanExtra(showLocalImgKey, false);

        // The download button is shown by default.
        if (!intent.getBooleanExtra(showDownloadKey, true)) {
            downloadButton.setVisibility(View.GONE);
        }

        // With the counter off, the title becomes a fixed label, and setupPager skips its counter
        // as well.
        if (!intent.getBooleanExtra(showItemCountKey, true)) {
            titlebar.setTitle("预览");
        }

        showRightDelete = intent.getBooleanExtra(showRightDeleteKey, false);

        currentPosition = intent.getIntExtra(currentPositionKey, 0);

        // A ready media list is used as it is, with no conversion.
        mediaList = intent.getParcelableArrayListExtra(mediaListKey);
        if (mediaList != null) {
            setupPager();
            return;
        }
        // Created here so the remaining sources have a list to append to.
        mediaList = new ArrayList<PhotoAlbumHelper.MediaInfo>();
        messageList = intent.getParcelableArrayListExtra(listDataKey);
        // For message images, the download button is hidden and the title fixed, and each
        // MessageInfo becomes an ImageInfo with the same URL and format. messageList stays set for
        // setupPager and the adapter.
        if (messageList != null) {
            downloadButton.setVisibility(View.GONE);
            titlebar.setTitle("预览");
            for (MessageInfo info : messageList) {
                PhotoAlbumHelper.ImageInfo imageInfo = new PhotoAlbumHelper.ImageInfo();
                imageInfo.setUrl(info.url);
                imageInfo.setImageFormat(info.imageType);
                mediaList.add(imageInfo);
            }
            setupPager();
            return;
        }
        ArrayList<String> images = intent.getStringArrayListExtra(imageUrlsKey);
        if (images != null) {
            for (String url : images) {
                PhotoAlbumHelper.ImageInfo info = new PhotoAlbumHelper.ImageInfo();
                info.setUrl(url);
                // Plain URLs carry no format, so every item is marked NORMAL.
                info.setImageFormat(MediaType2.ImageFormat.NORMAL);
                if (showLocalImg) {
                    fillImageSize(info, url);
                }
                mediaList.add(info);
            }
            setupPager();
            return;
        }

        // Reached only when none of the list extras are present, so messageList is null here; a
        // missing or empty string leaves the pager without an adapter.
        String webUrls = intent.getStringExtra(paramUrlsKey);
        if (!TextUtils.isEmpty(webUrls)) {
            loadImageUrls(webUrls);
        }
    }

    /**
     * 设置标题和图片适配器
     */
     final void setupPager(){

        // The counter is skipped for message sources. For example, currentPosition 2 with 5 items
        // shows 3/5.
        if (getIntent().getBooleanExtra(showItemCountKey, true) && (messageList == null || messageList.isEmpty())) {
            titlebar.setTitle((currentPosition + 1) + "/" + mediaList.size());
        }
        // Send mode takes precedence over delete mode, and either one clears PhotoSelection's
        // lists first.
        if (getIntent().getBooleanExtra(showSendTitleKey, false)) {
            PhotoSelection.getInstance().clearLists();
            titlebar.setTitleRightText("发送");
            titlebar.setRightClickListener(new ConfirmClickListener(this));
        } else if (showRightDelete) {
            PhotoSelection.getInstance().clearLists();
            titlebar.setTitleRightText("删除");
            titlebar.setRightClickListener(new TrackClickListener(this));
            titlebar.setBackClickListener(new BackClickListener(this));
        }

         // The adapter wraps the mediaList object itself, not a copy.
         pagerAdapter = new DownloadPagerAdapter(getSupportFragmentManager(), mediaList);

         pager.setAdapter(pagerAdapter);
         pager.setCurrentItem(currentPosition);
    }

    /**
     * 保存图片，没有存储权限时提示用户
     */
     final void saveImage(String imageUrl) {

        // Without the write-storage permission, only a toast is shown and nothing is saved.
        if (!PermissionHelper.getInstance().hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToastUtils.showToastOnce(this, "在设置-应用-采钢宝-权限中开启存储权限，以正常使用存储功能");
            return;
        }
        try {
            // Each URL gets its own directory under FileCache.cacheDir, named by the URL's MD5, so
            // saving the same URL twice reuses one directory.
            File cacheDir = new File(FileCache.cacheDir, Md5Utils.md5(imageUrl));
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            ImageSaver.saveImageWithPermission(this, imageUrl, cacheDir);
        } catch (Exception e) {
            // Any exception while preparing the directory or saving is only logged.
            LogUtils.error("zhangsan", e.getMessage());
        }
    }

    /**
     * 在显示数据(图片列表)之前，先去网络服务请求数据
     */
    private void loadImageUrls(String webServiceUrls) {
        // The request is queued and its response goes to ImageListCallback, so no adapter is set
        // here.
        ServiceFactory.create(PhotoAlbumNetService.class).getImageUrls(ApiUrls.productUrls, webServiceUrls)
                .enqueue(new ImageListCallback(this));
    }

    public void finishWithResult() {
        // Same result logic as onBackPressed: in delete mode the caller gets selectedMedia with
        // RESULT_OK, and otherwise no result is set.
        if (showRightDelete) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(mediaListKey, selectedMedia);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (showRightDelete) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(mediaListKey, selectedMedia);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_image_detail_pager);

        titlebar = findViewById(R.id.title_bar);
        
        // The shared cache directory is created up front; saveImage creates its per-URL
        // directories inside it.
        File cacheFile = FileCache.cacheDir;
        if(!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        titlebar.setRightTextVisibility(View.GONE);
        downloadButton = findViewById(R.id.download_on_activity);
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        pager = findViewById(R.id.pager);
        // Runs after pager, titlebar and downloadButton are bound, because it touches all three.
        parseIntentExtras();
        pager.addOnPageChangeListener(new PreviewPageChangeListener(this));
    }

    /**
     * 读取图片的宽高
     */
    private void fillImageSize(PhotoAlbumHelper.MediaInfo info, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // A file that cannot be decoded leaves the width and height unset.
        if (bitmap != null) {
            info.setHeight(bitmap.getHeight());
            info.setWidth(bitmap.getWidth());
        }
    }


    /**
     * 图片详情的ViewPager适配器
     */
    class DownloadPagerAdapter extends FragmentStatePagerAdapter {

        public List<PhotoAlbumHelper.MediaInfo> mediaList;

        public DownloadPagerAdapter(FragmentManager fm, List<PhotoAlbumHelper.MediaInfo> infoList) {
            super(fm);
            this.mediaList = infoList;
        }

        @Override
        public int getCount() {
            // A null list gives no pages.
            return mediaList == null ? 0 : mediaList.size();
        }

        @Override
        public Fragment getItem(int position)  {
            PhotoAlbumHelper.MediaInfo mediaInfo = mediaList.get(position);
            // Local images use the single-argument fragment. Otherwise, a page with a matching
            // MessageInfo passes it, with flags (false, true) for GIF display and (true, false)
            // for any other display type. A page without one passes null with (false, true).
            if (showLocalImg) {
//                创建要显示的图片详情
                currentFragment = ImageDetailFragment.newInstance(mediaInfo);
            } else {
                // messageList is shorter than mediaList or empty for the mediaListKey source and
                // null for imageUrlsKey; the size check guards the index.
                if (messageList != null && messageList.size() > position) {
                    MessageInfo messageInfo = messageList.get(position);
                    if (messageInfo.displayType == MessageInfo.TYPE_GIF) {
                        currentFragment = ImageDetailFragment.newInstance(messageInfo, mediaInfo, false, true);
                    } else {
                        currentFragment = ImageDetailFragment.newInstance(messageInfo, mediaInfo, true, false);
                    }
                } else {
                    // 没有额外参数
                    currentFragment = ImageDetailFragment.newInstance(null, mediaInfo, false, true);
                }
            }
            return currentFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as gone on
            // notifyDataSetChanged, so all pages are rebuilt from the current list.
            return POSITION_NONE;
        }

    }


}
