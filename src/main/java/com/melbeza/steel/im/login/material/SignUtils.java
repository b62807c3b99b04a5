package com.melbeza.steel.im.login.material;

import java.nio.charset.Charset;

/**
 * Key and output forms of the request signature: the app secret is used as its UTF-8 bytes, the
 * HMAC is sent as upper-case hexadecimal.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static byte[] toKeyBytes(String appSecret) {
        return appSecret.getBytes(Charset.forName("UTF-8"));
    }

    public static String encode(byte[] sign) {
        return ByteEncoder.encode(sign);
    }
}
