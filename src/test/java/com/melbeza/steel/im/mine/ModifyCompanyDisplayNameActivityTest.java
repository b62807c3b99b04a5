package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The company display name: a non-Chinese name is refused; a valid one is confirmed, saved, then status page. */
@RunWith(RobolectricTestRunner.class)
public class ModifyCompanyDisplayNameActivityTest {
    private Application app;

    /** Before the application starts: it reaches the network layer, which must find the backend and answer on the main thread. */
    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void latinNameRefused_chineseNameConfirmedSavedAndStatusPageOpens() throws Exception {
        String key = TestSession.login("13800000004", "10004");
        JsonObject member = TestBackend.get().store().memberOf(key);
        try {
            Intent start = new Intent(app, ModifyCompanyDisplayNameActivity.class)
                    .putExtra(ModifyCompanyDisplayNameActivity.EXTRA_COMPANY_NAME, "江苏沙洲钢铁销售有限公司")
                    .putExtra(ModifyCompanyDisplayNameActivity.EXTRA_IS_IDENTIFYING_CERT, true);
            ModifyCompanyDisplayNameActivity page = Robolectric.buildActivity(ModifyCompanyDisplayNameActivity.class, start).setup().get();
            EditText name = page.findViewById(R.id.sub_name);
            name.setText("AB");
            Dialog before = ShadowDialog.getLatestDialog();
            page.findViewById(R.id.title_right_text).performClick();
            assertEquals(app.getString(R.string.company_display_name_constraint), ToastText.latest());
            assertTrue(ShadowDialog.getLatestDialog() == before);

            name.setText("沙钢销");
            page.findViewById(R.id.title_right_text).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertNotNull(confirm);
            assertFalse(confirm == before);
            confirm.findViewById(R.id.positive_tv).performClick();
            TestBackend.awaitMain(page::isFinishing);
            assertTrue(page.isFinishing());
            assertEquals("沙钢销", member.get("companyDisplayName").getAsString());
            Intent status = shadowOf(page).getNextStartedActivity();
            assertEquals(IdentifyStatusActivity.class.getName(), status.getComponent().getClassName());
            assertEquals(0, status.getIntExtra("status", -1));
        } finally {
            member.remove("companyDisplayName");
        }
    }
}
