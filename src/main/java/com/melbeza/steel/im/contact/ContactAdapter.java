/*
 * Binds the contact list to RecyclerView rows that show an avatar thumbnail, a display name and an
 * alphabetical section header. Each row decides its own header by comparing its contact's first
 * char with the previous row's. The list must therefore already be sorted by first char, or the
 * same header shows up more than once.
 */
package com.melbeza.steel.im.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.UrlUtils;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, and count and binding read it directly, so changes
     * appear after notifyDataSetChanged.
     */
    private List<Contact> contacts;
    private Context context;

    public ContactAdapter(Context context, List<Contact> contacts) {
        this.context = context;
        this.contacts = contacts;
    }



    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        Contact contact = contacts.get(position);
        viewHolder.avatar.setImageURI(UrlUtils.toThumbnailUrlSafe(contact.getAvatarPath()));
        viewHolder.contactName.setText("");
        viewHolder.contactName.setText(contact.getShowName());

        // The first row always shows a header: "#" when its first char is not all letters,
        // otherwise that char in upper case.
        int sectionPosition = position - 1;
        //判断当前的大写字母是否与上一个位置的相同
        if (sectionPosition >= 0){
            Contact sectionContact = contacts.get(sectionPosition);
            // When the first char changes to a letter, the header shows it in upper case, so "b"
            // then "c" gives "C". A change to a non-letter shows "#" only if the previous row was
            // a letter, so for "b", "3", "7" the "#" appears once, at "3". Equal first chars hide
            // the header, and the comparison is case-sensitive.
            if (!sectionContact.getFirstChar().equals(contact.getFirstChar())){
                if (contact.getFirstChar().matches("[a-zA-Z]+")){
                    viewHolder.catalog.setText(contact.getFirstChar().toUpperCase());
                    viewHolder.catalog.setVisibility(View.VISIBLE);
                }else {
                    if (sectionContact.getFirstChar().matches("[a-zA-Z]+")){
                        viewHolder.catalog.setText("#");
                        viewHolder.catalog.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.catalog.setVisibility(View.GONE);
                    }
                }
            }else {
                //大写字母与其相同，则隐藏悬浮布局控件
                viewHolder.catalog.setVisibility(View.GONE);
            }
        }else {
            if (!contact.getFirstChar().matches("[a-zA-Z]+")){
                viewHolder.catalog.setText("#");
                viewHolder.catalog.setVisibility(View.VISIBLE);
            }else {
                viewHolder.catalog.setText(contact.getFirstChar().toUpperCase());
                viewHolder.catalog.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_friend_contacts, parent, false);
        return new ContactViewHolder(view);
    }

    /**
     * Holds the avatar, name and header views, looked up once from adapter_friend_contacts.
     */
    static class ContactViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatar;
        TextView contactName;
        TextView catalog;

        public ContactViewHolder(View view) {
            super(view);
            avatar = (SimpleDraweeView) view.findViewById(R.id.avatar);
            contactName = (TextView) view.findViewById(R.id.contact_name);
            catalog = (TextView)view.findViewById(R.id.catalog);
        }
    }
}
