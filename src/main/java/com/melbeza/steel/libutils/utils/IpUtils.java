package com.melbeza.steel.libutils.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IpUtils {

    public static int ipToInt(InetAddress inetAddress) {
        byte[] addressBytes = inetAddress.getAddress();

        if (addressBytes.length != 4) return 0;
        return (addressBytes[3] & 0xFF) << 24 |
                (addressBytes[2] & 0xFF) << 16 |
                (addressBytes[1] & 0xFF) << 8 |
                addressBytes[0] & 0xFF;
    }


    /**
     * Inverse of ipToInt. getByAddress throws only for illegal array lengths, so four bytes always
     * resolve.
     */
    public static String intToIp(int ipAddress) {
        byte[] intBytes = {(byte) (ipAddress & 0xff),
                (byte) ((ipAddress >> 8) & 0xff),
                (byte) ((ipAddress >> 16) & 0xff),
                (byte) ((ipAddress >> 24) & 0xff)};
        try {
            InetAddress inetAddress = InetAddress.getByAddress(intBytes);
            return inetAddress.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return "";
        }
    }
}
