/*
 * Holds one spot-market offer's display strings together with an id, a push tag, a score and a
 * creation time.
 */
package com.melbeza.steel.hrd.model;

/** 即期宝 一个即期宝
 */
public class Spots {
    public String productName;
    public String material;//材质
    public String specification; //规格
    public String price;  //价格
    public String measureUnit; //单位
    public String id;
    public String pushTag;
    public String score;
    public long gmtCreate;//创建时间

    /**
     * The arguments put price before specification. id, pushTag, score and gmtCreate stay null or
     * 0 until they are assigned directly.
     */
    public Spots(String productName, String material, String price, String specification, String measureUnit) {
        this.price = price;
        this.productName = productName;
        this.material = material;
        this.specification = specification;
        this.material = material;
        this.measureUnit = measureUnit;
    }
}
