package com.melbeza.imcore.lib.model.contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请列表。list 为接口返回的申请，convertToWrapper 把它们转成带联系人的 ApplyWrapper；
 * wrapperList 是本地保存并显示的列表。
 */
public class ApplyFriendList implements Serializable {
    private long lastTime;
    private long lastReadTime;
    private List<ApplyInfo> list;
    private List<ApplyWrapper> wrapperList = new ArrayList<>();

    public void clearData() {
        lastTime = 0;
        lastReadTime = 0;
        if (list != null) {
            list.clear();
        }
        getWrapperList().clear();
    }

    public void init(ApplyFriendList other) {
        this.lastTime = other.lastTime;
        this.lastReadTime = other.lastReadTime;
        getWrapperList().clear();
        getWrapperList().addAll(other.getWrapperList());
    }

    public List<ApplyWrapper> getWrapperList() {
        if (wrapperList == null) {
            wrapperList = new ArrayList<>();
        }
        return wrapperList;
    }

    public List<ApplyWrapper> convertToWrapper() {
        List<ApplyWrapper> result = new ArrayList<>();
        if (list != null) {
            for (ApplyInfo info : list) {
                Contact contact = new Contact(info.memberId);
                contact.setAvatarUrl(info.avatar);
                contact.setDisplayName(info.displayName);
                contact.setNickName(info.nickname);
                ApplyWrapper wrapper = new ApplyWrapper(contact);
                wrapper.setApplyStatus(info.applyStatus);
                wrapper.setApplyText(info.applyText);
                wrapper.setDateline(info.dateline);
                result.add(wrapper);
            }
        }
        return result;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    /**
     * 接口返回的一条申请
     */
    private static class ApplyInfo implements Serializable {
        String memberId;
        String avatar;
        String displayName;
        String nickname;
        int applyStatus;
        String applyText;
        long dateline;
    }

    /**
     * 一条申请：申请人、状态（0 未同意，1 已同意）、附言和时间
     */
    public static class ApplyWrapper implements Serializable {
        private Contact contact;
        private int applyStatus;
        private String applyText;
        private long dateline;

        public ApplyWrapper(Contact contact) {
            this.contact = contact;
        }

        public Contact getContact() {
            return contact;
        }

        public void setContact(Contact contact) {
            this.contact = contact;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getApplyText() {
            return applyText;
        }

        public void setApplyText(String applyText) {
            this.applyText = applyText;
        }

        public long getDateline() {
            return dateline;
        }

        public void setDateline(long dateline) {
            this.dateline = dateline;
        }
    }
}
