package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 确认对话框：标题、内容与确定 / 取消按钮。可用 Builder 构建，也可直接设置后 show
 */
public class ConfirmDialog extends CommonDialog {

    /** 确定 / 取消回调，取消可不处理 */
    public interface ConfirmDialogListener extends ButtonListener {
        @Override
        default void onCancel() {
        }
    }

    public interface DialogCallback extends ConfirmDialogListener {
    }

    public interface Callback extends ConfirmDialogListener {
    }

    public interface Listener extends ConfirmDialogListener {
    }

    public interface OnDialogClickListener extends ConfirmDialogListener {
    }

    private final DialogBuilder settings;

    public ConfirmDialog(Context context) {
        super(context);
        settings = new DialogBuilder(context);
    }

    public ConfirmDialog setTitle(String title) {
        settings.setTitle(title);
        return this;
    }

    public void setTitleVisible(boolean visible) {
        settings.setShowTitle(visible);
    }

    public void setPositiveText(String text) {
        settings.setConfirmText(text);
    }

    public void setConfirmText(String text) {
        settings.setConfirmText(text);
    }

    public void setNegativeText(String text) {
        settings.setCancelText(text);
    }

    public void setCancelText(String text) {
        settings.setCancelText(text);
    }

    public void setPositiveTextColor(int colorRes) {
        settings.setConfirmColor(colorRes);
    }

    public void setNegativeTextColor(int colorRes) {
        settings.setCancelColor(colorRes);
    }

    public void setCancelVisible(boolean visible) {
        settings.setShowCancel(visible);
    }

    /** 只显示确定按钮 */
    public void setSingleButton(boolean single) {
        settings.setShowCancel(!single);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        settings.setCancelable(cancelable);
    }

    public void setShowNegativeButton(boolean show) {
        settings.setShowCancel(show);
    }

    public void setCancelOnTouchOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    public void setOutsideCancelable(boolean cancelable) {
        settings.setCanceledOnTouchOutside(cancelable);
    }

    /** 以 title、message 显示，按钮点击回调 listener */
    public void show(String title, String message, ButtonListener listener) {
        if (!TextUtils.isEmpty(title)) {
            settings.setTitle(title);
        }
        settings.setMessage(message);
        settings.setCallback(listener);
        applyBuilder(settings);
        show();
    }

    public void showDialog(String title, String message, ButtonListener listener) {
        show(title, message, listener);
    }

    public void setContent(String title, String message, ButtonListener listener) {
        show(title, message, listener);
    }
}
