/*
 * Binds conversations into rows showing the display name and a thumbnail avatar, and sends row
 * taps to an OnConversationSelectListener through ConversationClickListener. It holds the caller's
 * list by reference, and getItemCount reads that list's current size.
 */
package com.melbeza.steel.im.choosereceiver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.imcore.lib.model.conversation.ConversationModel;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.UrlUtils;

import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Conversation> conversations;
    private Context context;
    OnConversationSelectListener listener;

    public ConversationAdapter(Context context, List<Conversation> conversations) {
        this.conversations = conversations;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
        // Each bind creates a new click listener carrying this row's position, display name and
        // member id; that member id is later returned as the receiver.
        ConversationModel conversation = conversations.get(position).getConversationModel();
        String name = conversation.getDisplayName();
        String memberId = conversation.getMemberId();
        viewHolder.nameView.setText(name);
        viewHolder.itemLayout.setOnClickListener(new ConversationClickListener(this, position, name, memberId));
        viewHolder.avatarView.setImageURI(UrlUtils.toThumbnailUrlSafe(conversation.getAvatar()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_choose_reciver, parent, false);
        return new ConversationViewHolder(view);
    }

    /**
     * Holds the row views of adapter_choose_reciver, looked up once for each inflated row.
     */
    private class ConversationViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private RelativeLayout itemLayout;
        private SimpleDraweeView avatarView;

        public ConversationViewHolder(View v) {
            super(v);
            nameView = (TextView)v.findViewById(R.id.name);
            itemLayout = (RelativeLayout)v.findViewById(R.id.list_item);
            avatarView = (SimpleDraweeView)v.findViewById(R.id.avatar);
        }
    }

    public void setOnConversationSelectListener(OnConversationSelectListener listener)
    {
        this.listener = listener;
    }

    /**
     * The third argument carries the conversation's member id, which the activity uses as the
     * receiver id.
     */
    public interface OnConversationSelectListener {
        void onConversationSelected(int position, String conversationName, String conversationId);
    }
}
