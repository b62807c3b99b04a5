/*
 * Lets a user attach photos of a trade, taken by camera or picked from the album, and submit them
 * as an offline bill. Picked images become AttachesBean entries in attachList, which
 * PhotoGridAdapter renders and which enables the commit button once it is non-empty. Pressing
 * commit shows a non-cancelable loading dialog and sends saveOrderInfo with CommitResultCallback.
 * compressAndUploadAttaches and submitOfflineBill start the upload and the final JSON post, and
 * UploadAttachesTask and CommitBillCallback read this activity's package-private fields directly.
 * Leaving while attachments are held asks for confirmation first.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.model.OfflineDealCommitModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.c.ThreadTypes;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityAnimUtils;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ImageUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.libview.a.f.BottomDialog;
import com.melbeza.steel.photoalbum.presenter.CameraHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumOperation;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易单据提交页面
 */
public class OrderBillCommitActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate; CommitBillCallback reuses the match, seller, demand and
     * aggregate keys when it forwards to the success screen, which declares the same strings.
     */
    public static final String EXTRA_DEMAND_ID = "demand_id";
    public static final String EXTRA_SELLER_ID = "seller_id";
    public static final String EXTRA_ROLE_TYPE = "role_type";
    public static final String EXTRA_MATCH_ID = "match_id";
    public static final String EXTRA_AGGREGATE_ID = "aggregate_id";
    private static final int REQUEST_CODE_COMMIT = 0x1;

    /**
     * Expected values for EXTRA_ROLE_TYPE; the role string received is sent unchanged as the
     * creator role in submitOfflineBill.
     */
    public static final String ROLE_BUYER = "buyer";
    public static final String ROLE_SELLER = "seller";

    /**
     * Once attachList reaches this size, the grid stops showing an add cell, so no further pick
     * can be started from the grid.
     */
    private static final int MAX_PIC_COUNT = 6;
    ImageView choose1Icon;
    ImageView choose2Icon;
    ImageView choose3Icon;
    GridView gridView;
    View commitButton;
    /**
     * Created in onCreate; saveOrderInfo, submitOfflineBill and UploadAttachesTask all call
     * through it, so none of them may run before onCreate.
     */
    ImNetService imService;
    /**
     * Shared with CommitBillCallback, OssTokenCallback and UploadAttachesTask, which dismiss it
     * when they finish or fail. Because it is non-cancelable, the back key cannot close it while a
     * request is pending.
     */
    Dialog loadingDialog;
    String demandId;
    String matchId;
    String aggregateId;
    String sellerId;
    PhotoGridAdapter photoAdapter;
    /**
     * The selected images. The grid, the back-press check, the commit-button state, the upload
     * task and the JSON body all read this list.
     */
    List<OfflineDealCommitModel.AttachesBean> attachList = new ArrayList<>();

    private String roleType;

    /**
     * 删除图片确认框
     */
    void showDeleteDialog(final int position) {
        // Confirming runs DeleteAttachListener with the grid position, which equals the index in
        // attachList because attachment cells start at position 0 whenever the list is non-empty.
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setPositiveColor(R.color.order_bill_delete_text_color);
        dialogBuilder.setCancelColor(R.color.common_blue);
        dialogBuilder.showConfirm(getResources().getString(R.string.delete_pic), "",
                new DeleteAttachListener(this, position));
    }

    /**
     * Shows attachList followed by at most one action cell. Example: with 2 attachments getCount
     * is 3 and position 2 is the add cell; with 6 attachments there are 6 cells and no add cell.
     */
    class PhotoGridAdapter extends BaseAdapter {
        final OrderBillCommitActivity activity = OrderBillCommitActivity.this;
        @Override
        public int getCount() {
            if (attachList.size() < MAX_PIC_COUNT) {
                return attachList.size() + 1;
            }
            return attachList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled, so the delete icon is forced back to VISIBLE first and each
            // branch below sets its own image and click listener.
            if (convertView == null) {
                convertView = View.inflate(OrderBillCommitActivity.this, R.layout.order_bill_commit_item_layout, null);
            }
            SimpleDraweeView img = (SimpleDraweeView) convertView.findViewById(R.id.img);
            View deleteView = convertView.findViewById(R.id.delete);
            deleteView.setVisibility(View.VISIBLE);
            // An empty list shows a single camera cell. This test must come before the add-more
            // test, which would also match position 0 when the list is empty (0 == size and 0 <
            // 6).
            if (position == 0 && attachList.size() <= 0) {
                deleteView.setVisibility(View.GONE);
                img.setImageResource(R.drawable.camera_icon);
                img.setOnClickListener(new ClickSubmitListener(this));
            } else if (position == attachList.size() && attachList.size() < MAX_PIC_COUNT) {
                deleteView.setVisibility(View.GONE);
                img.setImageResource(R.drawable.add_more_pic);
                img.setOnClickListener(new ClickConfirmListener(this));
            } else {
                // 加载本地图片
                img.setImageURI(Uri.fromFile(new File(attachList.get(position).getAttachUrl().getLocalUrl())));
                img.setOnClickListener(new ImagePreviewClickListener(this, position));
                deleteView.setOnClickListener(new AttachDeleteClickListener(this, position));
            }
            return convertView;
        }
    }

    @Override
    protected void handleErrorCode(int errorCode) {

    }

    /**
     * 检查存储权限后打开相册
     */
    final void checkStoragePermissionAndPick(final int selectNumber) {
        // Storage permission is requested at runtime only from API 23 on; when it is missing,
        // ImageRemoveListener gets the request outcome and is given selectNumber.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!PermissionHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionHelper.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new ImageRemoveListener(this, selectNumber));
            } else {
                openAlbum(selectNumber);
            }
        } else {
            openAlbum(selectNumber);
        }
    }

    /**
     * Opens the photo album through a VIEW intent on the album deep link, in pick mode, with the
     * camera icon and the send-original option hidden; selectNumber caps how many images may be
     * chosen. The request code must match the album branch of onActivityResult, which reads the
     * picks from the PhotoSelection singleton rather than from the returned intent.
     */
    final void openAlbum(int selectNumber) {
        Uri uri = Uri.parse("melbeza://photoalbum");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.putExtra("photo_is_show_camera_icon", false);
        intent.putExtra("photo_select_number", selectNumber);
        String next = getResources().getString(R.string.completed);
        intent.putExtra("album_action_next_button_text", next);
        intent.putExtra("operation_type", PhotoAlbumOperation.MediaSource.PICK.value);
        intent.putExtra("photo_is_show_send_original", false);
        startActivityForResult(intent, 36865);
        ActivityAnimUtils.startAnim(this);
    }

    /**
     * A bottom sheet with camera capture as the first option and album pick as the second, each
     * with its own listener; DismissListener runs when the sheet closes.
     */
    final void showPhotoChooseDialog() {
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        builder.setTheme(R.style.commit_order_dialog);
        builder.addOption(getResources().getString(R.string.capture_image),
                getResources().getColor(R.color.common_text), new PickPhotoListener(this))
                .addOption(getResources().getString(R.string.select_from_album),
                        getResources().getColor(R.color.common_text),
                        new AddAttachListener(this)).setDismissListener(new DismissListener(this)).create().show();
    }

    /**
     * Runs UploadAttachesTask on the low-priority IO pool because it compresses images from disk
     * before requesting upload tokens.
     */
    final void compressAndUploadAttaches() {
        TaskExecutor.getInstance().executeWithType(new UploadAttachesTask(this), ThreadTypes.PoolType.LOW_IO);
    }

    /**
     * Builds the offline-deal body and posts it as JSON. demandId must parse as a long, since
     * Long.valueOf throws NumberFormatException on null or non-numeric text. The source is fixed
     * at "2", and attachList is serialized in whatever state it holds when this is called.
     */
    final void submitOfflineBill() {
        OfflineDealCommitModel offlineDealCommitModel = new OfflineDealCommitModel();
        offlineDealCommitModel.setDemandId(Long.valueOf(demandId));
        offlineDealCommitModel.setSellerId(sellerId);
        offlineDealCommitModel.setCreatorRole(roleType);
        offlineDealCommitModel.setSource("2");
        offlineDealCommitModel.setAttaches(attachList);
        com.google.gson.Gson jsonConverter = new com.google.gson.Gson();
        String offlineCommitData = jsonConverter.toJson(offlineDealCommitModel);
        imService.commitOrderBillOffLine(ApiEndpoints.OFFLINE_DEAL_SAVE_URL,
                AccountHelper.getInstance(this).getLoginKey(),
                offlineCommitData).enqueue(new CommitBillCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The three choose icons act as a radio group: each click resets the other two to
            // unchecked and marks itself checked.
            case R.id.choose1_icon:
                choose2Icon.setImageResource(R.drawable.bill_uncheck_icon);
                choose3Icon.setImageResource(R.drawable.bill_uncheck_icon);
                choose1Icon.setImageResource(R.drawable.bill_checked_icon);
                break;
            case R.id.choose2_icon:
                choose1Icon.setImageResource(R.drawable.bill_uncheck_icon);
                choose3Icon.setImageResource(R.drawable.bill_uncheck_icon);
                choose2Icon.setImageResource(R.drawable.bill_checked_icon);
                break;
            case R.id.choose3_icon:
                choose1Icon.setImageResource(R.drawable.bill_uncheck_icon);
                choose2Icon.setImageResource(R.drawable.bill_uncheck_icon);
                choose3Icon.setImageResource(R.drawable.bill_checked_icon);
                break;
            case R.id.commit_bt://提交，请求网络
                // The dialog is shown before the request so it covers the whole chain, and it is
                // dismissed by whichever later step finishes or fails.
                loadingDialog.show();
                saveOrderInfo();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_commit_activity_layout);
        // initViews runs before the extras are read so that the grid adapter and commit button
        // exist first; the ids are needed only once a request is made.
        initViews();
        Intent intent = getIntent();
        demandId = intent.getStringExtra(EXTRA_DEMAND_ID);
        sellerId = intent.getStringExtra(EXTRA_SELLER_ID);
        roleType = intent.getStringExtra(EXTRA_ROLE_TYPE);
        matchId = intent.getStringExtra(EXTRA_MATCH_ID);
        aggregateId = intent.getStringExtra(EXTRA_AGGREGATE_ID);

        loadingDialog = DialogUtils.createLoadingDialog(this, getResources().getString(R.string.submitting));
        loadingDialog.setCancelable(false);
        imService = ServiceFactory.create(ImNetService.class);
    }

    private void initViews() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(R.string.upload_order_bill);
        titlebar.setBackClickListener(new TitlebarBackListener(this));

        choose1Icon = (ImageView) findViewById(R.id.choose1_icon);
        choose2Icon = (ImageView) findViewById(R.id.choose2_icon);
        choose3Icon = (ImageView) findViewById(R.id.choose3_icon);
        choose1Icon.setOnClickListener(this);
        choose2Icon.setOnClickListener(this);
        choose3Icon.setOnClickListener(this);

        gridView = (GridView) findViewById(R.id.grid_view);
        commitButton = findViewById(R.id.commit_bt);
        commitButton.setOnClickListener(this);
        // Stays disabled until onActivityResult sees at least one attachment.
        commitButton.setEnabled(false);
        photoAdapter = new PhotoGridAdapter();
        gridView.setAdapter(photoAdapter);
    }


    private void saveOrderInfo() {
        // The ids are appended to the endpoint as path segments, ending with a fixed "android"
        // segment. A null id becomes the literal text null in the path, because Java string
        // concatenation writes null that way.
        imService.saveOrderInfo(ApiEndpoints.SYNC_BID_DATA_URL + "/" + demandId + "/" +
                sellerId + "/" + aggregateId + "/" + "android", AccountHelper.getInstance(this).getLoginKey())
                .enqueue(new CommitResultCallback(this));
    }


    @Override
    public void onBackPressed() {
        // Any attachment, even one not yet uploaded, brings up the leave confirmation, and
        // confirming it is handled by CommitFinishListener. With no attachments, back behaves
        // normally.
        if (attachList.size() != 0) {
            showLeaveConfirm();
        } else {
            super.onBackPressed();
        }
    }

    private void showLeaveConfirm() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setPositiveColor(R.color.common_blue);
        builder.setCancelColor(R.color.common_blue);
        builder.showConfirm("交易单据尚未提交，确定要离开吗？", "",
                new CommitFinishListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results add attachments, but the commit-button update below runs for
        // every result, including cancels.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 8209:
                    // The camera result comes from CameraHelper's stored capture Uri, not from
                    // data. The file is looked up in CameraHelper.cacheDir by the Uri's last path
                    // segment, and a null Uri or a missing file shows a failure toast.
                    Uri uri = CameraHelper.getInstance().captureUri;
                    if (uri == null) {
                        ToastUtils.showToastOnce(this, getResources().getString(R.string.takepicture_failure));
                        return;
                    } else {
                        String fileName = uri.getLastPathSegment();
                        File file = new File(CameraHelper.cacheDir + fileName);
                        if (file.exists()) {
                            OfflineDealCommitModel.AttachesBean attachesBean = new OfflineDealCommitModel.AttachesBean();
                            attachesBean.getAttachUrl().setLocalUrl(file.getAbsolutePath());
                            // If the image extension cannot be read, the IOException skips the
                            // add, so that file is left out of attachList; the grid is refreshed
                            // either way.
                            try {
                                attachesBean.getAttachUrl().setFileType(ImageUtils.getImageExtension(file));
                                attachesBean.getAttachUrl().setShowFilename(file.getName());
                                attachesBean.getAttachUrl().setFileSize(file.length());
                                attachList.add(attachesBean);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            photoAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToastOnce(this, getResources().getString(R.string.takepicture_failure));
                        }
                    }

                    break;
                case 36865:
                    PhotoSelection photoSelection = PhotoSelection.getInstance();
                    // Each picked path is appended in order, so a path picked again in a later
                    // pick would appear twice. The batch size is bounded by the selectNumber
                    // passed to openAlbum.
                    List<PhotoAlbumHelper.ImageInfo> imageInfos = photoSelection.getImages().getList();
                    if (imageInfos != null && imageInfos.size() > 0) {
                        for (int i = 0; i < imageInfos.size(); i++) {
                            PhotoAlbumHelper.ImageInfo info = imageInfos.get(i);
                            OfflineDealCommitModel.AttachesBean attachesBean = new OfflineDealCommitModel.AttachesBean();
                            attachesBean.getAttachUrl().setLocalUrl(info.getPath());
                            try {
                                File file = new File(info.getPath());
                                attachesBean.getAttachUrl().setFileType(ImageUtils.getImageExtension(file));
                                attachesBean.getAttachUrl().setShowFilename(file.getName());
                                attachesBean.getAttachUrl().setFileSize(file.length());
                                attachList.add(attachesBean);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        }

        // Recomputed after every result so the button's enabled state follows whether attachList
        // is empty.
        if (attachList.size() > 0) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
