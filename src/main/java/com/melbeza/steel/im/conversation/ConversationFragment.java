package com.melbeza.steel.im.conversation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.MessageListener;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.imcore.util.Constants;
import com.melbeza.steel.R;
import com.melbeza.steel.im.adapter.ConversationAdapter;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页：最近会话列表。收到消息（类型 11）或回到本页时刷新；点会话进入聊天（抢单助手进入
 * 抢单助手页）。系统通知关闭时顶部提示，点提示打开本应用的通知设置。
 */
public class ConversationFragment extends BaseFragment {
    private static final short TYPE_PUSH_MESSAGE = 11;

    private Context context;
    private View rootView;
    private TextView notificationHint;
    private View emptyView;
    private final List<Conversation> conversations = new ArrayList<>();
    private ConversationAdapter conversationAdapter;
    private LRecyclerViewAdapter listAdapter;

    private final MessageListener messageListener = new MessageListener() {
        @Override
        public void onMessage(short type, String body) {
            if (rootView != null) {
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_conversation, container, false);
        Titlebar titleBar = (Titlebar) rootView.findViewById(R.id.title_bar);
        titleBar.setTitle(context.getString(R.string.main_tab_message));
        titleBar.setDividerLineShow(false);
        notificationHint = (TextView) rootView.findViewById(R.id.notification_hint);
        notificationHint.setOnClickListener(new FragmentClickListener(this));
        emptyView = rootView.findViewById(R.id.empty_view);

        LRecyclerView listView = (LRecyclerView) rootView.findViewById(R.id.conversation_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        conversationAdapter = new ConversationAdapter(context, conversations);
        listAdapter = new LRecyclerViewAdapter(context, conversationAdapter);
        listAdapter.setPullRefreshEnabled(false);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0 && position < conversations.size()) {
                    openConversation(conversations.get(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        listView.setAdapter(listAdapter);
        return rootView;
    }

    private void openConversation(Conversation conversation) {
        String memberId = conversation.getConversationModel().getMemberId();
        if (Constants.SYSTEM_GRAB_HELPER_ID.equals(memberId)) {
            startActivity(new Intent(context, GrabHelperActivity.class));
        } else {
            ChatActivity.startChat(context, memberId, conversation.getConversationModel().getDisplayName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IMAccount.getInstance().getMessageDispatcher().registerListener(TYPE_PUSH_MESSAGE, messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        IMAccount.getInstance().getMessageDispatcher().unregisterListener(TYPE_PUSH_MESSAGE, messageListener);
    }

    void refresh() {
        if (isUnavailable()) {
            return;
        }
        conversations.clear();
        conversations.addAll(IMAccount.getInstance().getConversationManager().getConversationList());
        conversationAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        notificationHint.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /**
     * 打开本应用的系统通知设置
     */
    void openNotificationSettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        startActivity(intent);
    }
}
