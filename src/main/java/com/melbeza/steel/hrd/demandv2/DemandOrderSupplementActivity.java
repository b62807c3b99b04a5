/*
 * Screen for entering a supplement note and attaching files. It opens with earlier text and
 * attachments taken from intent extras. The add button offers camera capture or album picking.
 * Results from the album, the camera and the attachment preview screens return through
 * onActivityResult. Each is turned into ImageInfoBean lists and passed to updateAttachments, which
 * adds or removes entries in attachments and rebuilds the thumbnail row in front of the add
 * button. Submitting and confirming the back press are handled by separate listener classes.
 */
package com.melbeza.steel.hrd.demandv2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.im.tracking.SoftInputUtils;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.ActivityAnimUtils;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.LengthLimitFilter;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.a.f.BottomDialog;
import com.melbeza.steel.photoalbum.presenter.CameraHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumOperation;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;
import com.melbeza.steel.photoalbum.util.PhotoFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DemandOrderSupplementActivity extends BaseActivity {

    /**
     * Current attachments in display order; updateAttachments rebuilds every thumbnail from this
     * list, so it is the single source for the row.
     */
    ArrayList<DemandOrderForm.ImageInfoBean> attachments = new ArrayList<>();
    EditText inputView;
    TextView textSizeView;
    private ViewGroup imageContainer;
    private View addButton;
    /**
     * Thumbnail width and height in pixels, set once in onCreate from 80 dp.
     */
    private int imageSize;
    /**
     * Earlier note text passed in by the caller; used only to prefill the input.
     */
    private String supplementText;

    public static final String EXTRA_SUPPLEMENT_TEXT = "supplement_text";
    public static final String EXTRA_SUPPLEMENT_ATTACH_LIST = "supplement_attach_list";

    public static final int REQUEST_MEDIA_LIST = 4;
    public static final int REQUEST_ATTACH_DETAIL = 5;
    public static final int REQUEST_DEMAND_ATTACH = 6;

    private static final int ATTACH_LIMIT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demand_order_supplement_activity_layout);
        imageSize = DensityUtils.dpToPx(this, 80);
        supplementText = getIntent().getStringExtra(EXTRA_SUPPLEMENT_TEXT);

        // Runs after supplementText is read, since initViews uses it to prefill the input.
        initViews();
    }

    /**
     * Builds a bottom sheet with two options, camera capture and album picking; each option's
     * listener starts the matching flow.
     */
    private void showAddDialog() {
        UmengTracker.trackAddSupplementClick();
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        builder.setTheme(R.style.commit_order_dialog);
        builder.setTitle("请上传设计图纸，成品照片等补充资料");
        builder.addOption(getResources().getString(R.string.capture_image), getResources().getColor(R.color.common_text), new SupplementSdcardPhotoListener(this))
                .addOption(getResources().getString(R.string.select_from_album), getResources().getColor(R.color.common_text), new SupplementMorePhotosListener(this))
                .setDismissListener(new SupplementDismissListener(this))
        .create().show();
    }

    private void initViews() {
        Titlebar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("添加补充");
        titleBar.setTitleRightText("完成");
        // The right title button completes the screen through SupplementSubmitListener; back goes
        // through BackPressedListener.
        titleBar.setRightClickListener(new SupplementSubmitListener(this));
        titleBar.setBackClickListener(new BackPressedListener(this));

        imageContainer = findViewById(R.id.images);
        inputView = findViewById(R.id.input);
        // Focus goes to the input so the user can start typing at once.
        inputView.requestFocus();
        textSizeView = findViewById(R.id.text_size);
        addButton = findViewById(R.id.add);
        // The activity itself handles the click; onClick routes the add view to showAddDialog.
        addButton.setOnClickListener(this);

        // Caps the note at 300 characters; SupplementTextWatcher reacts to each change.
        inputView.setFilters(new InputFilter[]{new LengthLimitFilter(this, 300)});
        inputView.addTextChangedListener(new SupplementTextWatcher(this));

        if (!TextUtils.isEmpty(supplementText)) {
            inputView.setText(supplementText);
            // Places the cursor at the end of the prefilled text instead of at the start.
            inputView.setSelection(supplementText.length());
        }

        Intent intent = getIntent();
        List<DemandOrderForm.ImageInfoBean> attachmentList = intent.getParcelableArrayListExtra(EXTRA_SUPPLEMENT_ATTACH_LIST);
        // Incoming attachments are appended (check false) only when the list has entries.
        if (attachmentList != null && attachmentList.size() != 0) {
            updateAttachments(false, attachmentList);
        }
    }

    /**
     * Left empty because the title bar actions are wired through listeners in initViews.
     */
    @Override
    protected void onTitleButtonClicked(int menuId) {
    }

    @Override
    public void finish() {
        super.finish();
        // Plays exit_right for this screen and no animation for the screen it returns to.
        overridePendingTransition(0, R.anim.exit_right);
    }

    /**
     * Below API 23, storage permission is granted at install, so the album opens directly.
     * Otherwise, when WRITE_EXTERNAL_STORAGE is missing, it is requested first, and
     * SupplementPermissionRequest keeps selectNumber for use after the grant.
     */
    void checkPermissionAndPickPhotos(int selectNumber) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openPhotoAlbum(selectNumber);
            return;
        }

        if (!PermissionHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.getInstance().requestPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new SupplementPermissionRequest(this, selectNumber));
        } else {
            openPhotoAlbum(selectNumber);
        }
    }

    /**
     * Opens the photo album through its deep link in pick mode, without the camera icon or the
     * send-original option. selectNumber caps how many items can be chosen.
     */
    final void openPhotoAlbum(int selectNumber) {
        Intent launcher = new Intent(Intent.ACTION_VIEW);
        launcher.setData(Uri.parse("melbeza://photoalbum"));
        launcher.putExtra("photo_is_show_camera_icon", false);
        launcher.putExtra("photo_select_number", selectNumber);
        launcher.putExtra("album_action_next_button_text", getResources().getString(R.string.completed));
        launcher.putExtra("operation_type", PhotoAlbumOperation.MediaSource.PICK.value);
        launcher.putExtra("photo_is_show_send_original", false);
        // This request code must match the album case in onActivityResult.
        startActivityForResult(launcher, 36865);
        ActivityAnimUtils.applyEnterAnimation(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; every result still reaches super below.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 36865: {
                    // The picked images are read from the PhotoSelection singleton, not from the
                    // result intent.
                    List<PhotoAlbumHelper.ImageInfo> files = PhotoSelection.getInstance().getImages().getItems();
                    List<DemandOrderForm.ImageInfoBean> fileList = new ArrayList<>();
                    for (PhotoAlbumHelper.ImageInfo file : files) {
                        DemandOrderForm.ImageInfoBean bean = new DemandOrderForm.ImageInfoBean();
                        String fullPath = file.getPath();
                        bean.setLocalUrl(fullPath);

                        // The extension is the text after the last dot; for "/sd/pic/photo.jpg" it
                        // is "jpg". With no dot, lastIndexOf gives -1 and the whole path is used.
                        String fileType = fullPath.substring(
                            fullPath.lastIndexOf(".") + 1, fullPath.length());
                        bean.setShowFilename(new File(fullPath).getName() + "." + fileType);
                        bean.setFileType(fileType);
                        bean.setFileSize(file.getFileSize() + "");

                        fileList.add(bean);
                    }
                    updateAttachments(false, fileList);
                    break;
                }

                // Camera result: the captured file is found by the URI's last segment inside
                // CameraHelper.cacheDir.
                case 8209: {
                    Uri uri = CameraHelper.getInstance().imageUri;
                    if (uri == null) {
                        ToastUtils.showToastOnce(this, getResources().getString(R.string.takepicture_failure));
                        return;
                    }
                    List<String> fileList = new ArrayList<>();
                    String filename = uri.getLastPathSegment();
                    File file = new File(CameraHelper.cacheDir + filename);
                    List<DemandOrderForm.ImageInfoBean> fileList2 = new ArrayList<>();
                    if (file.exists()) {
                        DemandOrderForm.ImageInfoBean bean = new DemandOrderForm.ImageInfoBean();
                        bean.setLocalUrl(file.getAbsolutePath());
                        String fileType = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
                        bean.setFileType(fileType);
                        bean.setShowFilename(new File(file.getAbsolutePath()).getName() + "." + fileType);
                        fileList2.add(bean);
                    } else {
                        ToastUtils.showToastOnce(this, getResources().getString(R.string.takepicture_failure));
                    }
                    // When the file is missing, the list is empty, and updateAttachments ignores
                    // an empty list with check false, so only the toast appears.
                    updateAttachments(false, fileList2);
                    break;
                }

                // Results from the attachment screens carry one bean that is passed with check
                // true, so it is removed from attachments.
                case DemandOrderSupplementActivity.REQUEST_DEMAND_ATTACH: {
                    DemandOrderForm.ImageInfoBean bean = data.getParcelableExtra("demand_attach_info");
                    List<DemandOrderForm.ImageInfoBean> fileList2 = new ArrayList<>();
                    fileList2.add(bean);
                    updateAttachments(true, fileList2);
                    break;
                }

                case DemandOrderSupplementActivity.REQUEST_ATTACH_DETAIL: {
                    DemandOrderForm.ImageInfoBean bean = data.getParcelableExtra("demand_attach_info");
                    List<DemandOrderForm.ImageInfoBean> fileList2 = new ArrayList<>();
                    fileList2.add(bean);
                    updateAttachments(true, fileList2);
                    break;
                }

                // Media-list result: paths starting with "http" or "//" are stored as remote file
                // paths, and all others as local URLs. The beans are then removed with check true,
                // which relies on ImageInfoBean.equals matching the stored entries.
                case DemandOrderSupplementActivity.REQUEST_MEDIA_LIST: {
                    List<PhotoAlbumHelper.ImageInfo> imageInfos = data.getParcelableArrayListExtra("media_list");

                    List<DemandOrderForm.ImageInfoBean> fileList = new ArrayList<>();
                    for(PhotoAlbumHelper.ImageInfo imageInfo : imageInfos) {
                        String url = imageInfo.getPath();

                        DemandOrderForm.ImageInfoBean bean = new DemandOrderForm.ImageInfoBean();
                        if (url.startsWith("http") || url.startsWith("//")) {
                            bean.setFilePath(url);
                        } else {
                            bean.setLocalUrl(url);
                        }
                        fileList.add(bean);
                    }
                    updateAttachments(true, fileList);
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        SoftInputUtils.hideKeyboard(inputView, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    /**
     * Back always asks for confirmation first; SupplementConfirmListener acts on the user's
     * choice.
     */
    @Override
    public void onBackPressed() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setTitle((CharSequence) "信息未完成是否确认离开？");
        builder.setCallback(new SupplementConfirmListener(this));
        builder.create(CommonDialog.class).show();
    }

    /**
     * With check true, each given bean is removed from attachments. With check false, the beans
     * are appended, but a null or empty list changes nothing and skips the rebuild. After a
     * change, the whole thumbnail row is recreated from attachments.
     */
    private void updateAttachments(boolean check, List<DemandOrderForm.ImageInfoBean> newAttachments) {
        if (check || (newAttachments != null && newAttachments.size() != 0)) {
            if (check) {
                for (DemandOrderForm.ImageInfoBean bean : newAttachments) {
                    attachments.remove(bean);
                }
            } else {
                attachments.addAll(newAttachments);
            }

            // keep the last child (the add button), rebuild the thumbnails before it
            while (imageContainer.getChildCount() > 1) {
                imageContainer.removeViewAt(0);
            }

            // Iterates backwards and inserts each view at index 0, so the row keeps list order.
            // For [A, B, C], C goes in first, then B before it, then A, giving A, B, C, add.
            for (int i = attachments.size() - 1; i >= 0; i--) {
                final int index = i;
                SimpleDraweeView imageView = new SimpleDraweeView(this);
                imageView.setBackgroundResource(R.drawable.order_supplement_img_bg);
                int padding = DensityUtils.dpToPx(this, 2);
                imageView.setPadding(padding, padding, padding, padding);

                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(imageSize, imageSize);
                params.leftMargin = DensityUtils.dpToPx(this, 12);
                params.bottomMargin = DensityUtils.dpToPx(this, 12);
                imageView.setLayoutParams(params);

                DemandOrderForm.ImageInfoBean bean = attachments.get(index);
                String localUrl = bean.getLocalUrl();
                // Local files are shown from disk. Remote videos use a thumbnail URL. Other remote
                // files show a per-type icon, addressed as RES_BASE_URL plus the resource ID.
                if (!TextUtils.isEmpty(localUrl)) {
                    imageView.setImageURI(Uri.fromFile(new File(localUrl)));
                } else {
                    if (PhotoFileUtils.isVideoType(bean.getFileType())) {
                        String url = UrlUtils.toThumbnailUrl(bean.getFilePath());
                        imageView.setImageURI(url);
                    } else {
                        int iconId = FilePreviewIcons.getThumbPreviewIcon(this, bean.getFileType());
                        String url = AppConstants.RES_BASE_URL + iconId;
                        imageView.setImageURI(url);
                    }
                }

                imageContainer.addView(imageView, 0);
                imageView.setOnClickListener(new ImagePreviewListener(this, index - 1));
            }

            // The add button is hidden once three or more attachments exist and shown again below
            // that.
            if (attachments.size() > 2) {
                addButton.setVisibility(View.GONE);
            } else {
                addButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add view is routed here; other IDs are ignored.
        switch (v.getId()) {
            case R.id.add: {
                showAddDialog();
                break;
            }
        }
    }
}
