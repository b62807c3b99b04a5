/*
 * Shows the pending friend applications held by the contact manager in a list, and swaps in an
 * empty placeholder when there are none. onAttach fetches the shared account, contact manager and
 * application list, and onCreateView binds that list's wrappers to an ApplyFriendsAdapter.
 * onViewCreated registers a relationship listener, and onDestroyView removes it. Each resume works
 * out the empty state from the current wrapper list and asks the manager for applications again
 * through ApplyListCallback. Each pause reports the dateline of the first wrapper as the last-read
 * time.
 */
package com.melbeza.steel.im.contact;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.ApplyFriendList;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.List;

public class NewFriendsFragment extends Fragment {
    ContactManager contactManager;
    ApplyFriendList applyFriendList;
    ApplyFriendsAdapter adapter;

    private Titlebar titleBar;
    private Context context;
    private View rootView;
    private IMAccount imAccount;
    private RecyclerView friendsList;
    private ContactManager.IRelationShipChanged relationShipListener;
    private RelativeLayout emptyView;

    /**
     * The manager and the application list are resolved here, before onCreateView runs, because
     * onCreateView reads applyFriendList and context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        imAccount = IMAccount.getInstance();
        contactManager = imAccount.getContactManager();
        applyFriendList = contactManager.getApplyFriendList();


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerRelationShipListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, layout parameters declared on the layout's root element are not
        // applied to the returned view.
        rootView = inflater.inflate(R.layout.new_friends_fragment, null);
        titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setTitle(context.getResources().getString(R.string.new_friends));

        friendsList = rootView.findViewById(R.id.new_friends);
        List<ApplyFriendList.ApplyWrapper> applyList = applyFriendList.getWrapperList();
        emptyView = rootView.findViewById(R.id.empty_view);
        adapter = new ApplyFriendsAdapter(context, applyList);

        friendsList.setLayoutManager(new LinearLayoutManager(context));
        friendsList.setAdapter(adapter);

        return rootView;
    }

    void refreshList() {
        handler.post(new AdapterRefreshTask(NewFriendsFragment.this));
    }

    /**
     * Bound to the main looper, so an AdapterRefreshTask posted by refreshList runs on the UI
     * thread whichever thread calls refreshList.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener field outlives the view, and registerRelationShipListener reuses it, so
        // each view lifetime registers and unregisters the same instance.
        if (relationShipListener != null) {
            contactManager.unregisterRelationShipChangeListener(relationShipListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 上报当前已查看到的最近一条好友申请的时间戳
        if (applyFriendList.getWrapperList().size() > 0) {
            // Index 0 is taken as the newest application, so its dateline is the one reported.
            contactManager.uploadLastReadTime(applyFriendList.getWrapperList().get(0).getDateline());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty state is decided from the list already held, before the request below returns;
        // a null list falls through to the else branch and shows the recycler view.
        if (applyFriendList.getWrapperList() != null && applyFriendList.getWrapperList().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            friendsList.setVisibility(View.GONE);
            TextView textView = emptyView.findViewById(R.id.tv_empty);
            textView.setText(getString(R.string.text_no_friend));
        } else {
            emptyView.setVisibility(View.GONE);
            friendsList.setVisibility(View.VISIBLE);
        }
        // Fetched again on every resume; ApplyListCallback receives this fragment to act on the
        // result.
        contactManager.getApplyList(new ApplyListCallback(NewFriendsFragment.this));
    }

    private void registerRelationShipListener() {
        // Created once and kept, so a re-created view registers the same listener object.
        if (relationShipListener == null) {
            relationShipListener = new RelationShipListener(NewFriendsFragment.this);
        }
        contactManager.registerRelationShipChangeListener(relationShipListener);
    }


}
