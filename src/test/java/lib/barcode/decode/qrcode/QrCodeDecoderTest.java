package lib.barcode.decode.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.melbeza.steel.libutils.MelbezaBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lib.barcode.core.encoding.BarCodeEncoder;

/** QR codes: what the "my QR card" encoder draws, the album-image decoder reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class QrCodeDecoderTest {

    @Test
    public void encodedQrCodeDecodesToItsText() throws Exception {
        String text = "https://www.shop.example/u/10001?名片";
        Bitmap qr = BarCodeEncoder.encode(text, 240);

        assertEquals(text, QrCodeDecoder.decode(qr));
    }

    @Test
    public void blueQrCodeOnWhiteDecodesToItsText() throws Exception {
        String text = "https://www.shop.example/u/10002";
        Bitmap qr = BarCodeEncoder.encode(text, 240).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == Color.BLACK) {
                pixels[i] = 0xFF1677FF; // a brand blue, as printed on a company's card
            }
        }
        qr.setPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());

        assertEquals(text, QrCodeDecoder.decode(qr));
    }

    @Test
    public void bitmapWithoutQrCodeDecodesToNull() {
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);

        assertNull(QrCodeDecoder.decode(blank));
    }
}
