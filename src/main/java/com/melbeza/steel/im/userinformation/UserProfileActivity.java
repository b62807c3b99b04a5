/*
 * Shows one member's profile and the actions that go with it, keyed by the member id from the
 * intent. loadContact reads the cached contact, sets fullInfoMode, and always asks
 * ContactManager.getUserInfo for fresh data. The result is posted to the main thread and bound
 * there. In full mode bindCompanyInfo inflates the company section. For other members it also
 * inflates the friend buttons and the remark row, and adds a "more" bottom sheet; whether the
 * member is a friend decides which of these show. Calling, adding a friend, chatting, viewing the
 * avatar and deleting a friend start from onClick. Editing the remark and sending a contact card
 * return through onActivityResult. onNewIntent repeats the setup for a new member id.
 */
package com.melbeza.steel.im.userinformation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.conversation.ConversationManager;
import com.melbeza.imcore.conversation.YWMessageChannel;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.model.contact.ContactResult;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.network.IAsyncResult;
import com.melbeza.imcore.lib.network.ISystemCode;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.choosereceiver.ChooseReceiverActivity;
import com.melbeza.steel.im.choosereceiver.MessageForwarder;
import com.melbeza.steel.im.contact.AddContactVerifyActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.LoadingDialogHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.widget.CommenTwoTextCard;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.ImageViewerActivity;
import com.melbeza.steel.view.SupplierMarksView;

/**
 * 用户详情界面
 */
public class UserProfileActivity extends BaseActivity implements View.OnClickListener {
    //传入被查看用户的id
    public static final String EXTRA_MEMBER_ID = "member_id";
    // 利用这个字段来判断是从哪个页面过来的 比如从聊天过来ChatActivity
    public static final String EXTRA_FROM_CONTEXT = "from_context";
    //判断是否为聊天窗口过来的
    public static final String TAG_CHAT_ACTIVITY = "ChatActivity";
    /**
     * Request code for SettingNoteNameActivity; its result updates the remark shown here.
     */
    private static final int REQUEST_EDIT_NOTE = 1000;
    /**
     * Request code for ChooseReceiverActivity; its result forwards the contact card JSON to the
     * chosen receiver.
     */
    private static final int REQUEST_CHOOSE_RECEIVER = 2000;
    private TextView nameView;
    private TextView nickNameView;
    private SupplierMarksView marksView;
    private SimpleDraweeView avatarView;
    private LinearLayout exceptionLayout;
    private LinearLayout companyMsgLayout;
    private ScrollView scrollView;
    private TextView retryButton;
    private Titlebar titleBar;
    /**
     * Starts as the cached contact and is replaced by each successful getUserInfo result.
     */
    Contact contact;
    /**
     * True when no usable cached contact exists. In that mode the loading dialog, the error layout
     * and the full company binding are used; false means only the supplier marks refresh when the
     * network reply arrives.
     */
    private boolean fullInfoMode;
    ConversationManager conversationManager;
    ContactManager contactManager;
    private ViewStub companyStub;
    private View companyView;
    private ViewStub friendStub;
    private LinearLayout.LayoutParams buttonLayoutParams;

    private ViewStub remarkStub;
    View remarkView;
    TextView callButton;
    TextView addFriendButton;
    private TextView chatButton;
    LoadingDialogHelper loadingHelper;

    View friendView;
    private TextView noIdentificationView;
    private TextView companyNameView;
    private CommenTwoTextCard typeCard;
    private CommenTwoTextCard tradeCard;
    private CommenTwoTextCard goodsCard;
    private CommenTwoTextCard localCard;
    BottomSheetDialog bottomSheet;
    public String fromContext;

    String memberId;
    String selfMemberId;
    private String remarksName;
    private String displayName;
    private String avatarUrl;
    private int identity;
    private String companyDisplayName;
    /**
     * ContactManager callbacks are posted here before they touch views or the dialog.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept so onDestroy can unregister it from contactManager.
     */
    private ContactManager.IRelationShipChanged relationListener;

    /**
     * Passes the current remark so the editor opens prefilled; onActivityResult handles the saved
     * value.
     */
    private void openNoteNameEditor() {
        Intent intent = new Intent(this, SettingNoteNameActivity.class);
        intent.putExtra(SettingNoteNameActivity.EXTRA_MEMBER_ID, memberId);
        intent.putExtra(SettingNoteNameActivity.EXTRA_REMARKS_NAME, remarksName);
        startActivityForResult(intent, REQUEST_EDIT_NOTE);
    }

