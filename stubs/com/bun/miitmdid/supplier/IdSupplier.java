// Stand-in for the MSA device-id SDK (com.bun.miitmdid), a device service not served by Maven
// Central: supplies the device's anonymous ids.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
