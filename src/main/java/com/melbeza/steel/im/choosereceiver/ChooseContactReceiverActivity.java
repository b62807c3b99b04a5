/*
 * Lets the user pick a friend to receive a forwarded message; it is opened from the header row of
 * ChooseReceiverActivity's list. onCreate reads the message_info extra, loads and sorts the friend
 * list, and wraps it in a ContactAdapter inside an LRecyclerViewAdapter with pull-refresh turned
 * off. Tapping a contact opens a confirm dialog, and its ContactSendCallback returns the member id
 * and message info. The BladeView letter strip scrolls the list through LetterSelectListener. The
 * search bar opens SearchActivity, and a confirmed search result is passed back to the caller
 * unchanged.
 */
package com.melbeza.steel.im.choosereceiver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.imcore.util.ContactCompareUtils;
import com.melbeza.steel.R;
import com.melbeza.steel.im.conversation.SearchActivity;
import com.melbeza.steel.im.widget.BladeView;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.DialogBuilder;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.List;

public class ChooseContactReceiverActivity extends BaseActivity implements ContactAdapter.OnContactSelectListener {
    private Titlebar titleBar;
    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter adapter;
    /**
     * layoutManager, contactAdapter, selectText and messageInfo are package-visible because
     * LetterSelectListener, HideTipRunnable and ContactSendCallback read them directly.
     */
    LinearLayoutManager layoutManager;
    ContactAdapter contactAdapter;
    private List<Contact> contacts;
    private ContactManager contactManager;
    TextView selectText;
    String messageInfo;
    private View searchView;
    private BladeView bladeView;
    private static final int REQUEST_CODE_SEARCH = 1000;

    private void initAdapter() {
        contactAdapter = new ContactAdapter(this, contacts);
        contactAdapter.setOnContactSelectListener(this);
        adapter = new LRecyclerViewAdapter(this, contactAdapter);
        adapter.setPullRefreshEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the contacts field with the account's friend list and sorts it. The adapter's
     * catalog headers and letter jumps both use the first index of a letter, so contacts with the
     * same letter must sit next to each other.
     */
    private void loadContacts() {
        contactManager = IMAccount.getInstance().getContactManager();
        contacts = contactManager.getFriendList();

        ContactCompareUtils.sort(contacts);
    }

    @Override
    protected void handleRequestCode(int state)
    {
    }

    private void initViews() {
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        titleBar.setTilteTextSize(18);
        titleBar.setTitleTextColor(R.color.title_text);
        titleBar.setTitle(getResources().getString(R.string.friend));
        messageInfo = getIntent().getStringExtra("message_info");
        recyclerView = (LRecyclerView) this.findViewById(R.id.choose_contact_recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        selectText = (TextView) findViewById(R.id.select_text);

        bladeView = (BladeView) findViewById(R.id.bladeView);
        bladeView.setVisibility(View.VISIBLE);
        bladeView.setOnItemClickListener(new LetterSelectListener(this));
        searchView = findViewById(R.id.search);
        searchView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed search that returns data is passed back; a cancelled search leaves this
        // list open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.search) {
            SearchActivity.startForResult(this, "from_card", messageInfo, REQUEST_CODE_SEARCH);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_receiver);
        // initViews must run first, because it creates recyclerView and reads messageInfo.
        // loadContacts must run before initAdapter, because the adapter keeps the contacts list it
        // is given.
        initViews();
        loadContacts();
        initAdapter();
    }

    @Override
    public void onContactSelected(int position, String showName, String contactId) {
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setShowMessage(false);
        dialogBuilder.showConfirm(getString(R.string.send_card_start) + showName + getString(R.string.send_card_end), "", new ContactSendCallback(this, contactId));
    }
}
