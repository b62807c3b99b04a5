/*
 * Declares two no-argument callbacks, one to confirm and one to cancel.
 */
package com.melbeza.steel.account;

public interface ProtocolListener {
    void onConfirm();
    void onCancel();
}
