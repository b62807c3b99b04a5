// Stand-in for the MSA device-id SDK (com.bun.miitmdid), a device service not served by Maven
// Central: receives the id supplier once the SDK is set up.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
