package com.melbeza.steel.libview.pickerview.dialog;

import android.content.Context;

import com.melbeza.steel.libview.a.f.BottomDialog;
import com.melbeza.steel.libview.widget.dialog.actionsheet.ActionSheetDialogBuilder;

/**
 * 底部操作菜单，由 ActionSheetDialogBuilder / BottomDialog 实现
 */
public class ActionSheet {

    public interface OnItemClickListener extends BottomDialog.OptionCallback {
    }

    public interface ActionSheetItemListener extends BottomDialog.OptionCallback {
        void onItemClick();

        @Override
        default void onClick() {
            onItemClick();
        }
    }

    public interface ActionSheetCancelListener extends ActionSheetDialogBuilder.CancelListener {
    }

    public static class Builder {
        private final ActionSheetDialogBuilder builder;

        public Builder(Context context) {
            builder = new ActionSheetDialogBuilder(context);
        }

        public Builder setStyle(int theme) {
            builder.setStyle(theme);
            return this;
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder addItem(String text, int color, BottomDialog.OptionCallback listener) {
            builder.addItem(text, color, listener);
            return this;
        }

        public Builder setCancelListener(ActionSheetDialogBuilder.CancelListener listener) {
            builder.setCancelListener(listener);
            return this;
        }

        public ActionSheet build() {
            return new ActionSheet(builder.build());
        }
    }

    public static class ActionSheetBuilder extends Builder {
        public ActionSheetBuilder(Context context) {
            super(context);
        }

        @Override
        public ActionSheetBuilder setStyle(int theme) {
            super.setStyle(theme);
            return this;
        }

        @Override
        public ActionSheetBuilder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public ActionSheetBuilder addItem(String text, int color, BottomDialog.OptionCallback listener) {
            super.addItem(text, color, listener);
            return this;
        }

        @Override
        public ActionSheetBuilder setCancelListener(ActionSheetDialogBuilder.CancelListener listener) {
            super.setCancelListener(listener);
            return this;
        }
    }

    private final BottomDialog dialog;

    ActionSheet(BottomDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
