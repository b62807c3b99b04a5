/*
 * Shows the grab-helper system conversation as a paged, pull-to-refresh list. initConversation
 * binds the conversation for the current user and the grab-helper id and takes its message list.
 * It clears that list and hands the same list to GrabHelperAdapter, so loaded and incoming
 * messages land in the list being rendered. loadMessages asks the conversation for a page, using
 * the first message's timestamp and first non-zero id as the cursor. LoadMessageCallback then
 * updates the unread button and calls refreshList, which toggles the empty view and scrolls. Taps
 * on a card reach onActionClick, which routes on the first item's type to order, quote or inquiry
 * screens, or to a link.
 */
package com.melbeza.steel.im.conversation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.model.message.GrabCardInfo;
import com.melbeza.imcore.lib.model.message.GrabItemMessage;
import com.melbeza.imcore.lib.model.message.GrabMessage;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.imcore.util.Constants;
import com.melbeza.steel.R;
import com.melbeza.steel.adapter.GrabHelperAdapter;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.hrd.my_inquire.InquireInfoAndQuoteActivity;
import com.melbeza.steel.hrd.my_inquire.QuotedPriceActivity;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢单助手
 */

public class GrabHelperActivity extends BaseActivity implements GrabHelperAdapter.OnHelperActionListener {

    /**
     * onActionClick acts only on TYPE_ORDER_DETAIL and TYPE_INQUIRE_CARD, and any other item type
     * is ignored.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_ORDER_DETAIL = 4;
    public static final int TYPE_INQUIRE_CARD = 5;

    Titlebar titlebar;
    private LRecyclerView recyclerView;
    TextView goTopButton;
    /**
     * Holds Constants.SYSTEM_GRAB_HELPER_ID while this screen is resumed and an empty string after
     * onPause. Being static, it is shared by every instance.
     */
    public static String foregroundConversationId = "";

    private Conversation conversation;
    private String userId;

    public Contact contact;
    private ContactManager contactManager;

    LRecyclerViewAdapter adapter;
    View emptyView;
    boolean refreshing;
    LinearLayoutManager layoutManager;

    GrabHelperAdapter messageAdapter;
    /**
     * Replaced in initConversation by the list returned from conversation.getMessageList(), and
     * that same list object is given to GrabHelperAdapter.
     */
    private List<Message> messages = new ArrayList<Message>();

