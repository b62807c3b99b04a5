/*
 * Holds one string value, phonex, behind a plain getter and setter.
 */
package com.melbeza.steel.hrd.demand.model;

public class FakeNumberInfo {

    private String phonex;

    public String getPhonex() {
        return phonex;
    }

    public void setPhonex(String phonex) {
        this.phonex = phonex;
    }
}
