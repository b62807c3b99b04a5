package com.melbeza.steel.im.model;

import java.util.List;

/**
 * 品类树的一个二级品类及其三级品类（getCategory 的 data，缓存在 category_data_all）。
 */
public class CategoryData {
    private String secondCategoryName;
    private List<ThirdCategoryData> thirdCategoryList;

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public List<ThirdCategoryData> getThirdCategoryList() {
        return thirdCategoryList;
    }

    public static class ThirdCategoryData {
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }
}
