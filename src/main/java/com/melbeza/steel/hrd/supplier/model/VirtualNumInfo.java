/*
 * Holds two phone number strings, phoneA and phonex, set and read through plain accessors with no
 * checks.
 */
package com.melbeza.steel.hrd.supplier.model;

public class VirtualNumInfo {

    private String phoneA;
    private String phonex;

    public String getPhoneA() {
        return phoneA;
    }

    public String getPhonex() {
        return phonex;
    }

    public void setPhoneA(String phoneA) {
        this.phoneA = phoneA;
    }

    public void setPhonex(String phonex) {
        this.phonex = phonex;
    }
}
