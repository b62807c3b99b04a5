/*
 * Camera preview callback that posts each filled frame buffer to the owner's DecodeHandler. It
 * creates that handler on the decode thread's looper at the first frame after open, and it drops
 * frames that arrive after close.
 */
package lib.barcode.camera;

import android.hardware.Camera;

class PreviewFrameCallback implements Camera.PreviewCallback {
    final CaptureManager owner;

    PreviewFrameCallback(CaptureManager owner) {
        this.owner = owner;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        synchronized (owner.lock) {
            if (!owner.previewing) {
                return;
            }
            if (owner.decodeHandler == null) {
                owner.decodeHandler = owner.new DecodeHandler(owner.decodeThread.getLooper());
            }

            owner.decodeHandler.obtainMessage(CaptureManager.DecodeHandler.DECODE, data).sendToTarget();
        }
    }
}
