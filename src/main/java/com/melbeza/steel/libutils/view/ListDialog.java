/*
 * Wraps an AlertDialog whose list is backed by an adapter over ListDialogItem entries.
 * ListDialogBuilder checks and holds the context, then build() passes its items and listener to
 * create(), which themes the dialog, attaches the adapter with a do-nothing click listener, and
 * lets outside touches cancel it. Callers get a ListDialog from build() and then call show().
 */
package com.melbeza.steel.libutils.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class ListDialog {

    public static class ListDialogBuilder {
        private final Context context;
        private ArrayList<ListDialogItem> items;
        private OnItemSelectListener listener;

        public ListDialogBuilder(Context context) {
            items = new ArrayList<>();

            // A null context is rejected here, so later steps can assume one.
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }

            this.context = context;
        }

        public ListDialogBuilder setOnItemSelectListener(OnItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Every build creates a new dialog, and each adapter holds this builder's items list
         * itself.
         */
        public ListDialog build() {
            return ListDialog.create(context, items, listener);
        }

    }

    private static class ListDialogItem {
        public View view;

        public String title;

        public Object tag;

        public int position;
    }

    public interface OnItemSelectListener {
        public void onItemSelected(int index);
    }

    /**
     * Reads the list it was given directly, so getCount reflects that list's size at each call.
     */
    private static class ListDialogAdapter extends BaseAdapter {
        final ArrayList<ListDialogItem> items;

        ListDialogAdapter(ArrayList<ListDialogItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // An item's id is its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater;

            if (convertView == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            return null;
        }
    }

    private final ListDialogAdapter adapter;

    private final AlertDialog dialog;

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Private, so instances come only from create().
     */
    private ListDialog(AlertDialog dialog, ListDialogAdapter adapter) {
        super();
        this.dialog = dialog;
        this.adapter = adapter;
    }

    /**
     * Replaces any dismiss listener already set on the dialog.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    private static ListDialog create(final Context context, ArrayList<ListDialogItem> items, OnItemSelectListener listener) {
        // The wrapper applies the Holo light dialog theme whatever theme the given context
        // carries.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                context, android.R.style.Theme_Holo_Light_Dialog));
        ListDialogAdapter adapter = new ListDialogAdapter(items);
        // AlertDialog still dismisses a plain adapter list when an item is tapped, after calling
        // this listener.
        builder.setAdapter(adapter, new NoOpDialogClickListener());

        AlertDialog dialog = builder.create();
        // Touching outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);

        ListDialog ret = new ListDialog(dialog, adapter);
        return ret;

    }
}
