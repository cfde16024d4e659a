// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), a vendor AAR no registry serves:
// the ids a device supplies.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();

    String getUDID();

    void shutDown();
}
