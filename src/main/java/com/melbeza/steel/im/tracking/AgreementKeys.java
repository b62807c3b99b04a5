/*
 * Holds one public string constant, acceptAgreementKey, for shared lookup.
 */
package com.melbeza.steel.im.tracking;

public class AgreementKeys {

    public static final String acceptAgreementKey = "hrd_accept_agreement";
}
