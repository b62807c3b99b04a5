/*
 * Holds a product's detail data: identity and titles, price bounds as strings, stock, warehouse
 * and unit, images, a spec map, seller and supplier data, recommendations, and evaluation counts
 * and labels. Nested SpecBean, Recommend, RecommendBean and GoodEvaluateLabelListBean carry the
 * repeated parts. Most fields have plain getters and setters. The one derived value is
 * isEvaluationCompleted, which turns a stored string into a boolean. The spec map's type matches
 * the map that RulePriceAdapter's second constructor takes, with keys as spec text and SpecBean
 * values.
 */
package com.melbeza.steel.hrd.goods.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class GoodsDetailModel {

    private String productId;
    private String title;
    /**
     * Price bounds are kept as strings, so no numeric check or min/max comparison happens here.
     */
    private String minPrice;
    private String maxPrice;
    private double amountOnSale;
    private String warehouse;
    private String unit;
    private String memberId;
    private String modifTime;
    /**
     * detailContent, recommend, sellerMobile, evaluateCount, evaluateCountDisplay and
     * isEvaluationCompleted have no setter in this class. Only code that writes the fields
     * directly can fill them; otherwise their getters return null, 0 or false.
     */
    private String detailContent;
    private String mainTitle;
    private List<String> imgs;
    /**
     * Declared as LinkedHashMap so iteration follows insertion order, and setSpecMap accepts only
     * that type, which keeps the order. getSpecMap hands out the same map typed as HashMap, so
     * readers still see that order.
     */
    private LinkedHashMap<String, SpecBean> specMap;
    /**
     * Follows the same pattern as specMap: LinkedHashMap storage for insertion order, exposed
     * through a HashMap-typed getter.
     */
    private LinkedHashMap<String, String> sortedMap;
    private String status;
    private HashMap<String, String> seoMap;
    private Recommend recommend;
    private GoodsDetailSupplierModel supplierModel;
    private String sellerMobile;
    private boolean soldOut;
    private String productNameId;



    /**
     * Stored as the raw string; isEvaluationCompleted() maps it to a boolean.
     */
    private String isEvaluationCompleted;
    private int evaluateCount;
    private String evaluateCountDisplay;
    private List<GoodEvaluateLabelListBean> goodEvaluateLabelList;

    /**
     * One spec's figures: stock on sale and price as double, minimum order amount as float, two
     * unit strings, and priceType and priceRanges kept as untyped Object, so their shape is not
     * fixed by this class.
     */
    public static class SpecBean {

        private double amountOnSale;
        private float beginAmount;
        private String productUnit;
        private String viewUnit;
        private double price;
        private Object priceType;
        private Object priceRanges;

        public double getAmountOnSale() {
            return amountOnSale;
        }

        public float getBeginAmount() {
            return beginAmount;
        }

        public String getProductUnit() {
            return productUnit;
        }

        public String getViewUnit() {
            return viewUnit;
        }

        public double getPrice() {
            return price;
        }

        public Object getPriceType() {
            return priceType;
        }

        public Object getPriceRanges() {
            return priceRanges;
        }

        public void setAmountOnSale(double amountOnSale) {
            this.amountOnSale = amountOnSale;
        }

        public void setBeginAmount(float beginAmount) {
            this.beginAmount = beginAmount;
        }

        public void setProductUnit(String productUnit) {
            this.productUnit = productUnit;
        }

        public void setViewUnit(String viewUnit) {
            this.viewUnit = viewUnit;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPriceType(Object priceType) {
            this.priceType = priceType;
        }

        public void setPriceRanges(Object priceRanges) {
            this.priceRanges = priceRanges;
        }

    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public double getAmountOnSale() {
        return amountOnSale;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getUnit() {
        return unit;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getModifTime() {
        return modifTime;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getStatus() {
        return status;
    }

    public HashMap<String, String> getSeoMap() {
        return seoMap;
    }

    public Recommend getRecommend() {
        return recommend;
    }

    public GoodsDetailSupplierModel getSupplierModel() {
        return supplierModel;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller's edits change this model; null when
     * no spec map was set.
     */
    public HashMap<String, SpecBean> getSpecMap() {
        return specMap;
    }

    public HashMap<String, String> getSortedMap() {
        return sortedMap;
    }

    public boolean isEvaluationCompleted() {
        // TextUtils.equals is null-safe and case-sensitive: "YES" gives true, while null, "NO" or
        // "yes" give false.
        return TextUtils.equals(isEvaluationCompleted, "YES");
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public String getEvaluateCountDisplay() {
        return evaluateCountDisplay;
    }

    public List<GoodEvaluateLabelListBean> getGoodEvaluateLabelList() {
        return goodEvaluateLabelList;
    }


    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setAmountOnSale(double amountOnSale) {
        this.amountOnSale = amountOnSale;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setModifTime(String modifTime) {
        this.modifTime = modifTime;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setSeoMap(HashMap<String, String> seoMap) {
        this.seoMap = seoMap;
    }

    public void setSupplierModel(GoodsDetailSupplierModel supplierModel) {
        this.supplierModel = supplierModel;
    }

    public void setSpecMap(LinkedHashMap<String, SpecBean> specMap) {
        this.specMap = specMap;
    }

    public void setSortedMap(LinkedHashMap<String, String> sortedMap) {
        this.sortedMap = sortedMap;
    }

    public void setGoodEvaluateLabelList(List<GoodEvaluateLabelListBean> goodEvaluateLabelList) {
        this.goodEvaluateLabelList = goodEvaluateLabelList;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    /**
     * False by default until setSoldOut(true) is called.
     */
    public boolean isSoldOut() {
        return soldOut;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public String getProductNameId() {
        return productNameId;
    }

    public void setProductNameId(String productNameId) {
        this.productNameId = productNameId;
    }

    /**
     * Wraps a status code, a message and a list of RecommendBean. Only data has a getter and no
     * setters exist, so the list gets a value only through direct field writes and is null
     * otherwise.
     */
    public static class Recommend {

        private int status;
        private String msg;
        private List<RecommendBean> data;

        public List<RecommendBean> getData() {
            return data;
        }
    }



    /**
     * One recommended product: id, image URL, price string, title, steelmill, material, trade
     * name, spec list, view unit and warehouse, plus the multipleSku switch.
     */
    public static class RecommendBean {

        private boolean multipleSku;
        /**
         * A long here, unlike the outer class's String productId, so any conversion between the
         * two falls to the caller.
         */
        private long productId;
        private String imgUrl;
        private String price;
        private String title;
        private String steelmill;
        private String material;
        private String tradeName;
        /**
         * Kept as Object, so the spec list's element type is not fixed here.
         */
        private Object specList;
        private String viewUnit;
        private String warehouse;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMaterial() {
            return material;
        }

        public String getPrice() {
            return price;
        }

        public long getProductId() {
            return productId;
        }

        public Object getSpecList() {
            return specList;
        }

        public String getSteelmill() {
            return steelmill;
        }

        public String getTitle() {
            return title;
        }

        public String getTradeName() {
            return tradeName;
        }

        public String getViewUnit() {
            return viewUnit;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public boolean isMultipleSku() {
            return multipleSku;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public void setMultipleSku(boolean multipleSku) {
            this.multipleSku = multipleSku;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setSpecList(Object specList) {
            this.specList = specList;
        }

        public void setSteelmill(String steelmill) {
            this.steelmill = steelmill;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public void setViewUnit(String viewUnit) {
            this.viewUnit = viewUnit;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }
    }

    /**
     * One evaluation label: a type code, a count, a description and a list of integer codes.
     * labelCodeSet is a List, so order and duplicates are kept as given.
     */
    public static class GoodEvaluateLabelListBean {

        private int evaluateType;
        private int count;
        private String labelDesc;
        private List<Integer> labelCodeSet;

        public int getCount() {
            return count;
        }

        public int getEvaluateType() {
            return evaluateType;
        }

        public List<Integer> getLabelCodeSet() {
            return labelCodeSet;
        }

        public String getLabelDesc() {
            return labelDesc;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setEvaluateType(int evaluateType) {
            this.evaluateType = evaluateType;
        }

        public void setLabelCodeSet(List<Integer> labelCodeSet) {
            this.labelCodeSet = labelCodeSet;
        }

        public void setLabelDesc(String labelDesc) {
            this.labelDesc = labelDesc;
        }
    }
}
