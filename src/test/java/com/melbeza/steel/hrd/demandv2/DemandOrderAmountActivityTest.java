package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.ToastText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Quantity and unit, checked per unit before the value goes back to the form. */
@RunWith(RobolectricTestRunner.class)
public class DemandOrderAmountActivityTest {

    /** Before the app's first start: its network layer must be built against the backend replacement. */
    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }


    private DemandOrderAmountActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DemandOrderAmountActivity.class)
                .putExtra("amount", "").putExtra("unit", "吨");
        return Robolectric.buildActivity(DemandOrderAmountActivity.class, i).setup().get();
    }

    @Test
    public void tonsTakeThreeDecimals_moreIsRefusedWithToast() {
        DemandOrderAmountActivity a = open();
        ((EditText) a.findViewById(R.id.input_content)).setText("1.2345");
        a.findViewById(R.id.title_right_text).performClick();
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.alert_6i_3d), ToastText.latest());

        ((EditText) a.findViewById(R.id.input_content)).setText("12.5");
        a.findViewById(R.id.title_right_text).performClick();
        ShadowActivity s = Shadows.shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals("12.5", s.getResultIntent().getStringExtra("amount"));
        assertEquals("吨", s.getResultIntent().getStringExtra("unit"));
    }

    @Test
    public void otherUnitsTakeWholeNumbersOnly() {
        DemandOrderAmountActivity a = open();
        assertFalse(a.validateAmount("件", "1.5", true, null));
        assertEquals(a.getString(R.string.alert_6i), ToastText.latest());
        assertTrue(a.validateAmount("件", "999999", true, null));
        assertFalse(a.validateAmount("平方米", "123456.1", false, null));
        assertTrue(a.validateAmount("米", "123456.12", false, null));
    }

    /** A new form names no unit: the unit row shows the first unit, which the checks use, and returns it. */
    @Test
    public void newFormReturnsTheUnitItShows() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DemandOrderAmountActivity.class);
        DemandOrderAmountActivity a = Robolectric.buildActivity(DemandOrderAmountActivity.class, i).setup().get();
        assertEquals(DemandOrderAmountActivity.UNIT_LIST.get(0), ((TextView) a.findViewById(R.id.unit)).getText().toString());
        ((EditText) a.findViewById(R.id.input_content)).setText("3");
        a.findViewById(R.id.title_right_text).performClick();
        assertEquals(DemandOrderAmountActivity.UNIT_LIST.get(0), Shadows.shadowOf(a).getResultIntent().getStringExtra("unit"));
    }
}
