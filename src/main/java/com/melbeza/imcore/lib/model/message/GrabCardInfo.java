/*
 * Plain holder of demand-card fields, read and written directly since every field is public and
 * the class has no methods.
 */
package com.melbeza.imcore.lib.model.message;

public class GrabCardInfo {
    public String buyerInfo;
    public String buyerPhone;
    public String deliveryAddress;
    public int demandId;
    public boolean invite_reject;
    public int matchId;
    public String quantity;
    public String quoteEndTime;
    public String scene;
    public String tag;
    public String title;
}
