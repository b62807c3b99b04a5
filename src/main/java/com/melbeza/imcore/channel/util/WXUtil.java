package com.melbeza.imcore.channel.util;

import java.util.concurrent.atomic.AtomicLong;

public class WXUtil {
    /**
     * 以当前毫秒时间乘 1000 为起点递增，同一进程内不重复，重启后仍大于之前发出的 id。
     */
    private static final AtomicLong sLastId = new AtomicLong();

    private WXUtil() {
    }

    public static long getClientMessageId() {
        long now = System.currentTimeMillis() * 1000;
        while (true) {
            long last = sLastId.get();
            long next = now > last ? now : last + 1;
            if (sLastId.compareAndSet(last, next)) {
                return next;
            }
        }
    }
}
