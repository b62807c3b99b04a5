/*
 * Computes MD5 digests of strings, byte arrays and files and renders them as 32-character
 * lowercase hex. Most entry points share one static MessageDigest and lock on it, because digest()
 * both returns the hash and resets the instance for the next caller. md5OfFile instead uses its
 * own instance and never waits on the shared one. Errors come back as return values: an empty
 * string for an unknown charset, and null for a missing, non-regular or unreadable file.
 */
package com.melbeza.steel.libutils.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要工具类.
 */
public class Md5Utils {

    /* Hex数字字符数组 */
    protected static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /* 用来获得MD5的Instance */
    protected static MessageDigest digest = null;

    static {

        try {

            digest = MessageDigest.getInstance("MD5");


        } catch (NoSuchAlgorithmException nsae) {

            System.err.println(Md5Utils.class.getName() + "初始化失败，MessageDigest不支持MD5Util。");

            nsae.printStackTrace();

        }

    }

    /**
     * 以 utf-8 编码计算字符串的MD5，返回16进制文本.
     */

    public static String md5(String str) {

        return Md5Utils.md5WithCharset(str, "utf-8");

    }

    /**
     * 以指定编码计算字符串的MD5，返回16进制文本，编码不支持时返回空串.
     */

    public static String md5WithCharset(String str, String charset) {

        try {

            return digestBytes(str.getBytes(charset));

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

            return "";

        }

    }


    /**
     * 从外部提供一个待验证字符串，及已知的加密字符串，验证该待验证字符串加密后是否与已知加密字符串相符.
     */

    public static boolean verifyMd5(String origin, String known) {

        // The comparison is exact, so known must be lowercase hex; an uppercase digest of the same
        // text gives false.
        return md5(origin).equals(known);

    }

    /**
     * 获得一个File类型的文件的MD5摘要.
     */

    public static String md5OfFileShared(File file) throws IOException {


        FileInputStream in = new FileInputStream(file);

        byte[] buffer = new byte[1024];

        int numRead = 0;

        try {

            // Holding the lock through the whole read keeps other threads from mixing their bytes
            // into this file's digest.
            synchronized (digest) {

                // The loop ends when read returns -1 at end of stream, and also if it ever returns
                // 0.
                while ((numRead = in.read(buffer)) > 0) {

                    digest.update(buffer, 0, numRead);

                }

                return toHex(digest.digest());

            }

        } finally {

            in.close();

        }

    }


    /**
     * Computes the MD5 digest of the given bytes as hex text.
     */

    public static String digestBytes(byte input[]) {

        synchronized (digest) {

            digest.update(input);

            return toHex(digest.digest());

        }

    }

    /**
     * 将二进制转换成16进制.
     */

    private static String toHexRange(byte input[], int startIdx, int range) {

        // Each byte becomes two hex characters, so a 16-byte MD5 gives 32 characters.
        StringBuffer buf = new StringBuffer(range * 2);

        int end = startIdx + range;

        for (int i = startIdx; i < end; i++)
            appendHexByte(input[i], buf);

        return buf.toString();

    }

    /**
     * 将一个字节转换成两个16进制字符，如：0xEF–>"ef".
     */

    private static void appendHexByte(byte b, StringBuffer buf) {

        // For 0xEF, (b & 0xf0) >> 4 is 14, which picks 'e', and b & 0x0f is 15, which picks 'f'.
        // The masks also drop the sign bits the byte gains when it is widened to int, so the index
        // always stays within 0 to 15.
        buf.append(hexDigits[(b & 0xf0) >> 4]);

        buf.append(hexDigits[b & 0x0f]);

    }

    /**
     * Obtains a hex representation of the digest.
     */

    private static String toHex(byte input[]) {

        return toHexRange(input, 0, input.length);

    }


    public static String md5OfFile(File path) {

        // Returns null for missing paths and directories before any stream is opened.
        if (!path.isFile())
            return null;

        byte[] buffer = new byte[1024];

        MessageDigest localMessageDigest = null;

        try {

            localMessageDigest = MessageDigest.getInstance("MD5");

            FileInputStream in = new FileInputStream(path);

            try {

                for (int numRead = 0; (numRead = in.read(buffer, 0, 1024)) != -1; ) {

                    localMessageDigest.update(buffer, 0, numRead);


                }

            } finally {

                in.close();

            }

        } catch (Exception e) {

            e.printStackTrace();
            return null;

        }

        // Two hex digits per byte, so a digest with leading zero bits keeps its 32 characters.
        return toHex(localMessageDigest.digest());

    }

}
