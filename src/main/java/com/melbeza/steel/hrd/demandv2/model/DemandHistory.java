/*
 * Holds one earlier demand entry as seven strings: id, manufactor, material, productName, sort,
 * spec and specJson. Each string is null until set and exposed through a plain getter and setter.
 * Nothing is checked, derived or converted, so reading the spec data is left to the code that uses
 * this holder.
 */
package com.melbeza.steel.hrd.demandv2.model;

public class DemandHistory {
    private String id;
    private String manufactor;
    private String material;
    private String productName;
    private String sort;
    private String spec;
    /**
     * Kept as a raw string; nothing here parses it into the spec fields.
     */
    private String specJson;

    public String getId() {
        return id;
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

    public String getSort() {
        return sort;
    }

    public String getSpec() {
        return spec;
    }

    public String getSpecJson() {
        return specJson;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManufactor(String manufactor) {
        this.manufactor = manufactor;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSpecJson(String specJson) {
        this.specJson = specJson;
    }
}
