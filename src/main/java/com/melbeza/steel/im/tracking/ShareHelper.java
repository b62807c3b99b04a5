package com.melbeza.steel.im.tracking;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.libutils.utils.ToastUtils;

/**
 * Shares a page to the channel picked in a share sheet. The social channels go through the
 * system share sheet with the title, text and link; "copy link" puts the link on the clipboard,
 * "open in browser" opens it, and "refresh" hands over to the RefreshListener.
 */
public class ShareHelper {

    public interface ShareCompleteListener {
        void onShareComplete();
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface ShareCallback {
        void onShareSuccess();
    }

    private final Context context;
    private ShareCompleteListener shareCompleteListener;
    private ShareCallback shareCallback;
    private String imageUrl;
    private boolean cancelled;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public void setShareCompleteListener(ShareCompleteListener listener) {
        this.shareCompleteListener = listener;
    }

    public void setShareCallback(ShareCallback callback) {
        this.shareCallback = callback;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void share(ShareMenuAdapter.ShareType type, String title, String desc, String link, boolean miniProgram) {
        share(type, title, desc, imageUrl, link, miniProgram, null);
    }

    public void share(ShareMenuAdapter.ShareType type, String title, String desc, String imgUrl, String url, boolean miniProgram) {
        share(type, title, desc, imgUrl, url, miniProgram, null);
    }

    public void shareWebPage(ShareMenuAdapter.ShareType type, String title, String desc, String imgUrl, String url, boolean miniProgram) {
        share(type, title, desc, imgUrl, url, miniProgram, null);
    }

    public void share(ShareMenuAdapter.ShareType type, String title, String desc, String imgUrl, String url,
                      boolean miniProgram, RefreshListener refreshListener) {
        cancelled = false;
        if (type == null) {
            return;
        }
        switch (type) {
            case REFRESH:
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                return;
            case COPE_LINE:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(title == null ? "" : title, url));
                ToastUtils.showToastOnce(context, context.getString(R.string.share_link_copied));
                return;
            case OPEN_FROM_CHROME:
                startSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            default:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, title);
                StringBuilder text = new StringBuilder();
                if (!TextUtils.isEmpty(title)) {
                    text.append(title).append('\n');
                }
                if (!TextUtils.isEmpty(desc)) {
                    text.append(desc).append('\n');
                }
                if (!TextUtils.isEmpty(url)) {
                    text.append(url);
                }
                send.putExtra(Intent.EXTRA_TEXT, text.toString());
                if (startSafely(Intent.createChooser(send, context.getString(R.string.share_to))) && !cancelled) {
                    if (shareCompleteListener != null) {
                        shareCompleteListener.onShareComplete();
                    }
                    if (shareCallback != null) {
                        shareCallback.onShareSuccess();
                    }
                }
        }
    }

    private boolean startSafely(Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** No progress is shown while sharing, so there is nothing to dismiss. */
    public void dismissProgress() {
    }

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        shareCompleteListener = null;
        shareCallback = null;
    }
}
