/*
 * Plain holder for two strings, material and pm, each with a getter and a setter and no other
 * logic.
 */
package com.melbeza.steel.hrd.goods.model;

public class AnalyzerKeywordModel {

    private String material;
    private String pm;

    public String getMaterial() {
        return material;
    }

    public String getPm() {
        return pm;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }
}
