/*
 * Describes the category tree as two lists: plain special-category strings and CategoryListBean
 * entries. Each CategoryListBean has a name plus two NameBean lists, one of materials and one of
 * product names. Each NameBean carries an item ID, a name and the material ID it belongs to.
 * Getters hand back the stored list objects themselves, so a change made through one caller is
 * seen by every other holder of the model.
 */
package com.melbeza.steel.home.model;

import java.io.Serializable;
import java.util.List;

public class HomeCategoryInfo implements Serializable {

    private List<String> specialCategory;
    private List<CategoryListBean> categoryList;

    public List<String> getSpecialCategory() {
        return specialCategory;
    }

    public void setSpecialCategory(List<String> specialCategory) {
        this.specialCategory = specialCategory;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * One category with its own name; materialList and productNameList are independent of each
     * other and stay null until their setters run.
     */
    public static class CategoryListBean implements Serializable {

        private String name;
        private List<NameBean> materialList;
        private List<NameBean> productNameList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<NameBean> getMaterialList() {
            return materialList;
        }

        public void setMaterialList(List<NameBean> materialList) {
            this.materialList = materialList;
        }

        public List<NameBean> getProductNameList() {
            return productNameList;
        }

        public void setProductNameList(List<NameBean> productNameList) {
            this.productNameList = productNameList;
        }

        /**
         * The same shape serves the entries of both lists in CategoryListBean.
         */
        public static class NameBean {

            private String itemId;//品种ID
            private String name;//品类名称
            private String cat2Id;//属于的材质ID

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCat2Id() {
                return cat2Id;
            }

            public void setCat2Id(String cat2Id) {
                this.cat2Id = cat2Id;
            }
        }
    }
}
