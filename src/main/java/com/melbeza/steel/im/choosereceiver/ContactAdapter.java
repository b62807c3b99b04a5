/*
 * Binds the sorted friend list into rows with an avatar, a name and an alphabetic catalog header,
 * and reports taps through OnContactSelectListener. While binding, it normalizes each contact's
 * first character in place. getPositionForLetter finds the first row of a letter; it decides which
 * rows show a header and also drives LetterSelectListener's scroll jumps.
 */
package com.melbeza.steel.im.choosereceiver;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.UrlUtils;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Contact> contacts;
    private Context context;
    OnContactSelectListener listener;

    public ContactAdapter(Context context, List<Contact> contacts) {
        this.contacts = contacts;
        this.context = context;
    }

    /**
     * Returns the first character of the contact's first-char value as an int. An empty value
     * throws, since charAt(0) has no character to read.
     */
    public int getFirstCharCode(int position) {
        return contacts.get(position).getFirstChar().charAt(0);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        Contact contact = contacts.get(position);
        String showName = contact.getShowName();
        if (!TextUtils.isEmpty(showName)) {
            contactViewHolder.nameView.setText(showName);
        } else {
            contactViewHolder.nameView.setText("");
        }
        String avatar = contact.getAvatarUrl();
        if (!TextUtils.isEmpty(avatar)) {
            contactViewHolder.avatar.setImageURI(UrlUtils.toThumbnailUrlSafe(avatar));
        } else {
            contactViewHolder.avatar.setImageURI((String) null);
        }

        // Only a single character from A to Z is kept; anything else, such as "b", "#" or "Zh",
        // becomes "#".
        String catalog = contact.getFirstChar();
        if (catalog.matches("[A-Z]")) {
            catalog = catalog.toUpperCase();
        } else {
            catalog = "#";
        }

        // Writes the normalized value back into the shared Contact so later lookups see it.
        // Contacts that have not been bound yet still hold their raw value.
        contact.setFirstChar(catalog);

        // show the catalog header only on the first item of each letter
        if (!TextUtils.isEmpty(catalog)) {
            // For contacts A, A, B, position 2 is the first 'B' and shows its header, while
            // position 1 is not the first 'A' and hides it.
            if (position == getPositionForLetter(getFirstCharCode(position))) {
                contactViewHolder.catalogView.setVisibility(View.VISIBLE);
                contactViewHolder.catalogView.setText(catalog);
            } else {
                contactViewHolder.catalogView.setVisibility(View.GONE);
            }
        }

        contactViewHolder.itemLayout.setOnClickListener(new ContactClickListener(this, position, showName, contact));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_phone_contacts, parent, false);
        return new ContactViewHolder(view);
    }

    private class ContactViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nameView;
        TextView addFriendButton;
        TextView catalogView;
        TextView nicknameView;
        private RelativeLayout itemLayout;

        /**
         * The shared row layout also holds an add-friend button and a nickname, and this picker
         * hides both.
         */
        public ContactViewHolder(View v) {
            super(v);
            avatar = (SimpleDraweeView)v.findViewById(R.id.avatar);
            nameView = (TextView)v.findViewById(R.id.contact_name);
            addFriendButton = (TextView)v.findViewById(R.id.btn_add_friend);
            addFriendButton.setVisibility(View.GONE);
            catalogView = (TextView)v.findViewById(R.id.catalog);
            nicknameView = (TextView)v.findViewById(R.id.nickname);
            nicknameView.setVisibility(View.GONE);
            itemLayout = (RelativeLayout)v.findViewById(R.id.rl_item);
        }
    }

    public void setOnContactSelectListener(OnContactSelectListener listener)
    {
        this.listener = listener;
    }

    /**
     * Scans from the top and returns the first index whose upper-cased first char equals letter,
     * or -1 when none matches. The scan stops with -1 at the first contact whose value is empty,
     * so contacts after it are never checked.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 0; i < contacts.size(); i++) {
            String catalog = contacts.get(i).getFirstChar();
            if (TextUtils.isEmpty(catalog)) {
                return -1;
            } else {
                if (catalog.toUpperCase().charAt(0) == letter) {
                    return i;
                }
            }
        }
        return -1;
    }

    public interface OnContactSelectListener {
        void onContactSelected(int position, String contactName, String contactId);
    }
}
