/*
 * Carries a public list of mobile number strings, which may be null.
 */
package com.melbeza.steel.hrd.supplier.model;

import java.util.List;

public class Phones {
    public List<String> mobiles;

}
