/*
 * One price line for the order detail view: steel name, amount, unit price, weight, unit, a
 * negative flag and a label.
 */
package com.melbeza.steel.hrd.ordermanager.model;

public class OrderDetailPriceInfo {
    //钢材名称
    public String steelName;
    //钢材数量
    public String amount = "";
    //钢材单价
    public double price;
    //钢材重量
    public double weight;
    //钢材单位
    public String unit;
    public boolean isNegative;
    public String name = "";
}
