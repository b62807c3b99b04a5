/*
 * Follows up to two touch pointers through MotionEvents, keeping each pointer's position at the
 * gesture start and its latest position, and tells a Listener when a gesture starts, moves and
 * ends. Each down or up event ends any running gesture, reads from the event which pointers fill
 * the two slots, sets start and current to their positions, and begins a new gesture. Move events
 * only update the current positions. Every change in the set of pointers therefore starts a fresh
 * gesture, and the tracking flag keeps each start paired with one end.
 */
package com.melbeza.steel.photoalbum.gesture;

import android.view.MotionEvent;

public class TwoFingerTracker {

  /**
   * Only the first two pointers by event index get a slot; any further pointers are ignored.
   */
  private static final int POINTER_COUNT = 2;

  public int getEventPointerCount() {
    return eventPointerCount;
  }

  /**
   * Set to true when a move reaches a listener while more than one slot is active, and cleared on
   * every down, up and cancel event.
   */
  public boolean multiTouch;
  /** System-assigned IDs for each of the two pointers. */
  private final int[] pointerIds = new int[POINTER_COUNT];

  /** X coordinate of each pointer when the current gesture started. */
  private final float[] startX = new float[POINTER_COUNT];

  /** Y coordinate of each pointer when the current gesture started. */
  private final float[] startY = new float[POINTER_COUNT];

  /** Most recent X coordinate of each pointer which is down (unchanged for up pointers). */
  private final float[] currentX = new float[POINTER_COUNT];

  /** Most recent Y coordinate of each pointer which is down (unchanged for up pointers). */
  private final float[] currentY = new float[POINTER_COUNT];

  /**
   * Number of slots filled by the last updateStart, from 0 to 2.
   */
  private int activePointers;
  private int eventPointerCount;
  /**
   * True between onStart and onEnd; notifyStart and notifyEnd check it so that each callback fires
   * once per gesture.
   */
  private boolean tracking;
  private Listener listener = null;

  public TwoFingerTracker() {
    reset();
  }

  /**
   * Counts the pointers still down after this event;
   * ACTION_UP and ACTION_POINTER_UP exclude the lifted pointer.
   */
  private static int countPointers(MotionEvent event) {
    int n = event.getPointerCount();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        return n - 1;
      default:
        return n;
    }
  }
  /**
   * Finds each slot by its pointer ID rather than by index, because indices shift as other
   * pointers go down or up; a slot whose ID is -1 or absent from the event keeps its old position.
   */
  private void updateCurrent(MotionEvent event) {
    for (int i = 0; i < POINTER_COUNT; i++) {
      int index = event.findPointerIndex(pointerIds[i]);
      if (index != -1) {
        currentX[i] = event.getX(index);
        currentY[i] = event.getY(index);
      }
    }
  }
  /**
   * Refills both slots from the event, skipping the lifted pointer on up events. For example, with
   * three pointers at indices 0, 1 and 2 and the pointer at index 0 lifting, the slots take
   * indices 1 and 2 and activePointers becomes 2.
   */
  private void updateStart(MotionEvent event) {
    activePointers = 0;
    for (int i = 0; i < POINTER_COUNT; i++) {
      int index = getIndexForPointer(event, i);
      if (index == -1) {
        pointerIds[i] = -1;
      } else {
        pointerIds[i] = event.getPointerId(index);
        currentX[i] = startX[i] = event.getX(index);
        currentY[i] = startY[i] = event.getY(index);
        activePointers++;
      }
    }
  }

  public static TwoFingerTracker create(){
    return new TwoFingerTracker();
  }

  /**
   * The listener is called before tracking is set here, while notifyEnd clears tracking before
   * calling it.
   */
  private void notifyStart() {
    if (!tracking) {
      if (listener != null) {
        listener.onStart(this);
      }
      tracking = true;
    }
  }

  private void notifyEnd() {
    if (tracking) {
      tracking = false;
      if (listener != null) {
        listener.onEnd(this);
      }
    }
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public float[] getStartX() {
    return startX;
  }

  public float[] getStartY() {
    return startY;
  }

  public boolean isTracking() {
    return tracking;
  }

  /**
   * Clears the IDs and the count without calling onEnd and without touching the stored positions.
   */
  public void reset() {
    tracking = false;
    activePointers = 0;
    for (int i = 0; i < POINTER_COUNT; i++) {
      pointerIds[i] = -1;
    }
  }

  /**
   * Ends the running gesture, copies the current positions into the start arrays for both slots,
   * then starts again, so listeners see an end followed by a begin.
   */
  public void commitGesture() {
    if (!tracking) {
      return;
    }

    notifyEnd();
    for (int i = 0; i < POINTER_COUNT; i++) {
      startX[i] = currentX[i];
      startY[i] = currentY[i];
    }
    notifyStart();
  }

  /**
   * Maps slot i to an event pointer index. On up events, i moves past the lifted pointer when i is
   * at or above the action index. For example, with n=2 and action index 0, slot 0 maps to index
   * 1, and slot 1 maps to 2, which is not below n and so gives -1.
   */
  private int getIndexForPointer(MotionEvent event, int i) {
    int n = event.getPointerCount();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        // skip the pointer that is being lifted
        int ix = event.getActionIndex();
        if (i >= ix) {
          i++;
        }
        break;
    }

    // no pointer left for this slot
    if (i >= n) {
      return -1;
    }

    return i;
  }

  public float[] getCurrentY() {
    return currentY;
  }

  public int getActivePointerCount() {
    return activePointers;
  }

  public float[] getCurrentX() {
    return currentX;
  }

  /**
   * Always returns true. The move branch can start a gesture that canStartGesture refused on the
   * down event.
   */
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        eventPointerCount = countPointers(event);
        notifyEnd();
        updateStart(event);
        if (activePointers > 0 && canStartGesture()) {
          notifyStart();
        }
        multiTouch = false;
        return true;
      case MotionEvent.ACTION_MOVE:
        updateCurrent(event);
        if (!tracking && activePointers > 0 && canStartGesture()) {
          notifyStart();
        }
        if (tracking) {
          if (listener != null) {
            listener.onMove(this);
            if (activePointers > 1) {
              multiTouch = true;
            }
          }
        }
        return true;
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_UP:
        eventPointerCount = countPointers(event);
        notifyEnd();
        updateStart(event);
        if (activePointers > 0) {
          if (canStartGesture()) {
            notifyStart();
          }
        }
        multiTouch = false;
        return true;
      // Sends the end callback first, then clears the slots so that nothing stays active.
      case MotionEvent.ACTION_CANCEL:
        eventPointerCount = 0;
        multiTouch = false;
        notifyEnd();
        reset();
        return true;
    }
    return true;
  }

  /**
   * Interface for classes that listen to changes in the gesture.
   */
  public interface Listener {
    void onStart(TwoFingerTracker tracker);

    void onEnd(TwoFingerTracker tracker);

    void onMove(TwoFingerTracker tracker);
  }
  /**
   * Hook that lets subclasses veto starting a gesture; this class always allows it.
   */
  protected boolean canStartGesture() {
    return true;
  }
}
