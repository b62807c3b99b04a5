/*
 * Base screen of a media picker: it loads albums and their images or videos on a four-thread pool,
 * shows the media in a grid and the albums in a drop-down list under the toolbar title, and
 * records picks in the shared PhotoSelection singleton. onCreate runs setupData, which reads the
 * intent, builds the views and then reapplies any saved state, and onResume starts a load through
 * loadData whenever the adapters are empty. Album results reach onBucketsLoaded, which picks a
 * bucket through selectBucket, and that bucket's BUCKET_DATA load ends in onMediaLoaded.
 * Thumbnails live in a soft-reference map and an LRU map, both guarded by the activity's monitor
 * and recycled in onDestroy. Subclasses supply the media filter and the load and refresh hooks.
 */
package com.melbeza.steel.photoalbum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.ActivityAnimUtils;
import com.melbeza.steel.libutils.utils.DeviceInfo;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.photoalbum.iamgedetail.ImageSelectPagerActivity;
import com.melbeza.steel.photoalbum.presenter.CameraHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper.AlbumInfo;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper.ImageInfo;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper.MediaInfo;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper.VideoInfo;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumOperation;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;
import com.melbeza.steel.photoalbum.view.PhotoalbumToolbar;
import com.melbeza.steel.photoalbum.view.PhotoalbumToolbar.ToolbarButton;

import java.io.File;
import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * It is base photo album activity
 * 1.Functions show images/videos in gridview
 * 2.Functions show fileFolder in listview
 */

public abstract class BasePhotoAlbumActivity extends BaseActivity {
    /**
     * Size of the fixed pool built in setupData, so at most four bucket or thumbnail tasks run at
     * once and the rest wait in its queue.
     */
    private static final int THREAD_POOL_SIZE = 4;
    /**
     * A limit of one or less makes isSingleSelect true, which switches tapping from opening the
     * pager to picking the image at once.
     */
    private static final int DEFAULT_LIMIT = 1;
    private static final int REQUEST_CODE_EXTRA = 501;
    private static final int MIN_CLICK_INTERVAL = 120;
    /**
     * Shared by every instance because it is static; only isDoubleClick reads and writes it.
     */
    private static long lastClickTime;

    public static final int DEFAULT_COLUMN_COUNT = 3;
    public static final int DEFAULT_PICK_MODE = 2;

    protected final static int DOUBLE_CLICK_INTERVAL = 500;

    /**
     * static image max pixels length
     */
    static int IMAGE_MAX_SIZE;
    /**
     * Taken from the runtime class, so a subclass reports its own simple name rather than this
     * base class name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected final int recentCode = 111;
    protected final int imageBucketCode = 112;
    protected final int videoBucketCode = 113;
    protected final int allBucketCode = 114;
    protected final int bucketDataCode = 115;
    protected final int pickCode = 116;
    protected final int editCode = 117;

    /**
     * true while the bucket list is collapsed
     */
    protected boolean bucketListShown;

    /**
     * album activity anim
     */
    protected Animation showAnim, dismissAnim;

    /**
     * max select number
     */
    protected int maxSelectCount = DEFAULT_LIMIT;

    /**
     * columns count
     */
    protected int columnCount = DEFAULT_COLUMN_COUNT;

    /**
     * show the camera photo icon or not
     */
    protected boolean showCameraIcon = true;

    /**
     * show the edit bar or not
     */
    private boolean showEditBar = true;

    /**
     * Read from the intent and saved state; when false, updateOriginalBar hides the original-size
     * bar and refreshOriginalText does nothing.
     */
    private boolean showSendOriginal = false;

    /**
     * Compared in onImageClicked with the PICK source value to choose between returning the image
     * and opening the crop page.
     */
    private int operationType = 0;

    /**
     * thread pool for loading tasks
     */
    protected ExecutorService executor;

    /**
     * current data loading keys
     */
    private List<String> loadingKeys;

    /**
     * soft bitmap cache
     */
    private Map<String, SoftReference<Bitmap>> softBitmapCache = new HashMap<>();

    /**
     * lru bitmap cache
     */
    private LinkedHashMap<String, Bitmap> lruBitmapCache = new BitmapLruCache(this, 32, 0.75F, true);

    /**
     * current show bucket position
     */
    protected int currentBucketIndex;

    /**
     * bucket list views
     */
    protected FrameLayout bucketContainer;
    protected View bucketBottom;
    protected View emptyTitleView;
    protected View emptyBottomView;
    protected ListView bucketListView;
    protected AlbumAdapter bucketAdapter;
    protected AlbumInfo currentBucket;

    protected TextView emptyText, emptySubText;

    /**
     * album toolbar and title
     */
    protected PhotoalbumToolbar toolbar;
    protected ImageView titleShadow;
    protected TextView titleText;
    protected LinearLayout titleMiddle;
    protected ImageView titleIcon;

    /**
     * next to edit image
     */
    public boolean nextToEdit = true;
    protected String nextButtonText = "";

    /**
     * gridview scroll position
     */
    protected int scrollPosition;

    /**
     * default show capture media type
     */
    protected int defaultCaptureType = 1;

    /**
     * grid view show data
     */
    protected PhotoAlbumAdapter mediaAdapter;
    protected LinearLayout emptyLayout;
    protected GridView gridView;

    /**
     * media type to show
     */
    protected int mediaType = 1;

    /**
     * recent picture number
     */
    protected int recentPicNumber = 0;

    /**
     * bottom bar to choose big/init image
     */
    protected RelativeLayout originalLayout;
    protected TextView originalText;
    protected RelativeLayout bottomBar;
    protected TextView previewButton;

    /**
     * default show video album or not
     */
    protected boolean defaultShowVideoDir = false;

    /**
     * bucket item click listener
     */
    private AdapterView.OnItemClickListener bucketClickListener = new BucketItemClickListener(this);

    /**
     * gridview scroll listener
     */
    private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

