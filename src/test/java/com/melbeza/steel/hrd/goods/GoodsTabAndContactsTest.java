package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.login.CategoryBigChoiceActivity;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The followed-goods tab (the fragment the workbench's second tab gives) and the supplier contacts
 * dialog, as the goods detail's "contact supplier" opens it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTabAndContactsTest {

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
    public void twoContacts_twoRows_tapOpensChatWithGoodsCard() throws Exception {
        TestSession.login("13800000001", "10001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("productId", "20002").putExtra("memberId", "10004");
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
        // the loading dialog shows before both answers: wait for the goods and the supplier
        TestBackend.awaitMain(() -> a.goodsModel != null && a.supplierModel != null);
        a.findViewById(R.id.connect_supplier).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("赵经理", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.content_tv)).getText().toString());
        assertEquals("钱业务", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.content_tv)).getText().toString());
        rows.performItemClick(null, 1, 1);
        Intent chat = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10005", chat.getStringExtra("friendId"));
        assertTrue(chat.getStringExtra("extra_goods_msg_model").contains("20002"));
    }

    @Test
    public void memberFollowingNothing_seesGuide_guideOpensCategoryChoice() throws Exception {
        TestSession.login("13800000003", "10003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConcernedGoodsFragment tab = new ConcernedGoodsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestBackend.awaitMain(() -> tab.guideView != null);
        assertNotNull(tab.guideView);
        tab.guideView.findViewById(R.id.btn).performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(CategoryBigChoiceActivity.class.getName(), next.getComponent().getClassName());
    }
}
