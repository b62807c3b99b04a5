package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.view.SearchBar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Searching the public demands (the grab-order hall's search). */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderSearchTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    private static boolean published;

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000002", "10002");
        if (published) {
            return;
        }
        published = true;
        // a buyer's published inquiry, as the demand form sends it
        DemandOrderForm form = DemandFormHelper.createForm("4", "镀锌方矩管", "Q235B", "天津友发", "吨");
        form.getDemandOrderFormList().get(0).getDOFBSkuList().get(0).setSpec("50*50*2");
        form.getDemandOrderFormList().get(0).getDOFBSkuList().get(0).setAmount("30");
        form.setProvince("江苏省");
        form.setCity("无锡市");
        JsonObject demand = new Gson().toJsonTree(form).getAsJsonObject();
        demand.addProperty("memberId", "10001");
        demand.addProperty("demandId", "880014");
        demand.addProperty("status", 2);
        TestBackend.get().store().keep("demands", demand);
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static GrabOrderSearchResultActivity search(String keyword) {
        GrabOrderSearchActivity a = Robolectric.buildActivity(GrabOrderSearchActivity.class).setup().get();
        EditText box = ((SearchBar) a.findViewById(R.id.search_box)).getEditText();
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(keyword, results.getCharSequenceExtra(GrabOrderSearchActivity.EXTRA_SEARCH_KEY).toString());
        return Robolectric.buildActivity(GrabOrderSearchResultActivity.class, results).setup().get();
    }

    @Test
    public void keywordFindsTheInquiry_tapOpensItsDetail() throws Exception {
        GrabOrderSearchResultActivity r = search("镀锌方矩管");
        TestBackend.awaitMain(() -> r.dataLoaded);
        assertEquals(1, r.orders.size());
        assertEquals("880014", r.orders.get(0).getId());
        new OrderItemClickListener(r).onItemClick(null, 0);
        Intent detail = Shadows.shadowOf(r).getNextStartedActivity();
        assertEquals("880014", detail.getStringExtra("demand_id"));
    }

    @Test
    public void keywordWithoutMatch_showsNothingFound() throws Exception {
        GrabOrderSearchResultActivity r = search("不锈钢异型材");
        TestBackend.awaitMain(() -> r.dataLoaded);
        assertEquals(0, r.orders.size());
        assertTrue(TestSession.texts(r.exceptionView), TestSession.texts(r.exceptionView).contains("没有找到相关询价单"));
    }

    @Test
    public void searchedKeywordStandsInHistory_withItsClearWord() {
        GrabOrderSearchActivity a = Robolectric.buildActivity(GrabOrderSearchActivity.class).setup().get();
        a.startSearch("螺纹钢");
        assertTrue(TestSession.texts(a), TestSession.texts(a).contains("螺纹钢"));
        TextView clear = a.findViewById(R.id.delete_his);
        assertTrue(clear.isShown());
        assertEquals("清空", clear.getText().toString());
    }
}
