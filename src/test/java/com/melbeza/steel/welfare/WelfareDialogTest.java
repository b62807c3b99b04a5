package com.melbeza.steel.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The first-order welfare dialog the inquiry screen shows with the server's welfare labels. */
@RunWith(RobolectricTestRunner.class)
public class WelfareDialogTest {

    @Test
    public void listsEveryLabelAndCloseDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new WelfareDialog(activity, Arrays.asList("首单立减50元", "免费仓储7天")).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getChildCount());
        assertEquals("免费仓储7天", ((TextView) list.getChildAt(1)).getText().toString());

        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }
}
