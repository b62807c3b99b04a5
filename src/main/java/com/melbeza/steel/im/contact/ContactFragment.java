/*
 * Contacts tab. It keeps the user's friend list from the ContactManager and shows it in an
 * LRecyclerView under two header rows, a search bar and a new-friends entry, with a letter index
 * strip beside it. The root view is built once and reused, so later onCreateView calls only detach
 * it from its old parent. onResume registers the relationship and apply-unread listeners, re-sorts
 * and redraws any cached friends, pushes the current unread count and asks for a fresh list
 * through ContactListCallback. onPause unregisters both listeners, and refreshList posts the
 * redraw to the main looper.
 */
package com.melbeza.steel.im.contact;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.imcore.util.ContactCompareUtils;
import com.melbeza.steel.R;
import com.melbeza.steel.im.widget.BladeView;
import com.melbeza.steel.im.widget.ImageTextCard;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.List;

public class ContactFragment extends BaseFragment {

    /**
     * The view-building helpers read this context, and onAttach runs before onCreateView, so it is
     * set by then.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // friends is reassigned on every call, even when the cached view is reused; the adapter
        // made in initList keeps the list object it got at that time.
        loadFriends();
        // A kept rootView must leave its old parent before it is returned, since a view can have
        // only one parent.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        } else {
            // With a null parent, the root's own layout_ attributes are not applied when
            // inflating.
            rootView = inflater.inflate(R.layout.fragment_contact, null);
            listView = (LRecyclerView) rootView.findViewById(R.id.friend_list_view);
            titleBar = (Titlebar) rootView.findViewById(R.id.title_bar);
            titleBar.setTitle(context.getResources().getString(R.string.main_tab_contact));
            titleBar.setTitleRightImage(R.drawable.snack_icon_account_add);
            titleBar.setDividerLineShow(false);
            titleBar.setRightClickListener(new AddContactTitlebarListener(this));
            selectText = (TextView) rootView.findViewById(R.id.select_text);
            initBladeView();
            initList();
        }
        return rootView;
    }


    private void initBladeView() {
        bladeView = (BladeView) rootView.findViewById(R.id.blade_view);
        bladeView.setOnItemClickListener(new BladeIndexListener(this));
    }

    /**
     * 加载好友
     */
    public void loadFriends() {
        // Reads the manager's current list at once; onResume checks it for null and empty before
        // sorting.
        friends = contactManager.getFriendList();
    }

    /**
     * 初始化搜索条
     */
    private void initSearchHeader() {
        searchHeader = LayoutInflater.from(context).inflate(R.layout.search_top_layout, null);
        TextView searchView = (TextView) searchHeader.findViewById(R.id.search_text);
        String hintText = context.getResources().getString(R.string.search);
        searchView.setText(hintText);
        searchHeader.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * 新的朋友
     */
    private void initNewFriendsEntry() {
        newFriendsEntry = new ImageTextCard(context);
        String newFriend = this.context.getResources().getString(
                R.string.new_friends);
        newFriendsEntry.setContent(newFriend);
        newFriendsEntry.setBackgroundColor(Color.parseColor("#ffffff"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                SystemUtils.pxToDp(72));
        newFriendsEntry.setLayoutParams(layoutParams);
        newFriendsEntry.setOnClickListener(new NewFriendsClickListener(this));
    }

    /**
     * 初始化列表
     */
    private void initList() {
        contactAdapter = new ContactAdapter(context, friends);
        listAdapter = new LRecyclerViewAdapter(context, contactAdapter);
        // Pull-to-refresh is off; the list is reloaded in onResume instead.
        listAdapter.setPullRefreshEnabled(false);
        initSearchHeader();
        listAdapter.addHeaderView(searchHeader);
        initNewFriendsEntry();
        listAdapter.addHeaderView(newFriendsEntry);
        listView.setAdapter(listAdapter);
        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        listAdapter.setOnItemClickListener(new ContactItemClickListener(this));
        listView.setLScrollListener(new ContactScrollListener(this));
    }

    /**
     * The redraw runs on the main looper, so background callbacks can call this.
     */
    final void refreshList() {
        //线程切换
        mainHandler.post(new NotifyAdapterRunnable(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerListeners();
        // Sorts the cached list in place, so the notify that follows redraws it in the new order.
        if (friends != null && friends.size() > 0) {
            ContactCompareUtils.sort(friends);
            listAdapter.notifyDataSetChanged();
        }
        // Uses the applyListener set by registerListeners, so the badge gets the current unread
        // count at once without waiting for a change.
        applyListener.unreadChanged(contactManager.getApplyListUnreadCount());
        contactManager.getFriendList(new ContactListCallback(this));
    }

    /**
     * New listener objects are made on each resume, and onPause unregisters these same instances,
     * so each registration here needs its matching removal there.
     */
    private void registerListeners() {
        if (!this.isUnavailable()) {
            applyListener = new ApplyUnreadListener(this);
            relationListener = new RelationChangeListener(this);
            contactManager.registerRelationShipChangeListener(relationListener);
            contactManager.regApplyListChangeListener(applyListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        contactManager.unregApplyListChangeListener(applyListener);
        contactManager.unregisterRelationShipChangeListener(relationListener);
    }

    Titlebar titleBar;
    TextView selectText;
    ImageTextCard newFriendsEntry;
    LRecyclerView listView;
    /**
     * 搜索条
     */
    View searchHeader;

    List<Contact> friends;
    private View rootView;
    LRecyclerViewAdapter listAdapter;
    private ContactAdapter contactAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private BladeView bladeView;
    Context context;
    /**
     * Bound to the main looper, unlike handler below, which binds to the looper of the thread that
     * builds the fragment.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private ContactManager.IRelationShipChanged relationListener;
    private ContactManager.IApplyListUnreadChangeListener applyListener;
    private IMAccount account = IMAccount.getInstance();
    /**
     * Resolved when the fragment is built, so the same manager serves the fragment's whole
     * lifetime.
     */
    private ContactManager contactManager = account.getContactManager();
    Runnable refreshTask = new HideIndexHintRunnable(this);
    Handler handler = new Handler();

}
