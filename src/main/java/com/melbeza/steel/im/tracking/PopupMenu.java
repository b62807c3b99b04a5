package com.melbeza.steel.im.tracking;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/**
 * A list menu shown as a dialog. Each item has an id, a text and optionally the view it was opened
 * on; a pick is reported either as the item (MenuItemListener) or as its id (IndexSelectListener).
 */
public class PopupMenu {

    public interface MenuItemListener {
        void onItemClick(MenuItem item);
    }

    public interface IndexSelectListener {
        void onIndexSelected(int index);
    }

    public static class MenuItem {
        public final int itemId;
        public final CharSequence text;
        public final View view;

        MenuItem(int itemId, CharSequence text, View view) {
            this.itemId = itemId;
            this.text = text;
            this.view = view;
        }
    }

    private final Dialog dialog;

    PopupMenu(Dialog dialog) {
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

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public static class Builder {
        final Context context;
        private final ArrayList<MenuItem> items = new ArrayList<>();
        private MenuItemListener itemListener;
        private IndexSelectListener indexSelectListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(int itemId, int textRes) {
            return addItemWithView(itemId, textRes, null);
        }

        public Builder addItemRes(int itemId, int textRes) {
            return addItemWithView(itemId, textRes, null);
        }

        public Builder addItemWithView(int itemId, int textRes, View view) {
            items.add(new MenuItem(itemId, context.getText(textRes), view));
            return this;
        }

        public Builder setItemListener(MenuItemListener listener) {
            this.itemListener = listener;
            return this;
        }

        public Builder setIndexSelectListener(IndexSelectListener listener) {
            this.indexSelectListener = listener;
            return this;
        }

        public PopupMenu build() {
            CharSequence[] texts = new CharSequence[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = items.get(i).text;
            }
            DialogInterface.OnClickListener listener = null;
            if (itemListener != null) {
                listener = new ItemClickListener(this, itemListener, items);
            } else if (indexSelectListener != null) {
                listener = new ItemIdClickListener(this, indexSelectListener, items);
            }
            AlertDialog dialog = new AlertDialog.Builder(context).setItems(texts, listener).create();
            return new PopupMenu(dialog);
        }
    }
}
