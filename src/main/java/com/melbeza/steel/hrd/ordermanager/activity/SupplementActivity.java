/*
 * Screen for editing a supplement text, with optional tag chips and optional images, which returns
 * its result to the caller. onCreate creates the network service, reads every extra, and then
 * builds the views; the views depend on those extras, so this order matters. The activity is its
 * own TextWatcher, and onTextChanged drives the character counter and the done button. Pressing
 * done runs submitResult, which puts the text and the images back into the launch intent and
 * finishes. Images are managed through mediaPicker, startUpload (compression on a thread pool),
 * uploadImage (a multipart upload) and updateImageList, which redraws the thumbnails.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.EmojiChecker;
import com.melbeza.steel.im.tracking.ImageMediaPicker;
import com.melbeza.steel.im.tracking.SoftInputUtils;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.view.AutoChangeLineViewGroup;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 补充说明编辑页面
 */
public class SupplementActivity extends BaseActivity implements TextWatcher{
    /**
     * These keys are read in readIntentExtras; EXTRA_ORDER_SUPPLEMENT and
     * EXTRA_SUPPLEMENT_ATTACH_LIST are also written back into the result by submitResult.
     */
    public static final String EXTRA_TAGS="tags";
    public static final String EXTRA_INSERT_TYPE = "insert_type";
    public static final String EXTRA_ORDER_SUPPLEMENT = "order_supplement";
    public static final String EXTRA_SUPPLEMENT_ATTACH_LIST = "supplement_attach_list";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TEXT_NUMBER = "text_number";
    public static final String EXTRA_HINT_TEXT = "hint_text";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_IS_SHOW_UPLOAD_IMG="IS_SHOW_UPLOAD_IMG";
    EditText messageEdit;
    TextView rightText;
    /**
     * Set to true by every onTextChanged call, including the one triggered by setText during
     * initViews; onBackPressed reads it.
     */
    boolean edited;
    /**
     * Starting text taken from the extras; it prefills the editor, fills the read-only view in
     * edit mode, and is compared against the current text on back.
     */
    String orderSupplement;
    View editContent;
    private TextView detailText;
    private Titlebar titleBar;
    private TextView numberText;
    String hintText;
    String title;
    private Intent intent;
    private ImageView addImageView;
    private FlexboxLayout imageLayout;
    /**
     * Holds the most recent CompressFileTask started by startUpload.
     */
    AsyncTask<Void, Void, File> uploadTask;
    /**
     * Holds the EXTRA_INSERT_TYPE extra, which defaults to INSERT_TYPE_APPEND when the extra is
     * absent.
     */
    int rightTextNumber;
    //最大输入文字数
    int maxTextNumber;
    /**
     * Tag chip labels copied from EXTRA_TAGS; initViews hands them to tagLayout.
     */
    List<String>tags=new ArrayList<>();
    //追加
    public static final int INSERT_TYPE_APPEND = 1;
    //替换
    public static final int INSERT_TYPE_REPLACE = 2;