    /**
     * gridview item click listener
     */
    private AdapterView.OnItemClickListener mediaClickListener = new MediaItemClickListener(this);

    private View.OnClickListener clickListener = new BucketTitleClickListener(this);

    private Animation.AnimationListener animationListener = new ToolbarAnimationListener(this);

    private AlbumAdapter.ImageLoader bucketCallback = new BitmapLoadCallback(this);

    private PhotoAlbumAdapter.GridActionListener mediaCallback = new GridImageLoader(this);

    /**
     * Built around this activity; the handler class itself is not part of this file.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new AlbumHandler(this);

    protected View.OnClickListener bottomClickListener = new AlbumClickListener(this);

    /**
     * Load type
     */
    public enum LoadType {
        /**
         * Passed to loadData to tell BucketLoadTask what to fetch; BUCKET_DATA carries the chosen
         * AlbumInfo as its extra parameter.
         */
        RECENT, IMAGE_BUCKET, VIDEO_BUCKET, ALL_BUCKET, BUCKET_DATA;
    }

    /**
     * Each filter names the LoadType that loadMediaData requests, for example VIDEO starts a
     * VIDEO_BUCKET load.
     */
    public enum MediaFilter {
        IMAGE(LoadType.IMAGE_BUCKET),
        VIDEO(LoadType.VIDEO_BUCKET),
        ALL(LoadType.ALL_BUCKET);
        LoadType tye;

        MediaFilter(LoadType tye) {
            this.tye = tye;
        }
    }

    protected void onPreLoad() {

    }

    /**
     * Reads the flag that showBucketList sets to true and hideBucketList sets to false; the back
     * key uses it to decide whether to close the drop-down first.
     */
    final boolean isBucketListShown() {
        return bucketListShown;
    }

    /**
     * expand bucket list
     */
    final void hideBucketList() {
        // The flag is set before the animation so that code reading it during the animation
        // already sees the new state.
        bucketListShown = false;
        animateBucketList(false);
    }

    /**
     * collapse bucket list
     */
    final void showBucketList() {
        // With the flag true, animateBucketList plays the dismiss animation and hides the
        // drop-down container.
        bucketListShown = true;
        animateBucketList(true);
    }

