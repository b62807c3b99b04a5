package com.melbeza.steel.im.mine;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.melbeza.steel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Certification refused with a reason shows the reason; "resubmit" opens the certification form. */
@RunWith(RobolectricTestRunner.class)
public class IdentifyStatusActivityTest {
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
    public void refusedShowsReason_resubmitOpensForm() throws Exception {
        TestSession.login("13800000004", "10004");
        Intent start = new Intent(app, IdentifyStatusActivity.class)
                .putExtra(IdentifyStatusActivity.EXTRA_STATUS, IdentifyStatusActivity.STATUS_CERT_FAILURE)
                .putExtra(IdentifyStatusActivity.EXTRA_ERROR_REASON, "营业执照不清晰");
        IdentifyStatusActivity page = Robolectric.buildActivity(IdentifyStatusActivity.class, start).setup().get();
        TextView reason = page.findViewById(R.id.error_reason);
        assertEquals(app.getString(R.string.audit_failure_reason, "营业执照不清晰"), reason.getText().toString());
        assertTrue(reason.isShown());

        page.findViewById(R.id.btn).performClick();
        Intent form = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(IdentifyActivity.class.getName(), form.getComponent().getClassName());
    }
}
