/*
 * Gson target for payloads that carry only a demand id; a missing key leaves it 0.
 */
package com.melbeza.steel.push.model;

public class DemandIdExtra {
    public long demandId;
}
