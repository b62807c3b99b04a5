package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;

import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** A followed category reported from the IM side is sent once per process. */
@RunWith(RobolectricTestRunner.class)
public class ConcernedCategoryManagerTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void sameCategoryTwiceSendsOneRequest() throws Exception {
        TestSession.login("13800000001", "10001");
        AtomicInteger sent = new AtomicInteger();
        TestBackend.get().store().addListener((path, params, member) -> {
            if (path.endsWith("/app/expire/receive/add") && "螺纹钢-test".equals(params.get("receiveMemberId"))) {
                sent.incrementAndGet();
            }
        });
        ConcernedCategoryManager.addConcernedCategory(RuntimeEnvironment.getApplication(), "螺纹钢-test");
        ConcernedCategoryManager.addConcernedCategory(RuntimeEnvironment.getApplication(), "螺纹钢-test");
        TestBackend.awaitMain(() -> sent.get() > 0);
        long until = System.currentTimeMillis() + 500;
        TestBackend.awaitMain(() -> System.currentTimeMillis() > until);
        assertEquals(1, sent.get());
    }
}