    /**
     * Created on first use by showLoadingDialog and set back to null by dismissLoadingDialog, so
     * the next show builds a fresh dialog.
     */
    private Dialog loadingDialog;
    /**
     * Built during field initialization with this activity; picked files are reported to
     * SupplementFileCallback.
     */
    private ImageMediaPicker mediaPicker = new ImageMediaPicker(this, new SupplementFileCallback(this));
    boolean showUploadImg;
    private ImNetService imNetService;
    public static final int INSERT_TYPE_NONE = 0;
    public static final int MODE_EDIT = 1;
    public static final int MODE_DEFAULT_INSERT = 1;
    /**
     * Attached images, seeded from EXTRA_SUPPLEMENT_ATTACH_LIST and returned in the result; any
     * entry here makes back ask for confirmation.
     */
    ArrayList<DemandOrderForm.ImageInfoBean> imageInfos=new ArrayList<>();
    /**
     * The add button is hidden once the list holds 10 or more images.
     */
    private static final int MAX_SUPPLEMENT_IMAGES = 10;
    private AutoChangeLineViewGroup tagLayout;
    Call uploadCall;

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Progress dialog with the upload-and-analysis message; a touch outside it does not cancel it.
     */
    private Dialog createLoadingDialog() {
        Dialog dialog = DialogUtils.createProgressDialog(this, getResources().getString(R.string.upload_and_analysis));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Moves the caret to the end of any existing text after passing the editor to
     * SystemUtils.scheduleViewTask; with empty text only that scheduling happens.
     */
    private void focusEditTextEnd() {
        SystemUtils.scheduleViewTask(getApplicationContext(), messageEdit);
        if (TextUtils.isEmpty(messageEdit.getText())) {
            return;
        }
        String content = messageEdit.getText().toString();

        if (TextUtils.isEmpty(content)) {
            return;
        }
        messageEdit.setSelection(content.length());
    }

    /**
     * Safe to call repeatedly; once the field is null, later calls do nothing.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            DialogUtils.dismiss(loadingDialog);
            loadingDialog = null;
        }
    }

    /**
     * Must run before initViews, which reads title, hintText, maxTextNumber, tags and imageInfos.
     */
    private void readIntentExtras() {
        intent = getIntent();
        rightTextNumber = intent.getIntExtra(EXTRA_INSERT_TYPE, INSERT_TYPE_APPEND);
        orderSupplement = intent.getStringExtra(EXTRA_ORDER_SUPPLEMENT);
        List<DemandOrderForm.ImageInfoBean> attachList = intent.getParcelableArrayListExtra(EXTRA_SUPPLEMENT_ATTACH_LIST);
        // A null or empty attachment list leaves imageInfos empty.
        if (attachList != null && attachList.size() > 0) {
            imageInfos.addAll(attachList);
        }
        title = intent.getStringExtra(EXTRA_TITLE);
        hintText = intent.getStringExtra(EXTRA_HINT_TEXT);
        // A missing extra and an explicit 0 both lead to the 100-character default below.
        maxTextNumber = intent.getIntExtra(EXTRA_TEXT_NUMBER, 0);
        showUploadImg=intent.getBooleanExtra(EXTRA_IS_SHOW_UPLOAD_IMG,false);
        if (maxTextNumber == 0) {
            //默认为百字
            maxTextNumber = 100;
        }
        ArrayList<String> list = intent.getStringArrayListExtra(EXTRA_TAGS);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                tags.add(list.get(i));
            }
        }
    }


    /**
     * Wires the views to the values read from the extras. The done button starts disabled and
     * grey, and only onTextChanged can enable it.
     */
    private void initViews() {
        addImageView = (ImageView) findViewById(R.id.img_add);
        // The activity's onClick handles these clicks and dispatches them by view id.
        addImageView.setOnClickListener(this);
        imageLayout = (FlexboxLayout) findViewById(R.id.fb_layout);
        imageLayout.setOnClickListener(this);
        messageEdit = (EditText) findViewById(R.id.et_edit_message);
        SoftInputUtils.hideKeyboard(messageEdit, (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        detailText = (TextView) findViewById(R.id.show_detail);
        editContent = findViewById(R.id.edit_content);
        detailText = (TextView) findViewById(R.id.show_detail);
        editContent = findViewById(R.id.edit_content);
        titleBar = (Titlebar) findViewById(R.id.titlebar);
        rightText = (TextView) titleBar.findViewById(R.id.title_right_text);
        numberText = (TextView) findViewById(R.id.tv_number);
        tagLayout = (AutoChangeLineViewGroup) findViewById(R.id.flowlayout);
        tagLayout.setPaddingLeft(SystemUtils.dp2px(16));
        tagLayout.setChildMarginTop(SystemUtils.dp2px(12));
        tagLayout.setChildMarginRight(SystemUtils.dp2px(16));
        tagLayout.setchildTextSize(15);
        tagLayout.setTextColorResource(R.color.supplement_text_color);
        tagLayout.setChildBackground(R.drawable.gray_solid_f5_corners_bg);
        tagLayout.setList(tags);
        tagLayout.setListener(new InsertTagListener(this));
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        } else {
            titleBar.setTitle(getResources().getString(R.string.order_supplement));
        }
        if (!TextUtils.isEmpty(hintText)) {
            messageEdit.setHint(hintText);
        }
        titleBar.setTilteTextSize(18);
        titleBar.setLeftText("取消", false);
        titleBar.setTitleTextColor(R.color.title_text);
        titleBar.setTitleRightText("完成");
        titleBar.setRightTextVisibility(0);
        titleBar.setBackClickListener(new SupplementActivityBackListener(this));
        rightText.setEnabled(false);
        rightText.setTextColor(getResources().getColor(R.color.color_c5c5c5));
        rightText.setOnClickListener(this);
        focusEditTextEnd();
        // The watcher is attached before the setText call below, so the prefill runs
        // onTextChanged, which sets edited and recomputes the counter and the done button.
        messageEdit.addTextChangedListener(this);
        // An EXTRA_TYPE of 1 turns the screen read-only: the done button and the editor are
        // hidden, and the original text is shown as plain text.
        if (getIntent().getIntExtra(EXTRA_TYPE, 0) == MODE_EDIT) {
            rightText.setVisibility(View.GONE);
            editContent.setVisibility(View.GONE);
            detailText.setVisibility(View.VISIBLE);
            detailText.setText(orderSupplement);
        }
        // Placeholder count; it is replaced by onTextChanged when the prefilled text is not empty.
        numberText.setText("0/" + maxTextNumber);
        messageEdit.setText(orderSupplement);
        messageEdit.setSelection(messageEdit.getText().toString().length());
        // Passing false with null adds nothing and only draws thumbnails for the images taken from
        // the extras.
        if (imageInfos != null && imageInfos.size() > 0) {
            updateImageList(false, null);
        }
        // SupplementActivityFocusRunnable runs 500 ms later on the thread that created the
        // activity.
        new Handler().postDelayed(new SupplementActivityFocusRunnable(this), 500);
        if (showUploadImg) {
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            imageLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Confirmation with no title whose leave button goes to SupplementFinishListener; the dialog
     * can be dismissed without choosing.
     */
    final void showLeaveConfirmDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setCancelable(true);
        builder.setShowTitle(false);
        builder.setCancelText(getString(R.string.cancel_text));
        builder.setPositiveText(getString(R.string.leave));
        builder.showConfirm("", getString(R.string.no_save_or_leave), new SupplementFinishListener(this));
    }

    /**
     * The cancel listener is attached only once, when the dialog is first created.
     */
    final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
            loadingDialog.setOnCancelListener(new SupplementCancelListener(this));
        }
        loadingDialog.show();
    }

    /**
     * Rejects text containing emoji with a toast and keeps the screen open. Otherwise it returns
     * RESULT_OK and finishes.
     */
    private void submitResult(String text) {
        if (EmojiChecker.containsEmoji(text)) {
            Toast.makeText(this, R.string.unsupportsave_emotion, Toast.LENGTH_SHORT).show();
            return;
        }
        // This intent is the one that launched the screen, so the caller receives every original
        // extra back, with the supplement text and the attachment list overwritten.
        intent.putExtra(EXTRA_ORDER_SUPPLEMENT, text);
        intent.putExtra(EXTRA_SUPPLEMENT_ATTACH_LIST, imageInfos);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Every exit, whether submit, leave or back, plays the top-to-bottom exit animation with no
     * enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // mediaPicker gets the first chance at the result; if it handles it, nothing else runs.
        if (mediaPicker.handleActivityResult(requestCode, resultCode, data)) {

        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // Album picks arrive as PhotoAlbumHelper.MediaInfo items under "media_list"; each path
            // is wrapped in a new ImageInfoBean.
            ArrayList<PhotoAlbumHelper.MediaInfo> list = data.getParcelableArrayListExtra("media_list");
            if (list != null && list.size() > 0) {
                List<Uri> imageList = new ArrayList<>();
                for (PhotoAlbumHelper.MediaInfo info : list) {
                    DemandOrderForm.ImageInfoBean imageInfoBean = new DemandOrderForm.ImageInfoBean();
                    imageInfoBean.setFilePath(info.getPath());
                    updateImageList(true, imageInfoBean);
                }
            }
        } else {
            // Any result not handled above goes to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation when any image is attached, or when the text was edited and
        // differs from a non-null original. For example, with no images and a null original,
        // typing and then pressing back leaves without asking.
        if (((orderSupplement != null && !orderSupplement.equals(messageEdit.getText().toString())) && edited) || imageInfos.size() > 0) {
            showLeaveConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The two id checks are independent ifs, so at most one of them matches a given view.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.title_right_text) {
            submitResult(messageEdit.getText().toString());
        }
        if (id == R.id.img_add) {
            mediaPicker.showChoiceDialog();
        }
    }

    @Override
    protected void onPermissionResult(int permission) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement);
        imNetService = ServiceFactory.create(ImNetService.class);
        readIntentExtras();
        initViews();
    }

    /**
     * Updates the counter as "length/max" and enables done while the text is within the limit.
     * Over the limit, for example 120 characters with max 100, it shows "字数超过限制 120/100" and
     * disables done. Empty text resets the counter to "0/max".
     */
    @Override
    public void onTextChanged(CharSequence newText, int start, int before, int count) {
        String s = newText.toString();
        edited=true;
        if(!TextUtils.isEmpty(s)){
            if(newText.length()>maxTextNumber){
                updateTextCount(R.color.color_grab_right_title,"字数超过限制 "+newText.length()+"/"+maxTextNumber,false,R.color.text_translate_color);
            }else{
                updateTextCount(R.color.color_number_remind,newText.length()+"/"+maxTextNumber,true, R.color.text_save_color);

            }
        }else{
            numberText.setText("0/"+maxTextNumber);
            rightText.setEnabled(false);
            rightText.setTextColor(getResources().getColor(R.color.color_c5c5c5));
        }
        // Runs after the checks above, so text made only of spaces and newlines disables done even
        // when the counter allows it.
        if(TextUtils.isEmpty(s.trim().replaceAll(" ","").replaceAll("\n",""))){
            rightText.setEnabled(false);
            rightText.setTextColor(getResources().getColor(R.color.color_c5c5c5));
        }
    }

    /**
     * While any view has focus, a touch reaching the activity hides the keyboard and returns that
     * call's result without passing the event to the base class.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            return SystemUtils.hideSoftInput(getApplicationContext(), messageEdit);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sends the file as a multipart part named "file" under its own file name, with the login key
     * from AccountHelper appended to the upload URL as a query parameter. The call object is
     * passed into UploadImageCallback.
     */
    final void uploadImage(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        String uploadUrl = ApiEndpoints.QUOTE_FILE_UPLOAD_URL + "?loginKey=" + AccountHelper.getInstance(this).getLoginKey();
        Call call = imNetService.upLoadQuoteImage(uploadUrl, part);
        call.enqueue(new UploadImageCallback(this, call));
    }

    /**
     * THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks rather than queueing on
     * the default serial executor.
     */
    void startUpload(File file) {
        uploadTask = new CompressFileTask(this, file);
        uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Removes or adds one image, then rebuilds every thumbnail from imageInfos. Passing false with
     * null skips the change and only redraws.
     */
    final void updateImageList(boolean isRemove, DemandOrderForm.ImageInfoBean image) {
        // Removing from an empty list returns early without redrawing.
        if (isRemove && (imageInfos == null || imageInfos.size() == 0)) {
            return;
        }
        if (isRemove) {
            //移除掉list中该图片
            for (Iterator<DemandOrderForm.ImageInfoBean> iterator = imageInfos.iterator(); iterator.hasNext(); ) {
                DemandOrderForm.ImageInfoBean value = iterator.next();
                if (value.equals(image)) {
                    iterator.remove();
                }
            }
        } else if (image != null) {
            imageInfos.add(image);
        }
        // Clears all children except the last one, which is the add button.
        while (imageLayout.getChildCount() > 1) {
            // keep the add button view.
            imageLayout.removeViewAt(0);
        }
        // Walking backwards and inserting each thumbnail at index 0 keeps list order ahead of the
        // button. For example, [A, B, C] adds C, then B, then A, giving A B C +.
        for (int i = imageInfos.size() - 1; i >= 0; i--) {
            int index = i - 1;
            SimpleDraweeView view = new SimpleDraweeView(this);
            view.setBackgroundResource(R.drawable.order_supplement_img_bg);
            int padding = DensityUtils.dip2px(this, 2);
            view.setPadding(padding, padding, padding, padding);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    DensityUtils.dip2px(this, 80),
                    DensityUtils.dip2px(this, 80)
            );
            lp.leftMargin = DensityUtils.dip2px(this, 12);
            lp.bottomMargin = DensityUtils.dip2px(this, 12);
            view.setLayoutParams(lp);
            DemandOrderForm.ImageInfoBean bean = imageInfos.get(i);
            String path = bean.getResizeFilePath();
            // Each thumbnail carries its bean as the view tag and loads its image from the resized
            // file path, in an 80dp square with 2dp padding and 12dp left and bottom margins.
            view.setTag(bean);

            view.setImageURI(path);
            imageLayout.addView(view, 0);
            view.setOnClickListener(new ImageClickListener(this, index));
        }
        // Hidden at 10 or more images, shown at 9 or fewer.
        if (imageInfos.size() > (MAX_SUPPLEMENT_IMAGES - 1)) {
            addImageView.setVisibility(View.GONE);
        } else {
            addImageView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Applies the counter color and text along with the done button's enabled state and color in
     * one step, so these stay consistent with each other.
     */
    private void updateTextCount(int colorId, String count, boolean isEnable, int rightColor) {
        numberText.setTextColor(getResources().getColor(colorId));
        numberText.setText(count);
        rightText.setEnabled(isEnable);
        rightText.setTextColor(getResources().getColor(rightColor));
    }
}
