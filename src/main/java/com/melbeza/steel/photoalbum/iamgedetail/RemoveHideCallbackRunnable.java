/*
 * Removes the fragment's pendingTask from its handler when run; DelayedHideZoomListener posts it
 * 100 ms after a zoom ends.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

class RemoveHideCallbackRunnable implements Runnable {
    final DelayedHideZoomListener listener;

    RemoveHideCallbackRunnable(DelayedHideZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.handler.removeCallbacks(listener.fragment.pendingTask);
    }
}
