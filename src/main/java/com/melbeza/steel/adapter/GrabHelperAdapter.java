/*
 * Adapter for the grab helper message list that adds two grab layouts on top of
 * SystemMessageAdapter. Messages of subtype 67 whose first grab item has type 4 or 5 become cards,
 * and type 0 becomes a helper row. Every other message goes to the superclass for typing, creation
 * and binding. getItemViewType, onCreateViewHolder and onBindViewHolder apply the same checks, so
 * each row is bound by the code that created it. Row clicks are routed through small listener
 * classes to the OnHelperActionListener set on the adapter. addMessage appends new messages and
 * drops duplicates.
 */
package com.melbeza.steel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melbeza.imcore.lib.model.message.GrabCardInfo;
import com.melbeza.imcore.lib.model.message.GrabItemMessage;
import com.melbeza.imcore.lib.model.message.GrabMessage;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.adapter.BaseMessageAdapter;
import com.melbeza.steel.im.chat.adapter.SystemMessageAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GrabHelperAdapter extends SystemMessageAdapter {

    /**
     * View type ids returned by getItemViewType for grab rows and matched in onCreateViewHolder
     * and onBindViewHolder.
     */
    private static final int VIEW_TYPE_HELPER = 0;
    private static final int VIEW_TYPE_CARD = 1;
    private static final int VIEW_TYPE_EXTRA = 2;

    /**
     * Value of GrabCardInfo.scene for which a card shows the buyer message in place of the quote
     * closing time.
     */
    private static final String DEMAND_SELECTED_SCENE = "demandIsSelected";


    /**
     * Context used to inflate layouts, read string resources and start activities from the click
     * listeners. RefuseInvitationClickListener casts it to Activity.
     */
    Context context2;

    /**
     * Receives row clicks by adapter position; it stays null until setActionListener is called.
     */
    OnHelperActionListener actionListener;


    public GrabHelperAdapter(Context context, List<Message> messages) {
        super(context, messages);
        this.context2 = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        // Only the first element of the message array decides the view type. A null grab message
        // or a null or empty array defers to the superclass.
        if (message.getSubType() == 67) {
            GrabMessage grabMessage = message.getGrabMessage();
            if (grabMessage == null) return super.getItemViewType(position);
            List<GrabItemMessage> grabItemMessages = grabMessage.getMsgArray();
            if (grabItemMessages == null || grabItemMessages.isEmpty()) return super.getItemViewType(position);
            GrabItemMessage itemMessage = grabItemMessages.get(0);
            // Item types 4 and 5 share the card layout. Any type other than 0, 4 or 5 falls
            // through to the superclass.
            if (itemMessage.getType() == 4 || itemMessage.getType() == 5) {
                return VIEW_TYPE_CARD;
            } else if (itemMessage.getType() == 0) {
                return VIEW_TYPE_HELPER;
            }
        }
        return super.getItemViewType(position);
    }

    private String formatTime(Message message) {
        // A new formatter is built on each call, in the default locale and time zone. The
        // timestamp is read as milliseconds since the epoch, as Date expects, and printed with a
        // 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return format.format(new Date(message.getTimestamp()));
    }

    public void setActionListener(OnHelperActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only the two grab types are inflated here. Every other type, including those the
        // superclass assigns, is built by the superclass.
        if (viewType == VIEW_TYPE_CARD) {
            view = LayoutInflater.from(context2).inflate(R.layout.item_grab_helper_card, null);
        } else if (viewType == VIEW_TYPE_HELPER){
            view = LayoutInflater.from(context2).inflate(R.layout.item_grab_helper, null);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
        // The view type is passed on so the holder looks up only the views its layout has.
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Message message = messages.get(position);
        GrabMessage grabMessage = message.getGrabMessage();
        // Mirrors the checks in getItemViewType, so a row typed by the superclass is also bound by
        // it.
        if (message.getSubType() != 67) {
            super.onBindViewHolder(holder, position);
            return;
        }
        if (grabMessage == null || grabMessage.getMsgArray() == null || grabMessage.getMsgArray().isEmpty()) {
            super.onBindViewHolder(holder, position);
            return;
        }
        List<GrabItemMessage> grabItemMessages = grabMessage.getMsgArray();
        int viewType = getItemViewType(position);
        GrabItemMessage itemMsg = grabItemMessages.get(0);
        String state = grabMessage.getTitle();
        if (viewType == VIEW_TYPE_CARD) {
            ViewHolder mHolder = (ViewHolder) holder;
            GrabCardInfo info = itemMsg.getData();
            // When the card carries no data, only the time header and the click listener below are
            // bound.
            if (info != null) {
                String amount = info.quantity;
                // An empty quantity hides the amount line; otherwise it reads the amount label
                // followed by the quantity.
                if (TextUtils.isEmpty(amount)) {
                    mHolder.amount.setVisibility(View.GONE);
                } else {
                    mHolder.amount.setVisibility(View.VISIBLE);
                    mHolder.amount.setText(context2.getString(R.string.amount) + amount);
                }
                mHolder.tagView.setVisibility(View.GONE);

                // Visibility follows whether an address is present. The text is set in both cases.
                if (TextUtils.isEmpty(info.deliveryAddress)) {
                    mHolder.address.setVisibility(View.GONE);
                } else {
                    mHolder.address.setVisibility(View.VISIBLE);
                }
                mHolder.address.setText(context2.getString(R.string.goods_address) + info.deliveryAddress);
                mHolder.cardTitle.setText(info.title);
                // For the selected-demand scene the time line shows the buyer message. Any other
                // scene, including a null one, shows the quote closing time. In both cases an
                // empty value hides the line.
                if (DEMAND_SELECTED_SCENE.equals(info.scene)) {
                    if (TextUtils.isEmpty(info.buyerInfo)) {
                        mHolder.timeText.setVisibility(View.GONE);
                    } else {
                        mHolder.timeText.setVisibility(View.VISIBLE);
                    }
                    mHolder.timeText.setText(context2.getString(R.string.buyer_message) + info.buyerInfo);
                } else {
                    if (TextUtils.isEmpty(info.quoteEndTime)) {
                        mHolder.timeText.setVisibility(View.GONE);
                    } else {
                        mHolder.timeText.setVisibility(View.VISIBLE);
                    }
                    mHolder.timeText.setText(context2.getString(R.string.close_time) + info.quoteEndTime);
                }
                // The refuse button appears only when invite_reject is set. Its listener is
                // rebuilt with this row's card data on every bind.
                if (info.invite_reject) {
                    mHolder.refuseButton.setVisibility(View.VISIBLE);
                    mHolder.refuseButton.setOnClickListener(new RefuseInvitationClickListener(this, info));
                } else {
                    mHolder.refuseButton.setVisibility(View.GONE);
                }
            }
            bindTimeView(position, mHolder.timeView);
            // Card clicks go through SafeActionClickListener, which does nothing while no action
            // listener is set.
            mHolder.customTalkView.setOnClickListener(new SafeActionClickListener(this, position));
        } else if (viewType == VIEW_TYPE_HELPER) {
            ViewHolder mHolder = (ViewHolder) holder;
            String detail = "";
            // The last item with a non-empty link supplies the detail text. If no item has a link,
            // the content view is cleared.
            for (int i = 0; i < grabItemMessages.size(); i++) {
                if (!TextUtils.isEmpty(grabItemMessages.get(i).getLink())) {
                    detail = grabMessage.getMsgArray().get(i).getText();
                }
            }
            if (!TextUtils.isEmpty(detail)) {
                mHolder.contentView.setText(detail);
            } else {
                mHolder.contentView.setText("");
            }
            // The helper row shows the message time in timeText as well as in the grouped time
            // header bound below.
            mHolder.timeText.setText(formatTime(message));
            mHolder.stateView.getPaint().setFakeBoldText(true);
            // The title is compared with four string resources, so it must match the current
            // locale's text exactly. An unknown non-empty title gets the "already" background, and
            // an empty title skips the background change.
            if (!TextUtils.isEmpty(state)) {
                if (context2.getString(R.string.grab_helper_state_before).equals(state)) {
                    mHolder.stateView.setBackgroundResource(R.drawable.grab_helper_state_bg_before);
                } else if (context2.getString(R.string.grab_helper_state_already).equals(state)) {
                    mHolder.stateView.setBackgroundResource(R.drawable.grab_helper_state_bg_already);
                } else if (context2.getString(R.string.grab_helper_state_finish).equals(state)) {
                    mHolder.stateView.setBackgroundResource(R.drawable.grab_helper_state_bg_finish);
                } else if (context2.getString(R.string.grab_helper_state_part).equals(state)) {
                    mHolder.stateView.setBackgroundResource(R.drawable.grab_helper_state_bg_part);
                } else {
                    mHolder.stateView.setBackgroundResource(R.drawable.grab_helper_state_bg_already);
                }
            }
            mHolder.stateView.setText(grabMessage.getTitle());
            bindTimeView(position, mHolder.timeView);
            // Helper clicks use ActionClickListener, which calls the action listener without a
            // null check.
            mHolder.customTalkView.setOnClickListener(new ActionClickListener(this, position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * The first row always shows its time header. Each later row hides it when
     * BaseMessageAdapter.isCloseInTime reports it close to the row directly before. Because each
     * row compares only with its predecessor, a chain of close messages can share one header even
     * if its ends lie far apart.
     */
    private void bindTimeView(int position, TextView timeView) {
        Message message = messages.get(position);
        if (position == 0) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(formatTime(message));
        } else {
            Message preMessage = messages.get(position - 1);
            if (BaseMessageAdapter.isCloseInTime(message.getTimestamp(), preMessage.getTimestamp())) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(formatTime(message));
            }
        }
    }

    /**
     * Appends a message unless an equal one is present or an existing message shares its client id
     * or its server id. A zero id on the new message never counts as a match. With three messages,
     * a new one goes to index 3 and notifyItemRangeInserted(3, 1) is sent. Since this only
     * appends, positions captured by earlier binds stay valid.
     */
    public void addMessage(Message message) {
        if (!messages.contains(message)) {
            for (Message message1 : messages) {
                if ((message1.getClientMsgId() == message.getClientMsgId() && message.getClientMsgId() != 0) || (message1.getMsgId() == message.getMsgId() && message.getMsgId() != 0)) {
                    return;
                }
            }
            messages.add(messages.size(), message);
            notifyItemRangeInserted(messages.size() - 1, 1);
        }
    }

    /**
     * Serves both grab layouts. Card fields are found only for VIEW_TYPE_CARD, and contentView and
     * stateView only for the helper type, so the fields of the other type stay null. Both types
     * look up the time text, the time header and the click area.
     */
    static class ViewHolder extends BaseViewHolder {
        private TextView cardTitle;
        private TextView address;
        private TextView tagView;
        private TextView amount;
        private View refuseButton;

        public ViewHolder(View view, int viewType) {
            super(view);
            if (viewType == VIEW_TYPE_CARD) {
                cardTitle = (TextView) view.findViewById(R.id.card_title);
                address = (TextView) view.findViewById(R.id.address);
                tagView = (TextView) view.findViewById(R.id.tag_tv);
                amount = (TextView) view.findViewById(R.id.amount);
                refuseButton = view.findViewById(R.id.refuse_invitation);
            } else {
                contentView = (TextView) view.findViewById(R.id.tv_content);
                stateView = (TextView) view.findViewById(R.id.tv_state);
            }
            timeText = (TextView) view.findViewById(R.id.tv_time);
            timeView = (TextView) view.findViewById(R.id.time);
            customTalkView = (FrameLayout) view.findViewById(R.id.custom_talk_view);
        }

        private TextView contentView;
        private TextView timeText;
        private TextView stateView;
        private TextView timeView;
        private FrameLayout customTalkView;
    }

    /**
     * Receives the adapter position of a clicked grab row.
     */
    public interface OnHelperActionListener {
        void onActionClick(int position);
    }
}
