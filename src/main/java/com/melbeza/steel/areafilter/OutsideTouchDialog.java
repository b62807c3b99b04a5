/*
 * A Dialog that reports touches landing outside its window to an optional listener and can swallow
 * them. Each event is checked against the decor view bounds widened by the window touch slop. For
 * an outside touch the listener fires first; consumeTouch then decides whether the default Dialog
 * handling still runs, such as cancelling on an outside touch.
 */
package com.melbeza.steel.areafilter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OutsideTouchDialog extends Dialog {
    public OutsideTouchDialog(@NonNull Context context) {
        super(context);
    }

    public static interface OutsideTouchListener {
        void onOutsideTouch();
    }

    private OutsideTouchListener outsideTouchListener;

    private boolean consumeTouch;

    public void setConsumeTouch(boolean consumeTouch) {
        this.consumeTouch = consumeTouch;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (isOutsideTouch(getContext(), event)) {
            if (outsideTouchListener != null) {
                outsideTouchListener.onOutsideTouch();
            }

            if (consumeTouch) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public OutsideTouchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public OutsideTouchDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnOutsideTouchListener(OutsideTouchListener outsideTouchListener) {
        this.outsideTouchListener = outsideTouchListener;
    }

    private boolean isOutsideTouch(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        // Coordinates are relative to the window, so outside means beyond an edge by more than the
        // slop. For example, with slop 16 and width 1080, x = -20 or x = 1100 counts, while x =
        // -10 does not.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }
}
