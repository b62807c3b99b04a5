/*
 * Hosts the company certificate flow. onCreate shows a loading dialog the user cannot cancel,
 * reads the entry view and re-upload flag from the intent, binds the title bar and example views,
 * then asks the server for identity data through IdentifyLoadCallback. The upload and detail
 * fragments are created lazily and get the same argument bundle, including commitInfo as it stands
 * at their first request. The system back key goes through handleBackPress, which uses
 * submitSuccess and the form state of the fragment in R.id.container to choose between closing and
 * a leave dialog. Activity results reach the image picker before the base class.
 */
package com.melbeza.steel.im.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.hrd.model.ThreeIdentityInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.ImagePicker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.view.Titlebar;

public class IdentifyActivity extends BaseActivity {
    /**
     * Built at construction with this activity; onActivityResult offers it every result first.
     */
    private ImagePicker imagePickerHelper = new ImagePicker(this, new FileResultForwarder(this));
    private Fragment uploadFragment;
    private Fragment detailFragment;

    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_IS_AGAIN_UPLOAD = "extra_is_again_upload";
    public static final String EXTRA_FROM_VIEW = "extra_from_view";
    public static final String STEP_FIRST = "1";
    public static final String STEP_SECOND = "2";

    private boolean isAgainUpload;
    private String fromView;

    private Titlebar titlebar;

    private View exampleAuthView;
    private View authExampleCloseView;

    /**
     * 表单有效时提示确认离开，否则直接关闭
     */
    /** Set once the certificates were submitted; leaving then needs no warning. */
    boolean submitSuccess;

    void setSubmitSuccess(boolean submitSuccess) {
        this.submitSuccess = submitSuccess;
    }

    /**
     * Order matters: after a successful submission the screen closes at once, even if the form is
     * still valid. Only a BaseCertFragment in R.id.container whose form is valid leads to the
     * warning. Any other fragment, or none at all, fails the instanceof test and closes directly.
     */
    final void handleBackPress() {
        if (submitSuccess) {
            finish();
            return;
        }
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment instanceof BaseCertFragment && ((BaseCertFragment) currentFragment).isFormValid()) {
            showLeaveWarning();
        } else {
            finish();
        }
    }

    /**
     * 从服务器查询认证信息
     */
    private void loadIdentity() {
        // Enqueue returns at once, sending the current account's login key. The response goes to
        // IdentifyLoadCallback, which holds this activity.
        ImNetService steelNetService = ServiceFactory.create(ImNetService.class);
        steelNetService.getThreeIdentity(ApiEndpoints.AUTH_QUERY_PROCESS_URL,
                AccountHelper.getInstance(this).getLoginKey()).enqueue(new IdentityLoadCallback(this));
    }


    private void showLeaveWarning() {
        Resources res = getResources();
        // An empty title makes showConfirmDialog hide the title row; IdentifyFinishListener
        // receives the button taps.
        showConfirmDialog("", res.getString(R.string.identify_cert_leave_warning_message),
                res.getString(R.string.leave), res.getString(R.string.cancel),
                new IdentifyFinishListener(this));
    }

    private void showConfirmDialog(String title, String message,
                                   String positiveString, String navString,
                                   DialogBuilder.DialogListener listener) {
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setShowCancel(false);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
        if (TextUtils.isEmpty(title)) {
            dialogBuilder.setShowTitle(false);
        }
        dialogBuilder.setPositiveText(positiveString);
        dialogBuilder.setCancelText(navString);
        dialogBuilder.setShowCancel(true);
        dialogBuilder.setPositiveColor(R.color.textColorButton);
        dialogBuilder.setCancelColor(R.color.textColorButton);
        dialogBuilder.showConfirm(title, message, listener);
    }

    /**
     * 设置认证案例可见性
     */
    public void setExampleAuthVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden example takes no layout space.
        if (visible) {
            exampleAuthView.setVisibility(View.VISIBLE);
        } else {
            exampleAuthView.setVisibility(View.GONE);
        }
    }

    /**
     * 认证详情页面
     */
    Fragment getDetailFragment() {
        // Created once and then reused. Its arguments therefore reflect fromView, isAgainUpload
        // and the commitInfo reference as they were at the first call; assigning commitInfo later
        // does not reach a fragment that already exists.
        if (detailFragment == null) {
            detailFragment = new Identify3CertsFragment();
            Bundle bundle = new Bundle();
            // Without an entry view, neither the re-upload flag nor the entry key is put in the
            // fragment's arguments.
            if (!TextUtils.isEmpty(fromView)) {
                bundle.putBoolean(EXTRA_IS_AGAIN_UPLOAD, isAgainUpload);
                bundle.putString(EXTRA_FROM_VIEW, fromView);
            }
            bundle.putSerializable(EXTRA_DATA, commitInfo);
            detailFragment.setArguments(bundle);
        }
        return detailFragment;
    }

    /**
     * 认证上传页面
     */
    Fragment getUploadFragment() {
        // Same lazy creation and argument layout as getDetailFragment.
        if (uploadFragment == null) {
            uploadFragment = new IdentifyCertFragment();
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(fromView)) {
                bundle.putBoolean(EXTRA_IS_AGAIN_UPLOAD, isAgainUpload);
                bundle.putString(EXTRA_FROM_VIEW, fromView);
            }
            bundle.putSerializable(EXTRA_DATA, commitInfo);
            uploadFragment.setArguments(bundle);
        }
        return uploadFragment;
    }

    public void cancelPendingImage() {
        // Opens the picker's choice dialog; the chosen result comes back through onActivityResult.
        imagePickerHelper.showChoiceDialog();
    }

    /**
     * 传给认证页面的提交信息
     */
    ThreeIdentityInfo.CommitInfo commitInfo;
    LoadingDialogHelper loadingDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a false return from the picker passes the result on to the base class.
        if (!imagePickerHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Skipping super leaves outState without the view and fragment state the base implementation
     * would write. The annotation silences the lint check for the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存页面状态
    }

    @Override
    protected void handleRequestCode(int code) {
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before the layout is set and not cancellable, so the user cannot dismiss it while
        // identity data loads.
        loadingDialog = new LoadingDialogHelper();
        loadingDialog.setCancelable(false);
        loadingDialog.show(this, "");
        setShowDefaultTitlebar(false);
        setContentView(R.layout.identify_activity);
        titlebar = findViewById(R.id.title_bar);
        fromView = getIntent().getStringExtra(EXTRA_FROM_VIEW);
        // The title changes only for this exact entry value; any other value, or none, keeps the
        // layout's title.
        if ("qucik_up_limit_identity".equals(fromView)) {
            titlebar.setTitle("提交企业资料");
        }
        isAgainUpload = getIntent().getBooleanExtra(EXTRA_IS_AGAIN_UPLOAD, false);
        // Finds the same view as the titlebar field, by the same id.
        Titlebar titlebar = findViewById(R.id.title_bar);
        exampleAuthView = findViewById(R.id.example_auth);
        // The activity itself is the click listener for the example view.
        exampleAuthView.setOnClickListener(this);
        authExampleCloseView = findViewById(R.id.auth_example_close);
        authExampleCloseView.setOnClickListener(new IdentifyClickListener(this));
        titlebar.setBackClickListener(new TitlebarBackListener(this));
        // Runs last, after every view used here is bound.
        loadIdentity();
    }
}
