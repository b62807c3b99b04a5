/*
 * Shows a list of seller contacts, each with an avatar and a display name, in a custom-styled
 * Android Dialog. The first call to show() builds the dialog, its views and the adapter, and later
 * calls reuse them. ContactsAdapter draws the rows. CloseDialogListener and
 * ContactItemClickListener read the package-visible dialog, context, contacts and goodsModel
 * fields. A tapped row sends a goods card only when the three-argument constructor supplied a
 * model.
 */
package com.melbeza.steel.hrd.goods.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.libutils.utils.DensityUtils;

import java.util.List;

public class ContactsDialog {
    /**
     * Null until the first show(); both listeners dereference it, and they are attached only after
     * it has been assigned.
     */
    Dialog dialog;
    Context context;
    /**
     * The adapter and the row-click listener both index into this list, so a row's position maps
     * to the same contact in each.
     */
    List<GoodsDetailSupplierModel.ContactsVoListBean> contacts;
    private String title;

    /**
     * Stays null with the two-argument constructor, which makes row taps open a plain company chat
     * with no goods card.
     */
    GoodsDetailModel goodsModel;

    public ContactsDialog(Context context, List<GoodsDetailSupplierModel.ContactsVoListBean> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public ContactsDialog(Context context, List<GoodsDetailSupplierModel.ContactsVoListBean> contactsList,
                          GoodsDetailModel model) {
        this.context = context;
        this.contacts = contactsList;
        this.goodsModel = model;
    }

    public void show() {
        // Only the first call enters this block; later calls skip it and reuse the dialog, adapter
        // and listeners built here.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.customDialogStyle);
            @SuppressLint("InflateParams") View contentView = View.inflate(context, R.layout.list_dialog_layout, null);
            dialog.setContentView(contentView);
            TextView titleTv = (TextView) contentView.findViewById(R.id.title_tv);
            View closeIv = contentView.findViewById(R.id.close_iv);
            closeIv.setOnClickListener(new CloseDialogListener(this));
            titleTv.setText("联系卖家");
            ListView listView = (ListView) contentView.findViewById(R.id.list_view);
            // More than five contacts fix the list height at 325dp so the list scrolls; for
            // example, six contacts get the fixed height, while five keep the layout's own height.
            if (contacts.size() > 5) {
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = DensityUtils.dpToPx(context, 325.0F);
            }
            ContactsAdapter adapter = new ContactsAdapter(context, contacts);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ContactItemClickListener(this));
        }
        // Prevents a second show() on a dialog that is already on screen.
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    /**
     * getItem returns null, so each row's data is read by position straight from the contacts
     * list.
     */
    private static class ContactsAdapter extends BaseAdapter {

        Context context;
        List<GoodsDetailSupplierModel.ContactsVoListBean> contacts;

        public ContactsAdapter(Context context, List<GoodsDetailSupplierModel.ContactsVoListBean> contacts) {
            this.context = context;
            this.contacts = contacts;
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row inflates list_dialog_item_layout and stores its two views in a ViewHolder tag;
         * a recycled row reuses that tag. In both cases the avatar and name are then rebound to
         * the contact at this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.list_dialog_item_layout, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.content_tv);
                holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.avatarView.setImageURI(contacts.get(position).getAvatarUrl());
            holder.nameView.setText(contacts.get(position).getDisplayName());
            return convertView;
        }
    }

    /**
     * Keeps a row's avatar and name views, so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        SimpleDraweeView avatarView;
        TextView nameView;
    }
}
