/*
 * Shows the user's recent conversations as forward targets for the message passed in the
 * message_info extra, and returns the chosen receiver to the caller. start launches it for a
 * result. onCreate builds the views, fills the conversation list, then wraps a ConversationAdapter
 * together with a header row that opens ChooseContactReceiverActivity. Picking a row shows a
 * confirm dialog, and its ConversationSendCallback sets result_memberId and message_info and
 * finishes. Results from the search screen or the contact picker are passed up unchanged, and
 * opening and closing go through ActivityAnimUtils.
 */
package com.melbeza.steel.im.choosereceiver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.imcore.util.Constants;
import com.melbeza.steel.R;
import com.melbeza.steel.im.conversation.SearchActivity;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.ActivityAnimUtils;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class ChooseReceiverActivity extends BaseActivity implements ConversationAdapter.OnConversationSelectListener {

    private Titlebar titleBar;
    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter adapter;
    private ConversationAdapter conversationAdapter;
    /**
     * Filled once by loadConversations and shared by reference with the ConversationAdapter, so it
     * must be complete before initAdapter runs.
     */
    private List<Conversation> conversations = new ArrayList<Conversation>();
    private LinearLayout searchView;

    String messageInfo;
    private static final int REQUEST_CODE_SEARCH = 1000;
    private static final int REQUEST_CODE_CONTACT_PICKER = 2000;
    /**
     * Alias of this, used where an Activity is passed to a helper.
     */
    ChooseReceiverActivity self = this;
    private LinearLayoutManager layoutManager;
    /**
     * These extra keys are shared with both send callbacks and the contact picker, so every path
     * returns the same result shape.
     */
    public static final String EXTRA_MESSAGE_INFO = "message_info";
    public static final String EXTRA_RESULT_MEMBER_ID = "result_memberId";

    private void initAdapter() {
        conversationAdapter = new ConversationAdapter(this, conversations);
        conversationAdapter.setOnConversationSelectListener(this);
        adapter = new LRecyclerViewAdapter(this, conversationAdapter);
        adapter.setPullRefreshEnabled(false);
        // The header row is inflated with no parent and added to the wrapper. It sits above the
        // conversations and opens the friend picker with request code 2000.
        View headerView = LayoutInflater.from(this).inflate(R.layout.choose_reciver_contact, null);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        headerView.setOnClickListener(new OpenContactPickerListener(this));
    }

    /**
     * Appends to the existing list, so a second call would add each conversation again.
     */
    private void loadConversations() {
        List<Conversation> allConversations = IMAccount.getInstance().getConversationManager().getConversationList();
        if (allConversations.size() > 0) {
            for (int i = 0; i < allConversations.size(); i++) {
                Conversation conversation = allConversations.get(i);
                String imId = conversation.getConversationModel().getMemberId();
                int userGroup = conversation.getConversationModel().getUserGroup();
                // system accounts and user group 2 cannot receive forwarded messages
                if (!Constants.SYSTEM_CUSTOMER_VISIT_ID.equals(imId) && !Constants.SYSTEM_GRAB_HELPER_ID.equals(imId)
                        && userGroup != 2) {
                    conversations.add(conversation);
                }
            }
        }
    }

    @Override
    protected void handleRequestCode(int state)
    {
    }

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTitleLeftText(getResources().getString(R.string.text_cancel));
        messageInfo = getIntent().getStringExtra(EXTRA_MESSAGE_INFO);
        recyclerView = (LRecyclerView) this.findViewById(R.id.choose_contact_recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        searchView = (LinearLayout) findViewById(R.id.search);
        searchView.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimUtils.animateClose(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes pass the child's Intent on as this screen's result. A cancelled
        // child, a null Intent or any other request code leaves this screen open.
        if (resultCode == RESULT_OK) {
            switch(requestCode){
                case REQUEST_CODE_SEARCH:
                    if (data != null) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
                case REQUEST_CODE_CONTACT_PICKER:
                    if (data != null) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.search) {
            SearchActivity.startForResult(self, "from_card", messageInfo, REQUEST_CODE_SEARCH);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_receiver);
        // initViews creates recyclerView and reads messageInfo before initAdapter attaches the
        // adapter to it.
        initViews();
        loadConversations();
        initAdapter();
    }

    /**
     * Starts this screen for a result from the caller, so the chosen receiver arrives in the
     * caller's onActivityResult under requestCode. It then runs the open animation on the caller.
     */
    public static void start(Activity from, String messageInfo, int requestCode) {
         Intent intent = new Intent(from, ChooseReceiverActivity.class);
         intent.putExtra(EXTRA_MESSAGE_INFO, messageInfo);
         from.startActivityForResult(intent, requestCode);
         ActivityAnimUtils.animateOpen(from);
     }

    @Override
    public void onConversationSelected(final int position, final String showName, final String memberId) {
        DialogBuilder dialogBuilder = new DialogBuilder(self);
        dialogBuilder.setShowMessage(false);
        dialogBuilder.showConfirm(getString(R.string.send_card_start) + showName + getString(R.string.send_card_end), "", new ConversationSendCallback(this, memberId));
    }
}
