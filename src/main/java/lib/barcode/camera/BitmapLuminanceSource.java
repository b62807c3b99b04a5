package lib.barcode.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {
    private byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.luminances = new byte[bitmap.getWidth() * bitmap.getHeight()];

        bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());

        // Each luminance byte is the lowest byte of the ARGB pixel.
        for (int i = 0; i < pixels.length; i++) {
            // Casting keeps the blue channel, e.g. 0xFF336699 gives 0x99.
            this.luminances[i] = (byte) pixels[i];
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // row must be non-null and at least width bytes long; it is never reallocated.
        System.arraycopy(this.luminances, y * getWidth(), row, 0, getWidth());
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return this.luminances;
    }

}
