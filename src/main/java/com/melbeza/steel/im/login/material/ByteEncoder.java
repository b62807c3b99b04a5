package com.melbeza.steel.im.login.material;

/**
 * Writes bytes as upper-case hexadecimal, two characters a byte: {0x1f, 0xa0} gives "1FA0".
 */
public final class ByteEncoder {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteEncoder() {
    }

    public static String encode(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[data[i] & 0x0f];
        }
        return new String(out);
    }
}