    /**
     * Set from the conversation at each load. A value above 20 shows the new-message button, and
     * the count returns to 0 once the button is tapped or scrolled past.
     */
    int unreadCount;
    /**
     * Normally 20. LoadMessageCallback resets it to 20 after each load.
     */
    int pageSize = 20;
    /**
     * Counts loads whose callback flag was 1. refreshList uses it to pick how to scroll.
     */
    int loadCount = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_helper);
        // contactManager must be set before initViews, which calls loadInfo on it.
        contactManager = IMAccount.getInstance().getContactManager();
        initViews();
        // initConversation runs second because it uses recyclerView, which initViews looks up.
        initConversation();
    }

    private void initViews() {
        //empty view
        emptyView = View.inflate(this, R.layout.conversation_empty_view, null);
        ((TextView) (emptyView.findViewById(R.id.tv_empty))).setText(R.string.grab_list_widget_empty_text);
        emptyView.findViewById(R.id.empty_guide).setVisibility(View.VISIBLE);
        // The two guide buttons in the empty view and the go-top button are all dispatched through
        // this activity's onClick.
        emptyView.findViewById(R.id.empty_guide_enquiry).setOnClickListener(this);
        emptyView.findViewById(R.id.empty_guide_hall).setOnClickListener(this);
        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getResources().getString(R.string.grab_helper));
        goTopButton = (TextView) findViewById(R.id.tv_go_top);
        goTopButton.setOnClickListener(this);

        // The local lookup can return null. In that case loadUserInfo fetches the contact
        // asynchronously, and until UserInfoCallback stores it, onActionClick ignores taps.
        contact = contactManager.loadInfo(AccountHelper.getInstance(this).getUserId());
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        if (contact == null) {
            loadUserInfo();
        }

        // ScrollListener drives pull-to-refresh loading and hides the new-message button while
        // scrolling.
        recyclerView.setLScrollListener(new ScrollListener(this));
    }

    private void initConversation() {
        userId = AccountHelper.getInstance(this).getUserId();
        conversation = IMAccount.getInstance().getConversationManager().getConversationById(Conversation.generateConversionId(userId, Constants.SYSTEM_GRAB_HELPER_ID));
        conversation.setForeground(true);
        messages = conversation.getMessageList();
        // Emptying the list makes the first load start from the cursor Long.MAX_VALUE with message
        // id 0.
        messages.clear();
        // Incoming messages for this conversation arrive through MessageCallback.
        conversation.setMsgCallBack(new MessageCallback(this));

        //set pull list style
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        RecyclerViewStateUtils.setFooterViewState3(this, recyclerView, LoadingFooter.State.Normal, null);
        // Starts false so the first refreshList does not call refreshComplete.
        // ScrollListener.onRefresh sets it to true.
        refreshing = false;

        messageAdapter = new GrabHelperAdapter(this, messages);
        adapter = new LRecyclerViewAdapter(this, messageAdapter);
        recyclerView.setAdapter(adapter);
        messageAdapter.setActionListener(this);

        // This check runs before loadMessages reads unreadCount again, so it compares the value
        // left from an earlier load, which is 0 on first creation.
        if (unreadCount > pageSize) {
            pageSize = unreadCount;
        }

        loadMessages();
    }

    /**
     * Detaches the callback and the foreground flag from the current conversation and empties the
     * shown list. It then rebuilds views, adapter and conversation exactly as onCreate does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        conversation.setMsgCallBack(null);
        conversation.setForeground(false);
        messages.clear();
        adapter.notifyDataSetChanged();
        initViews();
        initConversation();
    }

    /**
     * The result arrives in UserInfoCallback, which stores it in contact.
     */
    private void loadUserInfo() {
        contactManager.getUserInfo(AccountHelper.getInstance(this).getUserId(), new UserInfoCallback(this));
    }

    /**
     * 加载pageSize条消息
     */
    final void loadMessages() {
        // The unread count is read before it is cleared, so LoadMessageCallback can still show how
        // many messages were new.
        unreadCount = conversation.getUnreadCount();
        conversation.sendClearUnreadCountMessage();
        // An empty list uses Long.MAX_VALUE as the timestamp cursor. Otherwise the first message's
        // timestamp is used.
        long timestamp = messages.size() > 0 ? messages.get(0).getTimestamp() : Long.MAX_VALUE;
        long firstMsgId = getEarliestMsgId(messages);
        // firstMsgId is passed along so the callback can tell a load from an empty list (id 0)
        // from a paging load.
        conversation.loadMessage(firstMsgId, pageSize, timestamp, new LoadMessageCallback(this, firstMsgId));
    }

    /**
     * Returns the id of the first message in list order whose id is non-zero, or 0 for an empty
     * list or when every id is 0. For ids [0, 0, 57, 60] it returns 57.
     */
    private long getEarliestMsgId(List<Message> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMsgId() != 0) {
                return list.get(i).getMsgId();
            }
        }
        return 0;
    }

    /**
     * 更新消息列表
     */
    void refreshList(int loadCount) {
        // The empty-state view is attached as a header only while there are no messages.
        if (messages.size() == 0) {
            adapter.addHeaderView(emptyView);
        } else {
            adapter.removeHeaderView(emptyView);
        }

        messageAdapter.setActionListener(this);
        messageAdapter.notifyDataSetChanged();
        // Stops the pull indicator when the load was started by ScrollListener.onRefresh.
        if (refreshing) {
            recyclerView.refreshComplete();
        }

        // The parameter shadows the field. The field this.loadCount counts completed loads, and
        // the parameter is the position from the callback. Up to the first load, a plain
        // scrollToPosition is used. Later loads use scrollToPositionWithOffset with 0, which
        // aligns that item with the top edge.
        if (this.loadCount <= 1) {
            recyclerView.scrollToPosition(loadCount);
        } else if (this.loadCount > 1) {
            layoutManager.scrollToPositionWithOffset(loadCount, 0);
        }
    }

    void addMessage(Message message) {
        messageAdapter.addMessage(message);
    }

    /**
     * Links with the melbeza or wuageseller scheme get from=systemmessage and open inside this app.
     * Other schemes, or a failed start, fall back to the web view.
     */
    private void openLink(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("melbeza".equalsIgnoreCase(scheme) || "wuageseller".equalsIgnoreCase(scheme)) {
            uri = uri.buildUpon().appendQueryParameter("from", "systemmessage").build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to this app's own package means that with no matching
            // activity, startActivity throws ActivityNotFoundException. The catch then falls
            // through to the web view.
            intent.setPackage(getPackageName());
            try {
                startActivity(intent);
                return;
            } catch (Exception e) {
                // ignore
            }
        }
        WebViewActivity.startWebViewActivity(this, url);
    }

    @Override
    protected void onTitleButtonClicked(int which) {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_go_top:
                // Worked example: with 30 items and 5 unread, index is 30 - 5 + 1 = 26. When
                // unreadCount is at least pageSize, for example 25 against 20, the list scrolls to
                // position 0 instead.
                int index = messageAdapter.getItemCount() - unreadCount + 1;
                if (unreadCount >= pageSize) {
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    recyclerView.smoothScrollToPosition(index);
                }
                goTopButton.setVisibility(View.GONE);
                // Resetting the count keeps ScrollListener and later taps from acting on the old
                // value.
                unreadCount = 0;
                break;
            case R.id.empty_guide_hall:
                startActivity(new Intent(GrabHelperActivity.this, GrabOrderHallActivity.class));
                break;
            case R.id.empty_guide_enquiry:
                UmengTracker.onGrabHelperEnquiryClick();
                startActivity(new Intent(GrabHelperActivity.this, DemandOrderCreateV2Activity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        foregroundConversationId = "";
        // The unread count is cleared on leaving the screen as well as at every load.
        conversation.sendClearUnreadCountMessage();
        conversation.setForeground(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        foregroundConversationId = Constants.SYSTEM_GRAB_HELPER_ID;
        conversation.setForeground(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The conversation is fetched again by its id before its data is cleared and the callback
        // detached.
        conversation = IMAccount.getInstance().getConversationManager().getConversationById(Conversation.generateConversionId(userId, Constants.SYSTEM_GRAB_HELPER_ID));
        conversation.clearData();
        conversation.setMsgCallBack(null);
    }

    @Override
    public void onActionClick(int position) {
        // Taps are ignored until the current user's contact is known, either from the local lookup
        // or from UserInfoCallback.
        if (contact != null) {
            UmengTracker.onGrabHelperMessageClick();
            // position indexes the shared messages list directly, the same list the adapter
            // renders.
            Message message = messages.get(position);
            GrabMessage grabMessage = message.getGrabMessage();
            List<GrabItemMessage> msgArray = grabMessage != null ? grabMessage.getMsgArray() : null;
            if (grabMessage != null && msgArray != null && msgArray.size() > 0) {
                // Only the first item of the message array decides the action.
                GrabItemMessage grabItemMessage = msgArray.get(0);
                int type = grabItemMessage.getType();
                if (type == TYPE_ORDER_DETAIL) {
                    String url = grabItemMessage.getLink();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent = new Intent(GrabHelperActivity.this, GrabOrderDetailActivityV2.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else if (type == TYPE_INQUIRE_CARD) {
                    String link = grabItemMessage.getLink();
                    GrabCardInfo grabCardInfo = grabItemMessage.getData();
                    if (grabCardInfo == null) {
                        return;
                    }
                    int demandId = grabCardInfo.demandId;
                    int matchId = grabCardInfo.matchId;
                    // A card with both ids 0 has no screen to open, so its link, if present, is
                    // opened through openLink.
                    if (demandId == 0 && matchId == 0) {
                        if (!TextUtils.isEmpty(link)) {
                            openLink(link);
                        }
                        return;
                    }
                    // For example, demandId 12 with matchId 0 opens InquireInfoAndQuoteActivity
                    // with demand_id 12L. A non-zero matchId opens QuotedPriceActivity with
                    // demand_Id and match_id instead, both put as long values.
                    Intent intent = matchId == 0 ? new Intent(GrabHelperActivity.this, InquireInfoAndQuoteActivity.class) : new Intent(GrabHelperActivity.this, QuotedPriceActivity.class);
                    if (matchId == 0) {
                        intent.putExtra("demand_id", (long) demandId);
                    } else {
                        intent.putExtra("demand_Id", (long) demandId);
                        intent.putExtra("match_id", (long) matchId);
                    }
                    startActivity(intent);
                }
            }
        }
    }
}
