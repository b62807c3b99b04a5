/*
 * Scans barcodes from the live camera preview. open starts a decode HandlerThread and the preview
 * and gives the camera one frame buffer. PreviewFrameCallback posts each filled buffer to
 * DecodeHandler, where decode rotates the Y plane to the display orientation and runs the ZXing
 * reader. The outcome goes to ResultHandler on the main looper. The lock monitor guards
 * previewing, decodeThread and decodeHandler, and every handler and callback checks previewing
 * first.
 */
package lib.barcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptureManager {

    private static final long AUTO_FOCUS_DELAY_MS = 1500L;

    public CaptureManager(Context context, List<com.google.zxing.BarcodeFormat> supportFormats, String characterSet, ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        this.cameraManager = new CameraManager(context);
        this.reader = new MultiFormatReader();

        Map<com.google.zxing.DecodeHintType, Object> hints = new HashMap<com.google.zxing.DecodeHintType, Object>(3);
        hints.put(com.google.zxing.DecodeHintType.POSSIBLE_FORMATS, supportFormats);
        if (null != characterSet) {
            hints.put(com.google.zxing.DecodeHintType.CHARACTER_SET, characterSet);
        }
        this.reader.setHints(hints);
    }

    public void open(SurfaceHolder vfSurface, Rect framingRect) throws IOException {
        synchronized (lock) {
            // A second open while scanning does nothing. previewing is set before the camera
            // opens, so a concurrent open also returns here.
            if (previewing) {
                return;
            }

            previewing = true;

            decodeThread = new HandlerThread("barcode-decoding");
            decodeThread.start();
        }

        // If any step below throws, the finally block calls close, which resets previewing, quits
        // the decode thread and releases the camera, and the exception still reaches the caller.
        boolean started = false;
        try {
            cameraManager.open(vfSurface, framingRect);
            cameraManager.startPreview();

            Camera.Parameters parameters = cameraManager.getParameters();
            // Auto focus is only requested for the auto and macro focus modes.
            String focusMode = parameters.getFocusMode();
            if (Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                    || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode)) {
                cameraManager.requestAutoFocus(autoFocusCallback);
            }

            // The camera gets only one callback buffer here, so at most one frame is decoded at a
            // time. The next frame comes only after ResultHandler hands that buffer back.
            cameraManager.requestPreviewFrame(previewCallback);
            started = true;
        } finally {
            if (!started) {
                close();
            }
        }
    }

    public void close() {
        synchronized (lock) {
            if (!previewing) {
                return;
            }

            previewing = false;

            // Dropping pending decode messages and clearing the handler means the first frame
            // after the next open builds a new DecodeHandler on the new thread's looper.
            if (null != decodeHandler) {
                decodeHandler.removeCallbacksAndMessages(null);
                decodeHandler = null;
            }

            decodeThread.quit();
            decodeThread = null;

            // This also removes a pending delayed RESTART_PREVIEW, which ends the auto focus loop.
            resultHandler.removeCallbacksAndMessages(null);
        }

        cameraManager.stopPreview();
        cameraManager.close();
    }

    /**
     * Writes a srcWidth by srcHeight plane as a srcHeight-wide image turned clockwise. With a 4x3
     * source, pixel (0, 0) lands at index 0*3+3-0-1 = 2, the top-right corner.
     */
    private static void rotateClockwise(byte[] srcData, int srcWidth, int srcHeight, byte[] dstData) {
        for (int y = 0; y < srcHeight; ++y) {
            int offset = y * srcWidth;
            for (int x = 0; x < srcWidth; ++x) {
                dstData[x * srcHeight + srcHeight - y - 1] = srcData[offset + x];
            }
        }
    }

    /**
     * In the same 4x3 example, pixel (0, 0) lands at index (4-0-1)*3+0 = 9, the first column of
     * the last row.
     */
    private static void rotateCounterClockwise(byte[] srcData, int srcWidth, int srcHeight, byte[] dstData) {
        for (int y = 0; y < srcHeight; ++y) {
            int offset = y * srcWidth;
            for (int x = 0; x < srcWidth; ++x) {
                dstData[(srcWidth - x - 1) * srcHeight + y] = srcData[offset + x];
            }
        }
    }

    /**
     * Reversing the first len bytes in place turns a row-major plane by 180 degrees. Only the Y
     * plane length is passed, so the bytes after it are left alone.
     */
    private static void rotate180(byte[] srcData, int len) {
        for (int start = 0, end = len - 1; start < end; start++, end--) {
            byte bak = srcData[start];
            srcData[start] = srcData[end];
            srcData[end] = bak;
        }
    }

    /**
     * Runs on the decode thread for one frame. After a 90 or 270 degree turn, width and height are
     * swapped so the luminance source matches the rotated data.
     */
    private void decode(byte[] frameData) {
        Point cameraResolution = cameraManager.getCameraResolution();

        int width = cameraResolution.x;
        int height = cameraResolution.y;

        int orientation = cameraManager.getOrientation();
        int rawLen = width * height;

        CameraLuminanceSource source = null;
        byte[] rotatedData = frameData;
        byte[] temp = null;
        if (0 != orientation) {
            if ((90 == orientation) || (270 == orientation)) {
                // Reuse the cached rotation buffer when it is still available and large enough.
                synchronized (this) {
                    // The buffer is taken out of the cache while it is in use. cachedBuffer is
                    // guarded by this object's monitor, not by lock.
                    if (null != cachedBuffer) {
                        temp = cachedBuffer.get();
                        cachedBuffer = null;
                    }
                    if ((null == temp) || (temp.length < rawLen)) {
                        temp = new byte[rawLen];
                    }
                }

                if (90 == orientation) {
                    rotateClockwise(frameData, width, height, temp);
                } else {
                    rotateCounterClockwise(frameData, width, height, temp);
                }

                rotatedData = temp;

                int tmp = width;
                width = height;
                height = tmp;
            } else if (180 == orientation) {
                rotate180(frameData, rawLen);
            }
        }

        source = cameraManager.buildLuminanceSource(rotatedData, width, height);

        com.google.zxing.BinaryBitmap binaryBitmap = new com.google.zxing.BinaryBitmap(new HybridBinarizer(source));

        Result rawResult = null;
        try {
            rawResult = reader.decodeWithState(binaryBitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // The buffer goes back to the cache unless a live one is already there. It is held
            // softly, so the memory can be reclaimed.
            reader.reset();
            if (null != temp) {
                synchronized (this) {
                    if ((null == cachedBuffer) || (null == cachedBuffer.get())) {
                        cachedBuffer = new SoftReference<byte[]>(temp);
                    }
                }
            }
        }

        synchronized (lock) {
            // close may have run during decoding, and this check keeps a result from being posted
            // after the handlers were cleared.
            if (!previewing) {
                return;
            }

            if (null != rawResult) {
                resultHandler.obtainMessage(ResultHandler.DECODE_SUCCEEDED, rawResult).sendToTarget();
            } else {
                // The frame buffer itself is sent so that ResultHandler can give it back to the
                // camera.
                resultHandler.obtainMessage(ResultHandler.DECODE_FAILED, frameData).sendToTarget();
            }
        }
    }

    public interface ResultCallback {
        void onResult(Result result);
    }

    /**
     * Runs on the main looper. A success goes to resultCallback without returning the buffer, so
     * no more frames are decoded. A failure returns the buffer for the next frame. RESTART_PREVIEW
     * requests another auto focus.
     */
    class ResultHandler extends Handler {
        static final int DECODE_SUCCEEDED = 1;
        static final int DECODE_FAILED = 2;
        static final int RESTART_PREVIEW = 3;

        ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            synchronized (lock) {
                if (!previewing) {
                    return;
                }
            }

            switch (message.what) {
                case DECODE_SUCCEEDED:
                    Result result = (Result) message.obj;

                    resultCallback.onResult(result);

                    break;

                case DECODE_FAILED:
                    cameraManager.returnBuffer((byte[]) message.obj);

                    break;

                case RESTART_PREVIEW:
                    cameraManager.requestAutoFocus(autoFocusCallback);

                    break;

                default:
                    throw new RuntimeException("unknow message code");
            }
        }
    }

    class DecodeHandler extends Handler {
        static final int DECODE = 1;

        public DecodeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            synchronized (lock) {
                if (!previewing) {
                    return;
                }
            }

            switch (msg.what) {
                case DECODE:
                    decode((byte[]) msg.obj);

                    break;

                default:
                    throw new RuntimeException("unknow message code");
            }
        }
    }

    /**
     * This monitor is shared with PreviewFrameCallback and AutoFocusListener. previewing,
     * decodeThread and decodeHandler are read and written under it.
     */
    final Object lock = new Object();

    private final CameraManager cameraManager;
    private final MultiFormatReader reader;
    private final ResultCallback resultCallback;
    /**
     * Holds the rotation buffer between frames. It is null while a decode is using the buffer.
     */
    private SoftReference<byte[]> cachedBuffer;
    HandlerThread decodeThread;
    boolean previewing;
    DecodeHandler decodeHandler;
    final ResultHandler resultHandler = new ResultHandler(Looper.getMainLooper());

    private Camera.PreviewCallback previewCallback = new PreviewFrameCallback(this);
    private Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);
}
