/*
 * Gson target for quoted-price payloads; absent ids stay 0 rather than null.
 */
package com.melbeza.steel.push.model;

public class DemandQuotationExtra {
    public long demandId;

    public long matchId;
}
