/*
 * Basic fields of an inquiry, whose identity rests solely on id.
 */
package com.melbeza.steel.hrd.my_inquire.model;

/**
 * Description: 询价基本信息
 */
public class InquireBaseInfo {
    public long id;
    public long gmtCreate;
    public String productName;
    public String material;
    public String shape1;
    public String shape2;
    public String spec;
    public String unit;
    public String manufactor;
    public double amount;
    public int skuNumber;

    public static final String MANUFACTOR_NOT_LIMITED = "不限";

    /**
     * Only id is compared, so two objects with different product data but the same id are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (other == null || !(other instanceof InquireBaseInfo)) {
            return false;
        }

        InquireBaseInfo compareInfo = (InquireBaseInfo) other;
        return id == compareInfo.id;
    }

    /**
     * Folds the 64-bit id into an int by XORing its high and low halves. This matches equals, so
     * equal ids always hash alike.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
