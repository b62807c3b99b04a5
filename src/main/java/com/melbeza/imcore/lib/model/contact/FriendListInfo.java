package com.melbeza.imcore.lib.model.contact;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表的一次增量同步：lastTime 之后变化的好友。
 */
public class FriendListInfo implements Serializable {
    private long lastTime;
    private List<FriendInfo> list = new ArrayList<>();

    public void clearData() {
        lastTime = 0;
        getList().clear();
    }

    public void init(FriendListInfo other) {
        this.lastTime = other.lastTime;
        this.list = new ArrayList<>(other.getList());
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public List<FriendInfo> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<FriendInfo> list) {
        this.list = list;
    }

    /**
     * status：0 为好友，1 为已解除
     */
    public static class FriendInfo implements Serializable {
        private String memberId;
        private String avatar;
        private String displayName;
        private String nickname;
        private String remarkName;
        private int status;

        public String getMemberId() {
            return memberId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public int getStatus() {
            return status;
        }

        /**
         * 会员 id 相同即同一好友，另一方可以是 Contact 或 FriendInfo（与 Contact.equals 对应）。
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof Contact) {
                return TextUtils.equals(memberId, ((Contact) o).getMemberId());
            }
            return o instanceof FriendInfo && TextUtils.equals(memberId, ((FriendInfo) o).memberId);
        }

        @Override
        public int hashCode() {
            return memberId == null ? 0 : memberId.hashCode();
        }
    }
}
