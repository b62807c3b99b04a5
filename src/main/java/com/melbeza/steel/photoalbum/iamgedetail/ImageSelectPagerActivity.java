/*
 * Previews images in a pager, lets the user toggle each one into the shared PhotoSelection, and
 * returns the choice to the caller. onCreate reads the intent and binds the title bar, the count
 * badge, the send button and the original-size checkbox. It then fills mediaList from the pending
 * selection or from the intent's imageUrlsKey list, and builds one ImageDetailFragment per item.
 * The toggle in onClick adds or removes the current page's item within selectLimit, then refreshes
 * the badge and the summed file size. Send returns RESULT_SEND with the origin flag; back in full
 * mode returns RESULT_NONE with it.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.R;
import com.melbeza.steel.photoalbum.presenter.MediaSelection;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 预览图片列表，并可在预览时选择图片
 */
public class ImageSelectPagerActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Bundle key under which onSaveInstanceState stores the visible page; onCreate reads it back
     * after recreation.
     */
    private static final String statePositionKey = "STATE_POSITION";

    /** 当前查看的图片索引 */
    public static final String imageIndexKey = "image_index";

    /** 要展示的图片列表,可选参数 */
    public static final String imageUrlsKey = "image_urls";

    /** 是否发送原图 */
    public static final String originImgKey = "origin_img";

    /** 返回数据状态 */
    public static final String preReturnDataStateKey = "pre_return_data_state";

    /** 未发送直接返回 */
    public static final int RESULT_NONE = 0;

    /** 直接发送模式 */
    public static final int RESULT_SEND = 1;

    /** 显示模式 */
    public static final String showModelKey = "show_model_key";

    /** 去掉导航和底部栏 */
    public static final int SHOW_MODEL_HIDE_BARS = 1;

    /** 显示模式,整体 */
    public static final int SHOW_MODEL_FULL = 2;

    /** 最多可选图片数量*/
    public static final String selectNumLimitKey = "select_num_limit";

    /**
     * Page to open: the intent's imageIndexKey (default 0), replaced by the saved page when the
     * activity is recreated.
     */
    private int currentIndex;
    ViewPager pager;

    Titlebar titlebar;
    TextView selectedCountView;
    TextView sendView;
    View rightImageView;
    View bottomLayout;
    /**
     * Shows the selected images' total size; it is hidden while the selection is empty and shown
     * again on the next add.
     */
    TextView originSizeView;
    CheckBox originCheckBox;   //发原图选框

    /**
     * Pages shown by the pager. onCreate either copies the pending selection into this list or
     * replaces the list with the intent's imageUrlsKey list, when the intent has one.
     */
    List<PhotoAlbumHelper.MediaInfo> mediaList = new ArrayList<>(); // 需要显示的数据列表

    /** 显示模式 */
    int showModel;

    /** 最多可以选择的图片数量    */
    int selectLimit = 6; // 如果不设置，默认最多选择6张图片

    /**
     * Optional label for the send button from the intent; when it is null or empty, the layout's
     * own text stays.
     */
    private String nextButtonText;  // 按钮文字

    /**
     * When false, onCreate makes the original-size container INVISIBLE rather than GONE, so it
     * still takes up its layout space.
     */
    private boolean showSendOriginal;  // 是否显示 "原图"
    private View originContainer; // 原图容器

    int unusedCount;

    /**
     * 重新计算原图大小
     * @return 格式化大小
     */
    final String computeOriginSizeText() {
        // Sums the on-disk length of every selected image and formats the total. File.length gives
        // 0 for a missing path, so such an entry adds nothing. A null list yields "0B".
        List<PhotoAlbumHelper.ImageInfo> selectedImages = PhotoSelection.getInstance().getImages().getImageList();
        long totalSize = 0;
        if (selectedImages != null) {
            for (int i = 0; i < selectedImages.size(); i++) {
                PhotoAlbumHelper.ImageInfo info = selectedImages.get(i);
                File file = new File(info.getPath());
                long imageSize =  file.length();
                // Side effect: each selected ImageInfo's stored file size is refreshed on every
                // call.
                info.setFileSize(imageSize);
                totalSize = totalSize + imageSize;
            }
        }
        return formatFileSize(totalSize);
    }

    /**
     * 从intent中读取其他参数
     */
    private void readIntentExtras() {
        // Both extras are read before onCreate binds the views, which use them for the send label
        // and the original-size container.
        nextButtonText = getIntent().getStringExtra("album_action_next_button_text");
        showSendOriginal = getIntent().getBooleanExtra("photo_is_show_send_original", false);
    }


    /**
     * 设置返回结果（包括是否选择原图）
     */
    final void setOriginResult() {
        // 设置回传结果相应的方法
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // RESULT_NONE tells the caller nothing was sent. The origin flag goes in a bundle merged
        // into the same extras, so the caller reads both keys from the intent.
        data.putExtra(preReturnDataStateKey, RESULT_NONE);
        boolean isOrigin = originCheckBox.isChecked();
        bundle.putBoolean(originImgKey, isOrigin);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
    }

    /**
     * Reads the size of PhotoSelection's image list into the badge and hides the badge at zero;
     * onClick calls it after each toggle.
     */
    final void updateSelectedCount(){
        // 更新已选图片数量
        int selectCount = PhotoSelection.getInstance().getImages().getImageList().size();
        if (selectCount > 0) {
            selectedCountView.setVisibility(View.VISIBLE);
            selectedCountView.setText("" + selectCount);
        } else {
            selectedCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Only full mode sets a result before closing. In hide-bars mode no result is set, so the
        // caller gets the default cancelled result.
        if (showModel == SHOW_MODEL_FULL) {
            setOriginResult();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view){
        int id = view.getId();
        // Title toggle: selects the current page's item when it is unselected and the limit
        // allows, and unselects it otherwise. The item's own flag, the toggle view and
        // PhotoSelection are changed together.
        if (id == R.id.title_right_image){
            // 更新相关数据
            int selectedCount = PhotoSelection.getInstance().getImages().getImageList().size();
            PhotoAlbumHelper.MediaInfo currentInfo = mediaList.get(pager.getCurrentItem());
            if (currentInfo.isSelected()) {
                currentInfo.setSelected(false);
                rightImageView.setSelected(false);
                PhotoSelection.getInstance().getImages().removeMedia(currentInfo);
                List<PhotoAlbumHelper.ImageInfo> infoList = PhotoSelection.getInstance().getImages().getImageList();
                // The size label is hidden once the last selected image is removed.
                if (infoList == null || infoList.size() == 0) {
                    originSizeView.setVisibility(View.GONE);
                }
            } else {
                // The count is taken before the change, so with selectLimit 6 and six images
                // selected, a seventh is refused with a toast and nothing changes.
                if (selectedCount >= selectLimit) {
                    Toast.makeText(this, String.format("最多只能选择%s张图片", selectLimit), Toast.LENGTH_SHORT).show();
                    return;
                }
                currentInfo.setSelected(true);
                rightImageView.setSelected(true);
                PhotoSelection.getInstance().getImages().addMedia(currentInfo);
                originSizeView.setVisibility(View.VISIBLE);
            }

            // 计算原图的大小，显示在原图选框后面
            String originSizeText = computeOriginSizeText();
            originSizeView.setText("原图(共" + originSizeText + ")");
            updateSelectedCount();
        } else if(id == R.id.send){  // 发送按钮
            // 设置回传结果相应的方法
            List<PhotoAlbumHelper.ImageInfo> selectedInfo = PhotoSelection.getInstance().getImages().getImageList();
            // With nothing selected, send adds the item on the current page, so the caller still
            // receives the image being viewed.
            if (selectedInfo.size() == 0) {
                PhotoAlbumHelper.MediaInfo currentInfo = mediaList.get(pager.getCurrentItem());
                PhotoSelection.getInstance().getImages().addMedia(currentInfo);
            }
            Intent data = new Intent();
            data.putExtra(originImgKey, originCheckBox.isChecked());
            // RESULT_SEND and close_activity go in plain extras, unlike setOriginResult, which
            // wraps the origin flag in a bundle.
            data.putExtra(preReturnDataStateKey, RESULT_SEND);
            data.putExtra("close_activity", true);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);

        // Must run before the views below, which read nextButtonText and showSendOriginal.
        readIntentExtras();

        titlebar = findViewById(R.id.title_bar);
        selectedCountView = findViewById(R.id.sum);
        sendView = findViewById(R.id.send);
        if (!TextUtils.isEmpty(nextButtonText)) {
            sendView.setText(nextButtonText);
        }
        sendView.setOnClickListener(this);
        originContainer = findViewById(R.id.origin_container); // 是否显示原图选择框
        if (!showSendOriginal) {
            originContainer.setVisibility(View.INVISIBLE);
        } else {
            originContainer.setVisibility(View.VISIBLE);
        }
        originSizeView = findViewById(R.id.origin_size_tv);  // 原图图片大小文本
        // First set to the bare size text; below it is either replaced with the labeled text or
        // the view is hidden.
        originSizeView.setText(computeOriginSizeText());
        originCheckBox = findViewById(R.id.check_origin);
        // Cleared before the listener is attached, so this reset does not trigger
        // SelectCheckListener.
        originCheckBox.setChecked(false);
        originCheckBox.setOnCheckedChangeListener(new SelectCheckListener(this));
        List<PhotoAlbumHelper.ImageInfo> imageInfos = PhotoSelection.getInstance().getImages().getImageList();
        if (imageInfos == null || imageInfos.size() == 0) {
            originSizeView.setVisibility(View.GONE);
        } else {
            // 计算原图的大小
            String originSizeText = computeOriginSizeText();
            originSizeView.setText("原图(共" + originSizeText + ")");
        }
        titlebar.setTitle("预览");
        rightImageView = findViewById(R.id.title_right_image);
        rightImageView.setVisibility(View.VISIBLE);
        bottomLayout = findViewById(R.id.bottom_ll);


        titlebar.setTitleRightImage(R.drawable.image_pre_selector);
        titlebar.setRightClickListener(new SelectToggleListener(this));

        // Defaults to 0 when the intent has no index.
        currentIndex = getIntent().getIntExtra(imageIndexKey, 0);
        MediaSelection mediaSelection = PhotoSelection.getInstance().getPendingImages();
        // 如果通过PhotoSelection设置了选择的图片列表，那么用设置的参数，否则用intent参数
        if (mediaSelection.getMediaList().size() > 0) {
            List<PhotoAlbumHelper.MediaInfo> tempList = mediaSelection.getMediaList();
            if (tempList != null) {
                mediaList.addAll(tempList);
            }
        } else if (getIntent().hasExtra(imageUrlsKey)) {
            // Replaces the list created at the declaration with the intent's list object.
            mediaList = getIntent().getParcelableArrayListExtra(imageUrlsKey);
        }
        // Full mode is the default, so the selection controls show unless the caller asks for
        // SHOW_MODEL_HIDE_BARS.
        showModel = getIntent().getIntExtra(showModelKey, SHOW_MODEL_FULL);
        // Overrides the field's initializer with the intent value, using the same default of 6.
        selectLimit = getIntent().getIntExtra(selectNumLimitKey, 6);   // 最多可以选择6张图片，默认是6
        // currentIndex must be a valid index into mediaList, unless the list is empty. At this point
        // it is still the intent's index, because the saved state is applied later.
        PhotoAlbumHelper.MediaInfo selectMediaInfo = mediaList.isEmpty() ? null : mediaList.get(currentIndex);

        // In hide-bars mode both bars are hidden and this activity is never set as the toggle
        // view's click listener.
        if (showModel == SHOW_MODEL_HIDE_BARS) {  // 去掉导航和底部操作栏
            titlebar.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            // The toggle starts out reflecting the selected flag of the item the intent points at.
            if (selectMediaInfo != null && selectMediaInfo.isSelected()) { // 选中图片
                rightImageView.setSelected(true);
            } else {  // 没有选中
                rightImageView.setSelected(false);
            }
            // 更新已选图片数量
            int selectedCount = PhotoSelection.getInstance().getImages().getCount();
            if (selectedCount > 0) {
                selectedCountView.setText("" + selectedCount);
                selectedCountView.setVisibility(View.VISIBLE);
            } else {
                selectedCountView.setVisibility(View.GONE);
            }

            rightImageView.setOnClickListener(this);
        }

        titlebar.setBackClickListener(new TitlebarBackListener(this));

        pager = findViewById(R.id.pager);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), mediaList);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ImagePageChangeListener(this));

        // Applied only after the adapter is set, so the setCurrentItem call below opens the
        // restored page.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(statePositionKey);
        }

        pager.setCurrentItem(currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page actually on screen, which differs from currentIndex once the user has
        // swiped.
        outState.putInt(statePositionKey, pager.getCurrentItem());
    }

    /**
     * Formats a byte count with two decimals: above 1048576 bytes as M, above 1024 as KB,
     * otherwise as whole bytes. For example, 1536 gives 1.50KB, 1024 gives 1024B and 3145728 gives
     * 3.00M.
     */
    private String formatFileSize(long fileLength){
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";
        if (fileLength > 1024 * 1024) {
            // The float cast keeps the fraction, which integer division would drop.
            fileSizeString = df.format(((float) fileLength / (1024 * 1024))) + "M";
        } else if(fileLength > 1024) {
            fileSizeString = df.format(((float) fileLength / 1024)) + "KB";
        } else {
            fileSizeString = fileLength + "B";
        }
        return fileSizeString;
    }

    /**
     * 查看大图用的ViewPager的adapter
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the same list object the activity passed in when it built the adapter.
         */
        public List<PhotoAlbumHelper.MediaInfo> mediaList;

        public ImagePagerAdapter(FragmentManager fm, List<PhotoAlbumHelper.MediaInfo> infoList) {
            super(fm);
            this.mediaList = infoList;
        }

        @Override
        public int getCount() {
            // A null list gives a pager with no pages rather than an exception.
            return mediaList == null ? 0 : mediaList.size();
        }

        @Override
        public Fragment getItem(int position) {
            PhotoAlbumHelper.MediaInfo info = mediaList.get(position);
            // A new fragment is built per page from its item; FragmentStatePagerAdapter may
            // destroy it when it goes off screen and request it again later.
            return ImageDetailFragment.newInstance(info);
        }

    }

}
