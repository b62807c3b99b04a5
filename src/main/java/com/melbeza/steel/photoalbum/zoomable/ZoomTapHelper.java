package com.melbeza.steel.photoalbum.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 单击转为点击、长按转为长按，双击在原始大小与放大两倍之间切换
 */
public class ZoomTapHelper extends GestureDetector.SimpleOnGestureListener {
    private static final float DOUBLE_TAP_SCALE = 2f;

    public interface ZoomStateListener {
        void onZoomStart();
    }

    private final ZoomableDraweeView view;
    private ZoomStateListener zoomStateListener;

    public ZoomTapHelper(ZoomableDraweeView view) {
        this.view = view;
    }

    public void setZoomStateListener(ZoomStateListener listener) {
        this.zoomStateListener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return view.performClick();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (zoomStateListener != null) {
            zoomStateListener.onZoomStart();
        }
        float target = view.getScale() > 1f ? 1f : DOUBLE_TAP_SCALE;
        view.zoomTo(target, e.getX(), e.getY());
        return true;
    }
}
