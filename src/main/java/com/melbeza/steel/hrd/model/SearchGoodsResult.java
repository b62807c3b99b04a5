/*
 * Models a goods search response: an error code, the goods list, count and paging totals,
 * spot-market data in WorkSpots, and aggregated filter options in SN.
 */
package com.melbeza.steel.hrd.model;

import java.util.List;

public class SearchGoodsResult {
    public String code;  //错误Code
    public List<Goods> model; //商品列表
    public int count;  //商品数量
    public int pageSize; //搜索商品的一页数量
    public int totalPage; //搜索商品的总页数
    public WorkSpots spots;
    public SN sn;

    public static class SN{
        public List<Item> agg_cat2;
        public List<Item> agg_pm;
        public List<Item> agg_material;
        public List<Item> agg_sku;
        public List<Item> agg_manufactor;

        public static class Item {
            public String key;
            public String name;
        }

        /**
         * Returns true only when all five aggregation lists are null or empty. A single entry in
         * any one list makes it false.
         */
        public boolean isEmpty() {
            return isEmpty(agg_cat2)
                    && isEmpty(agg_pm)
                    && isEmpty(agg_material)
                    && isEmpty(agg_sku)
                    && isEmpty(agg_manufactor);
        }

        /**
         * A null list counts as empty, so an unset aggregation never throws here.
         */
        private static boolean isEmpty(List<?> list) {
            return list == null || list.isEmpty();
        }
    }

    public static class WorkSpots {
        public boolean workDay;
        public List<Spots> datas;
    }
}
