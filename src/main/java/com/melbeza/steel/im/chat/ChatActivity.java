/*
 * Runs a chat screen for one friend, system notification or customer visit feed. handleIntent
 * resolves a Conversation from the current user id and the friend id, takes a reference on it, and
 * pages its messages into the messages list that the adapters are built on. initChatView then
 * picks a system or a regular adapter and the input layout. Text, audio and image sends all go
 * through sendMessage, which hands the message to the conversation and refreshes the list.
 * onNewIntent gives back the old conversation's reference before handleIntent and initChatView run
 * again, onPause and onResume switch foreground state, the draft and notifications, and onDestroy
 * gives back the reference and clears conversation data once the count reaches zero.
 */
package com.melbeza.steel.im.chat;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.channel.service.DataNetworkManager;
import com.melbeza.imcore.channel.service.ISysListener;
import com.melbeza.imcore.conversation.YWConversationDraft;
import com.melbeza.imcore.conversation.YWMessageChannel;
import com.melbeza.imcore.conversation.YWMessageType;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.model.conversation.ConversationDraft;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.MessageReadModel;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.imcore.util.Constants;
import com.melbeza.imcore.util.FriendInfoDataUtils;
import com.melbeza.steel.R;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.hrd.goods.model.EvaluateQueryModel;
import com.melbeza.steel.hrd.ordermanager.model.HrdOrderCardInfo;
import com.melbeza.steel.im.audio.AudioPlayer;
import com.melbeza.steel.im.chat.adapter.BaseMessageAdapter;
import com.melbeza.steel.im.chat.adapter.MessageAdapter;
import com.melbeza.steel.im.chat.adapter.SystemMessageAdapter;
import com.melbeza.steel.im.chat.Utils.VoicePushSender;
import com.melbeza.steel.im.chat.view.ChatEvaluateView;
import com.melbeza.steel.im.choosereceiver.MessageForwarder;
import com.melbeza.steel.im.conversation.AutoReplyHelper;
import com.melbeza.steel.im.login.LogoutManager;
import com.melbeza.steel.im.model.GoodsCardMsgModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.SoftInputUtils;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.utils.Smileyutils.SmileyManager;
import com.melbeza.steel.im.widget.ChatRecordBar;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityAnimUtils;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;
import com.melbeza.steel.photoalbum.presenter.CameraHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        MessageAdapter.MessageActionListener, Titlebar.OnBackClickListener, ChatExtentCallback {
    /**
     * Request code for the photo album pick; the camera preview started in onActivityResult reuses
     * it, so both routes end in handleSelectedImages.
     */
    private static final int REQUEST_PHOTO_ALBUM = 5;

    /**
     * Intent extra keys read back in handleIntent; buildChatIntent writes the friend id, display
     * name, company name and timing flag under these keys.
     */
    public static final String EXTRA_FRIEND_ID = "friendId";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_COMPANY_NAME = "companyName";
    public static final String EXTRA_SEND_TIMING_MSG = "isSendTimingMsg";
    /**
     * Handler message that handleBack sends 100 ms after hiding the keyboard, when the keyboard
     * still counts as visible, instead of finishing at once.
     */
    private static final int MSG_FINISH_DELAYED = 3;
    /**
     * Send timeout handed to conversation.sendMessage: 6 * 1000 = 6000 ms.
     */
    private static final long SEND_TIMEOUT_MS = 6 * 1000;
    private InputMethodManager inputMethodManager;
    TextView gotoNewMsgsTopView;
    Titlebar titlebar;
    LRecyclerView recyclerView;
    private ViewStub recordingContainer;
    public RelativeLayout rootLayout;
    private ChatBottomInputMenu bottomMenu;
    private ChatRecordBar pressToSpeakHelper;
    private RelativeLayout noLoginHintLayout;
    View offlineHintView;
    LRecyclerViewAdapter lRecyclerAdapter;
    BaseMessageAdapter chatAdapter;
    private View systemEmptyHeaderView;
    /**
     * Stops sendOfflineHintMessage from appending the hint more than once per load; handleIntent
     * and a reload in loadMessages reset it to false.
     */
    private boolean offlineHintShown;
    /**
     * Preference key under which saveSoftInputHeight stores the keyboard height and
     * getSoftInputHeight reads it.
     */
    String softInputHeightKey = "softInputHeight";
    /**
     * Matched by onTextSend against the lowercased outgoing text; lowercasing only matters for the
     * Latin entry, since the others have no case.
     */
    private String[] sensitiveKeywords = {
            "账号", "卡号", "打款", "汇款", "付款", "付钱", "银行卡", "多少钱", "价格", "交易", "订单", "合同", "账户", "含税",
            "运费", "发票", "公户", "便宜", "优惠", "微信", "qq", "手机号"
    };
    private String myUserId = "";
    String friendId = "";
    String displayName = "";
    ChatPrimaryMenu primaryMenu;
    PreferenceStore preferences;
    View dingTipView;
    ImageView evaluateButton;
    private View evaluateGuideView;
    private View guideOkButton;
    EvaluateQueryModel evaluateQueryModel;
    BottomSheetDialog evaluateDialog;
    ChatEvaluateView evaluateView;
    // 当前正在聊天的对象id
    public static String currentChatFriendId = "";
    // 已关闭未登录提示的聊天对象
    public static final Set<String> closedNoLoginHintIds = new HashSet<>();

    /**
     * Unread count taken from the conversation in handleIntent; it sizes the first page, drives
     * the jump-to-new-messages button, and is reset to 0 once that button hides.
     */
    int unreadCount = 0;
    /**
     * pageSize defaults to 20, but handleIntent raises it to the unread count when that count is
     * between 21 and 99, so the first page holds all unread messages. onMessagesLoaded scrolls to
     * the bottom while loadedPageCount is 1 or less; a reload resets it to 0.
     */
    int loadedPageCount = 0, pageSize = 20;
    Conversation conversation;
    /**
     * handleIntent replaces this with the list the conversation returns, and both adapters are
     * built on it; it is cleared on reload, on a new intent and when the reference count drops to
     * zero.
     */
    List<Message> messages = new ArrayList<>();
    List<String> keyWorlsList = new ArrayList<>();
    String companyName;
    LinearLayoutManager layoutManager;
    /**
     * Only read here in sendMessage: while true, the evaluation query after a send is skipped.
     */
    boolean isScrollScheduled = false;
    public static final int REQUEST_HIDE_DING_TIP = 30001;
    /**
     * Both take this activity; setupListeners registers networkListener with DataNetworkManager
     * under key 0, and onDestroy removes it under the same key.
     */
    private Handler handler = new ChatHandler(this);
    private ISysListener networkListener = new NetStateListener(this);
    /**
     * Both must be true, with a non-business account, for the offline hint message in
     * sendOfflineHintMessage and for the keyword hint in onTextSend.
     */
    boolean canShowOfflineHint, isOfflineHintEnabled;
    boolean isPendingFirstLoad;
    boolean contactLoaded;
    private int melbezaBusiness;
    int businessType, userGroup;
    private VoicePushSender chatStatHelper;
    /**
     * When true, sendGoodsCard sends nothing.
     */
    boolean productCardSent;
    /**
     * Lets triggerDemandMessage fire at most once per intent; handleIntent resets it to false.
     */
    private boolean demandTriggerSent = false;
    boolean sendTimingMsg;
    private boolean isGroup;

    // 货源卡片内容
    GoodsCardMsgModel goodsCardModel;

    /** Extra key for goods card message model in Intent */
    public static final String EXTRA_GOODS_MSG_MODEL = "extra_goods_msg_model";

    /** Extra key for HRD order card info in Intent */
    public static final String EXTRA_ORDER_CARD_INFO = "hrd_order_card_info";

    /** Extra key for group flag in Intent */
    public static final String EXTRA_IS_GROUP = "isGroup";

    /**
     * Read from the intent as a Serializable extra; triggerDemandMessage uses its demand id.
     */
    private HrdOrderCardInfo orderCardInfo;

    /**
     * Request code for the receiver picker; on RESULT_OK the chosen member id and message JSON go
     * to MessageForwarder.
     */
    public static final int REQUEST_SELECT_RECEIVER = 1000;

    public Conversation getConversation() {
        return conversation;
    }

    /**
     * addReportButton runs on each call, before any check. The hint message is added only if the
     * list exists, no hint was added yet, the chat is a regular one, the account is not a business
     * account and both hint flags are set.
     */
    final void sendOfflineHintMessage() {
        addReportButton();
        if (messages != null && !offlineHintShown && isRegularConversation() && !isBusinessAccount()
                && canShowOfflineHint && isOfflineHintEnabled) {
            // Built locally with my own id as sender and appended last, so onMessageUpdated
            // scrolls to it; showUnreadReminder and showEvaluateGuideIfNeeded step past a last
            // message of subtype -100.
            Message offLineHintMessage = (Message) YWMessageChannel.createOffLineHintMessage("请升级APP版本");
            offLineHintMessage.setFrom(myUserId);
            messages.add(offLineHintMessage);
            offlineHintShown = true;
            onMessageUpdated(offLineHintMessage);
        }
    }

    /**
     * Acts only for the system notification chat, and the contains check means a call with no
     * header present does nothing.
     */
    private void removeSystemEmptyHeader() {
        if (friendId.equals(Constants.SYSTEM_NOTIFICATION)
                && lRecyclerAdapter.getHeaderViews().contains(systemEmptyHeaderView)) {
            lRecyclerAdapter.removeHeaderView(systemEmptyHeaderView);
        }
    }

    /**
     * On API levels below 23 nothing is requested; otherwise the storage permission is asked for
     * when missing and the result goes to ImageStoragePermissionCallback.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionHelper.getInstance().hasPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!PermissionHelper.getInstance().hasPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionHelper.getInstance().requestPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            new ImageStoragePermissionCallback(this));
                }
            }
        }
    }

    /**
     * Text that is blank after trimming counts as no draft. primaryMenu.getDraft must not return
     * null, since trim is called on it.
     */
    private void saveDraft() {
        ConversationDraft draft;
        String draftText = primaryMenu.getDraft();
        // Non-blank text with a conversation: a draft stamped with the current time is set and
        // saved, and the method returns.
        if (!TextUtils.isEmpty(draftText.trim()) && this.conversation != null) {
            draft = (ConversationDraft) this.conversation.createDraft(draftText, System.currentTimeMillis());
            this.conversation.setConversationDraft(draft);
            this.conversation.saveDraft();
            return;
        }
        // Otherwise an earlier draft with content is replaced by null and saved, so emptying the
        // input also removes the stored draft; with no conversation nothing is saved.
        YWConversationDraft originDraft = conversation != null? conversation.getConversationDraft() :null;
        if (originDraft != null && !TextUtils.isEmpty(originDraft.getContent())) {
            this.conversation.setConversationDraft(null);
            this.conversation.saveDraft();
        }
    }

    // 发送商品卡片
    final void sendGoodsCard() {
        // Sends only when a goods model with a non-empty product id exists and productCardSent is
        // false; GoodsCardCallback handles the reply.
        if (this.goodsCardModel != null && !this.productCardSent && !TextUtils.isEmpty(this.goodsCardModel.getProductId())) {
            ServiceFactory.create(ImNetService.class)
                    .daySendOne(ApiEndpoints.DAY_SEND_ONE, this.friendId, "商品", this.goodsCardModel.getProductId())
                    .enqueue(new GoodsCardCallback(this));
        }
    }

    // 距离上次发送消息已超过15分钟，则显示DING 提示条
    final void showUnreadReminder() {
        // An empty list shows nothing.
        if (this.messages.size() <= 0) {
            return;
        }
        // Skips a trailing offline hint so the reminder is judged by the last real message; a list
        // holding only the hint gives null and returns.
        Message lastMessage = this.messages.get(this.messages.size() - 1);
        if (lastMessage.getSubType() == -100) {
            // 如果最后一条消息为离线提示消息，取倒数第二条消息
            if (this.messages.size() > 1) {
                lastMessage = this.messages.get(this.messages.size() - 2);
            } else {
                lastMessage = null;
            }
        }
        if (lastMessage == null) {
            return;
        }
        // 最后一条消息是我发给对方且对方未读
        if (TextUtils.equals(lastMessage.getFrom(), myUserId) && !lastMessage.isRead()) {
            long lastSendMsgTime = lastMessage.getTimestamp();
            long currentTimer = System.currentTimeMillis();
            // Integer division truncates: a message sent 20 minutes ago gives 1,200,000 / 1000 /
            // 60 = 20 > 15 and shows the tip, while 15 min 59 s gives 15 and does not.
            long differentMins = (currentTimer - lastSendMsgTime) / 1000 / 60;
            if (differentMins > 15) {
                this.dingTipView.setVisibility(View.VISIBLE);
                this.dingTipView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom));
                // The close, help and send listeners are bound each time the tip is shown, and
                // DingClickListener gets the unread message that was judged.
                findViewById(R.id.close_ding).setOnClickListener(new GuideCloseListener(this));
                findViewById(R.id.find_ding_helper).setOnClickListener(new HelpClickListener(this));
                findViewById(R.id.ding).setOnClickListener(new DingClickListener(this, lastMessage));
            }
        }
    }


    /**
     * Reads the member id from the conversation model rather than friendId, and needs conversation
     * to be set; false for the customer visit and system notification ids.
     */
    private boolean isRegularConversation() {
        String memberId = this.conversation.getConversationModel().getMemberId();
        return !Constants.SYSTEM_CUSTOMER_VISIT_ID.equals(memberId) && !Constants.SYSTEM_NOTIFICATION.equals(memberId);
    }

    /**
     * The flag is set before the demand id is checked, so a chat without a demand id is still
     * marked done and later sends do not retry it.
     */
    private void triggerDemandMessage() {
        if (this.demandTriggerSent) {
            return;
        }
        this.demandTriggerSent = true;
        if (this.orderCardInfo != null && !TextUtils.isEmpty(this.orderCardInfo.getDemandId())) {
            // Type 1 is sent with the demand id of the order card from the intent.
            triggerHrdMessage(1, this.orderCardInfo.getDemandId());
        }
    }


    /**
     * Picks the last real message the same way as showUnreadReminder and only goes on when that
     * message is from today.
     */
    final void showEvaluateGuideIfNeeded() {
        if (this.messages.size() <= 0) {
            return;
        }

        Message lastMessage = this.messages.get(this.messages.size() - 1);
        if (lastMessage.getSubType() == -100) {
            // 如果最后一条消息为离线提示消息，取倒数第二条消息
            if (this.messages.size() > 1) {
                lastMessage = this.messages.get(this.messages.size() - 2);
            } else {
                lastMessage = null;
            }
        }

        if (lastMessage == null) {
            return;
        }

        // 仅当最后一条消息是今天的才提示评价
        if (!isSameDay(lastMessage.getTimestamp())) {
            return;
        }

        // The evaluate button appears only when a query result has arrived and its vo is null.
        if (this.evaluateQueryModel != null &&this.evaluateQueryModel.getVo() == null) {
            this.evaluateButton.setVisibility(View.VISIBLE);
            boolean isGuideClosed = PreferenceStore.getInstance(this).getBoolean("is_close_chat_evaluate_guide", false);
            // The closed flag is written as soon as the guide is shown, so the guide appears at
            // most once per install even if OK is never tapped.
            if (!isGuideClosed) {
                this.evaluateGuideView.setVisibility(View.VISIBLE);
                PreferenceStore.getInstance(this).putBoolean("is_close_chat_evaluate_guide", true);
            }
        }
    }

    final boolean isBusinessAccount() {
        // Either the flag from the contact or businessType equal to 1 marks a business account.
        return this.melbezaBusiness == 1 || this.businessType == 1;
    }

    /**
     * Always passes checkDingTip false; pull-to-refresh calls it with reload false, which loads
     * the page before the oldest message held.
     */
    void reloadMessages(boolean reload) {
        loadMessages(reload, false);
    }

    /**
     * Called from handleIntent, after the conversation is resolved, since both callbacks attach to
     * it.
     */
    private void setupListeners() {
        this.conversation.setConversationListener(new ConversationListener());

        this.conversation.setMsgCallBack(new ChatMsgCallback());

        // 添加网络监听回调
        DataNetworkManager.getInstance().addDataNetworkListener(this.networkListener, 0);

        // The root layout's global layout listener is where KeyboardVisibilityListener watches for
        // size changes.
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardVisibilityListener(this));
    }

    /**
     * Only shows the hint: false does nothing, and friends in closedNoLoginHintIds never see it
     * again.
     */
    void showNoLoginHint(boolean isShow) {
        if (isShow && !closedNoLoginHintIds.contains(this.friendId)) {
            this.noLoginHintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the friend id to the report endpoint; ReportSubmitCallback handles the reply.
     */
    final void reportChat() {
            ServiceFactory.create(ImNetService.class).chatReport(ApiEndpoints.CHAT_REPORT, this.friendId)
                    .enqueue(new ReportSubmitCallback(this));
    }

    /**
     * Asks for confirmation; DialogCallbackListener receives the button result.
     */
    final void showReportDialog() {
        new CommonDialog.DialogBuilder(this).setTitle("您确定举报此账号？")
                .setCancelText("取消").setConfirmText("确定")
                .setCallback(new DialogCallbackListener(this))
                .create(CommonDialog.class).show();
    }

    /**
     * The contains check stops the placeholder from being added twice for an empty system chat.
     */
    private void addSystemEmptyHeader() {
        // 系统消息没有内容时添加占位图
        if (friendId.equals(Constants.SYSTEM_NOTIFICATION)
                && !lRecyclerAdapter.getHeaderViews().contains(systemEmptyHeaderView)) {
            lRecyclerAdapter.addHeaderView(systemEmptyHeaderView);

        }
    }

    /**
     * Three layouts: the customer visit feed gets a fixed title and no input; the system
     * notification chat or userGroup 2 hides the input and uses SystemMessageAdapter; anything
     * else shows the input with MessageAdapter.
     */
    private void initChatView() {
        // Runs first so that a screen reused by onNewIntent starts from reset menus before
        // visibility is chosen.
        bottomMenu.resetInputMenus();
        boolean isCustomerVisit = Constants.SYSTEM_CUSTOMER_VISIT_ID.equals(this.friendId);
        if (isCustomerVisit) {
            this.titlebar.setTitle(getResources().getString(R.string.customer_come));
            bottomMenu.setVisibility(View.GONE);
            this.rootLayout.setBackgroundResource(R.color.commonBgColor);
        } else {
            setTitleInfo(this.displayName, this.companyName);
            if (userGroup != 2 && !Constants.SYSTEM_NOTIFICATION.equals(friendId)) {
                bottomMenu.setVisibility(View.VISIBLE);
            } else {
                bottomMenu.setVisibility(View.GONE);
                rootLayout.setBackgroundResource(R.color.commonBgColor);
            }
        }
        // For this one fixed friend id the service menu is shown and a voice push is sent with my
        // user id and "1".
        if ("qwqmgzhj7".equals(friendId)) {
            primaryMenu.showServiceMenu();
            chatStatHelper.sendVoicePush(AccountHelper.getInstance(getApplicationContext()).getUserId(),
                    "1");
        }
        // The customer visit feed is excluded here, so it still gets MessageAdapter even though
        // its input is hidden.
        if (!isCustomerVisit && (userGroup == 2 || Constants.SYSTEM_NOTIFICATION.equals(friendId))) {
            this.chatAdapter = new SystemMessageAdapter(this, this.messages);
        } else {
            this.chatAdapter = new MessageAdapter(this, this, this.messages, this.friendId, this.myUserId, this, this.conversation
                    .getConversationModel().getAvatar());
            this.chatAdapter.setListener(new MessageMenuHandler(this, this.myUserId, this.messages));
        }
        // The wrapper holds the header views that add and removeSystemEmptyHeader work on, so
        // those calls rely on lRecyclerAdapter having been created.
        this.lRecyclerAdapter = new LRecyclerViewAdapter(this, chatAdapter);
        this.recyclerView.setAdapter(this.lRecyclerAdapter);
        this.recyclerView.setLScrollListener(new RecyclerScrollListener());
        this.recyclerView.setOnScrollListener(new MessageListScrollListener(this));
        // The bottom menu's layout changes go to ChatLayoutChangeListener.
        this.bottomMenu.addOnLayoutChangeListener(new ChatLayoutChangeListener(this));
    }

    /**
     * Loads my own contact, not the friend's: the local copy is applied at once and a fresh one is
     * then requested through ContactCallback.
     */
    private void loadContactInfo() {
        ContactManager contactMgr = IMAccount.getInstance().getContactManager();
        Contact contact = contactMgr.loadInfo(this.myUserId);
        if (contact != null) {
            applyContact(contact);
        }
        contactMgr.getUserInfo(this.myUserId, new ContactCallback(this));
    }

    private void loadShopInfo() {
        // System chats have no shop, so nothing is requested for them.
        if (!isRegularConversation()) {
            return;
        }
        ServiceFactory.create(ImNetService.class)
                .getShopInfo(ApiEndpoints.SHOP_INFO, AccountHelper.getInstance(this).getUserId(), this.friendId)
                .enqueue(new ShopInfoCallback(this));
    }

    final void loadKeyWords() {
        // Only friend ids listed in AppConstants.ENV_VALUES get keyword hints.
        if (!AppConstants.ENV_VALUES.contains(this.friendId)) {
            return;
        }
        ImNetService netService = ServiceFactory.create(ImNetService.class);
        String userStrId = AccountHelper.getInstance(getApplicationContext()).getUserId();
        netService.getMsgKeyWords(ApiEndpoints.MSG_KEY_WORDS, userStrId,
                this.friendId).enqueue(new HintKeywordsCallback(this));
    }

    /**
     * The callback is set in every case, but a query is only made for regular conversations, with
     * a one-element list holding this conversation.
     */
    private void fetchFriendInfo() {
        FriendInfoDataUtils mFriendInfoDataUtils = new FriendInfoDataUtils(this);
        mFriendInfoDataUtils.setFriendInfoCallBack(new FriendInfoLoadCallback(this));
        if (this.isRegularConversation()) {
            List<Conversation> query = new ArrayList<Conversation>();
            query.add(this.conversation);
            mFriendInfoDataUtils.getUserInfo(query, this.friendId);
        }
    }

    /**
     * Casts chatAdapter to MessageAdapter; onResume checks instanceof before calling, because the
     * system adapter would fail the cast.
     */
    private void loadUserInfo() {
        MessageAdapter adapter = ((MessageAdapter)this.chatAdapter);
        // The friend's info and avatar arrive through separate callbacks, both given the adapter
        // so rows can be refreshed.
        IMAccount.getInstance().getContactManager()
                .loadUserInfoFromDbAndNet(this.friendId, new ContactInfoCallback(this, adapter),
                        new ContactAvatarCallback(this, adapter), true);
    }

    /**
     * The title bar has a single-title view and a main/sub title view; the visible one gets the
     * official icon with 6 dp padding when userGroup is 1, or loses its drawables otherwise.
     * title_text is checked first and returns; if neither is visible nothing changes.
     */
    private void updateTitleIcon() {
        TextView titleView = (TextView)this.titlebar.findViewById(R.id.title_text);
        if (titleView.getVisibility() == View.VISIBLE) {
            if (userGroup == 1) {
                titleView.setCompoundDrawablePadding(SystemUtils.dpToPx(6));
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources()
                        .getDrawable(R.drawable.im_offical), null);
            } else {
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        null, null);
            }
            return;
        }
        titleView = (TextView)this.titlebar.findViewById(R.id.main_title);
        if (titleView.getVisibility() == View.VISIBLE) {
            if (userGroup == 1) {
                titleView.setCompoundDrawablePadding(SystemUtils.dpToPx(6));
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources()
                        .getDrawable(R.drawable.im_offical), null);
            } else {
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        null, null);
            }
        }
    }

    public void queryEvaluate(EvaluateCallback callback) {
        ImNetService netService = ServiceFactory.create(ImNetService.class);
        // Passes the friend id twice with type 4; EvaluateQueryCallback forwards the result to the
        // given callback.
        netService.getEvaluateQuery(ApiEndpoints.EVALUATE_QUERY, this.friendId, this.friendId, 4)
                .enqueue(new EvaluateQueryCallback(this, callback));
    }

    private void addReportButton() {
        // Builds a 10 sp text button with its icon above the text and adds it to the title bar's
        // right side; clicks go to ChatActivityClickListener.
        TextView reportBtn = new TextView(this);
        reportBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        reportBtn.setTextColor(getResources().getColor(R.color.textColorPrimary));
        int cartDrawableId = R.drawable.chat_report;
        reportBtn.setCompoundDrawablesWithIntrinsicBounds(0,cartDrawableId,0,0);
        reportBtn.setText("举报");
        reportBtn.setOnClickListener(new ChatActivityClickListener(this));
        titlebar.addMoreRightView(reportBtn);
    }

    /**
     * Receives the evaluation query result from EvaluateQueryCallback; the listeners passed to
     * queryEvaluate from handleIntent, onClick and sendMessage implement it.
     */
    interface EvaluateCallback {
        void onEvaluateLoaded(EvaluateQueryModel model);
        void onEvaluateClosed();
    }

    /**
     * A null contact leaves the stored avatar and business flag unchanged but still reaches the
     * offline hint check.
     */
    void applyContact(Contact contact) {
        if (contact != null) {
            String avatarUrl = contact.getAvatarPath();
            // Stores my own avatar URL under AccountHelper.PATH_AVATAR, since loadContactInfo
            // passes my user id.
            this.preferences.putString(AccountHelper.PATH_AVATAR, avatarUrl);
            this.melbezaBusiness = contact.getMelbezaBusiness();
        }
        if (this.canShowOfflineHint && this.isOfflineHintEnabled &&!this.isBusinessAccount()) {
            sendOfflineHintMessage();
        }
    }

    /**
     * Posts to the main looper so MessageReadUpdater touches views on the UI thread, whatever
     * thread delivered the receipt.
     */
    void notifyReadModel(MessageReadModel model) {
        new Handler(Looper.getMainLooper()).post(new MessageReadUpdater(this, model));
    }

    @Override
    public void onTopAction() {
        // Weight 1 lets the list fill whatever height the input area leaves.
        LinearLayout.LayoutParams mRecyclerLayout = (LinearLayout.LayoutParams)this.recyclerView.getLayoutParams();
        mRecyclerLayout.weight = 1.0f;
    }

    @Override
    public void onBottomAction() {
        // Freezes the list at its current pixel height with weight 0, so it does not jump while
        // the keyboard closes and a panel opens in its place.
        LinearLayout.LayoutParams mRecyclerLayout = (LinearLayout.LayoutParams)this.recyclerView.getLayoutParams();
        mRecyclerLayout.height = this.recyclerView.getHeight();
        mRecyclerLayout.weight = 0.0f;
    }

    @Override
    public void onShowPanel() {
        // Posts WeightResetTask 100 ms later, after the keyboard-to-panel swap has been laid out.
        this.rootLayout.postDelayed(new WeightResetTask(this), 100);
    }

    @Override
    public void finish() {
        // The caller always receives RESULT_OK, however the chat was left.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    protected void handleRequestCode(int state) {

    }

    @Override
    public void onShowEmoji() {
        // Checks that storage is mounted, then asks CameraHelper for storage permission with code
        // 1; otherwise it shows the insert-storage toast.
        if (FileUtils.isSdCardMounted()) {
            CameraHelper.getInstance().ensureStoragePermission(ChatActivity.this, 1);
        } else {
            showToast(getResources().getString(R.string.pls_insert_sdcard));
        }
    }

    @Override
    public void onBackClick() {
        handleBack();
    }

    final void openPhotoAlbum() {
        // Opens the album through an implicit URI intent: no camera icon, at most 6 photos, a send
        // button label and the send-original option.
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("melbeza://photoalbum");
        mIntent.setData(uri);
        mIntent.putExtra("photo_is_show_camera_icon", false);
        mIntent.putExtra("photo_select_number", 6);
        mIntent.putExtra("album_action_next_button_text", getResources().getString(R.string.send));
        mIntent.putExtra("photo_is_show_send_original", true);
        // The picks are not read from the result intent; handleSelectedImages takes them from the
        // PhotoSelection singleton.
        startActivityForResult(mIntent, REQUEST_PHOTO_ALBUM);
        ActivityAnimUtils.overrideEnterAnimation(this);
    }

    @Override
    public void goBack() {}

    @Override
    public void hideSoftInput(View view) {
        SoftInputUtils.hideKeyboard(view, this.inputMethodManager);
    }



    void onMessageUpdated(Message message) {
        // Refreshes every row, then scrolls only when the changed message is the same object as
        // the last in the list, so updates to older messages do not move the view.
        this.chatAdapter.notifyDataSetChanged();
        if (this.chatAdapter.getItemCount() > 0 && this.messages.size() > 0
                && this.messages.get(this.messages.size() - 1) == message) {
            this.recyclerView.smoothScrollToPosition(this.chatAdapter.getItemCount());
        }
    }

    public int getSoftInputHeight() {
        // 未保存过键盘高度时使用默认高度
        int softInputHeight = this.preferences.getInt(this.softInputHeightKey, 787);
        if (softInputHeight <= 0) {
            softInputHeight = 787;
        }
        return softInputHeight;
    }

    void saveSoftInputHeight(int height) {
        this.preferences.putInt(this.softInputHeightKey, height);
    }

    public void onClickHintText(View view) {
        // Forwards hint text taps to the primary menu's own click handling.
        this.primaryMenu.onClick(view);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Sends the given width and height with my user id and the friend id to the smart message
        // endpoint; VoidStringCallback handles the reply.
        ImNetService netService = ServiceFactory.create(ImNetService.class);
        AccountHelper account = AccountHelper.getInstance(this);
        netService.sendSmartMsg(ApiEndpoints.SEND_SMART_MSG, account.getUserId(), w, h,
                this.friendId).enqueue(new VoidStringCallback(this));
    }

    @Override
    public void onHideEmoji() {
        // On API 23 and above the album opens at once when storage permission is held; otherwise
        // the request result goes to ChatStoragePermissionCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionHelper.getInstance().hasPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionHelper.getInstance().requestPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        new ChatStoragePermissionCallback(this));
            } else {
                openPhotoAlbum();
            }
        } else {
            // Android 6.0 以下版本默认已授权，无需再进行权限申请
            openPhotoAlbum();
        }
    }

    public void handleBack() {
        // Hiding is asynchronous, so if the keyboard still looks open the finish is deferred
        // through the handler rather than done here.
        hideSoftInput(this.rootLayout);
        if (isKeyboardVisible()) {
            handler.sendEmptyMessageDelayed(MSG_FINISH_DELAYED, 100);
            return;
        }
        finish();
    }

    public boolean isKeyboardVisible() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int graphHeight = getWindow().getDecorView().getRootView().getHeight();
        // Compares the visible frame's bottom with two thirds of the root height: for a 1920 px
        // root, 1920 * 2 / 3 = 1280, so a bottom of 1100 means the keyboard is up and 1920 means
        // it is down.
        if (graphHeight * 2 / 3 > r.bottom) {
            return true;
        } else {
            return false;
        }
    }

    void refreshMessages() {
        // runOnUiThread lets callbacks on other threads ask for a refresh.
        runOnUiThread(new NotifyAdapterRunnable(this));
    }

    public void showOfflineHint() {
        // A visible hint is left alone, so repeated keyword hits do not restart the animation.
        if (this.offlineHintView.getVisibility() == View.VISIBLE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        this.offlineHintView.setAnimation(animation);
        animation.start();
        this.offlineHintView.setVisibility(View.VISIBLE);
        // new Handler() binds to the calling thread's looper; HideViewRunnable runs 3000 ms later.
        new Handler().postDelayed(new HideViewRunnable(this), 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; any other result just reaches super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_ALBUM) {
                handleSelectedImages(data);
            } else if (requestCode == REQUEST_SELECT_RECEIVER) {
                if (data != null) {
                    String memberId = data.getStringExtra("result_memberId");
                    MessageForwarder.forwardFromJson(data.getStringExtra("message_info"), memberId, this);
                }
            } else if (requestCode == 8209) {
                // 拍照返回
                Uri photoUri = CameraHelper.getInstance().captureUri;
                if (photoUri == null) {
                    showToast("拍照失败");
                    return;
                }
                String lastPathSegment = photoUri.getLastPathSegment();
                File file = new File(CameraHelper.cacheDir + lastPathSegment);
                if (file.exists()) {
                    // The preview is started under REQUEST_PHOTO_ALBUM, so its result is handled
                    // like an album pick.
                    Intent previewIntent = new Intent(this, PreAndDownloadImagePagerActivity.class);
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(file.getAbsolutePath());
                    previewIntent.putExtra("iamge_urls", imageUrls);
                    previewIntent.putExtra("show_item_count", false);
                    previewIntent.putExtra("show_download", false);
                    previewIntent.putExtra("show_send_title", true);
                    previewIntent.putExtra("show_local_img", true);
                    startActivityForResult(previewIntent, REQUEST_PHOTO_ALBUM);
                } else {
                    showToast("拍照失败");
                }
            } else if (requestCode == REQUEST_HIDE_DING_TIP) {
                // Hides the ding tip when the activity started for it returns OK.
                if (this.dingTipView != null) {
                    this.dingTipView.setVisibility(View.GONE);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every start helper funnels into buildChatIntentAndStart; those without a company name pass
     * an empty string.
     */
    public static void startChat(Context mContext, String friendId, String displayName) {
        buildChatIntentAndStart(mContext, friendId, displayName, "", false, (HrdOrderCardInfo)null, false);
    }

    public static void startChatWithOrder(Context mContext, String friendId, String displayName, HrdOrderCardInfo orderCardInfo) {
        buildChatIntentAndStart(mContext, friendId, displayName, "", false, orderCardInfo, false);
    }

    public static void startChatWithCompanyName(Context mContext, String friendId, String displayName, String companyName) {
        buildChatIntentAndStart(mContext, friendId, displayName, companyName, false, (HrdOrderCardInfo)null, false);
    }

    public static void startChatWithCompany(Context mContext, String friendId, String displayName,
                                            String companyName, boolean isSendTimingMsg) {
        buildChatIntentAndStart(mContext, friendId, displayName, companyName, isSendTimingMsg, (HrdOrderCardInfo)null, false);
    }

    /**
     * 以群聊样式打开群聊窗口
     */
    public static void startChatAsGroup(Context mContext, String friendId, String displayName, String companyName, boolean isSendTimingMsg,
                                 boolean isGroup) {
        buildChatIntentAndStart(mContext, friendId, displayName, companyName, isSendTimingMsg, (HrdOrderCardInfo)null, isGroup);
    }

    private static void buildChatIntentAndStart(Context mContext, String friendId, String displayName,
                                                String companyName, boolean isSendTimingMsg,
                                                HrdOrderCardInfo orderCardInfo, boolean isGroup) {
        // An empty friend id only shows a toast and starts nothing.
        if (TextUtils.isEmpty(friendId)) {
            Toast.makeText(mContext, R.string.no_chat_id, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = buildChatIntent(mContext, friendId, displayName, orderCardInfo,companyName, isSendTimingMsg, isGroup);
        mContext.startActivity(intent);
    }

    /**
     * Builds the intent without the empty-id check, with a null company name and both flags false.
     */
    @androidx.annotation.NonNull
    public static Intent createChatIntent(Context context, String friendId, String displayName,
                                          HrdOrderCardInfo orderCardInfo) {
        return buildChatIntent(context, friendId, displayName, orderCardInfo, null, false, false);
    }

    @androidx.annotation.NonNull
    private static Intent buildChatIntent(Context context, String friendId, String displayName,
                                          HrdOrderCardInfo orderCardInfo, String companyName,
                                          boolean isSendTimingMsg, boolean isGroup) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_FRIEND_ID, friendId);
        intent.putExtra(EXTRA_DISPLAY_NAME, displayName);
        intent.putExtra(EXTRA_ORDER_CARD_INFO, orderCardInfo);
        intent.putExtra(EXTRA_COMPANY_NAME, companyName);
        intent.putExtra(EXTRA_SEND_TIMING_MSG, isSendTimingMsg);
        intent.putExtra(EXTRA_IS_GROUP, isGroup);
        // Except for the customer visit feed, CLEAR_TOP with SINGLE_TOP makes an existing
        // ChatActivity in the task, with whatever was above it cleared, receive onNewIntent
        // instead of a second copy being stacked.
        if (!Constants.SYSTEM_CUSTOMER_VISIT_ID.equals(friendId)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    private void handleIntent(Intent intent) {
        // Resets per-chat state first, because onNewIntent runs this again on the same instance.
        this.offlineHintShown = false;
        this.friendId = intent.getStringExtra(EXTRA_FRIEND_ID);
        this.displayName = intent.getStringExtra(EXTRA_DISPLAY_NAME);
        this.primaryMenu.setChatFriendId(friendId);
        this.companyName = intent.getStringExtra(EXTRA_COMPANY_NAME);
        this.sendTimingMsg = intent.getBooleanExtra(EXTRA_SEND_TIMING_MSG, false);
        this.isGroup = intent.getBooleanExtra(EXTRA_IS_GROUP, false);
        LogUtils.debug("isGroup::" , "" + isGroup);
        // 初始化货源模型
        String goodsMsgJson = intent.getStringExtra(EXTRA_GOODS_MSG_MODEL);
        if (!TextUtils.isEmpty(goodsMsgJson)) {
            // Parsed with Gson only when the extra is present.
            this.goodsCardModel = new com.google.gson.Gson().fromJson(goodsMsgJson, GoodsCardMsgModel.class);
        }
        this.demandTriggerSent = false;
        this.orderCardInfo = (HrdOrderCardInfo)intent.getSerializableExtra(EXTRA_ORDER_CARD_INFO);
        // The conversation id combines my id and the friend id, and the result is used without a
        // null check.
        this.conversation = IMAccount.getInstance().getConversationManager()
                .getConversationById(Conversation.generateConversionId(this.myUserId, this.friendId));
        // This reference is given back in onNewIntent and onDestroy; whichever makes the count
        // reach zero clears the conversation's data.
        this.conversation.refCount++;
        userGroup = this.conversation.getConversationModel().getUserGroup();
        this.conversation.setForeground(true);
        this.messages = this.conversation.getMessageList();
        // Cleared and the old adapter told, so rows from a previous chat vanish before the new
        // page arrives.
        this.messages.clear();
        if (this.chatAdapter != null) {
            this.chatAdapter.notifyDataSetChanged();
        }
        YWConversationDraft originDraft = this.conversation.getConversationDraft();
        if (originDraft != null && !TextUtils.isEmpty(originDraft.getContent())) {
            // Restores a saved draft with smiley spans sized to the smiley column width; otherwise
            // the input is emptied so a previous chat's text does not remain.
            int height = (int)getResources().getDimension(R.dimen.aliwx_smily_column_width);
            CharSequence content = SmileyManager.getInstance()
                    .getSmileySpan(this, originDraft.getContent(), height);
            this.bottomMenu.setDraft(content);
        } else {
            this.bottomMenu.setDraft("");
        }
        fetchFriendInfo();
        loadContactInfo();
        this.unreadCount = this.conversation.getUnreadCount();
        // With 35 unread the first page is 35; with 15 or 150 it stays 20.
        if (this.unreadCount > 20 && this.unreadCount < 100) {
            this.pageSize = this.unreadCount;
        }
        // Clears the unread count and writes the conversation to the database.
        this.conversation.sendClearUnreadCountMessage();
        IMAccount.getInstance().getConversationManager().updateConversationDb(this.conversation);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnTouchListener(this);
        // The footer starts Normal, and the pull-to-refresh style and arrow are set before
        // messages load.
        RecyclerViewStateUtils.setFooterViewState3(this, recyclerView, LoadingFooter.State.Normal,
                null);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        boolean isDingTipCloseGuide = this.preferences.getBoolean(PrefKeys.getCloseDingGuideKey(), false);
        setupListeners();
        // 系统消息类型不判断店铺信息
        loadShopInfo();
        // checkDingTip is true only while the stored close-guide flag is false.
        loadMessages(false, !isDingTipCloseGuide);

        loadKeyWords();
        // The evaluation state is queried on each intent; EvaluateDisplayListener receives it.
        this.queryEvaluate(new EvaluateDisplayListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        this.myUserId = AccountHelper.getInstance(this).getUserId();
        // With no user id the user is logged out and the screen finishes before any view or
        // listener is set up; onDestroy checks the same id to skip cleanup.
        if (TextUtils.isEmpty(this.myUserId)) {
            new LogoutManager().logout(2, this, "登录ID为空");
            finish();
            return;
        }
        PermissionHelper.getInstance().requestWithHint(this,
                "为了确保已接收到的图片，语音等内容可以正常浏览，采钢宝需要申请手机存储权限",
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        this.inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        this.gotoNewMsgsTopView = findViewById(R.id.goto_new_msgs_top_tv);
        this.gotoNewMsgsTopView.setOnClickListener(this);
        this.titlebar = findViewById(R.id.title_bar);
        this.titlebar.setBackClickListener(this);

        this.recyclerView = findViewById(R.id.recyclerView);
        this.recordingContainer = findViewById(R.id.recording_container);
        this.rootLayout = findViewById(R.id.root_layout);
        this.bottomMenu = findViewById(R.id.bar_bottom);
        this.bottomMenu.setChatViewModle(this);
        this.primaryMenu = this.bottomMenu.findViewById(R.id.primary_menu_container);
        this.pressToSpeakHelper = new ChatRecordBar(this, this.bottomMenu.getPressToSpeakBtn(),
                this.recordingContainer);
        this.noLoginHintLayout = findViewById(R.id.no_login_hint);
        this.noLoginHintLayout.setOnClickListener(this);
        this.noLoginHintLayout.setVisibility(View.GONE);
        findViewById(R.id.close_no_login_hint).setOnClickListener(this);
        this.offlineHintView = findViewById(R.id.offline_hint_float);
        this.systemEmptyHeaderView = View.inflate(this, R.layout.system_message_empty_view, null);
        this.preferences = PreferenceStore.getInstance(this);
        this.chatStatHelper = new VoicePushSender();
        this.dingTipView = findViewById(R.id.ding_show_tip);

        this.evaluateButton = (ImageView) findViewById(R.id.evaluate_chat);
        this.evaluateButton.setOnClickListener(this);

        this.evaluateGuideView = findViewById(R.id.guide_evaluate_chat);
        this.evaluateGuideView.setOnClickListener(this);

        this.guideOkButton = findViewById(R.id.guide_ok);
        this.guideOkButton.setOnClickListener(this);

        // handleIntent needs the views, menus and preferences bound above, and runs before
        // initChatView, which needs the conversation and userGroup it sets.
        handleIntent(getIntent());
        initChatView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate left early on an empty user id, since nothing was registered then.
        if (!TextUtils.isEmpty(this.myUserId)) {
            if (this.conversation != null) {
                // Gives back the reference taken in handleIntent; only the last holder clears the
                // list, the conversation data and its listener.
                this.conversation.refCount--;
                if (this.conversation.refCount == 0) {
                    if (this.messages != null) {
                        this.messages.clear();
                    }

                    this.conversation.clearData();
                    this.conversation.setConversationListener(null);
                }
            }

            if (AudioPlayer.currentPlayer != null) {
                // Drops the static player so it does not keep a reference past this screen.
                AudioPlayer.currentPlayer = null;
            }
            if (this.chatAdapter != null) {
                this.chatAdapter.setListener(null);
            }
            if (this.pressToSpeakHelper != null) {
                this.pressToSpeakHelper.release();
            }
            // Removed under key 0, the same key setupListeners registered it with.
            if (this.networkListener != null) {
                DataNetworkManager.getInstance().removeDataNetworkListener(0, this.networkListener);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old conversation is detached from this screen, and its reference given back as in
        // onDestroy, before handleIntent takes one on the conversation named by the new intent.
        this.conversation.setMsgCallBack(null);
        setIntent(intent);
        this.conversation.setForeground(false);
        this.conversation.refCount--;
        if (this.conversation.refCount == 0) {
            this.messages.clear();
            this.conversation.clearData();
            this.conversation.setConversationListener(null);
        }
        // Refresh runs before handleIntent rebinds the list, and initChatView then builds a new
        // adapter and updateTitleIcon sets the icon for the new title.
        refreshMessages();
        handleIntent(intent);
        initChatView();
        updateTitleIcon();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A conversation with no last message is deleted from the manager, so an opened but empty
        // chat is not kept.
        if (this.conversation.getConversationModel().getLastMessage() == null) {
            IMAccount.getInstance().getConversationManager().deleteConversation(this.conversation);
        }
        // Clears unread again so messages read while open are not counted, then marks the chat as
        // background and clears currentChatFriendId.
        this.conversation.sendClearUnreadCountMessage();
        this.conversation.setForeground(false);
        currentChatFriendId = "";
        // Saves the draft, stops any audio playback and hides the keyboard before leaving.
        saveDraft();
        AudioPlayer player = AudioPlayer.currentPlayer;
        if (player != null) {
            player.stopPlayback();
        }
        if (isKeyboardVisible()) {
            hideSoftInput(this.rootLayout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Marks the conversation foreground and records the friend as the chat in front.
        this.conversation.setForeground(true);
        currentChatFriendId = this.friendId;
        if (!TextUtils.isEmpty(this.conversation.getConversationModel().getMemberId())) {
            NotificationManager notifyMgr = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the member id's hashCode as the notification id, so it only cancels a
            // notification posted under that same id.
            notifyMgr.cancel(this.conversation.getConversationModel().getMemberId().hashCode());
        }
        // System chats keep the titles set in initChatView; others take the conversation model's
        // display name when it is not empty.
        if (!(Constants.SYSTEM_CUSTOMER_VISIT_ID.equals(this.friendId)
                || Constants.SYSTEM_NOTIFICATION.equals(this.friendId))) {
            String displayName = this.conversation.getConversationModel().getDisplayName();
            if (!TextUtils.isEmpty(displayName)) {
                setTitleInfo(displayName, this.companyName);
            }
        }
        if (this.chatAdapter instanceof MessageAdapter) {
            loadUserInfo();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Any touch on the list hides the keyboard and bottom menus; returning false lets the list
        // still scroll.
        if (isKeyboardVisible()) {
            SoftInputUtils.hideKeyboard(view, this.inputMethodManager);
        }
        this.bottomMenu.hideAllMenus();
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_no_login_hint:
                this.noLoginHintLayout.setVisibility(View.GONE);
                // Remembered in the static set so showNoLoginHint keeps it hidden for this friend.
                closedNoLoginHintIds.add(this.friendId);
                break;
            case R.id.evaluate_chat:
                UmengTracker.onEvent("聊天页-评价-点击");
                // The first tap builds the bottom sheet with the current query model and shows it;
                // later taps re-query through ShowEvaluateDialogCallback.
                if (this.evaluateDialog == null) {
                    this.evaluateDialog = new BottomSheetDialog(this);
                    this.evaluateView = (ChatEvaluateView) LayoutInflater.from(this)
                            .inflate(R.layout.layout_chat_evaluate, null);
                    this.evaluateView.setCloseCallBack(new EvaluateDialogListener(this));
                    this.evaluateView.setEvaluateQueryModel(this.evaluateQueryModel);
                    this.evaluateView.setFriendId(this.friendId);
                    this.evaluateDialog.setContentView(this.evaluateView);
                    this.evaluateDialog.setCanceledOnTouchOutside(false);
                    this.evaluateDialog.show();
                } else {
                    this.queryEvaluate(new ShowEvaluateDialogCallback(this));
                }
                SoftInputUtils.hideKeyboard(v, this.inputMethodManager);
                break;
            case R.id.goto_new_msgs_top_tv:
                // At 20 or more unread the jump goes to the top of the loaded list.
                if (this.unreadCount >= 20) {
                    this.recyclerView.smoothScrollToPosition(0);
                } else {
                    // With fewer unread the target is itemCount - unread + 1: 30 items and 5
                    // unread give 26; a negative result is not scrolled to.
                    int position = this.chatAdapter.getItemCount() - this.unreadCount + 1;
                    if (position >= 0) {
                        this.recyclerView.smoothScrollToPosition(position);
                    }
                }
                this.gotoNewMsgsTopView.setVisibility(View.GONE);
                this.unreadCount = 0;
                break;
            case R.id.guide_ok:
                this.evaluateGuideView.setVisibility(View.GONE);
                // Hides the guide and stores the same closed flag that showEvaluateGuideIfNeeded
                // checks.
                PreferenceStore.getInstance(this).putBoolean("is_close_chat_evaluate_guide", true);
                break;
            default:
                break;
        }
    }

    private void showToast(String text) {
        // Goes through ToastUtils.showToastOnce rather than Toast directly.
        ToastUtils.showToastOnce(this, text);
    }

    final void sendMessage(Message message) {
        // The empty placeholder is removed first, since the list is about to gain a row.
        removeSystemEmptyHeader();
        message.setRead(0);
        AutoReplyHelper.sendAutoReplyIfNeeded(this, this.conversation);
        // The callback gets the application context so it does not hold on to this activity.
        this.conversation.sendMessage(message, SEND_TIMEOUT_MS, new SendMessageCallback(message, getApplicationContext()));
        // The list is refreshed right after the send is queued, so the new row appears before the
        // send finishes.
        onMessageUpdated(message);
        triggerDemandMessage();
        // The evaluate button is re-queried only while it is still hidden and no scroll is
        // scheduled.
        if (this.evaluateButton.getVisibility() == View.GONE && !this.isScrollScheduled) {
            queryEvaluate(new EvaluateVisibilityCallback(this));
        }
    }

    final void setTitleInfo(String title, String subTitle) {
        // A non-empty subtitle switches the title bar to main/sub mode; updateTitleIcon then picks
        // whichever title view is visible.
        if (!TextUtils.isEmpty(subTitle)) {
            this.titlebar.setMainAndSubTitle(title, subTitle);
        } else {
            this.titlebar.setTitle(title);
        }
        updateTitleIcon();
    }

    public void sendReadMessages(List<Long> msgIds) {
        // The model carries the message ids, this conversation's id and the friend as receiver.
        MessageReadModel model = new MessageReadModel();
        model.setMessageId(msgIds);
        model.setConversationId(this.conversation.getConversationId());
        model.setReceiveMemberId(this.friendId);
        if (this.conversation != null) {
            this.conversation.sendReadMessage(model, new MessageReadCallback(this));
        }
        if (this.chatAdapter != null) {
            ((MessageAdapter) this.chatAdapter).clearUnreadMsgIds();
        }
    }

    private void handleSelectedImages(Intent data) {
        // A null intent means not original; GIFs are always sent as original with GIF type.
        boolean sendOriginal = data != null ? data.getBooleanExtra("origin_img", false) : false;
        // The picks come from the PhotoSelection singleton, not the intent; each selected image
        // becomes its own message, in order.
        List<PhotoAlbumHelper.ImageInfo> images = PhotoSelection.getInstance().getSelection().getSelectedImages();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                PhotoAlbumHelper.ImageInfo info = images.get(i);
                sendImageMessage(info, sendOriginal || info.isGif(), info.isGif());
            }
        }
    }

    void onMessagesLoaded(int position) {
        // Adds or removes the system placeholder depending on whether the list is now empty.
        if (this.messages.size() == 0) {
            addSystemEmptyHeader();
        } else {
            removeSystemEmptyHeader();
        }
        // Builds a MessageAdapter and wrapper if none exists yet; otherwise only refreshes the
        // rows.
        if (this.chatAdapter == null) {
            this.chatAdapter = new MessageAdapter(this, this, this.messages, this.friendId, this.myUserId, this,
                    this.conversation.getConversationModel().getAvatar());
            this.chatAdapter.setListener(new MessageMenuHandler(this, this.myUserId, this.messages));
            this.lRecyclerAdapter = new LRecyclerViewAdapter(this, this.chatAdapter);
            this.recyclerView.setAdapter(this.lRecyclerAdapter);
        } else {
            refreshMessages();
        }
        // The first page scrolls to the bottom; older pages keep the view at the given position
        // with no offset, so the rows the user was reading stay put.
        if (this.loadedPageCount <= 1) {
            this.recyclerView.scrollToPosition(this.messages.size());
        } else {
            this.layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private long findFirstMsgId(List<Message> list) {
        // Messages whose id is 0 are skipped; an empty list or one with only zero ids gives 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMsgId() != 0L) {
                return list.get(i).getMsgId();
            }
        }
        return 0L;
    }

    public void sendAudioMessage(String filePath, int recodTime) {
        UmengTracker.trackSendVoice();
        // Builds an audio message from the recorded file and its length and sends it like any
        // other message.
        sendMessage((Message)YWMessageChannel.createAudioMessage(filePath, recodTime));
    }

    @Override
    public void onTextInsert(String question) {
        // Sends the inserted question with my user id; HintQuestionCallback handles the answer.
        ServiceFactory.create(ImNetService.class)
                .getMsgQuestion(ApiEndpoints.MSG_QUESTION, AccountHelper.getInstance(this).getUserId(), question)
                .enqueue(new HintQuestionCallback(this));
    }

    private void showResendDialog(Message message) {
        // The negative button has no listener, so it only closes the dialog; ResendMessageListener
        // does the resend.
        new androidx.appcompat.app.AlertDialog.Builder(this).setMessage("重发该消息")
                .setPositiveButton("重发", new ResendMessageListener(this, message)).setNegativeButton("取消", null).create().show();
    }

    public boolean isSameDay(long timestamp) {
        // Compares calendar dates in the default time zone: 23:59 and 00:01 of the next day
        // differ, while 00:01 and 23:59 of one day match.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        if (TextUtils.equals(format.format(new Date(timestamp)), format.format(new Date(System.currentTimeMillis())))) {
            return true;
        }
        return false;
    }

    @Override
    public void onEditTextReady(EditText editText) {
        SoftInputUtils.showKeyboard(editText, this.inputMethodManager);
    }

    @Override
    public void onExtentToggle(boolean show, ChatExtentMenu menu) {
        // With the keyboard up, the list height is frozen, the panel opened and the weight
        // restored later; with it down the panel simply opens.
        if (isKeyboardVisible()) {
            onBottomAction();
            openPanel(menu);
            onShowPanel();
        } else {
            openPanel(menu);
        }
    }

    @Override
    public void onPanelToggle(boolean show, LinearLayout layout) {
        if (isKeyboardVisible()) {
            onBottomAction();
            openPanel(layout);
            onShowPanel();
        } else {
            openPanel(layout);
        }
    }

    private void openPanel(ChatExtentMenu menu) {
        // The panel takes the saved keyboard height, so swapping keyboard and panel does not move
        // the input bar.
        int height = getSoftInputHeight();
        SoftInputUtils.hideKeyboard(this.rootLayout, this.inputMethodManager);
        menu.getLayoutParams().height = height;
        menu.setVisibility(View.VISIBLE);
    }

    private void openPanel(LinearLayout layout) {
        int height = getSoftInputHeight();
        SoftInputUtils.hideKeyboard(this.rootLayout, this.inputMethodManager);
        layout.getLayoutParams().height = height;
        layout.setVisibility(View.VISIBLE);
    }

    private void sendImageMessage(PhotoAlbumHelper.ImageInfo info, boolean isOriginal, boolean isGif) {
        Message message = (Message) YWMessageChannel.createImageMessage(info.getLocalPath(), info.getWidth(), info.getHeight());
        message.setLocalImageUri(info.getLocalPath());
        // GIF is checked first, and the file size is only set for originals.
        if (isGif) {
            message.setImageType(Message.EImageType.GIF);
        } else if (isOriginal) {
            message.setSize((int) info.getFileSize());
            message.setImageType(Message.EImageType.ORIGIN);
        } else {
            message.setImageType(Message.EImageType.NORMAL);
        }
        UmengTracker.trackSendImage();
        sendMessage(message);
    }

    @Override
    public void onTextSend(String text) {
        UmengTracker.trackSendText();
        Message aliwxmessage = (Message)YWMessageChannel.createTextMessage(text);
        String lowerText = text.toLowerCase();
        // The loop stops at the first match, so one send shows the hint at most once; the message
        // is sent whether or not a keyword matched.
        for (int i = 0; i < this.sensitiveKeywords.length; i++) {
            if (lowerText.contains(this.sensitiveKeywords[i])
                    && this.isOfflineHintEnabled && this.canShowOfflineHint && !this.isBusinessAccount()) {
                showOfflineHint();
                break;
            }
        }
        sendMessage(aliwxmessage);
    }

    private void triggerHrdMessage(int type, String demandId) {
        // Sends my user id, the friend id, the type and the demand id; ChatTriggerCallback handles
        // the reply.
        ServiceFactory.create(ImNetService.class)
                .hrdMessageTrigger(ApiEndpoints.HRD_MESSAGE_TRIGGER, AccountHelper.getInstance(this).getUserId(),
                        this.friendId, type, demandId)
                .enqueue(new ChatTriggerCallback(this));
    }

    private void loadMessages(boolean reload, boolean checkDingTip) {
        // A reload empties the list and restarts paging, which also allows the offline hint again.
        if (reload) {
            this.offlineHintShown = false;
            this.loadedPageCount = 0;
            this.messages.clear();
            refreshMessages();
        }
        long firstMsgId = findFirstMsgId(this.messages);
        // The cursor is the first non-zero id and the oldest timestamp; an empty list gives 0 and
        // Long.MAX_VALUE, so the newest page is asked for.
        long firstTimestamp = this.messages.size() > 0 ? this.messages.get(0).getTimestamp() : Long.MAX_VALUE;
        this.conversation.loadMessage(firstMsgId, this.pageSize, firstTimestamp,
                new LoadMessagesCallback(this, firstMsgId, checkDingTip));
    }

    @Override
    public void onMessageAction(Message message, String action) {
        if (action.equals("resendMsg")) {
            showResendDialog(message);
        }
    }

    class ChatMsgCallback implements Conversation.IMsgCallBack {
        /**
         * Each callback stays bound to its activity through this field and ChatActivity.this.
         */
        final ChatActivity activity = ChatActivity.this;

        @Override
        public void onReceiveMsg(Message paramMessage) {
            removeSystemEmptyHeader();
            UmengTracker.trackMessageReceived(ChatActivity.this.preferences.getString("login_user_name", ""),
                    AccountHelper.getInstance(ChatActivity.this.getApplicationContext()).getUserId());

            // Receipts may arrive off the main thread, so list work goes through runOnUiThread.
            runOnUiThread(new ScrollToMessageTask(this, paramMessage));
        }

        @Override
        public void onReceiveReadMsg(MessageReadModel messgeModel) {
            notifyReadModel(messgeModel);
            // Refreshes rows so read marks show; notifyReadModel posts its own work to the main
            // thread.
            ChatActivity.this.refreshMessages();
        }

        @Override
        public void itemUpdate(Message paramMessage) {
            runOnUiThread(new UpdateMessageTask(this, paramMessage));
        }
    }

    class ConversationListener implements Conversation.IConversationListener {
        final ChatActivity activity = ChatActivity.this;

        @Override
        public void onForegroundUnreadMessageChanged(int unreadCount) {
            // Loads as many newer messages as the new unread count, and ScrollToBottomCallback
            // handles the result.
            conversation.loadMoreMessage(unreadCount, new ScrollToBottomCallback(this));
        }
    }

    private class RecyclerScrollListener implements LRecyclerView.LScrollListener {
        @Override
        public void onRefresh() {
            // Pull-to-refresh loads the page before the oldest message held, keeping the current
            // list.
            reloadMessages(false);
        }

        @Override
        public void onScrollUp() {}

        @Override
        public void onScrolled(int distanceX, int distanceY) {
            // 滑动到未读消息位置时隐藏新消息提示
            if (gotoNewMsgsTopView.getVisibility() == View.VISIBLE && layoutManager.findFirstVisibleItemPosition() <= chatAdapter.getItemCount() - unreadCount + 1) {
                gotoNewMsgsTopView.setVisibility(View.GONE);
                unreadCount = 0;
            }
        }

        @Override
        public void onScrollDown() {}

        @Override
        public void onBottom() {}
    }

    /**
     * Static and given the application context, so a slow send does not keep the activity.
     */
    static class SendMessageCallback implements IWxCallback {
        private final Message message;
        private final Context context;

        public SendMessageCallback(Message message, Context context) {
            this.message = message;
            this.context = context;
        }

        @Override
        public void onSuccess(Object... args) {
            UmengTracker.trackMessageSent(PreferenceStore.getInstance(this.context).getString("login_user_name", ""),
                AccountHelper.getInstance(this.context).getUserId());
        }

        @Override
        public void onError(int errCode, String detail) {
            // Errors are shown through ShowToastTask posted to the main looper, whatever thread
            // reports them.
            new Handler(Looper.getMainLooper()).post(new ShowToastTask(this, detail, errCode));
        }

        @Override
        public void onProgress(int progress) {
            // Each progress report marks the message as sending.
            this.message.setHasSend(YWMessageType.SendState.sending);
        }
    }
}
