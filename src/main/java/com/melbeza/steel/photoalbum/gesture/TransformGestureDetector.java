/*
 * Turns the two pointer positions kept by a TwoFingerTracker into a rotation, a scale and a
 * translation measured from the gesture start, and passes the tracker's start, move and end
 * callbacks on to one GestureListener. Touch events go in through onTouchEvent. The tracker
 * updates its start and current arrays and calls back here, and the listener then reads the
 * derived values from this detector. The arrays belong to the tracker, so every getter reflects
 * its latest state, and commitTracker moves the start to the current positions so later values are
 * measured from there.
 */
package com.melbeza.steel.photoalbum.gesture;

import android.view.MotionEvent;

public class TransformGestureDetector implements TwoFingerTracker.Listener {
  /**
   * Interface for classes that listen to changes in the gesture.
   */
  public interface GestureListener {
    void onGestureBegin(TransformGestureDetector detector);

    void onGestureUpdate(TransformGestureDetector detector);

    void onGestureEnd(TransformGestureDetector detector);
  }

  private final TwoFingerTracker tracker;
  private GestureListener listener = null;

  public TransformGestureDetector(TwoFingerTracker tracker) {
    this.tracker = tracker;
    // Registers this detector as the tracker's single listener, replacing any earlier one, so each
    // tracker callback becomes a GestureListener callback.
    this.tracker.setListener(this);
  }

  public static TransformGestureDetector create() {
    return new TransformGestureDetector(TwoFingerTracker.create());
  }

  public void setListener(GestureListener listener) {
    this.listener = listener;
  }

  @Override
  public void onStart(TwoFingerTracker tracker) {
    if (listener != null) {
      listener.onGestureBegin(this);
    }
  }

  @Override
  public void onEnd(TwoFingerTracker tracker) {
    if (listener != null) {
      listener.onGestureEnd(this);
    }
  }

  public int getActivePointerCount() {
    return tracker.getActivePointerCount();
  }

  /**
   * Returns the angle in radians between the line from pointer 0 to pointer 1 at the start and the
   * same line now, or 0 when there is no such line. For example, a start vector of (10,0) and a
   * current vector of (0,10) give atan2 values of 0 and about 1.571, so the result is about 1.571.
   * The difference is not normalised, so results fall between -2π and 2π.
   */
  public float getRotation() {
    if (tracker.getActivePointerCount() < 2) {
      return 0f;
    }

    float toStartX = tracker.getStartX()[1] - tracker.getStartX()[0];
    float toStartY = tracker.getStartY()[1] - tracker.getStartY()[0];
    float toCurrentX = tracker.getCurrentX()[1] - tracker.getCurrentX()[0];
    float toCurrentY = tracker.getCurrentY()[1] - tracker.getCurrentY()[0];

    float startA = (float) Math.atan2(toStartY, toStartX);
    float currentA = (float) Math.atan2(toCurrentY, toCurrentX);

    return currentA - startA;
  }

  /**
   * Returns the ratio of the current distance between the two pointers to their starting distance,
   * or 1 (no change) with fewer than two pointers. For example, a start vector of (3,4) has length
   * 5 and a current vector of (6,8) has length 10, which gives 2.
   */
  public float getScale() {
    if (tracker.getActivePointerCount() < 2) {
      return 1f;
    }

    float toStartX = tracker.getStartX()[1] - tracker.getStartX()[0];
    float toStartY = tracker.getStartY()[1] - tracker.getStartY()[0];
    float toCurrentX = tracker.getCurrentX()[1] - tracker.getCurrentX()[0];
    float toCurrentY = tracker.getCurrentY()[1] - tracker.getCurrentY()[0];

    float startD = (float) Math.hypot(toStartX, toStartY);
    float currentD = (float) Math.hypot(toCurrentX, toCurrentY);

    return currentD / startD;
  }

  /**
   * Shift of the pointers' centroid: the average current X minus the average start X, both taken
   * over the first activePointers slots, so 0 when no pointer is active.
   */
  public float getTranslationX() {
    return averageOf(tracker.getCurrentX(), tracker.getActivePointerCount())
        - averageOf(tracker.getStartX(), tracker.getActivePointerCount());
  }

  public float getTranslationY() {
    return averageOf(tracker.getCurrentY(), tracker.getActivePointerCount())
        - averageOf(tracker.getStartY(), tracker.getActivePointerCount());
  }

  public TwoFingerTracker getTracker() {
    return tracker;
  }

  public boolean isTracking() {
    return tracker.isTracking();
  }

  public void resetTracker() {
    tracker.reset();
  }

  /**
   * Does nothing unless a gesture is being tracked; otherwise the listener sees onGestureEnd and
   * then onGestureBegin, and rotation, scale and translation restart from 0, 1 and 0.
   */
  public void commitTracker() {
    tracker.commitGesture();
  }

  public float getStartCenterX() {
    return averageOf(tracker.getStartX(), tracker.getActivePointerCount());
  }

  public float getStartCenterY() {
    return averageOf(tracker.getStartY(), tracker.getActivePointerCount());
  }

  public boolean onTouchEvent(MotionEvent event) {
    return tracker.onTouchEvent(event);
  }

  @Override
  public void onMove(TwoFingerTracker tracker) {
    if (listener != null) {
      listener.onGestureUpdate(this);
    }
  }

  /**
   * Mean of the first n entries, with n of 0 giving 0 instead of a division by zero; for example,
   * {2,6} with n=2 gives 4.
   */
  private float averageOf(float[] coords, int n) {
    float sum = 0;
    for (int i = 0; i < n; i++) {
      sum += coords[i];
    }
    return n > 0 ? sum / n : 0;
  }

  /**
   * Pointers still down after the latest down or up event, as counted by countPointers; 0 after a
   * cancel.
   */
  public int getEventPointerCount() {
    return tracker.getEventPointerCount();
  }
}
