/*
 * Plain bean for one recommended product: company, seller, product id, title, material,
 * specification, unit, price text and SKU count. Each field has a getter and setter with no logic.
 */
package com.melbeza.steel.hrd.supplier.model;

public class ProductRecommendInfo {
    private String companyName;
    private String img;
    private String manufactor;
    private String material;
    private String pmName;
    /**
     * Price is text, so no numeric parsing or rounding happens here; the value stays in whatever
     * form the setter received.
     */
    private String price;
    /**
     * Uses a long rather than an int, so ids above 2147483647 fit.
     */
    private long productId;
    /**
     * sellerId is a String while productId is numeric, so the two ids cannot be compared or
     * swapped without conversion.
     */
    private String sellerId;
    /**
     * SKU count as an int; it is 0 when never set.
     */
    private int skuSize;
    private String specification;
    private String title;
    private String unit;

    public String getCompanyName() {
        return companyName;
    }

    public String getImg() {
        return img;
    }

    public String getManufactor() {
        return manufactor;
    }

    public String getMaterial() {
        return material;
    }

    public String getPmName() {
        return pmName;
    }

    public String getPrice() {
        return price;
    }

    public long getProductId() {
        return productId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public int getSkuSize() {
        return skuSize;
    }

    public String getSpecification() {
        return specification;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setManufactor(String manufactor) {
        this.manufactor = manufactor;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setPmName(String pmName) {
        this.pmName = pmName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSkuSize(int skuSize) {
        this.skuSize = skuSize;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
