/*
 * Holds buyer and seller account-state flags as public fields with no accessors. Every flag starts
 * false except buerNoEnlaugh, which starts true.
 */
package com.melbeza.steel.order.model;

import java.io.Serializable;

public class TradeModeInfo implements Serializable {
    public boolean sellerNoOpen;
    public boolean sellerAuthing;
    public boolean sellerfrezoon;
    public boolean sellerNotUse;
    public boolean sellerNoEnlaugh;
    public boolean buyerAuthing;
    public boolean buyerfrezoon;
    public boolean buyerNotUse;
    public boolean buyerNoOpen;
    /**
     * Starts true, so a freshly built instance already reports this flag as set before any data is
     * filled in.
     */
    public boolean buerNoEnlaugh = true;
}
