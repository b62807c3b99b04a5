package com.melbeza.steel.hrd.supplier.model;

import java.util.List;

/**
 * 供应商商品的一页，按品名分组
 */
public class SupplierGoodsInfo {

    private int currentPage;
    private int totalPages;
    private List<FatherListBean> fatherListBean;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<FatherListBean> getFatherListBean() {
        return fatherListBean;
    }

    /**
     * 一组商品
     */
    public static class FatherListBean {

        private String title;
        private String lastModifTime;
        private List<ChildListBean> childListBean;

        public String getTitle() {
            return title;
        }

        public String getLastModifTime() {
            return lastModifTime;
        }

        public List<ChildListBean> getChildListBean() {
            return childListBean;
        }

        /**
         * 一个规格的报价
         */
        public static class ChildListBean {

            private String spec;
            private String price;
            private String unit;

            public String getSpec() {
                return spec;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
