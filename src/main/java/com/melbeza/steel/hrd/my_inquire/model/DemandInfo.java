/*
 * Describes one demand as a list row: product fields at the top level, a nested HrdDemandBean with
 * the demand's codes and times, and a HrdShowItemModelBean with display text. getDemandStatus
 * turns a status code, such as the one HrdDemandBean.getStatus returns, into its label. The
 * top-level fields have getters but no setters, so only a mapper that writes fields directly can
 * fill them; otherwise they read as null or false.
 */
package com.melbeza.steel.hrd.my_inquire.model;

public class DemandInfo {

    /**
     * The codes are not contiguous: 5, 6 and 8 have no constant, and STATUS_INVALID (7) is
     * declared after STATUS_TRADED (9).
     */
    public static final int STATUS_TO_ENSURE = 0;//待确认
    public static final int STATUS_TO_PERFECT = 1;//待完善
    public static final int STATUS_TO_QUOTE = 2;//待报价
    public static final int STATUS_TO_TRADE = 3;//待选商
    public static final int STATUS_ALREADY_SELECT = 4;//已选商
    public static final int STATUS_TRADED = 9;//已成交
    public static final int STATUS_INVALID = 7;//已失效


    /**
     * Compares the code against each constant in turn and returns the label of the first match.
     * Any other code, such as 5, 8 or a negative number, falls through to an empty string rather
     * than null. Example: getDemandStatus(7) fails the first six checks and returns "已失效".
     */
    public static String getDemandStatus(int status) {
        if (status == STATUS_TO_ENSURE) return "待确认";
        if (status == STATUS_TO_PERFECT) return "待完善";
        if (status == STATUS_TO_QUOTE) return "待报价";
        if (status == STATUS_TO_TRADE) return "待选商";
        if (status == STATUS_ALREADY_SELECT) return "已选商";
        if (status == STATUS_TRADED) return "已成交";
        if (status == STATUS_INVALID) return "已失效";
        return "";
    }

    /**
     * hrdDemand
     * hrdShowItemModel
     * hasQuotation":false // 是否报过价
     * manufactor":"",// 生产商
     * material":"",// 材质
     * shape1":"",// 外形
     * shape2":"50",
     * unit":"短吨",
     * amount":"11231.000",// 采购量
     * spec":"",// 规格
     * productName":"HRB400E-现货钢筋8mm",
     */
    private HrdDemandBean hrdDemand;
    private HrdShowItemModelBean hrdShowItemModel;
    private String amount; //采购量
    private boolean hasQuotation; //是否报过价
    private String manufactor;
    private String material;
    private String productName;
    private String shape1;
    private String shape2;
    private String spec;
    private String unit;

    public String getAmount() {
        return amount;
    }

    public HrdDemandBean getHrdDemand() {
        return hrdDemand;
    }

    public HrdShowItemModelBean getHrdShowItemModel() {
        return hrdShowItemModel;
    }

    public String getManufactor() {
        return manufactor;
    }

    public String getMaterial() {
        return material;
    }

    public String getProductName() {
        return productName;
    }

    public String getShape1() {
        return shape1;
    }

    public String getShape2() {
        return shape2;
    }

    public String getSpec() {
        return spec;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isHasQuotation() {
        return hasQuotation;
    }

    /**
     * 需求单
     * quoteEndTimeType 1 自定义；2 长期有效
     * quoteEndTime  截止报价时间
     */

    public static class HrdDemandBean {

        private String demandCode; //需求code
        private String expireReason;//失效原因
        private long gmtCreate;//创建时间
        private int id;
        private long quoteEndTime;//截止报价时间
        private int quoteEndTimeType;//截止报价时间类型
        private int skuNumber; //商品数量
        /**
         * Only status and expireReason have setters, so local code can change a demand's state,
         * for example set STATUS_INVALID with a reason, and getDemandStatus(getStatus()) then
         * returns the new label.
         */
        private int status;//状态
        private String title;//标题

        public String getDemandCode() {
            return demandCode;
        }

        public String getExpireReason() {
            return expireReason;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public int getId() {
            return id;
        }

        public long getQuoteEndTime() {
            return quoteEndTime;
        }

        public int getSkuNumber() {
            return skuNumber;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setExpireReason(String expireReason) {
            this.expireReason = expireReason;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

    /**
     * Display text for the row; only itemDesc is exposed, through a getter and setter.
     */
    public static class HrdShowItemModelBean {
        private String itemDesc;
        private String itemStatus;

        public String getItemDesc() {
            return itemDesc;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }
    }
}
