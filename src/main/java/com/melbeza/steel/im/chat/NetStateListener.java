/*
 * Listener for system events from the IM channel. Only network-state events are handled, and only
 * when the new connection type is a real one.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.imcore.channel.constant.WXType;
import com.melbeza.imcore.channel.service.ISysListener;
import com.melbeza.steel.im.tracking.AppConstants;

/**
 * 获取网络状态和连接状态的广播
 */
class NetStateListener implements ISysListener {
    final ChatActivity activity;

    NetStateListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWXInfoSysListener(int i, String s) {
    }

    @Override
    public void onWXSysListener(int eventType, int commuType) {
        if (WXType.WXSysEventType.net_state.getValue() == eventType) {
            WXType.CommuType ct = WXType.CommuType.valueOf(commuType);
            // The null and unknown types mean no usable connection, so nothing is reloaded.
            if (ct != WXType.CommuType.commu_null && ct != WXType.CommuType.commu_unknown) {
                // Keywords are fetched again only for friend ids listed in ENV_VALUES and only
                // while none are held.
                if (AppConstants.ENV_VALUES.contains(activity.friendId) && activity.keyWorlsList.size() <= 0) {
                    activity.loadKeyWords();
                }
                // An empty message list is not reloaded.
                if (activity.messages.size() > 0) {
                    activity.reloadMessages(true);
                }
            }
        }
    }
}
