package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The success page after a first demand; its button goes back to the home tab. */
@RunWith(RobolectricTestRunner.class)
public class DemandOrderCommitSuccessActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void backToHomeOpensMainOnHomeTab() throws Exception {
        TestSession.login("13800000001", "10001");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DemandOrderCommitSuccessActivity.class)
                .putExtra("demand_id", "123");
        DemandOrderCommitSuccessActivity a = Robolectric.buildActivity(DemandOrderCommitSuccessActivity.class, start)
                .setup().get();
        TextView button = a.findViewById(R.id.see_myorder);
        assertEquals("返回首页", button.getText().toString());
        button.performClick();
        Intent home = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(MainActivity.TabType.HOME.getIndex(), home.getIntExtra("tab_index", -1));
    }
}
