/*
 * Row data for a price popup: name and amount as text, a unit, weight and price as doubles, and a
 * negative flag.
 */
package com.melbeza.steel.im.model;

/**
 * 商品价格window弹出时候
 */
public class OrderDetailPriceInfo {
    public String name = "";
    public String amount = "";//数量A合计：18吨
    public String unit;
    public double weight;
    public double price;
    public boolean isNegative;

    public OrderDetailPriceInfo() {
        name = "";
        amount = "";
    }

}
