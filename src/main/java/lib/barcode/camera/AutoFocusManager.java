package lib.barcode.camera;

/**
 * Marks whether auto focus may run. The focus requests themselves are made by CaptureManager,
 * which asks again 1.5 s after each one through AutoFocusListener.
 */
final class AutoFocusManager {
    private static volatile boolean running;

    private AutoFocusManager() {
    }

    static void start() {
        running = true;
    }

    static void stop() {
        running = false;
    }
}
