package com.melbeza.steel.hrd.demandv2.model;

/**
 * 品名联想搜索结果
 */
public class ProductNameSearchResult {

    /**
     * 一条联想结果：品名 id(没有时为 0)和品名
     */
    public static class Item {
        private final long id;
        private final String name;

        public Item(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
