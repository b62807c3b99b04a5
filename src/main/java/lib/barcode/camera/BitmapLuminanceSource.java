/*
 * Wraps an Android Bitmap as a ZXing LuminanceSource. The constructor computes one greyscale byte
 * per pixel, and getRow and getMatrix then return a slice of that stored array or the whole array.
 */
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

        // Each luminance byte is a weighted average of the red, green and blue channels.
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int r = (pixel >> 16) & 0xff;
            // Shifting by 7 and masking with 0x1fe gives green times two, so green counts double
            // in the sum: a white pixel gives (255 + 510 + 255) / 4 = 255.
            int g2 = (pixel >> 7) & 0x1fe;
            int b = pixel & 0xff;
            this.luminances[i] = (byte) ((r + g2 + b) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        System.arraycopy(this.luminances, y * getWidth(), row, 0, getWidth());
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return this.luminances;
    }

}