    /**
     * 是否连点
     *
     * @return
     */
    protected static boolean isDoubleClick() {
        // Returns true when the previous recorded click is under 500 ms old; a true result does
        // not move lastClickTime, so a burst is measured from its first click. Example: click at
        // 1000 is recorded, 1300 gives true, 1600 gives false and records 1600. A gap of zero or a
        // negative gap counts as a new click.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * finish with RESULT_OK when images are selected
     */
    protected void finishIfSelected() {
        // Does nothing when nothing is selected, so the screen stays open; otherwise it closes
        // with RESULT_OK and the caller reads the picks from PhotoSelection.
        List<ImageInfo> list = PhotoSelection.getInstance().getImages().getList();
        if (list == null || list.size() == 0) {
            return;
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    protected void updateToolbarTitle() {
        // Single-select screens have no count on the right button, so they are skipped.
        if (toolbar == null || isSingleSelect()) {
            return;
        }
        int selectedNum = PhotoSelection.getInstance().getImages().getCount();
        // With three picks the right button shows nextButtonText followed by the formatted count
        // string and is enabled; at zero only the plain text is set and the enabled state is left
        // as it was.
        if (selectedNum > 0) {
            String title = nextButtonText + String.format(getResources().getString(R.string.image_preview_album_save_number), selectedNum);
            toolbar.setButtonEnabled(true, ToolbarButton.RIGHT);
            toolbar.setButtonText(title, ToolbarButton.RIGHT);
        } else {
            toolbar.setButtonText(nextButtonText, ToolbarButton.RIGHT);
        }
    }

    protected void updateOriginalBar() {
        // The bar only exists in multi-select mode, where initViews inflates it, so both views are
        // null otherwise.
        if (originalLayout == null || originalText == null) {
            return;
        }

        if (showSendOriginal) {
            // Visibility is only changed when it differs, then the label is refreshed so the size
            // and the disabled state follow the current bucket.
            if (originalLayout.getVisibility() != View.VISIBLE) {
                originalLayout.setVisibility(View.VISIBLE);
            }
            if (originalText.getVisibility() != View.VISIBLE) {
                originalText.setVisibility(View.VISIBLE);
            }
            refreshOriginalText();
        } else {
            if (originalLayout.getVisibility() == View.VISIBLE) {
                originalLayout.setVisibility(View.GONE);
            }
            if (originalText.getVisibility() == View.VISIBLE) {
                originalText.setVisibility(View.GONE);
            }
        }
    }

    protected void disablePreviewButton() {
        // previewButton is null on single-select screens because the bottom bar is never inflated
        // there.
        if (previewButton == null) {
            return;
        }
        previewButton.setEnabled(false);
        // Fourteen density-independent pixels of side padding are converted to pixels and applied
        // to both sides, leaving top and bottom at zero.
        int padding = DeviceInfo.dpToPx(14);
        previewButton.setPadding(padding, 0, padding, 0);
    }


    protected void refreshOriginalText() {
        // Runs only when the original option is on and the multi-select bar exists; otherwise the
        // label is left untouched.
        if (showSendOriginal && originalText != null && originalLayout != null) {
            String textStr = getString(R.string.image_album_send_original);
            if (PhotoSelection.getInstance().isActive()) {
                // The size is only formatted into the label when it is not negative, otherwise the
                // plain label text stays.
                double size = getOriginalSize();
                if (size>=0)
                    textStr = String.format(getResources().getString(R.string.image_album_send_original_size), size + "");
                originalLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.compose_photo_original_highlighted));

            } else {
                originalLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.compose_photo_original));
            }

            // 4097 is the index of the video folder
            if (bucketAdapter.getSelectedIndex() != 4097) {
                // Outside that folder the original option is clickable and drawn in the normal
                // text color; inside it the option is greyed out, made unclickable and given the
                // disabled background, which overrides the one set above.
                originalText.setClickable(true);
                originalLayout.setClickable(true);
                originalText.setTextColor(getResources().getColor(R.color.navigationbar_common_text_color));
            } else {
                originalText.setTextColor(getResources().getColor(R.color.navigationbar_button_disabled_text_color));
                originalText.setClickable(false);
                originalLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.compose_photo_original_disable));
                originalLayout.setClickable(false);
            }
            originalText.setText(textStr);
        }
    }

    @Override
    public void finish() {
        // The exit animation is requested after super.finish so it applies to this activity's
        // close.
        super.finish();
        ActivityAnimUtils.playExitAnimation(this);
    }

    protected boolean isItemVisibleInList(int idx) {
        // ListView positions include header rows while bucket indexes do not, so the header count
        // is subtracted from both visible bounds before the comparison.
        return idx >= bucketListView.getFirstVisiblePosition() - bucketListView.getHeaderViewsCount()
                && idx <= bucketListView.getLastVisiblePosition() - bucketListView.getHeaderViewsCount();
    }

    protected boolean isItemVisibleInGrid(int idx) {
        // The grid has no headers, so the media position is compared with the visible range as it
        // is.
        return idx >= gridView.getFirstVisiblePosition() && idx <= gridView.getLastVisiblePosition();
    }

    /**
     * Subclasses may override both empty texts; initViews and updateEmptyView read them.
     */
    protected String getEmptySubText() {
        return getResources().getString(R.string.photo_album_empty_photo_sub_text);
    }

    protected String getEmptyText() {
        return getResources().getString(R.string.photo_album_empty_photo_text);
    }

    public double getOriginalSize() {
        // Builds a zero BigDecimal at two decimal places with rounding mode 4, which is
        // ROUND_HALF_UP, then formats it with "#.00" and parses the text back, so the result
        // carries at most two decimals.
        BigDecimal decimal = new BigDecimal(0.0);
        decimal = decimal.setScale(2, 4);
        double original = decimal.doubleValue();
        original = Double.parseDouble(new DecimalFormat("#.00").format(original));
        return original;
    }

    /**
     * read intent
     */
    protected void readIntent() {
        // Each field keeps its current value as the default, except maxSelectCount, which falls
        // back to DEFAULT_LIMIT, and operationType, which falls back to zero.
        Intent intent = getIntent();
        if (intent != null) {
            showCameraIcon = intent.getBooleanExtra("photo_is_show_camera_icon", showCameraIcon);
            maxSelectCount = intent.getIntExtra("photo_select_number", DEFAULT_LIMIT);
            mediaType = intent.getIntExtra("media_type", mediaType);
            defaultCaptureType = intent.getIntExtra("default_show_capture_media_type", defaultCaptureType);
            recentPicNumber = intent.getIntExtra("select_recent_pic_number", recentPicNumber);
            defaultShowVideoDir = intent.getBooleanExtra("is_default_show_video_dir", defaultShowVideoDir);
            nextToEdit = intent.getBooleanExtra("is_next_btn_to_edit_pic", nextToEdit);
            showEditBar = intent.getBooleanExtra("edit_is_show_edit_bar", showEditBar);
            showSendOriginal = intent.getBooleanExtra("photo_is_show_send_original", showSendOriginal);
            // The next-button text is reset to the resource string on every read and only replaced
            // when the intent carries a non-empty text, so an empty extra keeps the default.
            nextButtonText = getString(R.string.image_album_next);

            operationType = intent.getIntExtra("operation_type", 0);
            if (intent.hasExtra("album_action_next_button_text")) {
                String nextText = intent.getStringExtra("album_action_next_button_text");
                if (!TextUtils.isEmpty(nextText)) {
                    nextButtonText = nextText;
                }
            }

        }
    }

    /**
     * show empty view or not
     */
    protected void updateEmptyView(boolean empty, AlbumInfo album) {
        // When empty, the title is made unclickable with the disabled arrow, except in the 4097
        // bucket, where the title stays clickable with the down arrow so the user can still switch
        // albums.
        if (empty) {
            titleMiddle.setClickable(false);
            titleIcon.setImageDrawable(getResources().getDrawable(R.drawable.navigationbar_arrow_disable));
            bindBucketTitle(album);
            if (bucketAdapter.getSelectedIndex() == 4097) {
                emptyText.setText(getResources().getString(R.string.photo_album_empty_video_text));
                emptySubText.setText(getResources().getString(R.string.photo_album_empty_video_sub_text));
                titleMiddle.setClickable(true);
                titleIcon.setImageDrawable(getResources().getDrawable(R.drawable.navigationbar_arrow_down));
            } else {
                emptyText.setText(getEmptyText());
                emptySubText.setText(getEmptySubText());
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // The texts are cleared so a later empty state always writes its own message instead
            // of showing the old one.
            titleMiddle.setClickable(true);
            emptyLayout.setVisibility(View.GONE);
            emptyText.setText("");
            emptySubText.setText("");
        }
    }

    protected void onPostData() {
    }

    /**
     * Subclasses start their loading here; onActivityResult calls it again after the camera helper
     * handles a result.
     */
    protected abstract void onLoadData();

    protected abstract void onRefreshData();

    protected void onPrepareData() {

    }

    /**
     * load media size
     *
     * @param media
     */
    void loadMediaSize(MediaInfo media) {
        // Does nothing for a null media, an empty path or a file that no longer exists.
        if (media == null || TextUtils.isEmpty(media.getPath())) {
            return;
        }

        File file = new File(media.getPath());
        if (!file.exists()) {
            return;
        }

        // Only media with both sizes zero are decoded, so sizes already known are kept and not
        // decoded again.
        if (media.getHeight() == 0 && media.getWidth() == 0) {
            decodeMediaSize(media);
        }

    }

    protected void loadThumbnail(String key, Object data, ImageView image, int what) {
        // Queues an ImageLoadTask on the pool made in setupData, so it must only run after
        // setupData and before onDestroy clears the executor; the what code is handed to the task
        // unchanged.
        executor.execute(new ImageLoadTask(this, key, data, what, image));
    }

    /**
     * Left empty, so calls to set a title resource have no effect on this screen, whose title
     * lives in the custom toolbar view.
     */
    @Override
    protected void setTitleText(int resId) {

    }

    protected boolean isSingleSelect() {
        // Any limit of one or less, including zero or a negative number from the intent, counts as
        // single select.
        return maxSelectCount <= DEFAULT_LIMIT;
    }

    protected void loadMediaData() {
        // Resets the bucket index to zero before the load, which onBucketsLoaded later uses to
        // choose which bucket to open.
        currentBucketIndex = 0;
        loadData(getMediaFilter().tye);
    }

    protected void onNextClicked() {
        // The camera only opens when storage is mounted and the selected bucket index is not 4097;
        // without storage a toast is shown instead.
        if (FileUtils.isSdCardMounted()) {
            if (bucketAdapter.getSelectedIndex() != 4097) {
                CameraHelper.getInstance().openCamera(this, 1);
            }
        } else {
            DialogUtils.showToast(this, R.string.pls_insert_sdcard, 0);
        }
    }

    /**
     * cancel button click
     */
    protected void onCancelClicked() {
        // Clears the result so the caller sees a cancel, then finishes with the exit animation
        // from finish.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    protected abstract MediaFilter getMediaFilter();

    /**
     * get album bitmap data from bitmap caches
     *
     * @param imagePath
     * @return
     */
    protected synchronized Bitmap getCachedBitmap(String imagePath) {
        // Null is returned for an empty path and for a path found in neither map.
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        Bitmap bitmap;
        // The soft map is searched first, and a hit there is returned without looking at the LRU
        // map; a cleared or recycled entry is dropped from the map, so callers in this class still
        // check isRecycled on what they get back.
        if (softBitmapCache != null && softBitmapCache.containsKey(imagePath)) {
            bitmap = softBitmapCache.get(imagePath).get();
            if (bitmap == null || bitmap.isRecycled()) {
                softBitmapCache.remove(imagePath);
            }
            return bitmap;
        }

        // The maps are null after releaseBitmaps, so the null checks let late thumbnail callbacks
        // pass through after onDestroy.
        if (lruBitmapCache != null && lruBitmapCache.containsKey(imagePath)) {
            bitmap = lruBitmapCache.get(imagePath);
            if (bitmap == null || bitmap.isRecycled()) {
                lruBitmapCache.remove(imagePath);
            }
            return bitmap;
        }

        return null;
    }

    /**
     * 读取相关数据
     */
    public void loadData(LoadType type, final Object... params) {
        // Returns without loading when the pool is not built yet or has been shut down by
        // onDestroy.
        if (executor == null) {
            return;
        }
        // The varargs go to BucketLoadTask as they are; selectBucket passes the chosen AlbumInfo
        // for BUCKET_DATA.
        executor.execute(new BucketLoadTask(this, type, params));
    }


    protected synchronized boolean markLoading(String imagePath) {
        // The check and the add run under one lock, so two tasks asking for the same path get
        // false only once; the first caller loads and later ones see true until unmarkLoading
        // runs.
        if (loadingKeys.contains(imagePath)) {
            return true;
        }

        loadingKeys.add(imagePath);
        return false;
    }

    protected synchronized void cacheSoftBitmap(String srcPath, Bitmap bitmap) {
        // The first bitmap stored for a path wins: an existing key is not replaced, and null,
        // recycled or empty-path input is ignored.
        if (softBitmapCache == null || null == bitmap || bitmap.isRecycled() || TextUtils.isEmpty(srcPath) || softBitmapCache.containsKey(srcPath)) {
            return;
        }

        softBitmapCache.put(srcPath, new SoftReference<>(bitmap));
    }

    /**
     * cache bitmap
     *
     * @param imagePath
     * @param bitmap
     */
    protected synchronized void cacheBitmap(String imagePath, Bitmap bitmap) {
        // Unlike the soft map, a put here replaces an earlier bitmap for the same path.
        if (lruBitmapCache == null || null == bitmap || bitmap.isRecycled() || TextUtils.isEmpty(imagePath)) {
            return;
        }

        lruBitmapCache.put(imagePath, bitmap);
    }

    protected synchronized void evictBitmap(String srcPath) {
        // Only removes the entry; the bitmap is not recycled here because onBitmapLoaded has just
        // handed it to the soft map.
        if (!TextUtils.isEmpty(srcPath) && lruBitmapCache.containsKey(srcPath)) {
            lruBitmapCache.remove(srcPath);
        }
    }

    protected synchronized void unmarkLoading(String imagePath) {
        // A path that was never marked is ignored, so calling this twice is harmless.
        if (loadingKeys.contains(imagePath)) {
            loadingKeys.remove(imagePath);
        }
    }

    protected void onBitmapLoaded(String srcPath, Bitmap bitmap) {
        // The soft entry is written before the LRU entry is removed, so the bitmap stays reachable
        // through one of the maps during the handover; for a path already in the soft map only the
        // LRU entry is removed.
        cacheSoftBitmap(srcPath, bitmap);
        evictBitmap(srcPath);
    }

    protected void refreshBucketTitle() {
        // Subclasses can extend the title refresh; the base version only refreshes the
        // original-size label.
        refreshOriginalText();
    }

    /**
     * release bitmap resource
     */
    public synchronized void releaseBitmaps() {
        // Every live bitmap in both maps is recycled before the maps are cleared and set to null,
        // so any view still showing one of them must no longer draw it.
        for (SoftReference<Bitmap> ref : softBitmapCache.values()) {
            if (ref == null) {
                continue;
            }
            Bitmap bitmap = ref.get();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        softBitmapCache.clear();
        // Setting the map to null makes getCachedBitmap and cacheSoftBitmap return early from then
        // on.
        softBitmapCache = null;

        for (Bitmap bitmap : lruBitmapCache.values()) {
            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            bitmap.recycle();
        }

        lruBitmapCache.clear();
        lruBitmapCache = null;
        // Asks the runtime to collect now that the bitmap references are gone; the call is only a
        // hint.
        System.gc();
    }

    private void animateBucketList(boolean isShow) {
        if (isShow) {
            // The title is bound with the current bucket when the drop-down closes, so it shows
            // the chosen album name and count.
            bindBucketTitle(currentBucket);
            // The dismiss animation only plays while the bottom view is still showing, and
            // HideViewsRunnable is posted with the same duration so the views are hidden when the
            // animation ends.
            if (bucketBottom.getVisibility() != View.GONE) {
                bucketContainer.startAnimation(dismissAnim);
                bucketContainer.postDelayed(new HideViewsRunnable(this), dismissAnim.getDuration());
            }
            titleIcon.setImageDrawable(getResources().getDrawable(R.drawable.navigationbar_arrow_down));
            titleShadow.setVisibility(View.VISIBLE);
        } else {
            // The container must be visible before the show animation starts, or the animation
            // would run on a hidden view.
            bucketContainer.setVisibility(View.VISIBLE);
            titleIcon.setImageDrawable(getResources().getDrawable(R.drawable.navigationbar_arrow_up));
            titleShadow.setVisibility(View.GONE);
            // Refreshing the adapter when the list opens makes the selected row and counts match
            // the latest loads.
            bucketAdapter.notifyDataSetChanged();
            bucketListView.requestFocus();
            bucketContainer.startAnimation(showAnim);
            bucketBottom.setVisibility(View.VISIBLE);

            emptyTitleView.setVisibility(View.VISIBLE);
            emptyBottomView.setVisibility(View.VISIBLE);
            // EmptyRunnable is posted to run when the show animation ends, and the empty layout is
            // hidden so it does not show through the open list.
            bucketContainer.postDelayed(new EmptyRunnable(this), showAnim.getDuration());
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hardware acceleration is set before super.onCreate, before any window content exists.
        SystemUtils.setHardwareAccelerated(this);
        super.onCreate(savedInstanceState);


        // setupData builds the pool, views and state before the selection is cleared, so no
        // earlier picks carry into this screen.
        setupData(savedInstanceState);

        //make sure clear last imageList;
        PhotoSelection.getInstance().clearLists();

    }

    /**
     * 处理Intent参数，初始化相应数据
     */
    private void setupData(Bundle savedInstanceState) {
        // A new list each time, so onRestart can use a null list as the sign that setup never ran.
        loadingKeys = new ArrayList<>();

        // The maximum image size is read from a dimension resource in pixels and stored in the
        // static field for the whole package.
        IMAGE_MAX_SIZE = getResources().getDimensionPixelSize(R.dimen.photo_album_image_max_size);

        executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

        // The intent is read on recreation too, so initViews below builds the views with the
        // values that restoreState then applies again from the saved state.
        // get intent
        readIntent();

        // Views are built from the intent values; restoreState then overwrites those fields but
        // does not rebuild the views.
        initViews();

        // restore status
        restoreState(savedInstanceState);
    }

    /**
     * hide the preview button when true
     */
    protected void setPreviewVisible(boolean isPreview) {
        // true hides both the toolbar's right button and the bottom preview button; false shows
        // both.
        if (isPreview) {
            toolbar.setButtonVisibility(View.GONE, ToolbarButton.RIGHT);
            previewButton.setVisibility(View.GONE);
        } else {
            toolbar.setButtonVisibility(View.VISIBLE, ToolbarButton.RIGHT);
            previewButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * attach album info to album title
     *
     * @param group
     */
    private void bindBucketTitle(AlbumInfo group) {
        // A missing album or name gives the generic title, a count of zero or less shows only the
        // name, and a positive count uses the name-and-count format.
        if (group == null || TextUtils.isEmpty(group.getName())) {
            titleText.setText(getString(R.string.photo_album_bucket_title));
        } else {
            if (group.getCount() <= 0) {
                titleText.setText(group.getName());
            } else {
                titleText.setText(getString(R.string.photo_album_bucket_title_form, group.getName(), group.getCount()));
            }
        }
    }

    /**
     * decode the media size
     *
     * @param media
     */
    private void decodeMediaSize(MediaInfo media) {
        // inJustDecodeBounds makes BitmapFactory read only the image header and fill outWidth and
        // outHeight without allocating pixels.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(media.getPath(), options);
        media.setWidth(options.outWidth);
        media.setHeight(options.outHeight);
    }

    protected void onVideoClicked(VideoInfo video, int pos) {
    }

    protected void onImageClicked(final ImageInfo image, final int pos) {
        // A file deleted since the list was loaded shows a toast and the tap is ignored.
        if (!FileUtils.isFileExists(image.getPath())) {
            DialogUtils.showToast(this, R.string.photo_album_file_deiete, 0);
            return;
        }

        if (isSingleSelect()) {
            // In PICK mode the single image becomes the whole selection and the screen closes with
            // RESULT_OK; in any other mode the same selection goes to the crop page and this
            // screen stays open.
            if (operationType == PhotoAlbumOperation.MediaSource.PICK.value) {
                PhotoSelection.getInstance().clearLists();
                PhotoSelection.getInstance().addImage(image);
                PhotoSelection.getInstance().release();
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                PhotoSelection.getInstance().clearLists();
                PhotoSelection.getInstance().addImage(image);
                PhotoSelection.getInstance().release();
                List<ImageInfo> informations = PhotoSelection.getInstance().getImages().getList();
                CameraHelper.getInstance().openCropPage(this, informations);
                ActivityAnimUtils.playEnterAnimation(this);
            }


        } else {
            // The whole current grid list goes into the pending list so the pager can page through
            // every item, starting at the tapped position; the result comes back with request code
            // 500.
            PhotoSelection.getInstance().clearLists();
            Intent intent = new Intent(this, ImageSelectPagerActivity.class);
            Iterator<? extends MediaInfo> iterator = mediaAdapter.getMediaList().iterator();
            while (iterator.hasNext()) {
                PhotoSelection.getInstance().getPendingImages().add(iterator.next());
            }
            intent.putExtra("show_model_key", 2);
            intent.putExtra("image_index", pos);
            intent.putExtra("select_num_limit", maxSelectCount);
            intent.putExtra("album_action_next_button_text", nextButtonText);
            intent.putExtra("photo_is_show_send_original", showSendOriginal);
            startActivityForResult(intent, 500);
        }
    }

    protected void onImageSelected(ImageInfo image) {
    }

    /**
     * 预览已选中的图片：选中列表放入待预览列表，从第一张开始
     */
    void showPreview() {
        // The selection is copied before the pending list is cleared and refilled, and the pager
        // opens at index 0; with no selection nothing happens.
        List<MediaInfo> selected = new ArrayList<>(PhotoSelection.getInstance().getImages().getMediaList());
        if (selected.isEmpty()) {
            return;
        }
        PhotoSelection.getInstance().getPendingImages().clear();
        for (MediaInfo media : selected) {
            PhotoSelection.getInstance().getPendingImages().add(media);
        }
        Intent intent = new Intent(this, ImageSelectPagerActivity.class);
        intent.putExtra("show_model_key", 2);
        intent.putExtra("image_index", 0);
        intent.putExtra("select_num_limit", maxSelectCount);
        intent.putExtra("album_action_next_button_text", nextButtonText);
        intent.putExtra("photo_is_show_send_original", showSendOriginal);
        startActivityForResult(intent, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera helper gets the result first; when it reports it handled one, the data is
        // reloaded so the new capture appears.
        if (CameraHelper.getInstance().onActivityResult(this, requestCode, resultCode, data)) {
            onLoadData();
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 500) {
            // A missing data intent counts as state 0, but the null check below still finishes the
            // screen in that case.
            int result = data != null ? data.getIntExtra("pre_return_data_state", 0) : 0;

            // With no data or state 1 the pager's result is passed straight back to the caller and
            // this screen closes; any other state only redraws the grid so changed selections
            // show.
            if (data == null || result == 1) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                Bundle bundle = data.getExtras();
                mediaAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the drop-down open, back closes it and consumes the key; otherwise the result is
        // set to cancelled and the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isBucketListShown()) {
                showBucketList();
                return true;
            }
            setResult(Activity.RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("unchecked")
    void onMediaLoaded(final Object result, final int from) {
        // The grid list is cleared first, so a null result leaves the grid empty.
        mediaAdapter.getMediaList().clear();
        // The result is cast without checks, so BucketLoadTask must deliver a List of MediaInfo
        // here.
        if ((result != null) && (((List<MediaInfo>) result).size() != 0)) {

            updateEmptyView(false, null);

            List<MediaInfo> mediaInfos = (List<MediaInfo>) result;
            for (int i = 0; i < mediaInfos.size(); i++) {
                MediaInfo media = mediaInfos.get(i);

                // Sizes are decoded here on the calling thread, only for items whose width and
                // height are both zero.
                if (media.getHeight() == 0 && media.getWidth() == 0) {
                    decodeMediaSize(media);
                }
            }

            // The bucket's shown count is set to the real number of loaded items, keyed by the
            // from value passed with the result.
            bucketAdapter.updateBucketCount(from, mediaInfos.size());
        } else {

            updateEmptyView(true, currentBucket);

        }
        // An empty non-null list is still set on the adapter, so the grid resets even when the
        // empty view is shown.
        if (result != null) {
            mediaAdapter.setMediaList((List<MediaInfo>) result);
            mediaAdapter.onPositionChanged(recentPicNumber);
            mediaAdapter.onReset();
        }
        // Focus and selection return to the first cell so a new bucket always opens at the top.
        gridView.requestFocusFromTouch();
        gridView.setSelection(0);

    }

    /**
     * select album
     *
     * @param index
     */
    protected void selectBucket(int index, boolean isForce) {
        // The grid is cleared and the bucket reloaded only when forced or the index changed, so
        // tapping the open bucket again only closes the list.
        if (isForce || this.currentBucketIndex != index) {
            this.mediaAdapter.getMediaList().clear();
            this.mediaAdapter.notifyDataSetChanged();
            // The index must be valid in the adapter's bucket list, or get throws.
            this.currentBucket = this.bucketAdapter.getBuckets().get(index);
            this.bucketAdapter.setSelectedBucketId(this.currentBucket.getBucketId());
            this.loadData(LoadType.BUCKET_DATA, this.currentBucket);
            this.refreshBucketTitle();
        }

        // The list closes and the index is stored on every call, including when nothing was
        // reloaded.
        this.showBucketList();
        this.currentBucketIndex = index;
    }

    void onBucketsLoaded(Object result) {
        // A null result keeps the adapter's existing buckets, and the empty check below uses
        // those.
        if (result != null) {
            bucketAdapter.setBuckets((List<AlbumInfo>) result);
        }

        if (bucketAdapter.getBuckets().isEmpty()) {
            updateEmptyView(true, currentBucket);
        } else {
            updateEmptyView(false, null);
            // initViews starts the index at Integer.MIN_VALUE, so a first load opens bucket 0
            // unforced; once loadMediaData has set the index to 0, the video folder setting forces
            // bucket 1 when there are at least two buckets, and otherwise the current bucket is
            // reloaded by force.
            if (currentBucketIndex < 0) {
                selectBucket(0, false);
            } else if (defaultShowVideoDir && bucketAdapter.getBuckets().size() > 1) {
                selectBucket(1, true);
            } else {
                selectBucket(currentBucketIndex, true);
            }
        }
    }

    void onMediaImageLoaded(Object[] params) {
        // The array holds, in order, the media item, the target view, the decoded bitmap and the
        // path it was loaded for.
        MediaInfo media = (MediaInfo) params[0];
        ImageView image = (ImageView) params[1];
        Bitmap bitmap = (Bitmap) params[2];
        String origin = (String) params[3];
        // The bitmap is only applied while the item is on screen, which drops results for cells
        // scrolled away.
        if (bitmap != null && !bitmap.isRecycled() && isItemVisibleInGrid(media.getPosition())) {

            // When the item's path differs from the loaded path, the view shows what the cache
            // holds for the loaded path instead of the new bitmap.
            if (media.getPath().equals(origin)) {
                image.setImageBitmap(bitmap);
            } else {
                Bitmap img = getCachedBitmap(origin);
                if (img != null && !img.isRecycled()) {
                    image.setImageBitmap(img);
                }
            }
            mediaAdapter.notifyDataSetChanged();

        }

    }

    void onBucketThumbLoaded(Object[] params) {
        // Same order as the grid callback, with an album and its cover view in place of the media
        // item.
        AlbumInfo group = (AlbumInfo) params[0];
        ImageView imageView = (ImageView) params[1];
        Bitmap bitmap = (Bitmap) params[2];
        String origin = (String) params[3];
        // Visibility is checked through isItemVisibleInList, which corrects for the list's header
        // rows.
        if (bitmap != null && !bitmap.isRecycled() && isItemVisibleInList(group.getPosition())) {
            if (group.getCoverPath().equals(origin)) {
                imageView.setImageBitmap(bitmap);
            } else {
                Bitmap img = getCachedBitmap(origin);
                if (img != null && !img.isRecycled()) {
                    imageView.setImageBitmap(img);
                }
            }
            bucketAdapter.notifyDataSetChanged();
        }
    }


    /**
     * save instance state
     *
     * @param savedInstanceState
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The same keys as the intent extras are used, so restoreState can read them back;
        // defaultShowVideoDir is not saved and comes from the intent again.
        super.onSaveInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            savedInstanceState.putInt("photo_select_number", maxSelectCount);
            savedInstanceState.putBoolean("photo_is_show_camera_icon", showCameraIcon);
            savedInstanceState.putInt("media_type", mediaType);
            savedInstanceState.putInt("default_show_capture_media_type", defaultCaptureType);
            savedInstanceState.putInt("select_recent_pic_number", recentPicNumber);
            savedInstanceState.putBoolean("is_next_btn_to_edit_pic", nextToEdit);
            savedInstanceState.putString("album_action_next_button_text", nextButtonText);
            savedInstanceState.putBoolean("edit_is_show_edit_bar", showEditBar);
            savedInstanceState.putBoolean("photo_is_show_send_original", showSendOriginal);
        }
    }

    /**
     * restore state
     *
     * @param savedInstanceState
     */
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Keys without a default here come back as zero, false or null if missing, while
            // recentPicNumber and nextToEdit keep their intent values.
            maxSelectCount = savedInstanceState.getInt("photo_select_number");
            showCameraIcon = savedInstanceState.getBoolean("photo_is_show_camera_icon");
            mediaType = savedInstanceState.getInt("media_type");
            defaultCaptureType = savedInstanceState.getInt("default_show_capture_media_type");
            recentPicNumber = savedInstanceState.getInt("select_recent_pic_number", recentPicNumber);
            nextToEdit = savedInstanceState.getBoolean("is_next_btn_to_edit_pic", nextToEdit);
            nextButtonText = savedInstanceState.getString("album_action_next_button_text");
            showEditBar = savedInstanceState.getBoolean("edit_is_show_edit_bar");
            showSendOriginal = savedInstanceState.getBoolean("photo_is_show_send_original");
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Portrait is requested on every resume, not only at creation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Reloads when there are no buckets yet, or when the grid is empty and the selected bucket
        // index is not 4097.
        if (bucketAdapter != null && mediaAdapter != null
                && (bucketAdapter.getBuckets().isEmpty() || (mediaAdapter.getMediaList().isEmpty() && bucketAdapter.getSelectedIndex() != 4097))) {
            loadMediaData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            // shutdownNow interrupts running tasks and drops queued ones; the null makes later
            // loadData calls return early.
            executor.shutdownNow();
            executor = null;
        }

        releaseBitmaps();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // loadingKeys is only null when setupData never ran, so this rebuilds the pool and views
        // without saved state.
        if (loadingKeys == null) {
            loadInitialData();
        }

    }

    private void loadInitialData() {
        setupData(null);
    }

    /**
     * init views
     */
    protected void initViews() {
        /**
         * init layout
         */
        setTitleLayout(R.layout.photo_album);
        // The base title bar is hidden because the custom toolbar replaces it.
        contentLayout.titleBarView.setVisibility(View.GONE);
        // Starts in the closed state that showBucketList sets, so the first back press is not used
        // to close the list.
        bucketListShown = true;

        /**
         * photo_album_layout_toolbar
         */
        toolbar = (PhotoalbumToolbar) findViewById(R.id.photoalbum_toolbar);
        toolbar.setOnToolbarClickListener(new ToolbarClickListener(this));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toolbarMiddleView = inflater.inflate(R.layout.photo_album_toolbar_middle_layout, null);
        toolbar.setCustomView(toolbarMiddleView, ToolbarButton.MIDDLE);
        titleMiddle = (LinearLayout) toolbarMiddleView.findViewById(R.id.photo_album_title_middle);
        titleMiddle.setOnClickListener(clickListener);
        titleText = (TextView) toolbarMiddleView.findViewById(R.id.photo_album_title_text);
        titleIcon = (ImageView) toolbarMiddleView.findViewById(R.id.photo_album_title_icon);
        titleShadow = (ImageView) findViewById(R.id.photo_album_title_shadow);
        titleShadow.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_shadow_top));

        emptyLayout = (LinearLayout) findViewById(R.id.photo_album_empty);
        showAnim = AnimationUtils.loadAnimation(this, R.anim.photo_album_show);
        dismissAnim = AnimationUtils.loadAnimation(this, R.anim.photo_album_dismiss);
        // Only the dismiss animation gets the listener, so toolbar callbacks fire when the list
        // closes, not when it opens.
        dismissAnim.setAnimationListener(animationListener);
        emptyText = (TextView) findViewById(R.id.photo_album_empty_text);
        emptyText.setText(getEmptyText());
        emptySubText = (TextView) findViewById(R.id.photo_album_empty_sub_text);
        emptySubText.setText(getEmptySubText());
        gridView = (GridView) findViewById(R.id.photo_album_gridview);
        gridView.setBackgroundColor(getResources().getColor(R.color.common_background));
        mediaAdapter = new PhotoAlbumAdapter(this);
        gridView.setAdapter(mediaAdapter);
        gridView.setOnItemClickListener(mediaClickListener);
        gridView.setNumColumns(columnCount);
        scrollPosition = 0;
        gridView.setOnScrollListener(scrollListener);
        // The camera cell is shown only when enabled, as a photo cell for type 1 or a video cell
        // for type 2; any other type leaves NONE.
        PhotoAlbumAdapter.CameraMode cameraMode = PhotoAlbumAdapter.CameraMode.NONE;
        if (showCameraIcon) {
            if (defaultCaptureType == 1) {
                cameraMode = PhotoAlbumAdapter.CameraMode.CAMERA_PHOTO;
            } else if (defaultCaptureType == 2) {
                cameraMode = PhotoAlbumAdapter.CameraMode.CAMERA_VIDEO;
            }
        }

        mediaAdapter.setMode(cameraMode, isSingleSelect(), maxSelectCount, mediaCallback);

        bucketContainer = (FrameLayout) findViewById(R.id.photo_album_bucket);
        bucketContainer.setOnClickListener(clickListener);
        bucketBottom = findViewById(R.id.photo_album_bucket_bottom);
        bucketBottom.setOnClickListener(clickListener);
        emptyTitleView = findViewById(R.id.empty_title);
        emptyTitleView.setOnClickListener(clickListener);
        emptyBottomView = findViewById(R.id.empty_bottom);
        emptyBottomView.setOnClickListener(clickListener);
        // Integer.MIN_VALUE marks that no bucket has been chosen, which onBucketsLoaded tests with
        // a less-than-zero check.
        currentBucketIndex = Integer.MIN_VALUE;
        bucketListView = (ListView) findViewById(R.id.photo_album_listview);
        bucketAdapter = new AlbumAdapter(this, bucketCallback);
        bucketListView.setAdapter(bucketAdapter);
        bucketListView.setOnItemClickListener(bucketClickListener);


        // The bottom bar is inflated from its stub and started hidden only for multi-select, which
        // is why bottomBar, originalLayout, originalText and previewButton stay null on
        // single-select screens.
        if (!isSingleSelect()) {
            toolbar.setButtonText(getResources().getString(R.string.cancel), ToolbarButton.LEFT);
            toolbar.setButtonText(nextButtonText, ToolbarButton.RIGHT);
            ViewStub bottomViewStub = (ViewStub) findViewById(R.id.viewstub_album_bottom_bar);
            bottomViewStub.inflate();
            bottomBar = (RelativeLayout) findViewById(R.id.photo_album_bottom_bar);
            bottomBar.setOnClickListener(this);
            bottomBar.setVisibility(View.GONE);
            originalLayout = (RelativeLayout) findViewById(R.id.photo_album_select_show_original);
            originalText = (TextView) findViewById(R.id.photo_album_select_show_original_text);
            originalLayout.setOnClickListener (bottomClickListener);
            originalText.setOnClickListener (bottomClickListener);
            previewButton = (TextView) findViewById(R.id.photo_album_preview);
            previewButton.setOnClickListener(bottomClickListener);
            // Always passes false in this branch, so both preview controls start visible.
            setPreviewVisible(isSingleSelect());
        } else {
            toolbar.setButtonText(getResources().getString(R.string.cancel), ToolbarButton.LEFT);
            toolbar.setButtonText("", ToolbarButton.RIGHT);
        }

        // Runs last because it touches bottomBar and originalText, which exist only after the
        // branch above.
        applyTheme();
    }

    private void applyTheme() {
        titleMiddle.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoalbum_title_bg));
        titleText.setTextColor(getResources().getColor(R.color.navigationbar_title_color));
        titleIcon.setImageDrawable(getResources().getDrawable(R.drawable.navigationbar_arrow_down));
        emptyText.setTextColor(getResources().getColor(R.color.empty_view_text_color));
        emptySubText.setTextColor(getResources().getColor(R.color.empty_view_text_color));
        bucketContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_background));
        // The top padding equals the title height so the bucket list starts below the toolbar; the
        // bottom padding is kept.
        bucketContainer.setPadding(0, getResources().getDimensionPixelSize(R.dimen.baselayout_title_height), 0, bucketContainer.getPaddingBottom());
        if (bottomBar != null) {
            bottomBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabbar_background));
        }
        if (originalText != null) {
            originalText.setTextColor(getResources().getColor(R.color.navigationbar_common_text_color));
        }

    }

    protected static boolean checkStorage(Context context) {
        // The mounted check runs first, so only one toast appears, and the free-space check only
        // runs when storage is mounted.
        if (!FileUtils.isSdCardMounted()) {
            DialogUtils.showToast(context, R.string.pls_insert_sdcard, 0);
            return false;
        } else if (!FileUtils.hasEnoughSpace()) {
            DialogUtils.showToast(context, R.string.have_no_enough_external_space, 0);
            return false;
        }

        return true;
    }

}