    private void bindFriendButtons() {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // binds.
        if (friendView == null) {
            friendView = friendStub.inflate();
        }
        callButton = (TextView) findViewById(R.id.btn_call);
        addFriendButton = (TextView) findViewById(R.id.btn_add_friend);
        chatButton = (TextView) findViewById(R.id.btn_chat);
        callButton.setOnClickListener(this);
        addFriendButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
    }

    /**
     * Handles clicks from the profile views and from the bottom sheet, which both register this
     * activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call:
                callContact();
                break;
            case R.id.btn_add_friend:
                // Records a tracking event before opening the friend request screen.
                UmengTracker.trackAddFriend();
                AddContactVerifyActivity.start(UserProfileActivity.this, memberId);
                break;
            case R.id.btn_chat:
                // This one fixed member id opens a chat with a fixed title instead of the
                // contact's own name.
                if (memberId.equals("4ltrz1jr")) {
                    ChatActivity.startChat(this, "4ltrz1jr", "业务咨询");
                } else if (contact != null) {
                    ChatActivity.startChat(this, contact.getMemberId(), contact.getShowName());
                }
                break;
            case R.id.head:
                Intent intent = new Intent(this, ImageViewerActivity.class);
                if (contact != null) {
                    // The viewer gets an Account built from the signed-in user's id, but with this
                    // contact's avatar and temp flag.
                    AccountHelper.Account accountInfo = new AccountHelper.Account(
                        AccountHelper.getInstance(getApplication()).getUserId());
                    String userAvatarUrl = contact.getAvatarPath();
                    // For a resized avatar URL, the last path segment is dropped; for example
                    // "a/b/resize,m_fixed,w_100" becomes "a/b".
                    if (!TextUtils.isEmpty(userAvatarUrl) && userAvatarUrl.contains("resize,m_fixed")) {
                        userAvatarUrl = userAvatarUrl.substring(0, userAvatarUrl.lastIndexOf("/"));
                    }
                    accountInfo.setAvatarUrl(userAvatarUrl);
                    accountInfo.setTemp(contact.isTemp());
                    intent.putExtra("user_info", accountInfo);
                }
                if ("4ltrz1jr".equals(memberId)) {
                    intent.putExtra(EXTRA_MEMBER_ID, memberId);
                }
                // Opens the image viewer in view-only mode.
                intent.putExtra("func", ImageViewerActivity.ViewerMode.JUSTSHOW.toString());
                startActivity(intent);
                break;
            case R.id.update_note_name:
                UmengTracker.trackUpdateNoteName();
                openNoteNameEditor();
                break;
            case R.id.retry:
                requestUserInfo();
                break;
            case R.id.send_friend_card:
                sendContactCard();
                break;
            case R.id.cancel:
                // bottomSheet is set in showBottomSheet, and this button exists only inside that
                // sheet.
                bottomSheet.cancel();
                break;
            case R.id.delete_friend:
                UmengTracker.trackDeleteFriend();
                showDeleteFriendDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        Intent intent = getIntent();
        memberId = intent.getStringExtra(EXTRA_MEMBER_ID);
        fromContext = intent.getStringExtra(EXTRA_FROM_CONTEXT);
        // Read before initViews and loadContact, because bindCompanyInfo compares it with memberId
        // to tell the user's own profile from others.
        selfMemberId = AccountHelper.getInstance(this).getUserId();
        // initViews fetches contactManager, which loadContact and registerRelationListener both
        // need, so it must run first.
        initViews();
        loadContact();
        registerRelationListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (relationListener != null) {
            // contactManager is set in initViews, which runs before the listener is created, so it
            // is non-null here.
            contactManager.unregisterRelationShipChangeListener(relationListener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused for another member. The id and source are replaced and the whole
        // load runs again, while selfMemberId keeps its value from onCreate.
        memberId = intent.getStringExtra(EXTRA_MEMBER_ID);
        fromContext = intent.getStringExtra(EXTRA_FROM_CONTEXT);
        initViews();
        loadContact();
        registerRelationListener();
    }

    private void initViews() {
        conversationManager = IMAccount.getInstance().getConversationManager();
        contactManager = IMAccount.getInstance().getContactManager();
        // Reset on every init; loadContact may then switch to cached mode.
        fullInfoMode = true;
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTilteTextSize(18);
        titleBar.setTitleTextColor(R.color.title_text);
        titleBar.setTitle(getResources().getString(R.string.detail_info));
        avatarView = (SimpleDraweeView) findViewById(R.id.head);
        avatarView.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.name);
        nickNameView = (TextView) findViewById(R.id.nickName);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        exceptionLayout = (LinearLayout) findViewById(R.id.ll_exception);
        retryButton = (TextView) findViewById(R.id.retry);
        retryButton.setOnClickListener(this);
        loadingHelper = new LoadingDialogHelper(this);
        friendStub = (ViewStub) findViewById(R.id.friend_contact);
        remarkStub = (ViewStub) findViewById(R.id.update_remark_name);
        buttonLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        buttonLayoutParams.setMargins(8, 0, 0, 8);
    }

    /**
     * With an empty member id nothing is loaded and no request is made.
     */
    private void loadContact() {
        if (!TextUtils.isEmpty(memberId)) {
            contact = contactManager.loadInfo(memberId);
            if (contact == null) {
                fullInfoMode = true;
            } else if (contact.isTemp() || !TextUtils.isEmpty(contact.getPhone())) {
                // bindContact runs while fullInfoMode is still true from initViews, so the cached
                // contact gets a full bind. The flag is cleared only afterwards, so the network
                // result later refreshes just the supplier marks.
                bindContact(contact);
                fullInfoMode = false;
            } else {
                fullInfoMode = true;
            }
            // Runs in both modes, so cached data is always followed by a fresh fetch.
            requestUserInfo();
        }
    }

