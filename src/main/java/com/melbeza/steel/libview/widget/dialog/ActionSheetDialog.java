package com.melbeza.steel.libview.widget.dialog;

import android.content.Context;

import com.melbeza.steel.libview.a.f.BottomDialog;

/**
 * 底部操作菜单，由 BottomDialog 实现
 */
public class ActionSheetDialog {

    public interface OnItemClickListener extends BottomDialog.OptionCallback {
    }

    public static class Builder {
        private final BottomDialog.Builder builder;

        public Builder(Context context) {
            builder = new BottomDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setTheme(int theme) {
            builder.setTheme(theme);
            return this;
        }

        public Builder addOption(String text, int color, OnItemClickListener listener) {
            builder.addOption(text, color, listener);
            return this;
        }

        public ActionSheetDialog create() {
            return new ActionSheetDialog(builder.create());
        }
    }

    private final BottomDialog dialog;

    ActionSheetDialog(BottomDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
