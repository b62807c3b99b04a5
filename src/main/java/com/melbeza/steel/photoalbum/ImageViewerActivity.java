/*
 * Shows a single image full-window in one of three modes read from the intent. handleIntent reads
 * the image URL, account and member id, sets the failure image and switches the window look for
 * the mode. It then either uploads a local file as the avatar (UPLOAD) or shows the account's
 * avatar URL (SHOW, JUSTSHOW). It runs on create and again for each new intent. It relies on the
 * AvatarPresenter built in initViews to cache the account, load images and upload.
 */
package com.melbeza.steel.photoalbum;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.image.cache.ImageSaver;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.presenter.AvatarPresenter;

import java.io.File;

public class ImageViewerActivity extends BaseActivity
{
    public static final String FUNC_EXTRA = "func";
    public static final String USER_INFO_EXTRA = "user_info";
    public static final String IMG_URL_EXTRA = "img_url";
    public static final String MEMBER_ID_EXTRA = "member_id";

    public static enum ViewerMode
    {
        UPLOAD,
        SHOW,
        JUSTSHOW
    }

    private static final String CODE = "4ltrz1jr";

    private SimpleDraweeView imageView;

    private TextView hintText;
    private String imageUrl;

    private AlertDialog dialog;

    String memberId;

    ViewerMode mode = null;

    private Titlebar titleBar;

    String avatarUrl;
    private boolean isTempAccount = true;

    /* package */ AvatarPresenter photoPresenter;

    /**
     * Sets the default customer icon, centered without cropping, as the image shown when a load
     * fails.
     */
    private void setFailureImage()
    {
        GenericDraweeHierarchy hierarchy = this.imageView.getHierarchy();

        hierarchy.setFailureImage(this.getResources().getDrawable(R.drawable.chat_icon_customer_default), ScalingUtils.ScaleType.CENTER_INSIDE);
        this.imageView.setHierarchy(hierarchy);
    }

    private void initViews()
    {
        this.titleBar = (Titlebar) this.findViewById(R.id.title_bar);

        this.titleBar.setTitle(this.getResources().getString(R.string.personage_header));
        this.titleBar.setTilteTextSize(18);
        this.titleBar.setTitleTextColor(R.color.title_text);
        this.titleBar.setTitleRightImage(R.drawable.threedot_icon_selector);

        this.titleBar.setRightClickListener(new TitlebarClickListener(this));

        this.imageView = (SimpleDraweeView)findViewById(R.id.img);
        // The presenter must exist before handleIntent runs, because handleIntent calls it at
        // once.
        this.photoPresenter = new AvatarPresenter(this, this.imageView);
        this.imageView.setOnLongClickListener(new TitlebarLongClickListener(this));
        this.imageView.setOnClickListener(new CloseClickListener(this));

        handleIntent(this.getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews so that the findViewById calls find the title bar and
        // the image.
        this.setContentView(R.layout.activity_imageviewer);

        this.initViews();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // A new intent reruns the whole setup, so the activity can switch image and mode without
        // being recreated.
        this.handleIntent(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    private void handleIntent(Intent intent)
    {
        this.imageUrl = intent.getStringExtra(IMG_URL_EXTRA);

        AccountHelper.Account account = (AccountHelper.Account) intent.getSerializableExtra(USER_INFO_EXTRA);
        // memberId starts from the cached account and is replaced by MEMBER_ID_EXTRA when that
        // extra is non-empty.
        this.memberId = this.photoPresenter.cacheAccount(account);

        String id = intent.getStringExtra(MEMBER_ID_EXTRA);

        if (!TextUtils.isEmpty(id)) {
            this.memberId = id;
        }

        // With no account there is no avatar to show, and the viewer is treated as a temporary
        // account.
        if (account == null)
        {
            this.avatarUrl = "";
            this.isTempAccount = true;
        }
        else
        {
            this.imageUrl = intent.getStringExtra(IMG_URL_EXTRA);
            this.avatarUrl = account.getAvatarUrl();
            this.isTempAccount = account.isTemp();
        }

        setFailureImage();

        String func = intent.getStringExtra(FUNC_EXTRA);

        // A missing mode falls back to JUSTSHOW.
        if(TextUtils.isEmpty(func)) {
            func = ViewerMode.JUSTSHOW.toString();
        }

        ViewerMode prevMode = this.mode;
        final ViewerMode mode = ViewerMode.valueOf(func);

        if (mode == null)
        {
            return;
        }

        switchMode(mode);
        switch (mode)
        {
            case UPLOAD:
                // Upload needs write permission; without it a toast is shown once, and nothing is
                // loaded or uploaded.
                if(!PermissionHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showToastOnce(this, "您未同意示例应用存储权限，暂时无法上传图片");

                    return;
                }

                // The local image is shown while the upload runs.
                this.photoPresenter.loadImage(this.imageUrl);

                // strip the "file://" prefix
                File file = new File(this.imageUrl.substring(7));

                ImageSaver.cacheFile(this.imageUrl, file);
                // AvatarUploadCallback receives the upload outcome.
                this.photoPresenter.uploadAvatar(file, new AvatarUploadCallback(this));

                break;
            case SHOW:
            case JUSTSHOW:
                // Both show modes display the account's avatar URL, which is empty when no account
                // was passed.
                this.photoPresenter.loadImage(this.avatarUrl);

                break;
        }
    }

    /**
     * Applies the look for a mode. Repeating the current mode does nothing, so a repeated intent
     * does not reset the window.
     */
    private void switchMode(ViewerMode mode)
    {
        if (this.mode != null && this.mode == mode)
        {
            return;
        }

        this.mode = mode;
        switch (this.mode)
        {
            // JUSTSHOW hides the title bar on a black background; the other modes show it on a
            // light grey one.
            case JUSTSHOW:
                this.titleBar.setVisibility(View.GONE);
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                break;
            default:
                this.titleBar.setVisibility(View.VISIBLE);
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F5F5F5")));
                break;
        }

        this.getWindow().setWindowAnimations(R.style.zoon_enter_zoom_out_ani_style);
    }

    @Override
    protected void onTitleButtonClicked(int i)
    {

    }
}
