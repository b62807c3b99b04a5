/*
 * Movement method that turns touches on a TextView into clicks on the ClickableSpan under the
 * finger. On ACTION_DOWN the span is remembered and selected. A move off that span drops it, and
 * ACTION_UP clicks it only if it is still held. One lazily created instance is shared, so the
 * pressed span and the buffer reference are state shared by every TextView that uses it.
 */
package com.melbeza.steel.im.chat.Utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class SpanLinkMovementMethod extends LinkMovementMethod {
    private static SpanLinkMovementMethod instance;

    /**
     * Weak reference to the last touched text, so clearPressedSpan can remove its selection
     * without keeping that text alive.
     */
    private WeakReference<Spannable> spanRef;
    private ClickableSpan pressedSpan;

    /**
     * Turns the touch point into layout coordinates by taking off padding and adding scroll, then
     * finds the character offset there. For example, a touch at x=40 with 16 px of left padding
     * and no scroll gives layout x=24. Returns the first span covering that offset, or null.
     */
    private ClickableSpan findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
        return link.length > 0 ? link[0] : null;
    }

    public static SpanLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            widget.requestFocus();
            widget.setPressed(true);
            widget.invalidate();
            spanRef = new WeakReference<Spannable>(buffer);
            pressedSpan = findSpanAt(widget, buffer, event);
            if (pressedSpan != null) {
                Selection.setSelection(buffer,
                        buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ClickableSpan span = findSpanAt(widget, buffer, event);
            if (pressedSpan != null && span != pressedSpan) {
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (pressedSpan != null) {
                pressedSpan.onClick(widget);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }

        // Always returns true, so every touch is consumed here and LinkMovementMethod's own touch
        // handling never runs.
        return true;
    }

    /**
     * Lets callers drop a press from outside the touch stream. It does nothing if no span is
     * pressed or the text has been collected.
     */
    public void clearPressedSpan() {
        if (pressedSpan != null && spanRef.get() != null) {
            Selection.removeSelection(spanRef.get());
            pressedSpan = null;
        }
    }
}
