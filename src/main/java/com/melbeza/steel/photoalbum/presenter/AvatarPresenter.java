/*
 * Shows and replaces the user's avatar, and keeps a cached account in private preferences.
 * loadImage points the avatar view at a normalized URL and installs an ImageLoadListener, which
 * sets imageLoaded once the final image arrives; AvatarChoiceListener later reads imageLoaded and
 * imageUrl to decide what to save. uploadAvatar starts a callback chain: OssTokenCallback uploads
 * the file with the fetched token, OssUploadListener reports the uploaded key to the server, and
 * AvatarUploadCallback finishes. Each step that fails dismisses the dialog and calls
 * UploadListener.onFailure. cacheAccount and loadCachedAccount share the "temp_user" entry of the
 * "ywPrefsTools" preferences.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonSyntaxException;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.libutils.net.LibNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.photoalbum.R;
import com.melbeza.steel.photoalbum.net.ApiUrls;

import java.io.File;

public class AvatarPresenter {
    Activity activity;
    /**
     * Set to true by ImageLoadListener only after the final image of the latest loadImage call is
     * shown, and reset to false at the start of each loadImage.
     */
    boolean imageLoaded;
    String imageUrl;
    private SimpleDraweeView avatarView;

    public AvatarPresenter(Activity activity, SimpleDraweeView simpleDraweeView) {
        this.activity = activity;
        imageLoaded = false;
        this.avatarView = simpleDraweeView;
    }

    /**
     * @param file     本地照片文件
     * @param listener 上传监听器
     */
    public void uploadAvatar(File file, UploadListener listener) {
        Dialog dialog = null;
        // The loading dialog is created only for a live activity; otherwise null is passed along,
        // and every later callback checks for null before dismissing it.
        if (activity instanceof Activity && !activity.isFinishing()) {
            dialog = DialogUtils.createLoadingDialog(activity, activity.getResources().getString(R.string.uploading));
            dialog.show();
        }
        LibNetService libNetService = ServiceFactory.getService(LibNetService.class);
        // The token request carries the stored login key. Its response, together with the file,
        // listener and dialog, goes to OssTokenCallback.
        libNetService.getOssToken(ApiUrls.ossTokenUrl, AccountHelper.getInstance(activity).getLoginKey())
                .enqueue(new OssTokenCallback(this, file, listener, dialog));
    }

    /**
     * @param account 需要缓存的account,为null时读取已缓存的账户
     * @return 账户的memberId
     */
    public String cacheAccount(AccountHelper.Account account) {
        // A null account switches this method to reading: the stored JSON is parsed and its
        // memberId returned, or "" when nothing is stored. Unlike in loadCachedAccount, a
        // malformed stored value throws JsonSyntaxException out of this method.
        if (account == null) {
            String json = activity.getApplication().getSharedPreferences("ywPrefsTools", Activity.MODE_PRIVATE).getString("temp_user", null);
            if (!TextUtils.isEmpty(json)) {
                return GsonUtils.getPlainGson().fromJson(json, AccountHelper.Account.class).getMemberId();
            }
            return "";
        }
        String json = GsonUtils.getPlainGson().toJson(account);
        String memberId = account.getMemberId();
        // commit writes the entry synchronously on the calling thread before memberId is returned.
        activity.getApplication().getSharedPreferences("ywPrefsTools", Activity.MODE_PRIVATE).edit().putString("temp_user", json).commit();
        return memberId;
    }

    /**
     * Returns null when parsing throws JsonSyntaxException.
     */
    public AccountHelper.Account loadCachedAccount() {
        AccountHelper.Account account = null;
        SharedPreferences sp = activity.getApplication().getSharedPreferences("ywPrefsTools", Activity.MODE_PRIVATE);
        try {
            String json = sp.getString("temp_user", null);
            // A missing key yields a null string, which Gson turns into a null account.
            account = GsonUtils.getPlainGson().fromJson(json, AccountHelper.Account.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return account;
    }

    public void loadImage(final String url) {
        // Cleared first so that AvatarChoiceListener does not copy the previous image while the
        // new one is loading.
        imageLoaded = false;
        this.imageUrl = url;
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "";
        }
        imageUrl = imageUrl.replaceAll("^(/+)", "");
        Uri urlUri = Uri.parse(imageUrl);
        boolean hasScheme = !TextUtils.isEmpty(urlUri.getScheme());
        if (!TextUtils.isEmpty(imageUrl.trim()) && !hasScheme) {
            imageUrl = "https://" + imageUrl;
        }
        //加载头像
        PipelineDraweeControllerBuilder concreteBuilder =
                Fresco.newDraweeControllerBuilder()
                        .setUri(imageUrl)
                        .setOldController(avatarView.getController());
        // setOldController lets Fresco reuse the view's current controller, and the new listener
        // ties this request's outcome to imageLoaded.
        AbstractDraweeController controller =
                concreteBuilder.setControllerListener(new ImageLoadListener(this)).build();
        avatarView.setController(controller);
    }

    public interface UploadListener {
        void onSuccess(String key);

        void onFailure();
    }

    public void showPhotoChoice(boolean canChange, String userId) {
        if (activity != null && !activity.isFinishing()) {
            // canChange sets the first two visibility arguments of HeaderDialog together, both
            // VISIBLE or both GONE.
            new HeaderDialog(activity, canChange ? View.VISIBLE : View.GONE, canChange ? View.VISIBLE : View.GONE, new AvatarChoiceListener(this, userId));
        }
    }
}
