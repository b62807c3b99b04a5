package lib.barcode.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * This object extends LuminanceSource around an array of YUV data returned from the camera driver,
 * with the option to crop to a rectangle within the full data. Only the Y channel, which comes
 * first in the data, is read.
 */
public final class CameraLuminanceSource extends LuminanceSource {
    private final byte[] yuvData;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public CameraLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width,
            int height) {
        super(width, height);

        // The crop must fit: left + width <= dataWidth and top + height <= dataHeight.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Rows are counted within the crop; row y reads data row y + top.
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // The caller's array is reused when long enough, otherwise a new one is returned.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Example: dataWidth 640, left 100, top 50, y 2 gives 52*640+100 = 33380.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(yuvData, offset, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // If the caller asks for the entire underlying image, save the copy and give them the
        // original data.
        int width = getWidth();
        int height = getHeight();

        // Returns the backing array itself, not a copy, so callers must not change it.
        if (width == dataWidth && height == dataHeight) {
            return yuvData;
        }

        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * dataWidth + left;

        // If the width matches the full width of the underlying data, perform a single copy.
        if (width == dataWidth) {
            System.arraycopy(yuvData, inputOffset, matrix, 0, area);
            return matrix;
        }

        // Otherwise copy one cropped row at a time.
        byte[] yuv = yuvData;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    public int getDataHeight() {
        return dataHeight;
    }

    public int getDataWidth() {
        return dataWidth;
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }

    /**
     * Creates an opaque greyscale bitmap of the cropped area from the Y data.
     * 
     * @return the greyscale bitmap
     */
    public Bitmap renderCroppedGreyscaleBitmap() {

        int w = getWidth();
        int h = getHeight();
        int[] pixels = new int[w * h];

        byte[] yuv = this.yuvData;
        int row = top * dataWidth + left;

        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                // & 0xff maps the signed byte to 0..255; times 0x010101 copies it into R, G and B,
                // e.g. 0x80 becomes 0xFF808080.
                int grey = yuv[row + x] & 0xff;
                pixels[offset + x] = 0xFF000000 | (grey * 0x00010101);
            }
            row += dataWidth;
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
