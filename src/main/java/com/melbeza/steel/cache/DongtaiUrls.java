/*
 * Keeps one base URL as a public string constant for shared use.
 */
package com.melbeza.steel.cache;

public class DongtaiUrls {
    public static final String DONGTAI_URL = "https://www.steelshop.example/dongtai/";
}
