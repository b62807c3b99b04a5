package com.melbeza.steel.im.conversation;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.model.conversation.ConversationDraft;
import com.melbeza.imcore.lib.model.conversation.ConversationModel;
import com.melbeza.imcore.lib.model.message.GrabCardInfo;
import com.melbeza.imcore.lib.model.message.GrabItemMessage;
import com.melbeza.imcore.lib.model.message.GrabMessage;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.SystemMessageBody;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.imcore.util.Constants;
import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.ChatUtils;
import com.melbeza.steel.im.utils.Smileyutils.SmileyTextHelper;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.KeywordHighlighter;
import com.melbeza.steel.libutils.utils.UrlUtils;

import java.util.List;

/**
 * Shows matched friends first and matched conversations after them, in one flat list with a header
 * above the first row of each group.
 */
public class ConversationSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<Conversation> conversations;
    private List<Contact> contacts;
    private String keyword;
    OnMemberSelectListener listener;
    String source;

    public static interface OnMemberSelectListener {
        void onMemberSelected(String memberId);
    }

    public ConversationSearchAdapter(Context context, List<Conversation> messagePairs, List<Contact> contactList, String from, OnMemberSelectListener listener) {
        this.context = context;
        this.conversations = messagePairs;
        this.contacts = contactList;
        this.source = from;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Contacts occupy the first positions. With 3 contacts and 5 conversations there are 8
        // rows: positions 0 to 2 are contacts and 3 to 7 are conversations.
        return this.contacts.size() + this.conversations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type, so onCreateViewHolder has to compare ordinals in the
        // same way.
        return position < this.contacts.size() ? ItemType.ITEM_TYPE_CONTACT.ordinal() : ItemType.ITEM_TYPE_CONVERSATION.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Conversation rows are indexed from the end of the contact list. With 3 contacts,
        // position 5 binds conversation 2.
        if (holder instanceof ContactViewHolder)
            bindContactItem((ContactViewHolder)holder, position);
        else if (holder instanceof ConversationViewHolder)
            bindConversationItem((ConversationViewHolder)holder, position - this.contacts.size());
    }

    @SuppressWarnings("deprecation")
    private void bindConversationItem(final ConversationViewHolder holder, int position) {
        String content = null;
        long time = 0L;
        // The header appears only above the first conversation row.
        if (position == 0) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText("最近联系人");
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        // The unread badge is hidden up front because the method can return early below and must
        // not leave a recycled count showing.
        holder.unreadView.setVisibility(View.GONE);
        ConversationModel conversationModel = this.conversations.get(position).getConversationModel();
        String displayName = conversationModel.getDisplayName();
        KeywordHighlighter highlighter = (new KeywordHighlighter(this.context, displayName, keyword, R.color.textColorButton)).highlight();
        // When the highlighter returns null, the plain name is shown.
        if (highlighter != null)
            holder.nameView.setText(highlighter.getSpannable());
        else
            holder.nameView.setText(displayName);
        Message lastMessage = conversationModel.getLastMessage();
        // Without a last message, only the header, badge and name are set. The top marker,
        // content, time and click listener are not.
        if (lastMessage == null)
            return;
        ConversationDraft conversationDraft = conversationModel.getConversationDraft();
        boolean isTop = conversationModel.isTop();
        if (isTop)
            holder.topStatusView.setVisibility(View.VISIBLE);
        else
            holder.topStatusView.setVisibility(View.GONE);
        int subType = lastMessage.getSubType();
        boolean hasDraft = false;
        // A non-empty draft takes priority over the last message, for both the text and the
        // timestamp.
        if ((conversationDraft != null) && (!TextUtils.isEmpty(conversationDraft.getContent()))) {
            content = conversationDraft.getContent();
            time = conversationDraft.getTime();
            holder.draftView.setVisibility(View.VISIBLE);
            holder.draftView.setText(R.string.aliwx_draft_notify);
            hasDraft = true;
        } else {
            holder.draftView.setVisibility(View.GONE);
            if (lastMessage != null) {
                content = lastMessage.getTextContent();
                time = lastMessage.getTimestamp();
                // Placeholders by subType: 1 picture, 2 voice, 5 file, 20 card, 30 friend notice,
                // 70 system title. The visitor-sender check comes before 20, 30 and 70, so visitor
                // messages always go through the HTML path. Any other subType keeps the raw text.
                if (subType == 1)
                    content = context.getResources().getString(R.string.text_picture);
                else if (subType == 2)
                    content = context.getResources().getString(R.string.text_voice);
                else if (subType == 5)
                    content = context.getString(R.string.file);
                else if (Constants.SYSTEM_CUSTOMER_VISIT_ID.equals(lastMessage.getFrom())) {
                    // Strip the HTML markup of visitor notifications down to plain text
                    SpannableStringBuilder htmlText = (SpannableStringBuilder)Html.fromHtml(content);
                    // Copying the characters out of the Spanned keeps only the plain text and
                    // drops the span markup.
                    char[] chars = new char[htmlText.length()];
                    htmlText.getChars(0, htmlText.length(), chars, 0);
                    content = new String(chars);
                } else if (subType == 20) {
                    content = context.getString(R.string.show_card);
                } else if (subType == 30) {
                    content = context.getString(R.string.already_friend_notify);
                } else if (subType == 70) {
                    // A subType 70 message whose body is null shows empty text.
                    SystemMessageBody systemMessageBody = (SystemMessageBody)lastMessage.getInnerContent();
                    if (systemMessageBody != null) {
                        content = systemMessageBody.getDisplayTitle();
                    } else {
                        content = "";
                    }
                }
            } else {
                content = "";
            }
        }
        String memberId = conversationModel.getMemberId();
        holder.avatarView.setImageURI(UrlUtils.toThumbnailUrlSafe(conversationModel.getAvatar()));
        if (Constants.SYSTEM_GRAB_HELPER_ID.equals(memberId)) {
            if (lastMessage != null) {
                GrabMessage grabMessage = lastMessage.getGrabMessage();
                if (grabMessage != null) {
                    if (grabMessage.getMsgArray() != null) {
                        String grabSummary = "";
                        List<GrabItemMessage> grabItemMessageList = grabMessage.getMsgArray();
                        // Type 4 items append their card title after a "[title]" prefix, which is
                        // added only once. An item of any other type that has a link replaces the
                        // whole summary with its text, and an item without a link is skipped. For
                        // example, cards A and B give "[T]AB", while card A followed by a linked
                        // item "x" gives "x".
                        for(int k = 0; k < grabItemMessageList.size(); ++k) {
                            GrabItemMessage grabItemMessage = grabItemMessageList.get(k);
                            if (grabItemMessage.getType() == 4) {
                                if (TextUtils.isEmpty(grabSummary))
                                    grabSummary = "[" + grabMessage.getTitle() + "]";
                                GrabCardInfo grabCardInfo = grabItemMessage.getData();
                                if (grabCardInfo != null)
                                    grabSummary = grabSummary + grabCardInfo.title;
                            } else {
                                if (TextUtils.isEmpty(grabItemMessageList.get(k).getLink()))
                                    continue;
                                grabSummary = grabMessage.getMsgArray().get(k).getText();
                            }
                        }
                        // If the summary is empty, the content view is left untouched.
                        if (!TextUtils.isEmpty(grabSummary))
                            holder.contentView.setText(grabSummary);
                    }
                } else {
                    // For the grab helper without a grab message, the normal content text is used.
                    holder.contentView.setText(content);
                }
            }
        } else if (hasDraft) {
            // The draft label's width is measured with its own paint, so the offset is the same
            // width the label takes up in pixels.
            int draftWidth = (int)holder.draftView.getPaint().measureText(holder.draftView.getText().toString());
            SmileyTextHelper smileyHelper = new SmileyTextHelper(context, content, holder.contentView);
            smileyHelper.showWithOffset(draftWidth);
        } else {
            new SmileyTextHelper(context, content, holder.contentView).show();
        }
        holder.timeView.setText(ChatUtils.formatChatTime(time,  System.currentTimeMillis()));
        int unreadCount = conversationModel.getUnreadCount();
        if (unreadCount > 0) {
            holder.unreadView.setVisibility(View.VISIBLE);
            // Counts above 99 show the ellipsis string: 100 shows it, while 99 shows "99".
            if (unreadCount > 99)
                holder.unreadView.setText(context.getResources().getString(R.string.ellipsis));
            else
                holder.unreadView.setText(String.valueOf(unreadCount));
        } else {
            holder.unreadView.setVisibility(View.GONE);
        }
        holder.itemLayout.setOnClickListener(new ConversationClickListener(this, memberId, displayName));
    }

    /**
     * The "好友" header appears only above position 0, which is always the first contact.
     */
    private void bindContactItem(final ContactViewHolder holder, int position) {
        Contact contact = this.contacts.get(position);
        String displayName = contact.getShowName();
        KeywordHighlighter highlighter = (new KeywordHighlighter(this.context, displayName, this.keyword, R.color.textColorButton)).highlight();
        if (highlighter != null)
            holder.nameView.setText(highlighter.getSpannable());
        else
            holder.nameView.setText(displayName);
        holder.avatarView.setImageURI(UrlUtils.toThumbnailUrlSafe(contact.getAvatarUrl()));
        if (position == 0) {
            holder.catalogView.setText("好友");
            holder.catalogView.setVisibility(View.VISIBLE);
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        holder.itemLayout.setOnClickListener(new ContactClickListener(this, contact, displayName));
    }

    void sendCard(String displayName, String memberId) {
        DialogBuilder dialogBuilder = new DialogBuilder(this.context);
        dialogBuilder.setShowMessage(false);
        // The dialog text is the start string, then the name, then the end string. The member id
        // goes to the confirm callback.
        dialogBuilder.showConfirm(this.context.getString(R.string.send_card_start) + displayName + this.context.getString(R.string.send_card_end), "", new ReloadCallback(this, memberId));
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it identifies a slot in the list rather than a particular
        // item.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than these two ordinals makes this method return null.
        if (viewType == ItemType.ITEM_TYPE_CONTACT.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_phone_contacts, parent, false);
            return new ContactViewHolder(view);
        } else if (viewType == ItemType.ITEM_TYPE_CONVERSATION.ordinal()) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.conversation_item_layout, parent, false);
            return new ConversationViewHolder(view);
        }
        return null;
    }

    /**
     * Both lists are kept by reference, and the keyword is used for highlighting on the next
     * binds. Every row is rebound afterwards.
     */
    public void updateData(List<Conversation> conversationList, List<Contact> contactList, String searchKeyword) {
        this.conversations = conversationList;
        this.contacts = contactList;
        this.keyword = searchKeyword;
        notifyDataSetChanged();
    }

    /**
     * Only the ordinals are used, so the order of these constants defines the integer view types.
     */
    public enum ItemType {
        ITEM_TYPE_CONVERSATION, ITEM_TYPE_CONTACT;
    }

    public class ConversationViewHolder  extends RecyclerView.ViewHolder {
        TextView catalogView;
        TextView contentView;
        TextView draftView;
        SimpleDraweeView avatarView;
        TextView nameView;
        RelativeLayout itemLayout;

        View topStatusView;
        TextView timeView;
        TextView unreadView;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            this.nameView = ((TextView)itemView.findViewById(R.id.name));
            this.unreadView = ((TextView)itemView.findViewById(R.id.unread));
            this.contentView = ((TextView)itemView.findViewById(R.id.content));
            this.timeView = ((TextView)itemView.findViewById(R.id.time));
            this.draftView = ((TextView)itemView.findViewById(R.id.draft));
            this.avatarView = ((SimpleDraweeView)itemView.findViewById(R.id.header));
            this.itemLayout = ((RelativeLayout)itemView.findViewById(R.id.rl_conversation_item));
            this.topStatusView = itemView.findViewById(R.id.top_status);
            this.catalogView = ((TextView)itemView.findViewById(R.id.search_catalog));
        }
    }


    class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView addFriendButton;
        TextView catalogView;
        TextView nameView;
        TextView nicknameView;
        SimpleDraweeView avatarView;
        private RelativeLayout itemLayout;

        public ContactViewHolder(View itemView) {
            super(itemView);
            this.avatarView = ((SimpleDraweeView)itemView.findViewById(R.id.avatar));
            this.nameView = ((TextView)itemView.findViewById(R.id.contact_name));
            this.addFriendButton = ((TextView)itemView.findViewById(R.id.btn_add_friend));
            // The add-friend button and nickname are hidden once, here, and binding never shows
            // them again.
            this.addFriendButton.setVisibility(View.GONE);
            this.catalogView = ((TextView)itemView.findViewById(R.id.search_catalog));
            this.nicknameView = ((TextView)itemView.findViewById(R.id.nickname));
            this.nicknameView.setVisibility(View.GONE);
            this.itemLayout = ((RelativeLayout)itemView.findViewById(R.id.rl_item));
        }
    }
}
