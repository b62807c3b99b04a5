/*
 * Carries the hot content for a province and category: a list of products and a list of merchants.
 * ProductListBean holds the fields of one product listing, and MerchantListBean holds a merchant's
 * logo, member ID and name. Every member is a plain field with a getter and setter. The list
 * getters return the stored lists themselves rather than copies, and both lists are null until
 * their setters run.
 */
package com.melbeza.steel.home.model;

import java.util.List;

public class HomeHotInfo {

    /**
     * province and category are kept as the given strings; nothing here relates them to the
     * entries in the lists.
     */
    private String province;
    private String category;
    private List<ProductListBean> productList;
    private List<MerchantListBean> merchantList;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public List<MerchantListBean> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<MerchantListBean> merchantList) {
        this.merchantList = merchantList;
    }

    /**
     * Describes one product; price stays a String, so any formatting or arithmetic is left to the
     * code that reads it.
     */
    public static class ProductListBean {

        /**
         * sellerId is kept as a String, while productId below is numeric.
         */
        private String sellerId;
        private String pmName;
        private String price;
        /**
         * productId is the only long field and reads 0 when never set, as does the int skuSize.
         */
        private long productId;
        private String unit;
        /**
         * img holds the image address exactly as given, with no URL validation.
         */
        private String img;
        private String specification;
        private String manufactor;
        private int skuSize;
        private String material;

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getPmName() {
            return pmName;
        }

        public void setPmName(String pmName) {
            this.pmName = pmName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getManufactor() {
            return manufactor;
        }

        public void setManufactor(String manufactor) {
            this.manufactor = manufactor;
        }

        public int getSkuSize() {
            return skuSize;
        }

        public void setSkuSize(int skuSize) {
            this.skuSize = skuSize;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }
    }

    /**
     * One merchant entry; memberId is a String, unlike the long productId of a product.
     */
    public static class MerchantListBean {

        private String logo;
        private String memberId;
        private String name;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
