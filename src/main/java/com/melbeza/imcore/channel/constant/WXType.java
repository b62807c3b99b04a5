package com.melbeza.imcore.channel.constant;

public class WXType {

    /**
     * 当前数据网络的类型
     */
    public enum CommuType {
        commu_null(0), commu_unknown(1), commu_wifi(2), commu_net(3), commu_wap(4);

        private final int value;

        CommuType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static CommuType valueOf(int value) {
            for (CommuType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return commu_unknown;
        }
    }

    /**
     * ISysListener.onWXSysListener 的事件类型
     */
    public enum WXSysEventType {
        net_state(0), net_strength(1);

        private final int value;

        WXSysEventType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum WXAddContactType {
        normal, verify
    }

    public enum WxContactOperate {
        add, update, delete
    }

    public enum WXInpuState {
        stop, typing
    }
}
