package com.melbeza.steel.im.tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the guide pages (login guide, create-demand guide), sent through UmengTracker.
 */
public class EventTracker {

    public static void trackEvent(String label) {
        UmengTracker.trackEvent(label);
    }

    public static void trackEventWithParams(String eventName, Map<String, Object> params) {
        UmengTracker.trackEventWithMap(eventName, params);
    }

    public static void trackPushOrderPageShown(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        UmengTracker.trackEventWithMap("注册登录页-推单页-展示", params);
    }

    public static void trackCreateDemandAClick() {
        trackEvent("新买家发询价引导页A-发询价-点击");
    }

    public static void trackCreateDemandA2Click() {
        trackEvent("新买家发询价引导页A-发询价2-点击");
    }

    public static void trackCreateDemandBClick() {
        trackEvent("新买家发询价引导页B-发询价-点击");
    }

    public static void trackCreateDemandB2Click() {
        trackEvent("新买家发询价引导页B-发询价2-点击");
    }

    public static void trackLaterClickTypeA() {
        trackEvent("新买家发询价引导页A-稍后再说-点击");
    }

    public static void trackLaterClickTypeB() {
        trackEvent("新买家发询价引导页B-稍后再说-点击");
    }

    public static void trackLaterClickTypeC() {
        trackEvent("新买家发询价引导页C-稍后再说-点击");
    }

    public static void trackLaterClickOtherType() {
        trackEvent("新买家发询价引导页-稍后再说-点击");
    }
}
