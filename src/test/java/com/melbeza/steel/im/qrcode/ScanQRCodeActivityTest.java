package com.melbeza.steel.im.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.im.userinformation.UserProfileActivity;
import com.melbeza.steel.im.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A scanned QR code, as the camera library hands it to the scanner screen. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest {

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000003", "10003");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static Result qr(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    @Test
    public void plainTextShowsOnUnidentifiedScreen_userUrlOpensProfile_otherUrlOpensWeb() {
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        scanner.onScanResult(qr("hello"), null);
        Intent unidentified = shadowOf(scanner).getNextStartedActivity();
        assertEquals(UnidentifiedQRCodeActivity.class.getName(), unidentified.getComponent().getClassName());
        assertFalse(scanner.isFinishing());
        UnidentifiedQRCodeActivity shown = Robolectric.buildActivity(UnidentifiedQRCodeActivity.class, unidentified).setup().get();
        assertEquals("hello", ((TextView) shown.findViewById(R.id.value)).getText().toString());

        scanner.onScanResult(qr(QrCodeUrlParser.buildUserUrl("10001")), null);
        Intent profile = shadowOf(scanner).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10001", profile.getStringExtra(UserProfileActivity.EXTRA_MEMBER_ID));
        assertTrue(scanner.isFinishing());

        ScanQRCodeActivity again = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        again.onScanResult(qr(QrCodeUrlParser.buildUserUrl("10001") + "/x"), null);
        assertEquals(WebViewActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
