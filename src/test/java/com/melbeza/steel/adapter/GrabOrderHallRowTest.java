package com.melbeza.steel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The order hall's row (hall and buyer home): it wraps its lines, with no blank row where nothing shows. */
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

    @Test
    public void rowWithoutQuotesOrAttachmentsEndsUnderTheCompany() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PublicOrderInfo order = new Gson().fromJson("{\"id\": \"9501\", \"productName\": \"螺纹钢\", \"material\": \"HRB400E\", \"manufactor\": \"沙钢\","
                + " \"companyName\": \"华东钢材贸易有限公司\", \"quoteNumber\": 0, \"status\": 2}", PublicOrderInfo.class);
        GrabOrderHallAdapter<PublicOrderInfo> adapter = new GrabOrderHallAdapter<>(activity, Collections.singletonList(order));
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        View row = holder.itemView;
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
}
