/*
 * Reports contact relationship changes through one callback and decodes the numeric notify types 1
 * to 6 into an enum.
 */
package com.melbeza.imcore.channel.event;

public interface IContactRelationChangeListener {
    void relationshipChanged(int from, String fromIp, String to, long time);

    public static enum EContactStatusNotifyType {
        RECEIVED(1), // 收到联系人邀请
        AGREED(2), // 对方同意了这个邀请
        REJECTED(3), // 对方拒绝了这个邀请
        DELETED(4), // 被删除了
        AGREED_FROM_OTHER(5), // 接受了别的邀请
        DELETED_FROM_OTHER(6); // 删除了别的通知

        private int value;

        private EContactStatusNotifyType(int value) {
            this.value = value;
        }

        /**
         * Compares value against each constant's code in turn; anything outside 1 to 6, such as 0
         * or 7, falls back to RECEIVED, so an unknown code cannot be told apart from a genuine
         * invitation.
         */
        public static EContactStatusNotifyType getEContactStatusNotifyType(int value) {

            if (value == RECEIVED.value) {
                return RECEIVED;
            }

            if (value == AGREED.value) {
                return AGREED;
            }

            if (value == REJECTED.value) {
                return REJECTED;
            }

            if (value == DELETED.value) {
                return DELETED;
            }

            if (value == AGREED_FROM_OTHER.value) {
                return AGREED_FROM_OTHER;
            }

            if (value == DELETED_FROM_OTHER.value) {
                return DELETED_FROM_OTHER;
            }

            return RECEIVED;
        }
    }
}
