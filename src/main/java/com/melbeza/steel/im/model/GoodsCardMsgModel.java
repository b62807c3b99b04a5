/*
 * Value holder for a product link card: a product id, title, image, price, unit, warehouse,
 * factory and detail URL, all kept as strings. The only constructor takes all eight values, so
 * there is no no-argument constructor; setters let each value be replaced later.
 */
package com.melbeza.steel.im.model;

public class GoodsCardMsgModel {

    private String productId;
    private String linkCardTitle;
    private String linkCardImg;
    /**
     * Price is text, not a number, so it is shown as given and any arithmetic needs parsing first.
     */
    private String linkCardPrice;
    private String linkCardUnit;
    private String linkCardWarehouse;
    private String linkCardFactory;
    private String url; // 详情url跳转地址

    /**
     * All eight arguments are Strings matched only by position, so swapping two of them, e.g.
     * price and unit, still compiles; call sites must keep this exact order.
     */
    public GoodsCardMsgModel(String productId, String linkCardTitle, String linkCardImg, String linkCardPrice, String linkCardUnit, String linkCardWarehouse, String linkCardFactory, String url) {
        this.productId = productId;
        this.linkCardTitle = linkCardTitle;
        this.linkCardImg = linkCardImg;
        this.linkCardPrice = linkCardPrice;
        this.linkCardUnit = linkCardUnit;
        this.linkCardWarehouse = linkCardWarehouse;
        this.linkCardFactory = linkCardFactory;
        this.url = url;
    }

    public String getLinkCardFactory() {
        return linkCardFactory;
    }

    public String getLinkCardImg() {
        return linkCardImg;
    }

    public String getLinkCardPrice() {
        return linkCardPrice;
    }

    public String getLinkCardTitle() {
        return linkCardTitle;
    }

    public String getLinkCardUnit() {
        return linkCardUnit;
    }

    public String getLinkCardWarehouse() {
        return linkCardWarehouse;
    }

    public String getProductId() {
        return productId;
    }

    public String getUrl() {
        return url;
    }

    public void setLinkCardFactory(String linkCardFactory) {
        this.linkCardFactory = linkCardFactory;
    }

    public void setLinkCardImg(String linkCardImg) {
        this.linkCardImg = linkCardImg;
    }

    public void setLinkCardPrice(String linkCardPrice) {
        this.linkCardPrice = linkCardPrice;
    }

    public void setLinkCardTitle(String linkCardTitle) {
        this.linkCardTitle = linkCardTitle;
    }

    public void setLinkCardUnit(String linkCardUnit) {
        this.linkCardUnit = linkCardUnit;
    }

    public void setLinkCardWarehouse(String linkCardWarehouse) {
        this.linkCardWarehouse = linkCardWarehouse;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
