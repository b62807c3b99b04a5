/*
 * Builds and drives an app-upgrade dialog. show inflates the layout, binds the views and displays
 * either a mandatory variant (type 1, not cancelable) or an optional one (type 2, only when
 * autoUpdate is true). A click on the update button logs an analytics event and, once
 * storage-write permission is held, calls UpgradeCallback.onDownload, or onInstall after
 * showInstallReady has marked the file downloaded. Texts and the dismiss listener must be set
 * before show, and every method that touches views needs show to have run first, because the views
 * are bound only there.
 */
package com.melbeza.steel.libutils.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.libutils.R;

public class UpgradeDialog implements View.OnClickListener {

    private Context context;
    private ImageView closeButton;
    private TextView updateButton;
    private TextView detailsText;
    private TextView mustUpdateView;
    private TextView selectUpdateView;
    private ProgressBar progressBar;
    private UpgradeCallback listener;
    public Dialog dialog;
    private String detailsContent;
    /**
     * Switches the update button from download to install; set only by showInstallReady and never
     * cleared here.
     */
    boolean downloaded;
    /**
     * 1 means mandatory and 2 optional, as set by show; it decides the cancel behaviour, the event
     * names and whether setProgress applies.
     */
    private int updateType;
    String mustUpdateText, selectUpdateText;
    DialogInterface.OnDismissListener dismissListener;

    public interface UpgradeCallback {

        void onInstall();

        void onDownload();
    }

    /**
     * Only stores the arguments; nothing is inflated until show.
     */
    public UpgradeDialog(Context context, String detailsContent, UpgradeCallback listener) {
        this.context = context;
        this.detailsContent = detailsContent;
        this.listener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setSelectUpdateText(String text) {
        selectUpdateText = text;
    }

    /**
     * Needs show to have run; hides the progress bar and relabels the button so that the next
     * click calls onInstall.
     */
    public void showInstallReady() {
        downloaded = true;
        progressBar.setVisibility(View.GONE);
        updateButton.setVisibility(View.VISIBLE);
        updateButton.setText("点击安装");
    }

    /**
     * On the update button, an optional dialog is cancelled. A mandatory one stays open and shows
     * the progress bar until downloaded, then the button. The analytics event name depends on type
     * and downloaded state. On API 23 and up, a missing WRITE_EXTERNAL_STORAGE permission is
     * requested with code 1, and the callback is not called on that click; that request needs the
     * context to be an Activity. The close button cancels only while the dialog is showing.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_updata) {
            if (dialog.isShowing()) {
                if (updateType == 2) {
                    dialog.cancel();
                } else {
                    if (downloaded) {
                        updateButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        updateButton.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (updateType == 2) {
                if (downloaded == true) {
                    UMADplus.track(context, "升级-点击安装");
                } else {
                    UMADplus.track(context, "普通升级-点击下载");
                }
            } else {
                if (downloaded == true) {
                    UMADplus.track(context, "升级-点击安装");
                } else {
                    UMADplus.track(context, "强制升级-点击下载");
                }
            }
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    if (listener != null) {
                        if (downloaded == true) {
                            listener.onInstall();
                        } else {
                            listener.onDownload();
                        }
                    }
                }
            } else {
                if (listener != null) {
                    if (downloaded == true) {
                        listener.onInstall();
                    } else {
                        listener.onDownload();
                    }
                }
            }
        } else if (v.getId() == R.id.iv_close && dialog.isShowing()) {
            dialog.cancel();
            UMADplus.track(context, "普通升级-点击关闭");
        }
    }


    public void setMustUpdateText(String text) {
        mustUpdateText = text;
    }

    /**
     * Hides the progress bar, shows the update button again and zeroes the bar; needs show to have
     * run.
     */
    public void resetProgress() {
        progressBar.setVisibility(View.GONE);
        updateButton.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    /**
     * Inflates a fresh view on each call. Type 1 hides the bottom area, shows mustUpdateView
     * (custom text if non-empty) and is made non-cancelable after show, so the back key cannot
     * close it. Type 2 with autoUpdate shows the bottom area and selectUpdateView and ignores
     * outside touches, but back still cancels it. Any other combination wires the views but builds
     * and shows no dialog, leaving the dialog field as it was.
     */
    public void show(int updateType, boolean autoUpdate) {
        this.updateType = updateType;
        View dialogv = LayoutInflater.from(context).inflate(
                R.layout.donwnload_dialog, null);
        detailsText = (TextView) dialogv.findViewById(R.id.tv_new_function_details);
        updateButton = (TextView) dialogv.findViewById(R.id.tv_updata);
        selectUpdateView = (TextView) dialogv.findViewById(R.id.tv_select_updata);
        mustUpdateView = (TextView) dialogv.findViewById(R.id.tv_must_updata);
        closeButton = (ImageView) dialogv.findViewById(R.id.iv_close);
        progressBar = (ProgressBar) dialogv.findViewById(R.id.progress);
        closeButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        detailsText.setText(detailsContent);
        if (updateType == 1) {
            if (!TextUtils.isEmpty(mustUpdateText)) {
                mustUpdateView.setText(mustUpdateText);
            }
            dialogv.findViewById(R.id.bottom).setVisibility(View.GONE);
            mustUpdateView.setVisibility(View.VISIBLE);
            selectUpdateView.setVisibility(View.GONE);

            dialog = new Dialog(context, R.style.customDialogStyle);
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            dialog.setContentView(dialogv);
            updateButton.setOnClickListener(this);
            dialog.show();
            dialog.setCancelable(false);

        } else if (updateType == 2 && autoUpdate) {
            if (!TextUtils.isEmpty(selectUpdateText)) {
                selectUpdateView.setText(selectUpdateText);
            }
            dialogv.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
            mustUpdateView.setVisibility(View.GONE);
            selectUpdateView.setVisibility(View.VISIBLE);

            dialog = new Dialog(context, R.style.customDialogStyle);
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            dialog.setContentView(dialogv);
            updateButton.setOnClickListener(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Cancels rather than dismisses, so a cancel listener runs as well as the dismiss listener;
     * needs a dialog built by show.
     */
    public void dismiss() {
        dialog.cancel();
    }

    /**
     * Ignored for the optional type; the value is passed straight to the ProgressBar.
     */
    public void setProgress(int progress) {
        if (updateType == 1)
            progressBar.setProgress(progress);
    }

}
