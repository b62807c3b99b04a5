package com.melbeza.steel.im.login.material;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility class for working with the HMAC signature.
 * A supplier of some methods related to work with Hmac
 */
public final class HmacUtil {

    /**
     * Prevents instantiation.
     */
    private HmacUtil() {
    }

    /**
     * Used for both the key spec and the Mac, so changing it switches every method here.
     */
    public static final String algorithm = "HmacSHA1";

    /**
     * Returns the HMAC of the given byte range. 获取字节长（offset->offset+len）的HMAC算法的值
     *
     * @param data      the input data
     * @param key       key used in the hash
     * @param offset    offset within the input
     * @param len       the number of bytes to hash
     * @return the HMAC-SHA1 of the given bytes
     */
    public static byte[] hmacRange(byte[] data, byte[] key, int offset, int len) {
        // A fresh Mac per call keeps calls independent; Mac instances are not thread-safe.
        SecretKeySpec secret = new SecretKeySpec(key, algorithm);
        Mac mac;
        try {
            mac = Mac.getInstance(algorithm);
            mac.init(secret);
        } catch (NoSuchAlgorithmException ex) {
            // HmacSHA1 must exist on standard Java platforms, so these checked errors are rethrown
            // unchecked.
            throw new RuntimeException(ex.getMessage(), ex);
        } catch (InvalidKeyException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
        // offset and len must lie within data, or update throws IllegalArgumentException.
        mac.update(data, offset, len);
        // The result is always 20 bytes for SHA1.
        return mac.doFinal();
    }

    /**
     * Returns the HMAC of a range as a string.
     *
     * @param data      the input data
     * @param key       key used in the hash
     * @param offset    offset within the input
     * @param len       the number of bytes to hash
     * @return the encoded HMAC-SHA1 of the given bytes
     */
    public static String hmacToString(byte[] data, byte[] key, int offset, int len) {
        return ByteEncoder.encode(hmacRange(data, key, offset, len));
    }

    /**
     * Computes an HMAC over an array of byte chunks.
     * 计算一定的字节块中的HMAC
     * @param chunks The chunks to be processed
     * @param key    The key to use
     * @return The resulting hash
     */
    public static byte[] hmacChunks(byte[][] chunks, byte[] key) {

        // create secret
        SecretKeySpec secret = new SecretKeySpec(key, algorithm);

        Mac mac;
        try {
            mac = Mac.getInstance(algorithm);
            mac.init(secret);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } catch (InvalidKeyException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }

        // Chunks are fed back to back, so {"ab","c"} and {"a","bc"} give the same MAC; an empty
        // array gives the MAC of no input.
        for (byte[] chunk : chunks) {
            mac.update(chunk);
        }

        return mac.doFinal();
    }

    /**
     * Return hmac for a group of strings
     * 获取字符串的HMAC值
     * @param text the strings to hash, each encoded as UTF-8
     * @param key  the key to use
     * @return the resulting hash
     */
    public static byte[] hmacStrings(String[] text, byte[] key) {
        SecretKeySpec secret = new SecretKeySpec(key, algorithm);
        Mac mac;
        try {
            mac = Mac.getInstance(algorithm);
            mac.init(secret);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } catch (InvalidKeyException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }

        try {
            // Strings are joined without separators, so {"ab","c"} hashes like {"abc"}; a null
            // entry throws.
            for (String str : text) {
                mac.update(str.getBytes("UTF-8"));
            }
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }

        return mac.doFinal();
    }

    /**
     * Returns the HMAC of a range as a string. Same as {@link #hmacToString} but the key is a String.
     *
     * @param data      the input data
     * @param key       key used in the hash
     * @param offset    offset within the input
     * @param len       the number of bytes to hash
     * @return the encoded HMAC-SHA1 of the given bytes
     */
    public static String hmacStringKey(byte[] data, String key, int offset, int len) {
        try {
            // The key string is converted to bytes as UTF-8 before hashing.
            return hmacToString(data, key.getBytes("UTF-8"), offset, len);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }

    }


    public static String hmacText(String msg, String key) {

        try {
            byte[] data = msg.getBytes("UTF-8");
            // Hashes the whole message, from offset 0 to its full length.
            return hmacToString(data, key.getBytes("UTF-8"), 0, data.length);
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }

    }

}
