package lib.barcode.camera;

import android.graphics.Bitmap;

import c.g.d.j;

public class BitmapLuminanceSource extends j {
    private byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.luminances = new byte[bitmap.getWidth() * bitmap.getHeight()];

        bitmap.getPixels(pixels, 0, c(), 0, 0, c(), a());

        // Each luminance byte is the lowest byte of the ARGB pixel.
        for (int i = 0; i < pixels.length; i++) {
            // Casting keeps the blue channel, e.g. 0xFF336699 gives 0x99.
            this.luminances[i] = (byte) pixels[i];
        }
    }

    @Override
    public byte[] a(int y, byte[] row) {
        // row must be non-null and at least width bytes long; it is never reallocated.
        System.arraycopy(this.luminances, y * c(), row, 0, c());
        return row;
    }

    @Override
    public byte[] b() {
        return this.luminances;
    }

}
