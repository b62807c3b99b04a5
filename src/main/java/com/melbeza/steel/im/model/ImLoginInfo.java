/*
 * Holds an IM id and a digest string as public fields only.
 */
package com.melbeza.steel.im.model;

public class ImLoginInfo {
    public String imId;
    public String digest;
}
