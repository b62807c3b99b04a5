package lib.barcode.camera;

import static com.melbeza.steel.libutils.net.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The scanner's camera library as ScanQRCodeActivity drives it: a back camera mounted at 90 degrees, the whole
 * portrait preview as crop box; preview frames are decoded on the decoding thread and a QR code is reported once.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureManagerTest {

    @Test
    public void aFrameWithoutACodeGoesBackToTheCameraAndAQrCodeIsReportedOnce() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        List<Result> results = new CopyOnWriteArrayList<>();
        CaptureManager capture = new CaptureManager(RuntimeEnvironment.getApplication(),
                Collections.singletonList(BarcodeFormat.QR_CODE), null, results::add);
        capture.open(new PortraitHolder(), new Rect(0, 0, 480, 640));
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(capture, "cameraManager"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        List<byte[]> buffers = shadowOf(camera).getAddedCallbackBuffers();
        assertEquals(1, buffers.size());
        byte[] frame = buffers.get(0);

        Arrays.fill(frame, (byte) 0xFF); // a white wall: nothing found, the buffer is handed back for the next frame
        shadowOf(camera).invokePreviewCallback(frame);
        waitFor("the preview buffers", () -> buffers.size() == 2);
        assertTrue(results.isEmpty());

        paintQrCode(frame, size.width, size.height, "melbeza://user?id=10001");
        shadowOf(camera).invokePreviewCallback(frame);
        waitFor("the decode", () -> results.size() == 1);
        assertEquals("melbeza://user?id=10001", results.get(0).getText());
        assertEquals(BarcodeFormat.QR_CODE, results.get(0).getBarcodeFormat());
        assertEquals(2, buffers.size()); // a decoded frame ends the delivery
        capture.close();
    }

    /** The Y plane of an NV21 frame: white, with the code's modules black in the middle. */
    private static void paintQrCode(byte[] frame, int width, int height, String text) throws Exception {
        Arrays.fill(frame, (byte) 0xFF);
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
    }

    /** The preview surface of a portrait screen, 480 x 640. */
    private static final class PortraitHolder implements SurfaceHolder {
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, 480, 640);
        }

        public void addCallback(Callback callback) {
        }

        public void removeCallback(Callback callback) {
        }

        public boolean isCreating() {
            return false;
        }

        public void setType(int type) {
        }

        public void setFixedSize(int width, int height) {
        }

        public void setSizeFromLayout() {
        }

        public void setFormat(int format) {
        }

        public void setKeepScreenOn(boolean screenOn) {
        }

        public Canvas lockCanvas() {
            return null;
        }

        public Canvas lockCanvas(Rect dirty) {
            return null;
        }

        public void unlockCanvasAndPost(Canvas canvas) {
        }

        public Surface getSurface() {
            return null;
        }
    }
}
