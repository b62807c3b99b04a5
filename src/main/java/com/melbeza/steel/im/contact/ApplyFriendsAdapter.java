/*
 * RecyclerView adapter for incoming friend requests, showing a list it shares with whoever created
 * it, so changes to that list appear after a notify call. Every row uses one layout and one holder
 * type. bind fills in the display name, the prefixed remark and the avatar thumbnail, then uses
 * the request's status to choose between an agree button and an already-friend label.
 */
package com.melbeza.steel.im.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.imcore.lib.model.contact.ApplyFriendList;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.UrlUtils;

import java.util.List;

public class ApplyFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ApplyFriendList.ApplyWrapper> applyWrappers;

    public ApplyFriendsAdapter(Context context,List<ApplyFriendList.ApplyWrapper> applyWrappers) {
        this.context = context;
        this.applyWrappers = applyWrappers;
    }

    @Override
    public int getItemCount() {
        // Reads the list at call time; the constructor's list must not be null, or this throws.
        return applyWrappers.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds ApplyViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ApplyViewHolder) holder).bind(context, applyWrappers.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.friend_apply_itemview, parent, false);
        return new ApplyViewHolder(root);
    }

    public static class ApplyViewHolder extends RecyclerView.ViewHolder {
        TextView nickName;
        TextView applyInfo;
        TextView alreadyFriendLabel;
        SimpleDraweeView headView;
        TextView title;
        TextView agreeButton;

        public ApplyViewHolder(View itemView) {
            super(itemView);
            nickName = itemView.findViewById(R.id.nick_name);
            applyInfo = itemView.findViewById(R.id.apply_info);
            headView = itemView.findViewById(R.id.head_view);
            agreeButton = itemView.findViewById(R.id.agree);
            alreadyFriendLabel = itemView.findViewById(R.id.tv_already_friend);
            // The label only shows information; as a non-clickable view it does not take taps, so
            // they reach the row's click listener.
            alreadyFriendLabel.setClickable(false);
        }

        public void bind(final Context context, final ApplyFriendList.ApplyWrapper applyWrapper) {
            // Listeners are replaced on every bind because holders are reused across positions.
            itemView.setOnClickListener(new ApplyItemClickListener(this,context,applyWrapper));

            final Contact contact = applyWrapper.getContact();

            nickName.setText(contact.getShowName());
            String applyText = applyWrapper.getApplyText();
            applyInfo.setText("备注：" + applyText);
            headView.setImageURI(UrlUtils.toThumbnailUrlSafe(contact.getAvatarPath()));
            // Status 0 shows the agree button with a new listener for this contact, and any other
            // value hides it and shows the label. Each branch sets both views, so a reused holder
            // never keeps the previous row's state.
            if (applyWrapper.getApplyStatus() == 0) {
                agreeButton.setVisibility(View.VISIBLE);
                alreadyFriendLabel.setVisibility(View.GONE);
                agreeButton.setOnClickListener(new FriendApplyClickListener(this,contact,context));

            } else {
                agreeButton.setVisibility(View.GONE);
                alreadyFriendLabel.setVisibility(View.VISIBLE);
            }
        }
    }
}
