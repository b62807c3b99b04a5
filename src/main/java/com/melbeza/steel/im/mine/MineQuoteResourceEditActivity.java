/*
 * Lets the user edit a quote resource record by choosing a client, writing a remark and attaching
 * images or files, then submits them together. onCreate loads an existing ResourceModel from the
 * intent extra, if one is present, and renders its attachments. New files picked from the album,
 * camera or file chooser come back through onActivityResult, pass a size check in uploadFiles and
 * are handed to UploadCallback on TaskExecutor. The attachments list is the shared state:
 * updateAttachmentViews adds or removes entries and rebuilds the thumbnail row from it,
 * openAttachment reads it to build image previews, and submitAttachment serializes it to JSON for
 * the ADD_COMPANY_ATTACH request. Preview and download screens report deletions back through
 * onActivityResult, which passes them to updateAttachmentViews in remove mode.
 */
package com.melbeza.steel.im.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.file.DownloadFileActivity;
import com.melbeza.steel.im.model.ClientModel;
import com.melbeza.steel.im.model.ResourceModel;
import com.melbeza.steel.im.model.ResourceUploadModel;
import com.melbeza.steel.im.net.ImApiPaths;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.DataStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.NetServiceFactory;
import com.melbeza.steel.libutils.task.TaskExecutor;
import com.melbeza.steel.libutils.utils.ActivityUtils;
import com.melbeza.steel.libutils.utils.DimensionUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libview.widget.dialog.actionsheet.ActionSheetDialogBuilder;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;
import com.melbeza.steel.photoalbum.presenter.AlbumOperation;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumManager;
import com.melbeza.steel.photoalbum.presenter.PhotoCaptureHelper;
import com.melbeza.steel.photoalbum.util.PhotoFileTypeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MineQuoteResourceEditActivity extends BaseActivity {

    /**
     * Once attachments reaches this count, updateAttachmentViews hides the add button. The check
     * is size > MAX_ATTACHMENTS - 1, so the button stays visible with 8 attachments and is hidden
     * with 9.
     */
    private static final int MAX_ATTACHMENTS = 9;

    public static final String EXTRA_DATA_MODEL = "data_model";

    /**
     * Request code for the system file chooser started in pickFile; its result is handled in the
     * first case of onActivityResult.
     */
    public static final int REQUEST_PICK_FILE = 888;

    /**
     * Request code openAttachment uses for the image pager; the "media_list" it returns is treated
     * as images to remove.
     */
    public static final int REQUEST_PREVIEW_IMAGES = 4;

    private static final String SLAVE_INFO_TAG = "Wk_Slave_All_INFO";

    private FlexboxLayout imageContainer;
    private ImageView addImageButton;
    private RelativeLayout selectClientLayout;
    TextView clientTextView;
    private EditText remarkEditText;
    TextView countTextView;
    private Button submitButton;

    LoadingDialogHelper loadingDialog;

    ImNetService netService;
    com.melbeza.steel.libutils.data.PreferenceStore dataStore;

    List<ClientModel> clientList;
    /**
     * The client sent with the submission, set either from the intent model in onCreate or by a
     * row of the client dialog. It is only sent when its member id is non-empty.
     */
    ClientModel selectedClient;

    BottomSheetDialog clientDialog;

    /**
     * Ordered attachments that are shown as thumbnails and serialized into the submission; within
     * this class they change only through updateAttachmentViews.
     */
    ArrayList<ResourceModel.ListBean> attachments = new ArrayList<>();

    private ResourceModel resourceModel;

    /**
     * Cancelled in onDestroy when set, so a request still in flight is dropped when the screen
     * goes away.
     */
    Call<BaseModelIM<ResourceModel.ListBean>> pendingCall;

    /**
     * clientList is created here so that showClientDialog can insert into it even when no clients
     * have been added.
     */
    public MineQuoteResourceEditActivity() {
        clientList = new ArrayList<>();
    }

    private void setupTextWatcher() {
        remarkEditText.addTextChangedListener(new RemarkTextWatcher(this));
    }

    /**
     * Views must be found before any listener is attached; setupTextWatcher reads remarkEditText,
     * so it runs after the lookups.
     */
    private void initViews() {
        imageContainer = findViewById(R.id.images);
        addImageButton = findViewById(R.id.add);
        selectClientLayout = findViewById(R.id.select_client);
        clientTextView = findViewById(R.id.client_tv);
        remarkEditText = findViewById(R.id.edit_text);
        countTextView = findViewById(R.id.count);
        submitButton = findViewById(R.id.button);

        setupTextWatcher();
        selectClientLayout.setOnClickListener(new SelectClientClickListener(this));
        addImageButton.setOnClickListener(new AddImageClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Shows the loading dialog before enqueueing; PreviewCallback receives the result of the
     * FILE_PREVIEW_2 request, which is sent with both extra arguments null.
     */
    final void loadPreview() {
        loadingDialog.show(this, "");
        netService.getFilePreViewByKey(ImApiPaths.FILE_PREVIEW_2, null, null).enqueue(new PreviewCallback(this));
    }

    /**
     * Offers three choices (capture, album, file chooser), each with its own listener, while
     * CancelListener handles dismissal.
     */
    final void showAttachmentDialog() {
        ActionSheetDialogBuilder builder = new ActionSheetDialogBuilder(this);
        builder.setStyle(R.style.commit_order_dialog);
        builder.setTitle("附件上传");
        builder.addItem(getResources().getString(R.string.capture_image),
                        getResources().getColor(R.color.common_text), new CaptureImageListener(this))
                .addItem(getResources().getString(R.string.select_from_album),
                        getResources().getColor(R.color.common_text), new AlbumListener(this))
                .addItem("文件选择", getResources().getColor(R.color.common_text), new FileListener(this))
                .setCancelListener(new CancelListener(this)).build().show();
    }

    /**
     * The dialog is built only on the first call and reused afterwards, so its rows reflect
     * clientList as it was at that first call.
     */
    final void showClientDialog() {
        if (clientDialog == null) {
            int padding = DimensionUtils.dp2px(this, 16.0F);

            clientDialog = new BottomSheetDialog(this);
            View v = LayoutInflater.from(this).inflate(R.layout.quote_resouce_scroll_dialog, null);
            LinearLayout scrollLinear = v.findViewById(R.id.dialog_ll);

            // A "no client" entry with an empty member id goes first and, because this block runs
            // once, is inserted only once. Choosing it makes submitAttachment leave the customer
            // fields unset.
            ClientModel clientModel = new ClientModel();
            clientModel.setMemberId("");
            clientModel.setCompanyName("无客户");
            clientList.add(0, clientModel);

            // Adds one padded 16sp TextView per client in list order; ClientItemClickListener
            // receives the chosen ClientModel.
            for (int i = 0; i < clientList.size(); i++) {
                ClientModel item = clientList.get(i);
                TextView textView = new TextView(this);
                textView.setPadding(0, padding, 0, 0);
                textView.setTextSize(Dimension.SP, 16);
                textView.setText(item.getCompanyName());
                textView.setOnClickListener(new ClientItemClickListener(this, item));
                scrollLinear.addView(textView);
            }

            clientDialog.setContentView(v);
        }

        clientDialog.show();
    }

    final void pickFile() {
        // Below Android M no runtime permission is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !PermissionHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // When storage permission is missing the chooser is not opened here;
            // PermissionCallback receives the grant result instead.
            PermissionHelper.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new PermissionCallback(this));
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_PICK_FILE);
        }
    }

    /**
     * Builds a single ResourceUploadModel from the trimmed remark, the JSON of attachments and,
     * when one is chosen, the client.
     */
    final void submitAttachment() {
        loadingDialog.show(this, "提交中");

        ResourceUploadModel model = new ResourceUploadModel();
        model.setRemark(remarkEditText.getText().toString().trim());
        model.setAttachment(JSON.toJSONString(attachments));

        // Skips the customer fields when no client is chosen or when the "no client" row, whose
        // member id is empty, was picked.
        if (selectedClient != null && !TextUtils.isEmpty(selectedClient.getMemberId())) {
            model.setCustomerName(selectedClient.getCompanyName());
            model.setCustomerMemberId(selectedClient.getMemberId());
        }

        netService.addCompanyAttach(ImApiPaths.ADD_COMPANY_ATTACH, model).enqueue(new SubmitCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; every other result goes straight to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_FILE: {
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        // Resolves the content URI to a file path; when that yields null, nothing
                        // is attached.
                        String filePath = SystemUtils.getFilePathFromUri(selectedUri.toString(), this);
                        if (filePath != null) {
                            // Type is the text after the last "." and key is the text from the
                            // last "/" onward, so "/storage/docs/report.pdf" gives type "pdf" and
                            // key "/report.pdf". A path with no "." yields the whole path as its
                            // type.
                            String type = filePath.substring(filePath.lastIndexOf(".") + 1);
                            String key = filePath.substring(filePath.lastIndexOf("/"));
                            List<ResourceModel.ListBean> list = new ArrayList<>();
                            ResourceModel.ListBean listBean = new ResourceModel.ListBean();
                            listBean.setFileType(type);
                            listBean.setUrl(filePath);
                            listBean.setKey(key);
                            list.add(listBean);

                            // Only types with a preview icon mapping or image types are uploaded;
                            // any other type only gets a toast.
                            if (FilePreviewIcons.isPreviewSupported(this, type) ||
                                    PhotoFileTypeUtils.isImage(type)) {
                                uploadFiles(false, list);
                            } else {
                                ToastUtils.show(this, "不支持当前文件类型上传");
                            }
                        }
                    }
                    break;
                }
                case REQUEST_PREVIEW_IMAGES: {
                    // Images returned by the pager are removal targets, and each new entry carries
                    // only its path as url.
                    List<PhotoAlbumHelper.ImageInfo> array = data.getParcelableArrayListExtra("media_list");
                    List<ResourceModel.ListBean> list = new ArrayList<>();
                    for (PhotoAlbumHelper.ImageInfo info : array) {
                        String filePath = info.getPath();
                        ResourceModel.ListBean listBean = new ResourceModel.ListBean();
                        listBean.setUrl(filePath);
                        list.add(listBean);
                    }

                    updateAttachmentViews(true, list);
                    break;
                }
                // Album picks are read from the PhotoAlbumManager selection rather than from the
                // returned intent.
                case 36865:
                    List<PhotoAlbumHelper.ImageInfo> selectedImages = PhotoAlbumManager.getInstance()
                            .getSelection().getImages();
                    List<ResourceModel.ListBean> list = new ArrayList<>();
                    for (PhotoAlbumHelper.ImageInfo info : selectedImages) {
                        ResourceModel.ListBean listBean = new ResourceModel.ListBean();
                        String oldUrl = info.getPath();
                        listBean.setUrl(oldUrl);
                        String type = oldUrl.substring(oldUrl.lastIndexOf(".") + 1);
                        // Key is the file name plus "." plus the type, so "/sdcard/DCIM/a.jpg"
                        // gives type "jpg" and key "a.jpg.jpg".
                        listBean.setKey(new File(oldUrl).getName() + "." + type);
                        listBean.setFileType(type);
                        list.add(listBean);
                    }
                    uploadFiles(false, list);
                    break;
                // Removes a single url, taken from the "DELETE_URL" extra, from attachments.
                case 2000:
                    String deleteUrl = data.getStringExtra("DELETE_URL");
                    List<ResourceModel.ListBean> list1 = new ArrayList<>();
                    ResourceModel.ListBean listBean = new ResourceModel.ListBean();
                    listBean.setUrl(deleteUrl);
                    list1.add(listBean);
                    updateAttachmentViews(true, list1);
                    break;
                // Code 6 is the request code openAttachment uses for DownloadFileActivity; the
                // returned "DOWNLOAD_URL" is removed from attachments.
                case 6:
                    String downloadUrl = data.getStringExtra("DOWNLOAD_URL");
                    List<ResourceModel.ListBean> list2 = new ArrayList<>();
                    ResourceModel.ListBean listBean2 = new ResourceModel.ListBean();
                    listBean2.setUrl(downloadUrl);
                    list2.add(listBean2);
                    updateAttachmentViews(true, list2);
                    break;
                case 8209:
                    // Reads the capture URI stored in the PhotoCaptureHelper singleton. When it is
                    // null the method shows a toast and returns early, so super.onActivityResult
                    // is not reached.
                    Uri imageUri = PhotoCaptureHelper.getInstance().captureUri;
                    if (imageUri == null) {
                        ToastUtils.show(this, getResources().getString(R.string.takepicture_failure));
                        return;
                    }
                    String imageName = imageUri.getLastPathSegment();
                    // Looks for the file under CAPTURE_DIR by the URI's last path segment; its key
                    // is built the same way as for album picks.
                    File out = new File(PhotoCaptureHelper.CAPTURE_DIR + imageName);
                    List<ResourceModel.ListBean> images = new ArrayList<>();
                    if (out.exists()) {
                        ResourceModel.ListBean listBean1 = new ResourceModel.ListBean();
                        listBean1.setUrl(out.getAbsolutePath());
                        String type = imageName.substring(imageName.lastIndexOf(".") + 1, imageName.length());
                        listBean1.setFileType(type);
                        listBean1.setKey(new File(out.getAbsolutePath()).getName() + "." + type);
                        images.add(listBean1);
                        uploadFiles(false, images);
                    } else {
                        ToastUtils.show(this, getResources().getString(R.string.takepicture_failure));
                    }
                    break;
            }
        }

        // Runs for every result except the early return in the capture case.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_quote_resurce_edit);

        dataStore = DataStore.getInstance(this);
        netService = NetServiceFactory.create(ImNetService.class);

        loadingDialog = new LoadingDialogHelper();
        initViews();

        // A JSON model in EXTRA_DATA_MODEL opens the screen in edit mode; without one, every field
        // starts empty.
        String dataInfo = getIntent().getStringExtra(EXTRA_DATA_MODEL);
        if (!TextUtils.isEmpty(dataInfo)) {
            ResourceModel model = com.alibaba.fastjson.JSON.parseObject(dataInfo, ResourceModel.class);
            if (model != null) {
                this.resourceModel = model;
                // The existing customer becomes selectedClient, so a resubmission keeps it unless
                // the user picks another.
                ClientModel client = new ClientModel();
                client.setCompanyName(resourceModel.getCustomerName());
                client.setMemberId(resourceModel.getCustomerMemberId());
                selectedClient = client;
                clientTextView.setText(resourceModel.getCustomerName());
                remarkEditText.setText(resourceModel.getRemark());

                List<ResourceModel.ListBean> list = resourceModel.getList();
                if (list != null && list.size() > 0) {
                    // Existing attachments are appended with remove = false and rendered without
                    // being uploaded.
                    updateAttachmentViews(false, list);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    /**
     * On Android M and later the album opens only when storage permission is held; otherwise
     * AlbumPermissionCallback receives count along with the grant result.
     */
    void openAlbumWithPermission(int count) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionHelper.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        new AlbumPermissionCallback(this, count));
            } else {
                openAlbum(count);
            }
        } else {
            openAlbum(count);
        }
    }

    final void openAlbum(int count) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("melbeza://photoalbum"));
        intent.putExtra("photo_is_show_camera_icon", false);
        intent.putExtra("photo_select_number", count);
        intent.putExtra("album_action_next_button_text", getResources().getString(R.string.completed));
        intent.putExtra("operation_type", AlbumOperation.OperationType.PICK.code);
        intent.putExtra("photo_is_show_send_original", false);
        startActivityForResult(intent, 36865);
        ActivityUtils.applyStartAnimation(this);
    }

    /**
     * Checks each file before handing it to UploadCallback on TaskExecutor; every task from one
     * call shares uploadedList, list and the success flag.
     */
    private void uploadFiles(boolean success, List<ResourceModel.ListBean> list) {
        ArrayList uploadedList = new ArrayList<>();
        for (ResourceModel.ListBean medel : list) {
            // indexOf returns the first equal entry, so position is the bean's index in list as
            // matched by equals.
            int position = list.indexOf(medel);

            String oldUrl = medel.getUrl();
            String type = medel.getFileType();
            File file = new File(oldUrl);
            // Files that do not exist on disk are not uploaded.
            if (!file.exists()) {
                list.remove(oldUrl);
            } else {

                FileInputStream fis = null;
                boolean tooLarge = false;
                try {
                    fis = new FileInputStream(file);
                    // available() is used as the file size against a limit of 10240 * 1000 =
                    // 10,240,000 bytes, so a 12,000,000-byte file shows the toast and is skipped.
                    int fileSize = fis.available();
                    if (fileSize > 10240 * 1000) {
                        list.remove(oldUrl);
                        ToastUtils.show(this, "文件大小不超过10M");
                        tooLarge = true;
                    }
                } catch (IOException e) {
                    // A size that cannot be read does not stop the upload.
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (tooLarge) {
                    continue;
                }
                // The loading dialog is shown once for each file handed off.
                loadingDialog.show(this, "上传中");
                TaskExecutor.getInstance().execute(new UploadCallback(this, file, type, medel, uploadedList,
                        position, list, success));
            }
        }
    }

    /**
     * remove = true drops the given entries and false appends them; in both cases the thumbnail
     * row is then rebuilt from attachments.
     */
    final void updateAttachmentViews(boolean remove, List<ResourceModel.ListBean> images) {
        DimensionUtils.dp2px(this, 80.0F);

        // Adding nothing returns early, while an empty removal still rebuilds the row.
        if (!remove && (images == null || images.size() == 0)) {
            return;
        }

        if (remove) {
            for (ResourceModel.ListBean medel : images) {
                // List.remove matches entries by ListBean.equals.
                attachments.remove(medel);
            }
        } else {
            attachments.addAll(images);
        }

        // Removes every child except the last, so that last view stays at the end of the row.
        while (imageContainer.getChildCount() > 1) {
            imageContainer.removeViewAt(0);
        }

        // Walking backwards and inserting each view at index 0 keeps list order. For [A, B, C], C
        // goes in first, then B before it, then A, giving A, B, C ahead of the kept view.
        for (int i = attachments.size() - 1; i >= 0; i--) {
            View item = LayoutInflater.from(this).inflate(R.layout.resource_img, imageContainer, false);
            SimpleDraweeView imageView = item.findViewById(R.id.simpleDraweeView);
            ResourceModel.ListBean media = attachments.get(i);

            String attachmentUrl = media.getUrl();
            String attachmentKey = media.getKey();
            String type;
            // Without a stored type, the type is taken from the key after its last '.', so key
            // "plan.xlsx" gives "xlsx". It is written back so that openAttachment and the
            // submission see it.
            if (TextUtils.isEmpty(media.getFileType())) {
                type = attachmentKey.substring(attachmentKey.lastIndexOf('.') + 1);
            } else {
                type = media.getFileType();
            }

            media.setFileType(type);
            if (PhotoFileTypeUtils.isImage(type)) {
                // Http and https URLs load directly; anything else is treated as a local path and
                // wrapped as a file URI.
                if (URLUtil.isHttpsUrl(attachmentUrl) || URLUtil.isHttpUrl(attachmentUrl)) {
                    imageView.setImageURI(attachmentUrl);
                } else {
                    imageView.setImageURI(Uri.fromFile(new File(attachmentUrl)));
                }
            } else {
                // Non-image types show an icon chosen by FilePreviewIcons, loaded by appending its
                // resource id to RES_BASE_URL.
                int resId = FilePreviewIcons.getThumbPreviewIcon(this, type);
                imageView.setImageURI(AppConstants.RES_BASE_URL + resId);
            }
            imageContainer.addView(imageView, 0);
            // The listener keeps this entry's url, type and bean for openAttachment.
            imageView.setOnClickListener(new AttachmentClickListener(this, attachmentUrl, type, media));
        }

        if (attachments.size() > MAX_ATTACHMENTS - 1) {
            addImageButton.setVisibility(View.GONE);
        } else {
            addImageButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Images open in a pager over every image attachment, previewable types open in
     * WebViewActivity, and anything else opens DownloadFileActivity with request code 6.
     */
    final void openAttachment(String attachUrl, String type, String key) {
        if (PhotoFileTypeUtils.isImage(type)) {
            ArrayList<String> mediaList = new ArrayList<>();
            for (int index = 0; index < attachments.size(); index++) {
                ResourceModel.ListBean m = attachments.get(index);
                String keyt = m.getKey();
                String typet;
                // Uses the same type rule as updateAttachmentViews: the stored type if present,
                // otherwise the text after the last '.' of the key.
                if (TextUtils.isEmpty(m.getFileType())) {
                    typet = keyt.substring(keyt.lastIndexOf('.') + 1);
                } else {
                    typet = m.getFileType();
                }

                boolean isImage = PhotoFileTypeUtils.isImage(typet);
                if (isImage) {
                    mediaList.add(m.getUrl());
                }

            }

            // position ends as the last index whose URL equals attachUrl and stays 0 when none
            // match.
            int position = 0;
            for (int i = 0; i < mediaList.size(); i++) {
                String img = mediaList.get(i);
                if (TextUtils.equals(img, attachUrl)) {
                    position = i;
                }
            }

            Intent intent = new Intent(this, PreAndDownloadImagePagerActivity.class);
            intent.putExtra("current_position", position);
            intent.putStringArrayListExtra("iamge_urls", mediaList);
            // With delete shown, the pager can return removed images under REQUEST_PREVIEW_IMAGES.
            intent.putExtra("show_right_delete", true);
            startActivityForResult(intent, REQUEST_PREVIEW_IMAGES);
        } else if (FilePreviewIcons.isPreviewSupported(this, type)) {
            WebViewActivity.openFilePreview(this, attachUrl, key);
        } else {
            Intent intent = new Intent(this, DownloadFileActivity.class);
            // The file name is the key after its last "/", so "/report.pdf" gives "report.pdf".
            intent.putExtra("file_name", key.substring(key.lastIndexOf("/") + 1));
            intent.putExtra("file_key", key);
            intent.putExtra("url", attachUrl);
            intent.putExtra("file_size", 10);
            intent.putExtra("is_show_filesize", false);
            intent.putExtra("is_show_delete", true);
            startActivityForResult(intent, 6);
        }
    }
}
