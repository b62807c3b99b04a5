package com.melbeza.steel.libutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.R;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libview.a.f.BottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Common dialogs and toasts: the two-button confirm dialog, the bottom option sheet and the de-duplicating toast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class CommonDialogTest {

    @Test
    public void confirmDialogShowsTextsAndConfirmCallsBackThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder calls = new StringBuilder();
        CommonDialog dialog = new CommonDialog.DialogBuilder(activity).setTitle("确认删除图片？").setMessage("删除后不可恢复")
                .setCallback(new CommonDialog.ButtonListener() {
                    @Override
                    public void onConfirm() {
                        calls.append("confirm");
                    }

                    @Override
                    public void onCancel() {
                        calls.append("cancel");
                    }
                }).create(CommonDialog.class);
        dialog.show();

        assertEquals("确认删除图片？", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_tv).getVisibility());
        dialog.findViewById(R.id.positive_tv).performClick();

        assertEquals("confirm", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bottomSheetOptionRunsItsCallbackAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder calls = new StringBuilder();
        BottomDialog dialog = new BottomDialog.Builder(activity).setTitle("导航到供应商")
                .addOption("高德地图", Color.BLUE, () -> calls.append("amap;"))
                .addOption("百度地图", Color.BLUE, () -> calls.append("baidu;"))
                .setDismissListener(() -> calls.append("dismissed;")).create();
        dialog.show();

        LinearLayout options = dialog.findViewById(com.melbeza.steel.libview.R.id.options_ll);
        // the title above the options, then the two options with a line between them
        assertEquals("导航到供应商", ((TextView) dialog.findViewById(com.melbeza.steel.libview.R.id.bottom_dialog_title_tv)).getText().toString());
        assertEquals("百度地图", ((TextView) options.getChildAt(2)).getText().toString());
        options.getChildAt(2).performClick();

        assertEquals("dismissed;baidu;", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameToastTextIsShownOnceWithinTwoSeconds() {
        MelbezaBaseApplication app = MelbezaBaseApplication.instance;
        ToastUtils.showToastOnce(app, "网络异常A");
        ToastUtils.showToastOnce(app, "网络异常A");
        assertEquals(1, ShadowToast.shownToastCount());

        ToastUtils.showToastOnce(app, "网络异常B");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("网络异常B", ToastText.latest());
    }
}
