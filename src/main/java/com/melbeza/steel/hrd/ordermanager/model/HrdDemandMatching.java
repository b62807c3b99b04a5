/*
 * Supplier matching record for a demand; every field starts as an empty string.
 */
package com.melbeza.steel.hrd.ordermanager.model;

public class HrdDemandMatching {
    public String id = "";
    public String contacts = "";
    public String telephone = "";
    public String demandId = "";
}
