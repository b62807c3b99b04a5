/*
 * Searches the user's conversations and friends by name as they type, and can hand a picked member
 * id back to the caller. The static start methods first capture a blurred image of the caller's
 * screen below its title bar into a static field, and initViews uses that image once as the list
 * background. onCreate loads the conversation and friend lists, builds the controller, which binds
 * the views, then builds the adapter, and registers a message listener that onDestroy removes.
 * Each text change and each onResume reruns SearchController.search. That method filters both
 * lists, drops conversations duplicated by a matching friend, sorts both and pushes them to the
 * adapter.
 */
package com.melbeza.steel.im.conversation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.MessageListener;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.imcore.util.CompareUtils;
import com.melbeza.imcore.util.Constants;
import com.melbeza.imcore.util.ContactCompareUtils;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.BlurUtils;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.libutils.utils.DeviceInfo;
import com.melbeza.steel.libutils.utils.PinyinUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's OnMemberSelectListener, so a tap on a result row arrives at
 * onMemberSelected.
 */
public class SearchActivity extends BaseActivity implements ConversationSearchAdapter.OnMemberSelectListener {

    private LinearLayoutManager layoutManager;
    SearchController controller;
    private ConversationSearchAdapter adapter;
    private RecyclerView resultList;
    private EditText searchInput;
    private Button cancelButton;
    private RelativeLayout contactsLayout;
    private View noResultView;
    private View alphaBackground;
    private BitmapDrawable backgroundDrawable;
    private String fromSource;
    private TextView emptyText;
    private String messageInfo;
    /**
     * The friend list is used as returned by the contact manager. The conversations list is the
     * base set for searching: loadData fills it once, and search never changes it but builds fresh
     * result lists on each call.
     */
    private List<Contact> friendList;
    private List<Conversation> conversations = new ArrayList<>();

    public static final String FROM_CONVERSATION = "from_conversation";
    public static final String FROM_FRIEND = "from_friend";

    /**
     * Intent key for the source tag. loadData reads it into fromSource, which is also handed to
     * the adapter; in this class only FROM_CARD changes behaviour.
     */
    public static final String EXTRA_FROM = "from";

    /**
     * The same instance must be passed to registerListener and unregisterListener, so the removal
     * in onDestroy matches the registration.
     */
    MessageListener messageListener = new SearchMessageListener(this);

    private void registerMessageListener() {
        IMAccount mAccount = IMAccount.getInstance();
        // Listens for dispatcher message type 11 while the activity lives; onDestroy unregisters
        // that same type.
        mAccount.getMessageDispatcher().registerListener((short) 11, messageListener);
    }

    /**
     * Must run after setContentView, because setupController looks up the views. Controller setup
     * has to come before adapter setup, since setupAdapter attaches to resultList, which initViews
     * assigns.
     */
    protected void loadData() {
        List<Conversation> conversationList = IMAccount.getInstance().getConversationManager().getConversationList();
        this.friendList = IMAccount.getInstance().getContactManager().getFriendList();
        Intent intent = getIntent();
        this.fromSource = intent.getStringExtra(EXTRA_FROM);
        this.messageInfo = intent.getStringExtra("message_info");
        // For a card share, this excludes the two system member ids and any conversation whose
        // user group is 2. Every other source searches all conversations.
        if (FROM_CARD.equals(this.fromSource)) {
            if (conversationList.size() > 0) {
                for (int i = 0; i < conversationList.size(); i++) {
                    Conversation conversation = conversationList.get(i);
                    String memberId = conversation.getConversationModel().getMemberId();
                    int userGroup = conversation.getConversationModel().getUserGroup();
                    if (!Constants.SYSTEM_CUSTOMER_VISIT_ID.equals(memberId)
                            && !Constants.SYSTEM_GRAB_HELPER_ID.equals(memberId) && userGroup != 2) {
                        conversations.add(conversation);
                    }
                }
            }
        } else {
            conversations.addAll(conversationList);
        }
        setupController();
        setupAdapter();
    }

    public void setupAdapter() {
        // Passes this activity both as the context and as the selection listener.
        this.adapter = new ConversationSearchAdapter(this, this.conversations, this.friendList, this.fromSource, this);
        this.resultList.setAdapter(this.adapter);
    }

    public void setupController() {
        // initViews also calls setAdapter while the adapter is still null; setupAdapter then
        // replaces it with the real one.
        this.controller = new SearchController();
        this.controller.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search);
        loadData();
        registerMessageListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMAccount mAccount = IMAccount.getInstance();
        mAccount.getMessageDispatcher().unregisterListener((short) 11, this.messageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reruns the current query on each resume. On first start the input is empty, so this only
        // clears the adapter.
        this.controller.search();
    }

