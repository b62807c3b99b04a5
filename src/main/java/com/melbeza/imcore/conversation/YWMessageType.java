package com.melbeza.imcore.conversation;

/**
 * 消息的已读、发送和下载状态。getValue 是写入数据库的整数值，valueOf(int) 反向读取。
 */
public class YWMessageType {

    public enum ReadState {
        init(0), read(1);

        private final int value;

        ReadState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ReadState valueOf(int value) {
            return value == read.value ? read : init;
        }
    }

    public enum SendState {
        init(0), sending(1), sended(2), failed(3);

        private final int value;

        SendState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static SendState valueOf(int value) {
            for (SendState state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return init;
        }
    }

    public enum DownloadState {
        init(0);

        private final int value;

        DownloadState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
