package com.melbeza.steel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.home.data.SellerRecommendCache;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

/** The order hall's row (hall, buyer and seller home): it wraps its lines, with no blank row where nothing shows; an order already opened is greyed out. */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderHallRowTest {
    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
        TestSession.clear();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000001", "10001");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static View bind(Activity activity, GrabOrderHallAdapter<PublicOrderInfo> adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void rowWithoutQuotesOrAttachmentsEndsUnderTheCompany() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PublicOrderInfo order = new Gson().fromJson("{\"id\": \"9501\", \"productName\": \"螺纹钢\", \"material\": \"HRB400E\", \"manufactor\": \"沙钢\","
                + " \"companyName\": \"华东钢材贸易有限公司\", \"quoteNumber\": 0, \"status\": 2}", PublicOrderInfo.class);
        View row = bind(activity, new GrabOrderHallAdapter<>(activity, Collections.singletonList(order)), 0);
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 720, row.getMeasuredHeight());

        View companyLine = (View) row.findViewById(R.id.company).getParent();
        float density = activity.getResources().getDisplayMetrics().density;
        // under the company: the empty bottom line's margin, the divider's margin and the row's padding
        int rest = row.getHeight() - companyLine.getBottom();
        assertTrue("blank under the company: " + rest, rest <= Math.round((4 + 8 + 12) * density) + 2);
        assertEquals(View.GONE, row.findViewById(R.id.hrd_attach).getVisibility());
        assertEquals(View.GONE, ((View) row.findViewById(R.id.order_count_tv).getParent()).getVisibility());
    }

    @Test
    public void recycledRowShowsItsOwnOrder_dividerUnderAllButTheLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PublicOrderInfo full = new Gson().fromJson("{\"id\": \"9504\", \"productName\": \"螺纹钢\", \"material\": \"HRB400E\", \"manufactor\": \"沙钢\"}", PublicOrderInfo.class);
        PublicOrderInfo bare = new Gson().fromJson("{\"id\": \"9505\", \"productName\": \"盘螺\", \"manufactor\": \"\"}", PublicOrderInfo.class);
        GrabOrderHallAdapter<PublicOrderInfo> adapter = new GrabOrderHallAdapter<>(activity, Arrays.asList(full, bare));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.line).getVisibility());
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.line).getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.second_title)).getText().toString());
    }

    @Test
    public void orderAlreadyOpenedShowsGreyedOutOnTheSellerHome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String order = "{\"id\": \"%s\", \"productName\": \"螺纹钢\", \"material\": \"HRB400E\", \"manufactor\": \"沙钢\","
                + " \"companyName\": \"华东钢材贸易有限公司\"}";
        PublicOrderInfo opened = new Gson().fromJson(String.format(order, "9502"), PublicOrderInfo.class);
        PublicOrderInfo fresh = new Gson().fromJson(String.format(order, "9503"), PublicOrderInfo.class);
        ReflectionHelpers.setStaticField(SellerRecommendCache.class, "instance", null);
        SellerRecommendCache readRecord = SellerRecommendCache.getInstance(activity);
        readRecord.markRead("9502");
        GrabOrderHallAdapter<PublicOrderInfo> adapter = new GrabOrderHallAdapter<>(activity, Arrays.asList(opened, fresh), readRecord);
        View read = bind(activity, adapter, 0);
        View unread = bind(activity, adapter, 1);
        for (int id : new int[]{R.id.title, R.id.second_title, R.id.company}) {
            TextView readText = read.findViewById(id);
            TextView unreadText = unread.findViewById(id);
            assertFalse(readText.isEnabled());
            assertNotEquals(activity.getResources().getResourceEntryName(id),
                    unreadText.getCurrentTextColor(), readText.getCurrentTextColor());
        }
    }
}