    @Override
    public void onMemberSelected(String memberId) {
        // A selection only produces a result when message_info was passed in.
        if ((this.messageInfo != null) && (!TextUtils.isEmpty(memberId))) {
            // Returns the picked member id with the original message_info echoed back, then
            // closes. The result reaches the caller only when the screen was launched through
            // startForResult.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result_memberId", memberId);
            resultIntent.putExtra("message_info", this.messageInfo);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    protected void onTitleButtonClicked(int index) {
    }

    /**
     * One object serves as the text watcher for the input and as the click and touch listener for
     * the cancel button, the list and the background layout. It reads and writes the outer
     * activity's view fields.
     */
    public class SearchController implements View.OnClickListener, View.OnTouchListener, TextWatcher {

        private void dismissSearch() {
            hideKeyboard();
        }

        /**
         * Binds and configures every view the controller uses. It must run before search, which
         * does nothing while searchInput is null.
         */
        private void initViews() {
            noResultView = findViewById(R.id.ll_no_result);
            noResultView.setVisibility(View.GONE);
            alphaBackground = findViewById(R.id.alpha_bg);
            emptyText = (TextView) findViewById(R.id.tv_empty);
            searchInput = (EditText) findViewById(R.id.aliwx_search_key);
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.addTextChangedListener(this);
            cancelButton = (Button) findViewById(R.id.aliwx_cancel_search);
            cancelButton.setVisibility(View.VISIBLE);
            SearchActivity.this.cancelButton.setOnClickListener(SearchController.this);
            contactsLayout = (RelativeLayout) findViewById(R.id.aliwx_search_contacts_layout);
            // A blurred capture left by start or startForResult is wrapped once and the static
            // reference is cleared, so a later launch without a new capture shows no old image.
            // backgroundDrawable keeps the image for restoring when the query is emptied.
            if (blurredBackground != null) {
                backgroundDrawable = new BitmapDrawable(blurredBackground);
                blurredBackground = null;
                contactsLayout.setBackgroundDrawable(backgroundDrawable);
                alphaBackground.setVisibility(View.VISIBLE);
            }
            contactsLayout.setOnClickListener(SearchController.this);
            layoutManager = new LinearLayoutManager(SearchActivity.this);
            resultList = (RecyclerView) findViewById(R.id.aliwx_search_contacts_listview);
            resultList.setLayoutManager(SearchActivity.this.layoutManager);
            resultList.setAdapter(SearchActivity.this.adapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
                resultList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            // Touches on the list or on the background hide the keyboard, and close the screen
            // when the query is blank.
            resultList.setOnTouchListener(this);
            contactsLayout.setOnTouchListener(this);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // When the query is empty after trimming, the blurred backdrop comes back, if one was
            // captured, before search clears the results.
            String keyword = searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                noResultView.setVisibility(View.GONE);
                if (backgroundDrawable != null) {
                    contactsLayout.setBackgroundDrawable(backgroundDrawable);
                    alphaBackground.setVisibility(View.VISIBLE);
                }
            }
            this.search();
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onClick(View view) {
            // Clicks on the contacts layout also reach this method, but only the cancel button
            // closes the search.
            if (view.getId() == R.id.aliwx_cancel_search) {
                dismissSearch();
                finish();
            }
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        /**
         * Builds new result lists from the full base lists on every call instead of narrowing the
         * previous results, so deleting characters widens the match again.
         */
        public void search() {
            List<Conversation> tmpSearchConversations = new ArrayList<>();
            List<Contact> tempSearchContacts = new ArrayList<>();
            if(searchInput != null){
                String keyword = searchInput.getText().toString();
                if(!TextUtils.isEmpty(keyword)){
                    contactsLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    alphaBackground.setVisibility(View.GONE);
                    // Spaces are removed from the keyword, and below from conversation names, so a
                    // keyword "1 2" matches a conversation named "12". A query made only of spaces
                    // becomes empty and just clears the results.
                    keyword = keyword.replaceAll(" ", "");
                }
                if (TextUtils.isEmpty(keyword)) {
                    noResultView.setVisibility(View.GONE);
                    adapter.updateData(tmpSearchConversations, tempSearchContacts, keyword);
                    return;
                }
                if (!TextUtils.isEmpty(keyword)) {
                    // Only the keyword is upper-cased; the direct contains check in matchesKeyword
                    // compares it against the name as it stands.
                    keyword = keyword.toUpperCase();
                    tmpSearchConversations.clear();
                    tempSearchContacts.clear();
                    if (conversations.size() > 0) {
                        for (Conversation conversation : conversations) {
                            String diaplayName = conversation.getConversationModel().getDisplayName();
                            String nick = conversation.getConversationModel().getNick();
                            if (diaplayName != null)
                                diaplayName = diaplayName.replaceAll(" ", "");
                            if (nick != null)
                                nick = nick.replaceAll(" ", "");
                            if ((matchesKeyword(diaplayName, keyword)) || (matchesKeyword(nick, keyword)))
                                tmpSearchConversations.add(conversation);
                        }
                    }
                    // Friend names are matched with their spaces kept, unlike conversation names.
                    if (friendList.size() > 0) {
                        for (Contact contact : friendList) {
                            String showName = contact.getShowName();
                            String nickname = contact.getNickName();
                            if (matchesKeyword(showName, keyword) || matchesKeyword(nickname, keyword))
                                tempSearchContacts.add(contact);
                        }
                    }
                }
                // The no-result view reflects the matches before duplicates are removed. Removal
                // only happens when at least one friend matched, so the combined total stays above
                // zero either way.
                if (tmpSearchConversations.size() + tempSearchContacts.size() > 0) {
                    noResultView.setVisibility(View.GONE);
                } else {
                    noResultView.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.user_not_exist);
                }
                // Drop conversations whose member is already listed as a friend
                if ((tempSearchContacts.size() > 0) && (tmpSearchConversations.size() > 0)) {
                    for (Contact contact : tempSearchContacts) {
                        String memberId = contact.getMemberId();
                        for (int j = 0; j < tmpSearchConversations.size(); j++) {
                            Conversation conversation = tmpSearchConversations.get(j);
                            if (memberId.equals(conversation.getConversationModel().getMemberId()))
                                tmpSearchConversations.remove(conversation);
                        }
                    }
                }
                // Both lists are sorted by the imcore compare utilities. The adapter receives the
                // space-free, upper-cased keyword, not the raw text.
                CompareUtils.sort(tmpSearchConversations);
                ContactCompareUtils.sort(tempSearchContacts);
                adapter.updateData(tmpSearchConversations, tempSearchContacts, keyword);
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            hideKeyboard();
            if (TextUtils.isEmpty(searchInput.getText().toString().trim())){
                finish();
            }
            return false;
        }

        /**
         * A null or empty name never matches. Otherwise a name matches if it contains the keyword
         * directly, if its initials contain it, or if its pinyin contains it and matchesInitials
         * accepts it. For example, if the pinyin array were [WANG, XIAO] and the joined pinyin
         * WANGXIAO, the keyword WANGX passes both pinyin checks. The keyword NGXI is contained,
         * but no syllable is its prefix or starts with it, so only the initials check could match
         * it.
         */
        private boolean matchesKeyword(String name, String keyword)
        {
            if (TextUtils.isEmpty(name))
                return false;
            return (name.contains(keyword)) || ((PinyinUtils.toPinyin(name).contains(keyword)) && (matchesInitials(name, keyword))) || (PinyinUtils.getInitials(name).contains(keyword));
        }

        protected void hideKeyboard() {
            // Does nothing when no view has focus, since hiding the soft keyboard needs a window
            // token.
            View focusedView = getCurrentFocus();
            if (focusedView != null)
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

        /**
         * Accepts when a pinyin syllable of the name is a prefix of the keyword or the keyword is
         * a prefix of that syllable. An empty syllable array gives false.
         */
        private boolean matchesInitials(String name, String keyword) {
            for (String str : PinyinUtils.toPinyinArray(name)) {
                if ((keyword.startsWith(str)) || (str.startsWith(keyword))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Static hand-off of the screenshot from the launching activity to the new instance.
     * captureBlurredBackground sets it and initViews clears it.
     */
    private static Bitmap blurredBackground;

    private static void setBlurredBackground(Bitmap bitmap) {
        blurredBackground = bitmap;
    }

    public static final String FROM_CARD = "from_card";
    /**
     * Uses startActivity, so the result set in onMemberSelected is not delivered back to the
     * caller.
     */
    public static void start(Activity activity, String from, String messageInfo) {
        captureBlurredBackground(activity);
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("message_info", messageInfo);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, String from, String messageInfo, int requestCode) {
        captureBlurredBackground(activity);
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("message_info", messageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    private static void captureBlurredBackground(Activity activity) {
        int statusBarHeight = SystemUtils.getStatusBarHeight(activity); // 获取顶部状态栏高度
        int titleHeight = DensityUtils.dpToPx(activity, 47.0F); // 获取titlebar高度
        // The capture starts below the status bar and title bar and spans the full width and the
        // remaining screen height. For example, a 72 px status bar and a density of 3.0 give y =
        // 72 + 141 = 213, with a height of the screen height minus 213.
        int scaleHeight = statusBarHeight + titleHeight;
        setBlurredBackground(BlurUtils.captureBlurredRegion(activity
                .getWindow().getDecorView(), 0,
                (statusBarHeight + titleHeight), DeviceInfo
                        .getScreenWidth(activity), DeviceInfo
                        .getScreenHeight(activity) - scaleHeight));
    }
}
