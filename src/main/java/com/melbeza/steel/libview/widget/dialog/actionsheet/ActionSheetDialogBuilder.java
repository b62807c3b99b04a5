package com.melbeza.steel.libview.widget.dialog.actionsheet;

import android.content.Context;

import com.melbeza.steel.libview.a.f.BottomDialog;

/**
 * 底部操作菜单的构建器，由 BottomDialog 实现
 */
public class ActionSheetDialogBuilder {

    /** 菜单关闭 */
    public interface CancelListener {
        void onCancel();
    }

    private final BottomDialog.Builder builder;

    public ActionSheetDialogBuilder(Context context) {
        builder = new BottomDialog.Builder(context);
    }

    public ActionSheetDialogBuilder setStyle(int theme) {
        builder.setTheme(theme);
        return this;
    }

    public ActionSheetDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ActionSheetDialogBuilder addItem(String text, int color, BottomDialog.OptionCallback listener) {
        builder.addOption(text, color, listener);
        return this;
    }

    /** 菜单关闭时回调 */
    public ActionSheetDialogBuilder setCancelListener(final CancelListener listener) {
        builder.setDismissListener(new BottomDialog.DismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        return this;
    }

    public BottomDialog build() {
        return builder.create();
    }
}
