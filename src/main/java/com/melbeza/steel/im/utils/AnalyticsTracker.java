package com.melbeza.steel.im.utils;

import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * 抢单相关页面的统计，事件经 UmengTracker 发出。
 */
public class AnalyticsTracker {

    // 特邀报价

    public static void trackInvitedOrderPage() {
        UmengTracker.trackEvent("特邀报价-访问量");
    }
}
