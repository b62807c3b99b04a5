package com.melbeza.steel.areafilter;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** Following and unfollowing a buyer from the seller's demand detail. */
@RunWith(RobolectricTestRunner.class)
public class BuyerAttentionManagerTest {
    @BeforeClass
    public static void clearSession() throws Exception {
        TestSession.clear();
    }

    @After
    public void clearAfter() throws Exception {
        TestSession.clear();
    }

    private static boolean followed(String matchId) throws Exception {
        for (JsonObject f : TestBackend.get().store().collection("followedBuyers")) {
            if (matchId.equals(f.get("matchId").getAsString()) && "10002".equals(f.get("memberId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void followThenUnfollowWithoutAlert_unfollowRefusedShowsToast() throws Exception {
        TestSession.login("13800000002", "10002");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        BuyerAttentionManager manager = new BuyerAttentionManager(detail);
        AtomicInteger followedCalls = new AtomicInteger();
        AtomicInteger unfollowedCalls = new AtomicInteger();
        manager.setCancelListener(unfollowedCalls::incrementAndGet);

        manager.followBuyer("MATCH-9", followedCalls::incrementAndGet);
        TestBackend.awaitMain(() -> followedCalls.get() > 0);
        assertEquals(1, followedCalls.get());
        assertTrue(followed("MATCH-9"));

        manager.unfollowWithAlert("MATCH-9");
        TestBackend.awaitMain(() -> unfollowedCalls.get() > 0);
        assertEquals(1, unfollowedCalls.get());
        assertFalse(followed("MATCH-9"));

        manager.unfollowWithAlert("MATCH-9");
        TestBackend.awaitMain(() -> "取消关注失败，请重试".equals(ToastText.latest()));
        assertEquals("取消关注失败，请重试", ToastText.latest());
        assertEquals(1, unfollowedCalls.get());
    }

    @Test
    public void alertCheckAnsweredWithoutDataUnfollowsWithoutAsking() throws Exception {
        TestSession.login("13800000002", "10002");
        BuyerAttentionManager manager = new BuyerAttentionManager(Robolectric.buildActivity(Activity.class).setup().get());
        AtomicInteger followedCalls = new AtomicInteger();
        manager.followBuyer("MATCH-8", followedCalls::incrementAndGet);
        TestBackend.awaitMain(() -> followedCalls.get() > 0);
        manager.setCancelListener(followedCalls::decrementAndGet);
        new CancelAttentionAlertCallback(manager, "MATCH-8").onSuccess(null);
        TestBackend.awaitMain(() -> followedCalls.get() == 0);
        assertFalse(followed("MATCH-8"));
    }
}
