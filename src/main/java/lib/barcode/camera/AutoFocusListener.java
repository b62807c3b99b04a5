/*
 * Keeps auto focus repeating while scanning: each finished focus, successful or not, posts
 * RESTART_PREVIEW to the owner's result handler 1.5 s later, which then requests the next focus.
 * The loop ends once previewing is false.
 */
package lib.barcode.camera;

import android.hardware.Camera;
import android.os.Message;

class AutoFocusListener implements Camera.AutoFocusCallback {
    final CaptureManager owner;

    AutoFocusListener(CaptureManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        synchronized (owner.lock) {
            if (!owner.previewing) {
                return;
            }

            // Trigger the next auto focus after a delay of 1.5 seconds.
            Message msg = owner.resultHandler.obtainMessage(CaptureManager.ResultHandler.RESTART_PREVIEW);
            owner.resultHandler.sendMessageDelayed(msg, 1500L);
        }
    }
}
