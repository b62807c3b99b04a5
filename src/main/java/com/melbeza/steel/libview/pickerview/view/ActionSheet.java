package com.melbeza.steel.libview.pickerview.view;

import android.content.Context;

import com.melbeza.steel.libview.a.f.BottomDialog;
import com.melbeza.steel.libview.widget.dialog.actionsheet.ActionSheetDialogBuilder;

/**
 * 底部操作菜单，由 ActionSheetDialogBuilder / BottomDialog 实现
 */
public class ActionSheet {

    public interface ActionSheetItemCallback {
        void onItemClick();
    }

    public interface ActionSheetCancelCallback {
        void onCancel();
    }

    public static class ActionSheetBuilder {
        private final ActionSheetDialogBuilder builder;

        public ActionSheetBuilder(Context context) {
            builder = new ActionSheetDialogBuilder(context);
        }

        public ActionSheetBuilder setStyle(int theme) {
            builder.setStyle(theme);
            return this;
        }

        public ActionSheetBuilder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public ActionSheetBuilder addItem(String text, int color, final ActionSheetItemCallback callback) {
            builder.addItem(text, color, new BottomDialog.OptionCallback() {
                @Override
                public void onClick() {
                    if (callback != null) {
                        callback.onItemClick();
                    }
                }
            });
            return this;
        }

        public ActionSheetBuilder setCancelCallback(final ActionSheetCancelCallback callback) {
            builder.setCancelListener(new ActionSheetDialogBuilder.CancelListener() {
                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
            return this;
        }

        public BottomDialog build() {
            return builder.build();
        }
    }
}
