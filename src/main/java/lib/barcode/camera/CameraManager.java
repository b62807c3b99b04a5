package lib.barcode.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * This object wraps the Camera object. The implementation encapsulates the steps needed to take
 * preview-sized images, which are used for both preview and decoding.
 */
final class CameraManager {
    /**
     * A non-numeric SDK string falls back to 10000, so it compares as a very new release.
     */
    static final int SDK_INT;
    static {
        int sdkInt;
        try {
            sdkInt = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
            sdkInt = 10000;
        }
        SDK_INT = sdkInt;
    }

    private Rect framingRect;
    private Rect previewFramingRect;

    private boolean previewing;
    private final CameraConfigurationManager configManager;
    private Camera camera;
    private final Context context;
    private int cameraId = -1;

    private Camera.Parameters parameters;
    private int previewWidth;
    private int previewHeight;
    private int orientation;

    private static final String TAG = "e";

    CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfigurationManager();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     * 
     * @param holder
     *            The surface object which the camera will draw preview frames into.
     * @param framingRect
     *            The framing rect within the surface frame, or null for the whole surface.
     * @throws IOException
     *             Indicates the camera driver failed to open.
     */
    public void open(SurfaceHolder holder, Rect framingRect) throws IOException {
        if (null == camera) {
            // The first back-facing camera is chosen and kept across close and open; with none,
            // cameraId stays -1 and is passed to Camera.open unchanged.
            if (-1 == cameraId) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numberOfCameras; ++i) {
                    Camera.getCameraInfo(i, info);
                    if (Camera.CameraInfo.CAMERA_FACING_BACK == info.facing) {
                        cameraId = i;
                        break;
                    }
                }
            }

            camera = Camera.open(cameraId);
            if (null == camera) {
                throw new IOException();
            }

            try {
                camera.setPreviewDisplay(holder);
                Rect surfaceFrame = holder.getSurfaceFrame();
                previewWidth = surfaceFrame.width();
                previewHeight = surfaceFrame.height();
                configManager.setDesiredPreviewSize(camera, previewWidth, previewHeight);
                configManager.setParameters(camera);
                parameters = camera.getParameters();
                // Must follow getParameters and precede updateFramingRect, which depends on the
                // orientation set here.
                setCameraDisplayOrientation();
                this.framingRect = framingRect;
                updateFramingRect();
            } catch (RuntimeException | IOException re) {
                // Released so the camera is not left held; camera stays null and a later open
                // starts over.
                camera.release();
                camera = null;
                // Rethrow for higher-level handling
                throw re;
            }

            AutoFocusManager.start();
        }
    }

    int getOrientation() {
        return orientation;
    }

    Camera.Parameters getParameters() {
        return parameters;
    }

    Point getCameraResolution() {
        return configManager.getCameraResolution();
    }

    private void updateFramingRect() {
        Rect framingRect = this.framingRect;
        if (null == framingRect) {
            previewFramingRect = new Rect(0, 0, previewWidth, previewHeight);
        } else {
            Point cameraResolution = configManager.getCameraResolution();

            int width;
            int height;
            // For 90 or 270 the camera resolution is swapped to match the surface's orientation.
            if ((0 == orientation) || (180 == orientation)) {
                width = cameraResolution.x;
                height = cameraResolution.y;
            } else {
                width = cameraResolution.y;
                height = cameraResolution.x;
            }

            // Scales surface coordinates to camera pixels, truncating. Example: surface 1080 wide,
            // camera 720 wide, left 270 gives 270*720/1080 = 180.
            int previewLeft = framingRect.left * width / previewWidth;
            int previewRight = framingRect.right * width / previewWidth;
            int previewTop = framingRect.top * height / previewHeight;
            int previewBottom = framingRect.bottom * height / previewHeight;
            previewFramingRect = new Rect(previewLeft, previewTop, previewRight, previewBottom);
        }
    }

    /**
     * Sets the camera display orientation from the camera's mounting orientation and the current
     * display rotation.
     */
    private void setCameraDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();

        // Surface constants become degrees; anything else counts as 0.
        switch (rotation) {
        case Surface.ROTATION_90:
            rotation = 90;
            break;
        case Surface.ROTATION_180:
            rotation = 180;
            break;
        case Surface.ROTATION_270:
            rotation = 270;
            break;
        default:
            rotation = 0;
            break;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera example: mounting 270, rotation 90 gives (270+90)%360 = 0, then 0. Back
            // example: mounting 90, rotation 270 gives (90-270+360)%360 = 180.
            result = (info.orientation + rotation) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - rotation + 360) % 360;
        }
        camera.setDisplayOrientation(result);
        // Kept so decode rotates frame data by the same angle and updateFramingRect can swap
        // dimensions.
        orientation = result;
    }

    /**
     * Closes the camera driver if still in use.
     */
    public void close() {
        if (null != camera) {
            // Auto focus is stopped before the camera is released.
            AutoFocusManager.stop();
            camera.release();
            camera = null;
            parameters = null;
        }
    }

    /**
     * Asks the camera hardware to begin drawing preview frames to the screen.
     */
    public void startPreview() {
        if (null != camera) {
            if (!previewing) {
                camera.startPreview();
                previewing = true;
            }
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public void stopPreview() {
        if (null != camera) {
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
        }
    }

    /**
     * Registers the callback for preview frames and hands the camera one buffer to fill.
     * 
     * @param callback
     *            The callback receiving the preview frames.
     */
    void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (null != camera) {
            if (previewing) {
                // Frames are delivered only into buffers added with addCallbackBuffer, so at most
                // one frame is in flight.
                camera.setPreviewCallbackWithBuffer(callback);
                Point previewSize = getCameraResolution();
                int bitsPerPixel = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat());
                // NV21 has 12 bits per pixel, so 640x480 needs 640*480*12/8 = 460800 bytes.
                byte[] previewBuffer = new byte[previewSize.x * previewSize.y * bitsPerPixel / 8];
                camera.addCallbackBuffer(previewBuffer);
            }
        }
    }

    void returnBuffer(byte[] buffer) {
        if (null != camera) {
            if (previewing) {
                // Dropped once preview has stopped or the camera is closed.
                camera.addCallbackBuffer(buffer);
            }
        }
    }

    /**
     * Asks the camera hardware to perform an autofocus.
     * 
     * @param callback
     *            The AutoFocusCallback to get the message from the auto focus operation.
     */
    public void requestAutoFocus(Camera.AutoFocusCallback callback) {
        if (null != camera) {
            if (previewing) {
                camera.autoFocus(callback);
            }
        }
    }

    /**
     * A factory method to build the appropriate LuminanceSource object based on the format of the preview
     * buffers.
     * 
     * @param data
     *            A preview frame.
     * @param width
     *            The width of the image.
     * @param height
     *            The height of the image.
     * @return A CameraLuminanceSource instance.
     */
    public CameraLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = previewFramingRect;
        int previewFormat = configManager.getPreviewFormat();
        String previewFormatString = configManager.getPreviewFormatString();
        // NV16, NV21 and yuv420p all start with a full width*height Y plane, the only part the
        // source reads.
        switch (previewFormat) {
        case ImageFormat.NV16:
        case ImageFormat.NV21:
            // The crop rect must fit inside width x height, or the constructor throws.
            return new CameraLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
        default:
            // The Y data comes first in this format too, so it can be read the same way.
            if ("yuv420p".equals(previewFormatString)) {
                return new CameraLuminanceSource(data, width, height, rect.left, rect.top, rect.width(),
                        rect.height());
            }
        }
        throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + '/'
                + previewFormatString);
    }
}
