/*
 * Shows the payer's full name and one payment screenshot for an order's service payment, and
 * submits them while the page is editable. The arguments carry the existing order record. With
 * "action_edit" the page starts read-only until createSubmittingDialog makes it editable. A picked
 * image goes from ImagePicker through onFileSelected to uploadFile, which sends small files to
 * OssTokenRunnable and larger ones to CompressImageTask. Submitting sends the name and at most one
 * image description as JSON.
 */
package com.melbeza.steel.order.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.im.mine.BaseCertFragment;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ImagePicker;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.im.widget.UploadImageView;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.c.ThreadTypes;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.order.model.OrderServicePayInfo;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PayMaterialFragment extends BaseCertFragment implements View.OnClickListener {
    private TextView addButton;
    private String actionType;
    private TextView commitButton;
    private String filePath;
    /**
     * OssTokenRunnable sets fileName, fileSize and fileType for a new upload. commitMaterial sends
     * them when there is no existing attachment.
     */
    String fileName;
    String fileSize;
    String fileType;
    private Handler handler;
    /**
     * A non-empty imageUrl makes a tap on the upload area open the preview, and makes
     * commitMaterial include an attachment.
     */
    String imageKey;
    String imageUrl;
    private EditText nameInput;
    private String payerName;
    private TextView demoTip;
    private ImageView noUploadIcon;
    private TextView noUploadTip;
    /**
     * Comes from the "exist_info" argument and may be null. When it has an attachment, its first
     * attachment overrides the new upload's details on submit.
     */
    OrderServicePayInfo.ExistingOrder existingOrder;
    /**
     * Created on the first submit and reused after that; CommitMaterialCallback dismisses it.
     */
    Dialog progressDialog;
    private ImagePicker photoPicker;
    /**
     * Set only from existingOrder, so it stays 0 when no existing order is passed.
     */
    long orderId;
    private View rootView;
    UploadImageView uploadView;
    private TextView uploadTopTip;

    /**
     * Posts ResetUploadRunnable to the main-thread handler; handler is null until onCreateView
     * runs.
     */
    final void refreshUploadState() {
        handler.post(new ResetUploadRunnable(this));
    }

    /**
     * Posts the image display to the handler so it can be called from a worker thread; the
     * read-only view passes closeVisible as false.
     */
    final void setImageUrl(String imageUri, boolean closeVisible) {
        handler.post(new ShowImageRunnable(this, closeVisible, imageUri));
    }

    /**
     * Opens the image pager on this single image at position 0, with local display on and download
     * and delete off. Its result comes back as request code 44.
     */
    private void previewImage(String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        Intent intent = new Intent(getContext(), PreAndDownloadImagePagerActivity.class);
        intent.putStringArrayListExtra("iamge_urls", urls);
        intent.putExtra("current_position", 0);
        intent.putExtra("show_local_img", true);
        intent.putExtra("show_download", false);
        intent.putExtra("show_right_delete", false);
        startActivityForResult(intent, 44);
    }

    /**
     * Resets the upload area to its empty, editable look, with the sample tip shown, the no-upload
     * icon and tip hidden, and the camera icon as the add target.
     */
    private void showUploadPrompt() {
        noUploadTip.setVisibility(View.GONE);
        demoTip.setVisibility(View.VISIBLE);
        noUploadIcon.setVisibility(View.GONE);
        uploadView.setVisibility(View.VISIBLE);
        addButton.setText("上传付款截图");
        uploadView.setDefaultAddUrl(R.drawable.upload_camera_icon);
    }

    /**
     * Submission needs at least one of image or name. For example, a name with no image passes and
     * sends an empty attachment list as "[]".
     */
    private void commitMaterial() {
        payerName = nameInput.getText().toString();
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(payerName)) {
            ToastUtils.showToastOnce(getActivity(), "请填写后提交");
            return;
        }
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(getContext(), "");
        }
        progressDialog.show();
        List list = new ArrayList();
        if (!TextUtils.isEmpty(imageUrl)) {
            DemandOrderForm.ImageInfoBean bean = new DemandOrderForm.ImageInfoBean();
            OrderServicePayInfo.ExistingOrder existing = existingOrder;
            // With an existing attachment, that attachment's key, type, size and name are sent
            // even if a new file was uploaded. Otherwise the fields recorded for the new upload
            // are used.
            if (existing == null || existing.getAttachmentList() == null || existingOrder.getAttachmentList().size() <= 0) {
                bean.setKey(imageKey);
                bean.setFileType(fileType);
                bean.setFileSize(fileSize);
                bean.setShowFilename(fileName);
            } else {
                DemandOrderForm.ImageInfoBean attachment = existingOrder.getAttachmentList().get(0);
                bean.setKey(attachment.getKey());
                bean.setFileType(attachment.getFileType());
                bean.setFileSize(attachment.getFileSize());
                bean.setShowFilename(attachment.getShowFilename());
            }
            list.add(bean);
        }
        // The name is sent as typed, which may be empty when only an image is given.
        ServiceFactory.create(ImNetService.class).commitOrderServiceMaterial(ApiEndpoints.PURCHASE_QUOTATION_UPDATE_PAY_INFO_URL, AccountHelper.getInstance(getContext()).getLoginKey(), orderId, payerName, GsonUtils.getAdapterGson().toJson(list)).enqueue(new CommitMaterialCallback(this));
    }

    /**
     * initViews runs only when "exist_info" holds an order, so without it the view fields stay
     * null. Only the first attachment's path is used.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            actionType = arguments.getString("action_type");
            existingOrder = (OrderServicePayInfo.ExistingOrder) arguments.getSerializable("exist_info");
            OrderServicePayInfo.ExistingOrder existing = existingOrder;
            if (existing != null) {
                if (existing.getAttachmentList() != null && existingOrder.getAttachmentList().size() > 0) {
                    filePath = existingOrder.getAttachmentList().get(0).getFilePath();
                }
                payerName = existingOrder.getPayInfoName();
                orderId = existingOrder.getId();
                initViews();
            }
        }
    }

    private void initPhotoPicker() {
        photoPicker = new ImagePicker(getActivity(), new FileResultListener(this));
    }

    /**
     * Binds the views and listeners and starts from the empty upload prompt. It then either locks
     * the form for "action_edit" or enables and focuses the name input.
     */
    private void initViews() {
        uploadTopTip = (TextView) rootView.findViewById(R.id.upload_top_tip);
        noUploadIcon = (ImageView) rootView.findViewById(R.id.no_upload_iv);
        noUploadTip = (TextView) rootView.findViewById(R.id.no_upload_tip);
        demoTip = (TextView) rootView.findViewById(R.id.demo_tip);
        demoTip.setOnClickListener(this);
        uploadView = (UploadImageView) rootView.findViewById(R.id.load_view_ll);
        addButton = (TextView) rootView.findViewById(R.id.btn_add);
        addButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.upload_camera_icon, 0, 0);
        nameInput = (EditText) rootView.findViewById(R.id.input_tv);
        commitButton = (TextView) rootView.findViewById(R.id.commit);
        commitButton.setOnClickListener(this);
        uploadView.setOnClickListener(this);
        ImageView view = (ImageView) uploadView.findViewById(R.id.close);
        view.setImageResource(R.drawable.del_normal);
        view.setOnClickListener(this);
        uploadView.setAddClickListener(this);
        showUploadPrompt();
        // TextLimitListener, given 128, becomes the name input's only filter, because setFilters
        // replaces any filters set before.
        nameInput.setFilters(new InputFilter[]{new TextLimitListener(this, 128)});
        // In "action_edit" the form is read-only: it shows existing values or placeholders,
        // disables adding, hides submitting, and returns early to skip the focus code.
        if ("action_edit".equals(actionType)) {
            nameInput.setEnabled(false);
            if (!TextUtils.isEmpty(payerName)) {
                nameInput.setText(payerName);
                nameInput.setTextColor(getResources().getColor(R.color.color_353535));
            } else {
                // The placeholder is written into the input itself in gray. createSubmittingDialog
                // clears it when switching to editable, so it is not sent as the name.
                nameInput.setText("未填写付款人全称");
                nameInput.setTextColor(getResources().getColor(R.color.gray_text_color));
            }
            if (!TextUtils.isEmpty(filePath)) {
                setImageUrl(filePath, false);
                // With imageUrl set, a tap opens the preview, and submitting sends the existing
                // attachment's details.
                imageUrl = filePath;
            } else {
                uploadView.setVisibility(View.GONE);
                noUploadIcon.setVisibility(View.VISIBLE);
                demoTip.setVisibility(View.GONE);
                noUploadTip.setVisibility(View.VISIBLE);
            }
            addButton.setEnabled(false);
            // onClick treats a GONE commit button as read-only mode.
            commitButton.setVisibility(View.GONE);
            uploadTopTip.setVisibility(View.GONE);
            return;
        }
        nameInput.requestFocus();
        nameInput.setFocusable(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.setEnabled(true);
    }

    private void confirmDeleteImage() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getContext());
        builder.setTitle("确定删除这张图片").setConfirmText("删除").setCancelColor(R.color.common_blue).setConfirmColor(R.color.delete_text_color).setCallback(new AttachmentClearListener(this));
        builder.create(CommonDialog.class).show();
    }

    /**
     * Every result goes to the photo picker, including request 44 from the preview.
     */
    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                photoPicker.showChoiceDialog();
                break;
            case R.id.close:
                confirmDeleteImage();
                break;
            case R.id.commit:
                UmengTracker.trackEvent("付款信息-提交-点击");
                commitMaterial();
                break;
            case R.id.demo_tip:
                UmengTracker.trackEvent("付款信息-示例说明-点击");
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://guide.example/pay-info-sample.html");
                intent.putExtra("more_view_statue", false);
                getActivity().startActivity(intent);
                break;
            // With an image, a tap opens the preview. With none, it opens the picker only while
            // the commit button is shown, and does nothing in read-only mode.
            case R.id.load_view_ll:
                if (!TextUtils.isEmpty(imageUrl)) {
                    previewImage(imageUrl);
                    break;
                } else if (commitButton.getVisibility() != View.GONE) {
                    photoPicker.showChoiceDialog();
                    break;
                } else {
                    return;
                }
            default:
                break;
        }
    }

    @Nullable
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // rootView and handler must exist before readArguments, because initViews finds its views
        // in rootView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.order_pay_material_fragment_layout, viewGroup, false);
        handler = new Handler();
        readArguments();
        initPhotoPicker();
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        uploadView.setUploadingProgressVisible(false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        EditText input = nameInput;
        // The keyboard opens only for an editable input, so read-only pages and pages without
        // views get none.
        if (input != null && input.isEnabled()) {
            SystemUtils.showSoftInputDelayed(getActivity(), nameInput, 0L);
        }
    }

    /**
     * Switches a read-only page to editable. It enables the input and clears any placeholder,
     * gives an existing image its close button or restores the empty prompt, and brings back the
     * commit button, top tip and add button.
     */
    public void createSubmittingDialog() {
        nameInput.setEnabled(true);
        if (TextUtils.isEmpty(payerName)) {
            nameInput.setText("");
            nameInput.setTextColor(getResources().getColor(R.color.color_353535));
        }
        if (!TextUtils.isEmpty(filePath)) {
            uploadView.setCloseVisible(true);
        } else {
            showUploadPrompt();
        }
        commitButton.setVisibility(View.VISIBLE);
        uploadTopTip.setVisibility(View.VISIBLE);
        addButton.setEnabled(true);
    }

    /**
     * Locks the upload area and shows progress before either path starts, so the area takes no
     * taps during the upload. For example, 1,048,576 bytes takes the direct path and 1,048,577
     * bytes the compression task.
     */
    final void uploadFile(File file) {
        uploadView.setClickable(false);
        uploadView.setAddButtonVisible(false);
        uploadView.setUploadingProgressVisible(true);
        // Files above 1 MB go through a background task before upload
        if (file.length() <= 1024 * 1024) {
            uploadSmallFile(file);
        } else {
            uploadLargeFile(file);
        }
    }

    /**
     * Runs OssTokenRunnable on the LOW_IO pool, off the main thread, because it reads the file and
     * starts a network request.
     */
    final void uploadSmallFile(File file) {
        TaskExecutor.getInstance().executeWithType(new OssTokenRunnable(this, file), ThreadTypes.PoolType.LOW_IO);
    }

    private void uploadLargeFile(File file) {
        new CompressImageTask(this, file).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override // com.melbeza.steel.im.mine.BaseCertFragment
    public void onFileSelected(File file) {
        // Empty files and files that do not exist both have length 0, so they are ignored.
        if (file.length() != 0) {
            uploadFile(file);
        }
    }

    /**
     * The page asks before leaving by itself, so BaseCertFragment's leave check stays off.
     */
    @Override // com.melbeza.steel.im.mine.BaseCertFragment
    public boolean isFormValid() {
        return false;
    }
}
