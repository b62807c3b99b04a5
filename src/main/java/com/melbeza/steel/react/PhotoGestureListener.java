/*
 * Gesture listener for PhotoView. A confirmed single tap adds a marker point in image coordinates,
 * and a drag pans the display matrix.
 */
package com.melbeza.steel.react;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoView photoView;

    PhotoGestureListener(PhotoView photoView) {
        super();
        this.photoView = photoView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // With scale at 0, the tap is left unconsumed and no point is added.
        if (photoView.scale == 0) return false;
        float[] values = { e.getX(), e.getY() };
        float[] invert = new float[2];
        Matrix temp = new Matrix();
        // The inverse of displayMatrix maps the tap from view to image coordinates. For example,
        // with scale 2 and translation (10, 0), a tap at (50, 20) maps to (20, 10).
        photoView.displayMatrix.invert(temp);
        temp.mapPoints(invert, values);

        RectF rectF = new RectF();
        photoView.getHierarchy().getActualImageBounds(rectF);

        if (!rectF.contains(invert[0], invert[1])) return false;
        // A point is added only when neither hasPointAt nor hasNearPointAt finds one there; the
        // redraw and notifyPointsChanged run either way.
        if (!photoView.hasPointAt(invert[0], invert[1])
                && !photoView.hasNearPointAt(invert[0], invert[1])) {
            photoView.points.add(new PointF(invert[0], invert[1]));
        }
        photoView.invalidate();
        photoView.notifyPointsChanged();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX and distanceY are the previous position minus the current one, so they are
        // negated to move the image with the finger.
        photoView.displayMatrix.postTranslate(-distanceX, -distanceY);
        photoView.refreshDisplay();
        photoView.invalidate();
        return true;
    }
}
