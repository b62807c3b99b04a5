/*
 * Gson model of the product name library: a list of categories, each with an id, a name and its
 * product names. SerializedName maps these fields from the cat3_, pm_ and nodes JSON keys. Both
 * nested classes implement Serializable. ProductName also defines value equality, so instances can
 * be compared and used in hash-based sets and maps.
 */
package com.melbeza.steel.hrd.demandv2.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductNameLibrary {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public static class Category implements Serializable {
        @SerializedName("cat3_id")
        private long id;

        @SerializedName("cat3_name")
        private String name;

        @SerializedName("nodes")
        private List<ProductName> productNames;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ProductName> getProductNames() {
            return productNames;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductNames(List<ProductName> productNames) {
            this.productNames = productNames;
        }
    }

    public static class ProductName implements Serializable {
        @SerializedName("pm_id")
        private long id;

        @SerializedName("pm_name")
        private String name;

        @SerializedName("spec_type")
        private int specType;

        /**
         * No-argument constructor that Gson can use when building instances from JSON.
         */
        public ProductName() {
        }

        public ProductName(long id, String name, int specType) {
            this.id = id;
            this.name = name;
            this.specType = specType;
        }

        /**
         * Compares specType, id and name. TextUtils.equals treats two null names as equal. The
         * check is instanceof rather than an exact class match.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof ProductName)) {
                return false;
            }
            final ProductName another = (ProductName) obj;
            return another.specType == this.specType
                    && another.id == this.id
                    && TextUtils.equals(another.name, this.name);
        }

        /**
         * Uses the same three fields as equals. The 64-bit id is folded by XOR of its halves, for
         * example id 0x100000002 gives 1 ^ 2 = 3, and then name and specType are mixed in with the
         * factor 31.
         */
        @Override
        public int hashCode() {
            int result = (int) (id ^ (id >>> 32));
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + specType;
            return result;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSpecType() {
            return specType;
        }
    }
}
