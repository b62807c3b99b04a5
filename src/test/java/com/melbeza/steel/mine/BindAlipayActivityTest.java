package com.melbeza.steel.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Binding an Alipay account; the authorization runs on the Alipay stand-in, which refuses (cancelled). */
@RunWith(RobolectricTestRunner.class)
public class BindAlipayActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void notBound_bindOnBuyerCard_standInRefuses_nothingBound() throws Exception {
        JsonObject member = TestBackend.get().store().memberOf(TestSession.login("13800000004", "10004"));
        List<String> paths = new CopyOnWriteArrayList<>();
        TestBackend.get().store().addListener((path, params, memberId) -> paths.add(path));
        BindAlipayActivity page = Robolectric.buildActivity(BindAlipayActivity.class).setup().get();
        View buyer = page.findViewById(R.id.buyer_card);
        View seller = page.findViewById(R.id.seller_card);
        TextView buyerHint = buyer.findViewById(R.id.role_hint);
        TestBackend.awaitMain(() -> buyerHint.length() > 0); // empty until the binding query answers

        // no binding kept: the buyer card offers the bind, the seller card only its hint
        assertEquals(View.VISIBLE, buyer.findViewById(R.id.notbind_container).getVisibility());
        assertEquals(page.getString(R.string.buyer_hint), buyerHint.getText().toString());
        assertEquals(View.GONE, seller.findViewById(R.id.bind_btn).getVisibility());
        assertEquals(View.VISIBLE, seller.findViewById(R.id.child_account_bindsellerhint).getVisibility());

        buyer.findViewById(R.id.bind_btn).performClick();
        TestBackend.awaitMain(() -> paths.stream().anyMatch(p -> p.endsWith("/alipay/sign/account/auth")));
        long until = System.currentTimeMillis() + 1500;
        TestBackend.awaitMain(() -> System.currentTimeMillis() > until); // the authorization task and its answer

        // cancelled on the stand-in: nothing is sent to save, no binding, no message
        assertFalse(paths.stream().anyMatch(p -> p.endsWith("/hrd/activity/saveUserInfo")));
        assertNull(member.get("alipayBinding"));
        assertNotEquals("绑定成功", ToastText.latest());
        assertEquals(View.VISIBLE, buyer.findViewById(R.id.notbind_container).getVisibility());
    }
}
