package com.melbeza.steel.hrd.my_inquire.model;

import java.util.List;

/**
 * 询价单详情（旧版详情页）
 */
public class DemandInfoDetail {

    private PurchaseBaseInfoBean purchaesBaseInfo;
    private List<PurchaseInfoBean> purchaesInfos;
    private List<String> quoteRequirementList;
    private String tradeType;
    private String contactDisplay;

    public PurchaseBaseInfoBean getPurchaesBaseInfo() {
        return purchaesBaseInfo;
    }

    public List<PurchaseInfoBean> getPurchaesInfos() {
        return purchaesInfos;
    }

    public List<String> getQuoteRequirementList() {
        return quoteRequirementList;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getContactDisplay() {
        return contactDisplay;
    }

    /**
     * 采购基本信息
     */
    public static class PurchaseBaseInfoBean {

        private int status;
        private String demandCode;
        private String companyName;
        private String contactTel;
        private long gmtCreate;
        private long quoteEndTime;
        private String province;
        private String city;
        private String area;
        private String supplementExplain;

        public int getStatus() {
            return status;
        }

        public String getDemandCode() {
            return demandCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContactTel() {
            return contactTel;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public long getQuoteEndTime() {
            return quoteEndTime;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getSupplementExplain() {
            return supplementExplain;
        }
    }

    /**
     * 采购的一种商品
     */
    public static class PurchaseInfoBean {

        private String shape;
        private String productName;
        private String material;
        private String specifications;
        private String manufacturer;
        private String quantity;
        private String unit;
        private String accessoryUrl;

        public String getShape() {
            return shape;
        }

        public String getProductName() {
            return productName;
        }

        public String getMaterial() {
            return material;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getUnit() {
            return unit;
        }

        public String getAccessoryUrl() {
            return accessoryUrl;
        }
    }
}
