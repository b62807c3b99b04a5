/*
 * A ScrollView that passes each scroll position change, new and old offsets on both axes, to one
 * optional listener.
 */
package com.melbeza.steel.libutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public interface ScrollListener {
        void onScroll(int x, int y, int oldx, int oldy);
    }

    /**
     * Only one listener is held, so setting another replaces it, and null stops the callbacks.
     */
    private ScrollListener listener;

    public void setListener(ScrollListener l) {
        listener = l;
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the view's own scroll handling finishes before the listener is
        // told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(l, t, oldl, oldt);
        }
    }
}
