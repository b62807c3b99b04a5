package com.melbeza.imcore.util.codec;

import java.nio.charset.Charset;

public class UTF8 {
    private static final Charset CHARSET = Charset.forName("UTF-8");

    private UTF8() {
    }

    public static byte[] toBytes(String s) {
        return s == null ? new byte[0] : s.getBytes(CHARSET);
    }
}
