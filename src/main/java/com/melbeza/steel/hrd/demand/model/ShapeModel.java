/*
 * Models a two-level shape choice in which ShapeModel holds one first-level shape name with its
 * list of second-level options, each a name and type pair. SelectedShapeModel records one
 * first-level name together with the option picked under it, and isLegal reports whether that pick
 * is complete.
 */
package com.melbeza.steel.hrd.demand.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 形状列表数据
 */

public class ShapeModel {
    /**
     * 选择了形状一和形状二
     */
    public static class SelectedShapeModel {
        private String shape1;
        private Shape2Bean shape2;

        /**
         * Values are stored as given, and completeness is checked only when isLegal is called.
         */
        public SelectedShapeModel(String shape1, Shape2Bean shape2) {
            this.shape1 = shape1;
            this.shape2 = shape2;
        }

        public String getShape1() {
            return shape1;
        }

        public Shape2Bean getShape2() {
            return shape2;
        }

        /**
         * Returns true only when shape1, the option's name and the option's type are all
         * non-empty, and shape2 must be non-null because its getters are called directly.
         */
        public boolean isLegal() {
            if (!TextUtils.isEmpty(shape1)
                    && !TextUtils.isEmpty(shape2.getName())
                    && !TextUtils.isEmpty(shape2.getType())) {
                return true;
            }
            return false;
        }

        public void setShape1(String shape1) {
            this.shape1 = shape1;
        }

        public void setShape2(Shape2Bean shape2) {
            this.shape2 = shape2;
        }
    }

    /**
     * 形状二，保存 name 和 type
     */
    public static class Shape2Bean {

        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    private String shape1;
    private List<Shape2Bean> shape2;

    public String getShape1() {
        return shape1;
    }

    public List<Shape2Bean> getShape2() {
        return shape2;
    }

    public void setShape1(String shape1) {
        this.shape1 = shape1;
    }

    public void setShape2(List<Shape2Bean> shape2) {
        this.shape2 = shape2;
    }
}
