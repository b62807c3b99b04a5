package com.melbeza.steel.libutils.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.steel.libutils.R;

/**
 * 加载框的创建、提示文字与安全关闭
 */
public class DialogUtils {

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    /** 创建（不显示）一个带转圈和提示文字的加载框 */
    public static Dialog createLoadingDialog(Context context, String message) {
        Dialog dialog = new Dialog(context, R.style.customDialogStyle);
        dialog.setContentView(R.layout.dialog_loading_progress);
        dialog.setCanceledOnTouchOutside(false);
        setLoadingMessage(dialog, message);
        return dialog;
    }

    public static Dialog createProgressDialog(Context context, String message) {
        return createLoadingDialog(context, message);
    }

    public static Dialog createDialog(Context context, String message) {
        return createLoadingDialog(context, message);
    }

    public static Dialog showLoadingDialog(Context context, String message) {
        Dialog dialog = createLoadingDialog(context, message);
        if (isAlive(context)) {
            dialog.show();
        }
        return dialog;
    }

    public static Dialog showLoading(Context context, String message) {
        return showLoadingDialog(context, message);
    }

    public static Dialog showProgressDialog(Context context, String message) {
        return showLoadingDialog(context, message);
    }

    public static void setLoadingMessage(Dialog dialog, String message) {
        if (dialog == null) {
            return;
        }
        TextView messageView = (TextView) dialog.findViewById(R.id.loading_message);
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public static void setMessage(Dialog dialog, String message) {
        setLoadingMessage(dialog, message);
    }

    /** 页面已销毁或对话框未显示时什么也不做 */
    public static void dismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (!isAlive(dialog.getContext())) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismiss(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void safeDismiss(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void dismissLoading(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void closeDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    /** 扩大 view 的点击区域，四边各 extra 像素 */
    public static void expandTouchArea(final View view, final int extra) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= extra;
                rect.top -= extra;
                rect.right += extra;
                rect.bottom += extra;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    private static boolean isAlive(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
