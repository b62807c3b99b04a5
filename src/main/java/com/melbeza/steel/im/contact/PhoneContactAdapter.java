/*
 * RecyclerView adapter that shows phone-book contacts with keyword highlighting, a letter section
 * header and at most one action per row: add friend, an already-friend label or invite. Binding
 * picks the action from the contact's registration state and the contact manager's friend check.
 * It attaches click listeners that call back into this adapter. A header appears only on the first
 * row carrying a given sort letter, so rows that share a letter need to be next to each other to
 * get one header per letter. Invites are throttled per user and per number through a stored
 * timestamp, and each one sent shows a loading dialog and enqueues an SMS request.
 */
package com.melbeza.steel.im.contact;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.R;
import com.melbeza.steel.im.model.MemberInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.LoadingDialogHelper;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.KeywordHighlighter;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;

import java.util.List;

public class PhoneContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<MemberInfo> members;
    private String keyword;
    LoadingDialogHelper progressDialog;
    private ContactManager contactManager;

    /**
     * Every row view is looked up once when the holder is created, so binding does no view
     * lookups.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nicknameView;
        TextView nameView;
        TextView catalogView;
        TextView addFriendButton;
        private TextView alreadyFriendView;
        TextView inviteButton;
        private View rowView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.contact_name);
            addFriendButton = itemView.findViewById(R.id.btn_add_friend);
            catalogView = itemView.findViewById(R.id.catalog);
            nicknameView = itemView.findViewById(R.id.nickname);
            alreadyFriendView = itemView.findViewById(R.id.tv_already_friend);
            inviteButton = itemView.findViewById(R.id.btn_invite);
            rowView = itemView.findViewById(R.id.rl_item);
        }
    }

    public PhoneContactAdapter(Context context, List<MemberInfo> members) {
        this.context = context;
        this.members = members;
        // The context must be an Activity because the loading dialog helper takes one; any other
        // context fails this cast.
        this.progressDialog = new LoadingDialogHelper((Activity) context);
        contactManager = IMAccount.getInstance().getContactManager();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        final MemberInfo contact = members.get(position);
        contactViewHolder.avatar.setImageURI(UrlUtils.toThumbnailUrlSafe(contact.avatar));
        String nick = contact.nick;
        String phone = contact.phone;
        // Without a nickname the phone number fills the nickname slot; with one, a fixed string
        // resource is put in front of the nick. Whenever highlight() returns null, the plain text
        // is set instead.
        if (TextUtils.isEmpty(nick)) {
            KeywordHighlighter highlighter = new KeywordHighlighter(context, phone, keyword, R.color.textColorButton).highlight();
            if (highlighter != null) {
                contactViewHolder.nicknameView.setText(highlighter.getSpannable());
            } else {
                contactViewHolder.nicknameView.setText(phone);
            }
        } else {
            KeywordHighlighter highlighter = new KeywordHighlighter(context, context.getString(R.string.phone_contact_nick_start) + nick, keyword, R.color.textColorButton).highlight();
            if (highlighter != null) {
                contactViewHolder.nicknameView.setText(highlighter.getSpannable());
            } else {
                contactViewHolder.nicknameView.setText(context.getString(R.string.phone_contact_nick_start) + nick);
            }
        }


        // The phone-book name is highlighted with the current keyword, which stays null until
        // updateMembers sets one.
        String name = contact.phoneName;
        KeywordHighlighter highlighter = new KeywordHighlighter(context, name, keyword, R.color.textColorButton).highlight();
        if (highlighter != null) {
            contactViewHolder.nameView.setText(highlighter.getSpannable());
        } else {
            contactViewHolder.nameView.setText(name);
        }
        // All three action views are hidden first because holders are recycled and a view shown
        // for an earlier contact would otherwise stay visible. A state other than alreadyRegister
        // or notRegister leaves all three hidden.
        contactViewHolder.addFriendButton.setVisibility(View.GONE);
        contactViewHolder.alreadyFriendView.setVisibility(View.GONE);
        contactViewHolder.inviteButton.setVisibility(View.GONE);
        MemberInfo.ContactStatus state = contact.state;
        if (state == MemberInfo.ContactStatus.alreadyRegister) {
            if (contactManager.isFriend(contact.memberId)) {
                contactViewHolder.alreadyFriendView.setVisibility(View.VISIBLE);
            } else {
                contactViewHolder.addFriendButton.setVisibility(View.VISIBLE);
            }
        } else if (state == MemberInfo.ContactStatus.notRegister) {

            contactViewHolder.inviteButton.setVisibility(View.VISIBLE);
        }

        // New listeners are created on each bind so that each one captures this row's contact and
        // phone.
        contactViewHolder.addFriendButton.setOnClickListener(new AddFriendClickListener(PhoneContactAdapter.this, contact));
        contactViewHolder.rowView.setOnClickListener(new ProfileClickListener(PhoneContactAdapter.this, contact));
        contactViewHolder.inviteButton.setOnClickListener(new InviteClickListener(PhoneContactAdapter.this, phone));

        // The row's first sort character is compared with the first row that has the same
        // character. Example: sort letters A, A, B give headers at positions 0 and 2, while
        // position 1 hides its header.
        int section = getSortLetter(position);
        int sectionPosition = getPositionForSection(section);
        if (position == sectionPosition) {
            contactViewHolder.catalogView.setVisibility(View.VISIBLE);
            String sortLetters = contact.sortLetters;
            contactViewHolder.catalogView.setText(sortLetters);
        } else {
            contactViewHolder.catalogView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_phone_contacts, parent, false);
        return new ContactViewHolder(view);
    }

    // 供点击监听调用私有的邀请逻辑
    static void requestInvite(PhoneContactAdapter adapter, String phone) {
        adapter.inviteMember(phone);
    }

    /**
     * Requires a non-empty sortLetters; the activity's prepareSortKeys sets it to one uppercase
     * letter or '#'. The char is returned widened to int.
     */
    public int getSortLetter(int position) {
        return members.get(position).sortLetters.charAt(0);
    }


    /**
     * Replaces the list without notifying, so the caller must call notifyDataSetChanged, as the
     * activity's showContacts does.
     */
    public void setMembers(List<MemberInfo> members) {
        this.members = members;
    }

    /**
     * Also stores the keyword used for highlighting and redraws every row.
     */
    public void updateMembers(List<MemberInfo> members, String keyword) {
        this.members = members;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    void inviteMember(String phone) {
        // The key joins the logged-in user id, a fixed tag and the phone, so throttling applies
        // per user and per number.
        String key = AccountHelper.getInstance(context).getUserId() + "invite_time" + phone;
        long last_invite_time = PreferenceStore.getDefaultInstanceCompat(context).getLong(key, 0L);
        // A stored 0, the default for a missing key, means no earlier invite, so the invite is
        // sent at once.
        if (last_invite_time != 0L) {
            long now = System.currentTimeMillis();
            long diff = now - last_invite_time;
            // Integer division truncates: 59 minutes elapsed gives 0 hours and shows the warning
            // toast, while 61 minutes gives 1 and sends the invite.
            long hours = diff / 3600 / 1000;
            LogUtils.debug("contacts", "------hours=" + hours);
            if (hours >= 1) {
                sendInvite(phone, key);
            } else {
                ToastUtils.showToastOnce(context, context.getString(R.string.invite_warn));
            }
        } else {
            sendInvite(phone, key);
        }
    }

    private void sendInvite(String phone, String key) {
        // The dialog is shown before the request is enqueued; InviteSmsCallback receives both the
        // adapter and the preference key.
        progressDialog.showDialog(true, context.getString(R.string.inviting));

        ServiceFactory.getService(ImNetService.class).smsSend(ApiEndpoints.SMS_SEND_URL, AccountHelper.getInstance(context).getLoginKey(), phone, 1).enqueue(new InviteSmsCallback(PhoneContactAdapter.this, key));
    }

    /**
     * A linear scan that returns the first index whose uppercased first sort character equals
     * section, or -1 when none matches. It runs once for every bound row.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < members.size(); i++) {
            String sortStr = members.get(i).sortLetters;

            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


}
