package com.melbeza.steel.im.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melbeza.imcore.lib.model.conversation.ConversationDraft;
import com.melbeza.imcore.lib.model.conversation.ConversationModel;
import com.melbeza.imcore.lib.model.message.AutoReplyQuestions;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.QuoteMessageBody;
import com.melbeza.imcore.lib.model.message.SystemMessageBody;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.ChatUtils;
import com.melbeza.steel.im.utils.Smileyutils.SmileyTextHelper;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.List;

/**
 * Adapter for conversation list.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {

    Context context;
    List<Conversation> conversations;

    public ConversationAdapter(Context context, List<Conversation> list) {
        this.context = context;
        this.conversations = list;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * Binds one row. Visibility and drawables are set in both branches because holders are reused
     * for other conversations.
     */
    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        ConversationModel conversationModel = conversations.get(position).getConversationModel();

        if(conversationModel.isTop()){
            holder.topStatusView.setVisibility(View.VISIBLE);
        }else{
            holder.topStatusView.setVisibility(View.GONE);
        }

        String companyName = conversationModel.getCompanyName();
        // The company part is appended only when non-empty, e.g. name N and company C show "N:C",
        // and a blank company shows just "N".
        holder.nameView.setText(conversationModel.getDisplayName() + (TextUtils.isEmpty(companyName) ? "" : (":" + companyName)));

        // Group 1 rows keep only the first 10 characters of the joined name, e.g. 12 characters
        // become 10, and get the im_offical badge at the end.
        if(1 == conversationModel.getUserGroup()){
            CharSequence text = holder.nameView.getText();
            if(text.length() > 10){
                holder.nameView.setText(text.subSequence(0,10));
            }
            holder.nameView.setCompoundDrawablePadding(SystemUtils.pxToDp(6));
            holder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, context.getResources().getDrawable(R.drawable.im_offical),null);
        }else{
            // Cleared so a reused holder does not keep the badge.
            holder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
        }

        if (conversationModel.getUnreadCount() == 0) {
            holder.unreadView.setVisibility(View.GONE);
        } else {
            holder.unreadView.setText("" + conversationModel.getUnreadCount());
            holder.unreadView.setVisibility(View.VISIBLE);
            // Counts above 99 show the ellipsis string instead of the number; 99 still shows "99".
            if (conversationModel.getUnreadCount() > 99) {
                holder.unreadView.setText(context.getResources().getString(R.string.ellipsis));
            }
        }

        Message message = conversationModel.getLastMessage();
        long timeInMilis = 0;

        // Rows without a last message stop here; draft, content, avatar, source label and time are
        // set only when one exists.
        if (message == null) {
            return;
        }

        String text = "";
        ConversationDraft draft = conversationModel.getConversationDraft();
        // A non-empty draft replaces the last message for both the preview text and the timestamp.
        if (draft != null && !TextUtils.isEmpty(draft.getContent())) {
            text = draft.getContent();
            timeInMilis = draft.getTime();
            holder.draftView.setVisibility(View.VISIBLE);
            holder.draftView.setText(R.string.aliwx_draft_notify);
        } else {
            // set textview visibility
            holder.draftView.setVisibility(View.GONE);

            if (message != null) {
                // get timestamp
                timeInMilis = conversationModel.getLatestTime();
                // Subtypes 1 and 4 both show the picture label. Any subtype not matched below
                // falls back to the text content.
                int subType = message.getSubType();

                if (subType == 0) {
                    text = message.getTextContent();

                } else if (subType == 1){
                    text = context.getString(R.string.show_pic);
                } else if (subType == 4) {
                    text = context.getString(R.string.show_pic);

                } else if (subType == 2) {
                    text = context.getString(R.string.show_voice);
                } else if ("4ltrz1jr".equals(message.getFrom())) {
                    Spanned span = Html.fromHtml(message.getTextContent(), null, null);

                    SpannableStringBuilder style = (SpannableStringBuilder) span;
                    int length = style.length();
                    char content[] = new char[length];

                    style.getChars(0, style.length(), content, 0);
                    String newstr = new String(content);
                    text = newstr;
                } else if (subType == 5) {
                    text = context.getString(R.string.file);
                } else if (subType == 20) {
                    text = context.getString(R.string.show_card);
                } else if (subType == 30) {
                    text = context.getString(R.string.already_friend_notify);
                } else if (subType == 69) {
                    text = message.getLinkCardTitle();
                } else if (subType == 70) {
                    // The inner content must be a SystemMessageBody for this subtype; a null body
                    // leaves the preview empty.
                    SystemMessageBody body = (SystemMessageBody) message.getInnerContent();

                    if (body != null) {
                        text = body.getDisplayTitle();
                    }
                } else if (subType == 3){
                    // HTML content is shown as plain text; empty HTML falls back to the text
                    // content.
                    String html = message.getHTMLContent();
                    if (!TextUtils.isEmpty(html)) {
                        text = Html.fromHtml(html).toString();
                    } else {
                        text = message.getTextContent();
                    }
                } else if (subType == 72){
                    QuoteMessageBody body = message.getQuoteMessageBody();
                    // A null quote body leaves the preview empty.
                    if(body != null){
                        text = body.getHead();
                    }
                } else if (subType == 71){
                    AutoReplyQuestions questions = (AutoReplyQuestions) message.getInnerContent();
                    if(questions != null){
                        // Each reply becomes prefix plus text with no separator, e.g. "1." and
                        // "Price?" give "1.Price?". A null or empty list leaves the preview empty;
                        // an empty result falls back to the text content.
                        List<AutoReplyQuestions.AutoReplyContent> autoContents = questions.getAutoReplys();
                        if(autoContents != null && autoContents.size() > 0){
                            StringBuilder sb = new StringBuilder();
                            for(AutoReplyQuestions.AutoReplyContent autoReplyContent : autoContents){
                                String prefix = TextUtils.isEmpty(autoReplyContent.getPrefix()) ? "" : autoReplyContent.getPrefix();
                                sb.append(prefix + autoReplyContent.getText());
                            }
                            if(!TextUtils.isEmpty(sb.toString())){
                                text = sb.toString();
                            }else{
                                text = message.getTextContent();
                            }
                        }
                    }
                } else {
                    text = message.getTextContent();
                }
            }
        }

        // set message text
        if (holder.draftView.getVisibility() == View.VISIBLE) {
            // While the draft label is shown, its measured text width is passed to the helper
            // together with the preview.
            Paint p = holder.draftView.getPaint();

            int fixWidth = (int) p.measureText(holder.draftView.getText().toString());
            SmileyTextHelper textHelper = new
                    SmileyTextHelper(context, text, holder.contentView);
            textHelper.show(fixWidth);
        } else {
            SmileyTextHelper textHelper = new SmileyTextHelper(context, text, holder.contentView);
            textHelper.show();
        }

        // setup profile photo.
        String iconUrl = conversationModel.getAvatar();
        holder.avatarView.setImageURI(UrlUtils.toThumbnailUrlSafe(iconUrl));

        // show the source type label.
        if (conversationModel.getUserSourceType() == 2) {
            holder.sourceTypeView.setVisibility(View.VISIBLE);
        } else {
            holder.sourceTypeView.setVisibility(View.GONE);
        }

        // set timestamp
        holder.timeView.setText(ChatUtils.formatChatTime(timeInMilis, System.currentTimeMillis()));
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(View.inflate(context, R.layout.conversation_item_layout, null));
    }

    public class ConversationViewHolder extends LRecyclerViewAdapter.ViewHolder {

        public TextView nameView;
        public TextView timeView;
        public TextView contentView;
        public TextView unreadView;
        public SimpleDraweeView avatarView;
        public ImageView topStatusView;
        public View itemView;
        public TextView draftView;

        public TextView sourceTypeView;

        public ConversationViewHolder(View convertView) {
            super(convertView);
            itemView = convertView;
            nameView = (TextView) convertView.findViewById(R.id.name);
            timeView = (TextView) convertView.findViewById(R.id.time);
            contentView = (TextView) convertView.findViewById(R.id.content);
            unreadView = (TextView) convertView.findViewById(R.id.unread);
            avatarView = (SimpleDraweeView) convertView.findViewById(R.id.header);
            topStatusView = (ImageView) convertView.findViewById(R.id.top_status);
            draftView = (TextView) convertView.findViewById(R.id.draft);
            sourceTypeView = (TextView) convertView.findViewById(R.id.suorce_type);
        }

    }

}
