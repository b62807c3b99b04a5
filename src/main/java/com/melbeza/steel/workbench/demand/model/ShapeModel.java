/*
 * Pairs one first-level shape string with a list of second-level shape strings; the setter stores
 * the list as given and the getter returns that same reference.
 */
package com.melbeza.steel.workbench.demand.model;

import java.util.List;

public class ShapeModel {
    private String shape1;
    private List<String> shape2;

    public String getShape1() {
        return shape1;
    }

    public void setShape1(String shape1) {
        this.shape1 = shape1;
    }

    public List<String> getShape2() {
        return shape2;
    }

    public void setShape2(List<String> shape2) {
        this.shape2 = shape2;
    }
}