    private void requestUserInfo() {
        if (fullInfoMode) {
            // In cached mode the cached data is already on screen, so no loading dialog appears.
            loadingHelper.showDialog(true, "加载中");
        }

        contactManager.getUserInfo(memberId, new IAsyncResult<ContactResult>() {
            @Override
            public void onResult(final ContactResult result) {
                // The result is read on the callback's thread; only the view work moves to the
                // main thread.
                final int reasonCode = result.getReasonCode();
                final ContactResult contactResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingHelper.dismissDialog();
                        // The dialog is dismissed first, so it cannot outlive a finishing
                        // activity.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (reasonCode == ISystemCode.SYSTEM_OK) {
                            contact = contactResult.getData();
                            if (contact == null) {
                                showLoadError();
                            } else {
                                if (fullInfoMode) {
                                    // In cached mode these views are left as they are.
                                    scrollView.setVisibility(View.VISIBLE);
                                    exceptionLayout.setVisibility(View.GONE);
                                }
                                bindContact(contact);
                            }
                        } else {
                            showLoadError();
                        }
                    }
                });
            }
        });
    }

    private void registerRelationListener() {
        // A new listener is built and registered on each call, which runs from both onCreate and
        // onNewIntent.
        relationListener = new RelationShipListener(this);
        contactManager.registerRelationShipChangeListener(relationListener);
    }

    /**
     * Picks the first non-empty value in this order: nickname, login name, phone, display name,
     * then memberId.
     */
    private String resolveDisplayName(Contact contact) {
        String name;
        if (!TextUtils.isEmpty(contact.getNickName())) {
            name = contact.getNickName();
        } else if (!TextUtils.isEmpty(contact.getLoginName())) {
            name = contact.getLoginName();
        } else if (!TextUtils.isEmpty(contact.getPhone())) {
            name = contact.getPhone();
        } else if (!TextUtils.isEmpty(contact.getDisplayName())) {
            name = contact.getDisplayName();
        } else {
            name = memberId;
        }
        return name;
    }

    /**
     * Temp contacts get visitor fallbacks and never set avatarUrl, remarksName or displayName.
     * Other contacts store those three fields, which the remark editor and the contact card read
     * later.
     */
    private void bindBasicInfo(Contact contact) {
        if (contact.isTemp()) {
            String name = resolveDisplayName(contact);
            String avatarPath = contact.getAvatarUrl();
            // resolveDisplayName ends with memberId, so the visitor text appears only when
            // memberId is empty too.
            if (!TextUtils.isEmpty(name)) {
                nameView.setText(name);
            } else {
                nameView.setText(getResources().getString(R.string.text_visitor));
            }
            if (!TextUtils.isEmpty(avatarPath)) {
                avatarView.setImageURI(UrlUtils.toThumbnailUrlSafe(avatarPath));
            } else {
                // The default avatar is loaded through a resource URI built from RES_BASE_URL and
                // the drawable id.
                avatarView.setImageURI(AppConstants.RES_BASE_URL + R.drawable.im_avatar_visitor_default);
            }
            nickNameView.setVisibility(View.GONE);
        } else {
            avatarUrl = UrlUtils.toThumbnailUrlSafe(contact.getAvatarUrl());
            remarksName = contact.getRemarksName();
            displayName = resolveDisplayName(contact);
            // With a remark, the remark becomes the main name and the resolved name moves to the
            // second line after the "nick" label.
            if (TextUtils.isEmpty(remarksName)) {
                nameView.setText(displayName);
                nickNameView.setVisibility(View.GONE);
            } else {
                nickNameView.setVisibility(View.VISIBLE);
                nameView.setText(remarksName);
                nickNameView.setText(getString(R.string.nick) + displayName);
            }
            if (TextUtils.isEmpty(avatarUrl)) {
                avatarView.setImageURI(AppConstants.RES_BASE_URL + R.drawable.im_avatar_visitor_default);
            } else {
                avatarView.setImageURI(avatarUrl);
            }
        }
    }

    /**
     * Full mode rebinds everything; cached mode refreshes only the supplier marks, and only after
     * the company view has set marksView.
     */
    private void bindContact(Contact contact) {
        if (fullInfoMode) {
            bindCompanyInfo(contact);
        } else if (marksView != null) {
            bindSupplierMarks(contact);
        }
    }

    private void bindCompanyInfo(Contact contact) {
        scrollView.setVisibility(View.VISIBLE);
        exceptionLayout.setVisibility(View.GONE);
        bindBasicInfo(contact);
        // Temp and service contacts get only the basic header, with no company section or action
        // buttons.
        if (!contact.isTemp() && !contact.isService()) {
            // Once the stub has been inflated this lookup finds nothing, but companyView is then
            // non-null, so the stub is not used again.
            companyStub = (ViewStub) findViewById(R.id.vs_company_msg);
            if (companyView == null) {
                companyView = companyStub.inflate();
            }
            companyNameView =  (TextView) companyView.findViewById(R.id.company_name);
            typeCard = (CommenTwoTextCard) companyView.findViewById(R.id.company_type);
            tradeCard = (CommenTwoTextCard) companyView.findViewById(R.id.company_trade);
            goodsCard = (CommenTwoTextCard) companyView.findViewById(R.id.company_goods);
            localCard = (CommenTwoTextCard) companyView.findViewById(R.id.company_local);
            companyMsgLayout = (LinearLayout) companyView.findViewById(R.id.ll_company_msg);
            marksView = (SupplierMarksView)companyView.findViewById(R.id.company_identify);
            noIdentificationView = (TextView)companyView.findViewById(R.id.tv_no_identification);
            String companyType = contact.getEntType();
            typeCard.setTitleAndContent(getResources().getString(R.string.company_type), companyType);

            String mainTrade = contact.getMainIndustry();
            tradeCard.setTitleAndContent(getResources().getString(R.string.company_main_industry), mainTrade);

            String mainGoods = contact.getMainPaoductsName();
            goodsCard.setTitleAndContent(getResources().getString(R.string.company_main_product), mainGoods);

            String local = contact.getAddress();
            localCard.setTitleAndContent(getResources().getString(R.string.company_address), local);

            // Action buttons, the remark row and the "more" menu appear only on other members'
            // profiles.
            if (!(memberId.equals(selfMemberId))) {
                bindFriendButtons();
                if (remarkView == null) {
                    remarkView = remarkStub.inflate();
                }
                titleBar.setTitleRightText(getString(R.string.more));
                titleBar.setRightTextColor(R.color.im_highlight);
                titleBar.setRightClickListener(new Titlebar.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        showBottomSheet();
                    }
                });
                // Button visibility depends on friendship, which is checked in a posted task after
                // this bind.
                scheduleMoreMenu();
            } else {
                // On the user's own profile, any action views from an earlier bind are hidden and
                // the "more" text is cleared.
                if (remarkView != null) {
                    remarkView.setVisibility(View.GONE);
                }
                if (friendView != null) {
                    friendView.setVisibility(View.GONE);
                }
                titleBar.setTitleRightText("");
            }

            companyMsgLayout.setVisibility(View.VISIBLE);
            String name = contact.getCompanyName();
            // Stored for the contact card sent from sendContactCard.
            companyDisplayName = name;
            bindSupplierMarks(contact);
            if (!TextUtils.isEmpty(name)) {
                companyNameView.setText(name);
            } else {
                companyNameView.setText(getResources().getString(R.string.tv_not_filled));
            }
        }
    }

    /**
     * Partner badges take priority when any partner flag equals 1. Otherwise identity 0, 1 or 2
     * picks one of three fixed tags, and any other value leaves marksView unchanged. The identity
     * is also stored for the contact card.
     */
    private void bindSupplierMarks(Contact contact) {
        identity = contact.getIdentity();
        boolean steel = contact.getSteelPartner() == 1;
        boolean brand = contact.getPinpaiPartner() == 1;
        boolean digital = contact.getDigitalLeader() == 1;
        if (brand || steel || digital) {
            marksView.setBadges(digital, steel, brand,
                contact.getPartnerYear(), contact.getSellerPartnerLevel());
        } else if (identity == 0) {
            marksView.setIdentityTag("未认证", getResources().getColor(R.color.white),
                getResources().getColor(R.color.task_color_gray));
        } else if (1 == identity) {
            marksView.setIdentityTag("认证商家", getResources().getColor(R.color.color_grab_right_title),
                getResources().getColor(R.color.color_grab_title_bg));
        } else if (2 == identity) {
            marksView.setIdentityTag("认证买家", getResources().getColor(R.color.color_grab_right_title),
                getResources().getColor(R.color.color_grab_title_bg));
        }
    }

    /**
     * Posted, so it runs after the current bind completes and after remarkView and friendView are
     * inflated. Non-friends see call and add-friend, with chat and the remark row hidden; friends
     * see call, chat and the remark row.
     */
    final void scheduleMoreMenu() {
        if (!memberId.equals(selfMemberId)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    boolean isFriend = contactManager.isFriend(memberId);
                    remarkView.findViewById(R.id.update_note_name).setVisibility(View.VISIBLE);
                    remarkView.findViewById(R.id.update_note_name).setOnClickListener(UserProfileActivity.this);
                    if (!isFriend) {
                        friendView.findViewById(R.id.btn_call).setVisibility(View.VISIBLE);
                        friendView.findViewById(R.id.btn_add_friend).setVisibility(View.VISIBLE);
                        friendView.findViewById(R.id.btn_chat).setVisibility(View.GONE);
                        remarkView.setVisibility(View.GONE);
                    } else {
                        friendView.findViewById(R.id.btn_call).setVisibility(View.VISIBLE);
                        friendView.findViewById(R.id.btn_add_friend).setVisibility(View.GONE);
                        friendView.findViewById(R.id.btn_chat).setVisibility(View.VISIBLE);
                        remarkView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * A new sheet is built on each tap. The delete entry shows only for friends, and all three
     * entries route to onClick.
     */
    final void showBottomSheet() {
        bottomSheet = new BottomSheetDialog(UserProfileActivity.this);
        bottomSheet.setContentView(R.layout.userprofile_bottom_dialog);
        View sendFriendCard = bottomSheet.findViewById(R.id.send_friend_card);
        View cancel = bottomSheet.findViewById(R.id.cancel);
        View delete = bottomSheet.findViewById(R.id.delete_friend);
        if (!(contactManager.isFriend(memberId))) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
        }
        cancel.setOnClickListener(this);
        sendFriendCard.setOnClickListener(this);
        delete.setOnClickListener(this);
        bottomSheet.show();
    }

    /**
     * In cached mode a failed refresh keeps the cached profile and shows no error.
     */
    final void showLoadError() {
        if (fullInfoMode) {
            exceptionLayout.setVisibility(View.VISIBLE);
        }
    }

    private void callContact() {
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setShowMessage(false);
        dialog.setPositiveText(getString(R.string.take_call));
        final String phoneNumber;
        // The fixed member id dials a number from resources; any other member dials the contact's
        // phone, shown as the dialog title.
        if (memberId.equals("4ltrz1jr")) {
            phoneNumber = getString(R.string.services_number);
        } else {
            phoneNumber = contact.getPhone();
        }
        dialog.showConfirm(phoneNumber, "", new DialogBuilder.DialogListener() {
            @Override
            public void onConfirm() {
                dialPhone(phoneNumber);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The tracking event is recorded before the empty check. A non-empty number starts
     * ACTION_CALL, which on Android needs the CALL_PHONE permission; an empty one only shows a
     * toast.
     */
    final void dialPhone(String phoneNumber) {
        UmengTracker.trackCall();
        if (!TextUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } else {
            Toast.makeText(UserProfileActivity.this, getResources().getString(R.string.call_detail),
                Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The message joins delete_hint, the contact's show name and send_card_end.
     */
    public void showDeleteFriendDialog() {
        final DialogBuilder dialog = new DialogBuilder(this);
        dialog.setShowTitle(false);
        dialog.showConfirm("", getString(R.string.delete_hint)
            + contact.getShowName() + getString(R.string.send_card_end),
            new DialogBuilder.DialogListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    contactManager.deleteContact(memberId, new IAsyncResult<ContactResult>() {
                        @Override
                        public void onResult(final ContactResult result) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    int reasonCode = result.getReasonCode();
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    // On success the conversation with this member is removed and
                                    // a local broadcast announces the deletion; the screen itself
                                    // stays open. Reason codes other than the three error codes
                                    // listed show nothing.
                                    if (reasonCode == ISystemCode.SYSTEM_OK) {
                                        conversationManager.removeConversation(memberId);
                                        Intent intent = new Intent(ContactManager.PERSIST_ERROR_DELETE_SUCCESS);
                                        LocalBroadcastManager.getInstance(UserProfileActivity.this).sendBroadcast(intent);
                                    } else if (reasonCode == ISystemCode.HTTP_NOT_LOGIN) {
                                        Toast.makeText(UserProfileActivity.this, R.string.login_lapsed, Toast.LENGTH_SHORT).show();
                                    } else if (reasonCode == ISystemCode.HTTP_SERVER_EXCEPTION) {
                                        Toast.makeText(UserProfileActivity.this, R.string.http_server_error, Toast.LENGTH_SHORT).show();
                                    } else if (reasonCode == ISystemCode.HTTP_REQUEST_FAILED) {
                                        Toast.makeText(UserProfileActivity.this, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                );
                }
            }
        );
    }

    /**
     * Builds a card from avatarUrl, displayName, companyDisplayName and identity set during
     * binding, then passes it as JSON to the receiver chooser. The forward happens in
     * onActivityResult.
     */
    private void sendContactCard() {
        UmengTracker.trackSendCard();
        bottomSheet.cancel();
        Message message = (Message) YWMessageChannel.createCardMessage(avatarUrl, displayName,
            companyDisplayName, memberId, String.valueOf(identity));
        String msgJson = GsonUtils.getPlainGson().toJson(message);
        ChooseReceiverActivity.start(UserProfileActivity.this, msgJson, REQUEST_CHOOSE_RECEIVER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_EDIT_NOTE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Only the remark changes, so only the header is rebound, with the new
                        // remark on the main line.
                        contact.setRemarksName(data.getStringExtra(SettingNoteNameActivity.EXTRA_REMARKS_NAME));
                        bindBasicInfo(contact);
                    }
                }
                break;
            case REQUEST_CHOOSE_RECEIVER:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // This local memberId is the receiver chosen in the chooser and shadows
                        // the profile's memberId field.
                        String memberId = data.getStringExtra("result_memberId");
                        String jsonMessage = data.getStringExtra("message_info");
                        MessageForwarder.forwardFromJson(jsonMessage, memberId, UserProfileActivity.this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets only the member id extra, so fromContext is null in the started activity.
     */
    public static void startProfile(Context context, String memberId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_MEMBER_ID, memberId);
        context.startActivity(intent);
    }

    /**
     * Colours the formatted text from the end of rawText to its end. For example, with a "%s…"
     * pattern and a 3-character rawText, the span covers index 3 onward, assuming rawText comes
     * first in the pattern. The company name view also gets the iconfont.ttf asset typeface.
     */
    private void setStyledCompanyText(String rawText, int patternResId, int colorResId) {
        String formatted = String.format(getResources().getString(patternResId), rawText);
        SpannableString spannable = new SpannableString(formatted);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(colorResId)), rawText.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        companyNameView.setText(spannable);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        companyNameView.setTypeface(typeface);
    }

    @Override
    protected void handleRequestCode(int state) {
    }
}
