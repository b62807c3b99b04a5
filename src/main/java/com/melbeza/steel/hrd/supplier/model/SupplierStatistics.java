/*
 * An int amount paired with a shape name, readable only through getters.
 */
package com.melbeza.steel.hrd.supplier.model;

public class SupplierStatistics {

    private int amount;
    private String shapeName;

    public int getAmount() {
        return amount;
    }

    public String getShapeName() {
        return shapeName;
    }
}
